package app.postdetail.adapter

import android.content.DialogInterface
import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2
import com.garreno.persistence.model.Post

/** The post menu's block-user confirmation (action 0, the only one): the user's posts are hidden from then on. */
class PostUserActionConfirmListener(
    val fragment: PostDetailFragmentV2,
    val post: Post,
    val userId: Int,
    val action: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = PostDetailFragmentV2.hideUserPosts(fragment, post, userId)
}
