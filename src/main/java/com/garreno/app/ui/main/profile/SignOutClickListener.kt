package com.garreno.app.ui.main.profile

import android.content.DialogInterface
import com.garreno.app.ui.MainActivity

/** Sign-out confirmed: MainActivity ends the cast session, logs out, stops the player and deletes the downloads. */
class SignOutClickListener(private val fragment: ProfileFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        (fragment.requireActivity() as MainActivity).clearAllDownloads()
    }
}
