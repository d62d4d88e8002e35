package app.ui.dialog

import android.content.DialogInterface
import androidx.fragment.app.Fragment
import app.navigation.CommunityNavigator
import app.functions.ClickAction
import com.garreno.app.base.BaseFragment
import com.garreno.app.ui.main.MainFragment
import com.garreno.app.ui.main.community.live.LiveFragment
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.LivePrivateMessage
import com.google.android.exoplayer2.ui.TrackSelectionDialogBuilder
import com.google.android.exoplayer2.ui.TrackSelectionView

class DialogClickListener(
    @JvmField val type: Int,
    @JvmField val action: Any,
    @JvmField val param: Any,
) : DialogInterface.OnClickListener {
    /**
     * The type picks how action and param are cast; a mismatched pair throws ClassCastException
     * when the dialog is clicked.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when(type) {
            0 -> {
                val fragment = action as BaseFragment
                val updateCastUi = param as ClickAction
                // The tv cast key is cleared before the callback runs, so the callback runs after
                // the change.
                fragment.sessionManager.setCastKey(null)
                updateCastUi.invoke()
            }
            1 -> MainFragment.setCommunityUserHandler(action as MainFragment, param as DownloadItem)
            2 -> {
                val message = action as LivePrivateMessage
                val fragment: Fragment = param as LiveFragment
                val url = message.url
                // A message without a url does nothing; requireActivity throws if the fragment is
                // detached.
                if (url != null) {
                    val activity = fragment.requireActivity()
                    CommunityNavigator.openUrl(activity, url)
                }
            }
            // ExoPlayer's track-selection dialog button, merged in here: its body reaches the builder's
            // private callback, and the library's own dialog keeps its own listener.
            else -> Unit
        }
    }
}
