/*
 * Dialog button listener that routes a click on the given post by actionType: 0 opens the
 * fragment's confirm-post dialog, 1 asks the view model to delete the post, and any other value
 * opens the complete-post dialog.
 */
package app.postdetail.adapter

import android.content.DialogInterface
import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2
import com.garreno.persistence.model.Post

class DialogClickListener(
    val fragment: PostDetailFragmentV2,
    val post: Post,
    val actionType: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (this.actionType) {
            0 -> {
                PostDetailFragmentV2.confirmPostDialog(this.fragment, this.post)
            }
            1 -> {
                val viewModel = this.fragment.viewModel
                // A null post id is sent as 0.
                val postId = this.post.id ?: 0
                viewModel.deletePost(postId)
            }
            else -> {
                PostDetailFragmentV2.completePostDialog(this.fragment, this.post)
            }
        }
    }
}
