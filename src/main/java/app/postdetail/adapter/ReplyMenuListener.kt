/*
 * Opens the comment popup menu for a reply. The first three items show only when the reply's
 * author id differs from the current user's id, and item taps go to MenuItemClickHandler with kind
 * 1.
 */
package app.postdetail.adapter

import com.garreno.app.R
import android.view.View
import android.widget.PopupMenu
import com.garreno.app.ui.main.community.post_detail_v2.CommentViewHolder
import com.garreno.app.ui.main.community.post_detail_v2.CommentsListAdapter
import com.garreno.persistence.model.PostComment

internal class ReplyMenuListener(
    private val owner: CommentViewHolder,
    private val host: CommentsListAdapter,
    private val reply: PostComment,
) : View.OnClickListener {

    override fun onClick(anchor: View) {
        PopupMenu(owner.itemView.context, anchor).apply {
            inflate(R.menu.comment_menu)
            // Visibility follows the reply's author.
            menu.getItem(0).isVisible = reply.appuser?.id != host.sessionManager.userId
            menu.getItem(1).isVisible = reply.appuser?.id != host.sessionManager.userId
            menu.getItem(2).isVisible = reply.appuser?.id != host.sessionManager.userId
            // The fourth item's visibility is not set here, so it stays as the menu resource
            // defines it, and kind 1 has no delete branch.
            setOnMenuItemClickListener(MenuItemClickHandler(owner, reply, 1))
        }.show()
    }
}
