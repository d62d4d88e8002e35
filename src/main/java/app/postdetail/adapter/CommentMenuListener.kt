package app.postdetail.adapter

import com.garreno.app.R
import android.view.View
import android.widget.PopupMenu
import com.garreno.app.ui.main.community.post_detail_v2.CommentViewHolder
import com.garreno.app.ui.main.community.post_detail_v2.CommentsListAdapter
import com.garreno.persistence.model.PostComment

internal class CommentMenuListener(
    private val owner: CommentViewHolder,
    private val comment: PostComment,
    private val host: CommentsListAdapter,
) : View.OnClickListener {

    override fun onClick(anchor: View) {
        PopupMenu(owner.itemView.context, anchor).apply {
            inflate(R.menu.comment_menu)
            // The first three items show only when the comment's author id differs from the
            // current user's id; the last, delete, only on the user's own comment.
            menu.getItem(0).isVisible = comment.appuser?.id != host.sessionManager.userId
            menu.getItem(1).isVisible = comment.appuser?.id != host.sessionManager.userId
            menu.getItem(2).isVisible = comment.appuser?.id != host.sessionManager.userId
            menu.getItem(3).isVisible = comment.appuser?.id == host.sessionManager.userId
            // Kind 0 sends clicks to the comment branch of MenuItemClickHandler, together with
            // this comment.
            setOnMenuItemClickListener(MenuItemClickHandler(owner, comment, 0))
        }.show()
    }
}
