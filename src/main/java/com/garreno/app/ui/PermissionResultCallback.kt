/*
 * Handles a permission result for MainActivity. On grant, it starts the download of the view
 * model's lesson; on denial, it shows a long red Snackbar with white text on the frame layout.
 */
package com.garreno.app.ui

import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat
import com.garreno.app.R
import com.google.android.material.snackbar.Snackbar

class PermissionResultCallback(private val activity: MainActivity) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        if (result) {
            activity.startDownload(activity.viewModel.lesson)
        } else {
            with(activity.binding.frameLayout) {
                Snackbar.make(this, activity.getString(R.string.permission_missing_error_generic), Snackbar.LENGTH_LONG).apply {
                    // this@with is the frame layout, and its context resolves both colors.
                    view.setBackgroundColor(ContextCompat.getColor(this@with.context, R.color.red_error))
                    setTextColor(ContextCompat.getColor(this@with.context, R.color.white_default))
                }
            }.show()
        }
    }
}
