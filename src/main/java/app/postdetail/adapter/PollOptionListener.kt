/*
 * Reacts to a tap on a post's poll option. With access, it shows the loading overlay, marks the
 * post as selected in the adapter and sends the option index and post id to the fragment's view
 * model. Without access, it opens the post's action URL instead.
 */
package app.postdetail.adapter

import android.view.View
import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2
import com.garreno.persistence.model.Post
import poll.adapter.OptionClickListener

internal class PollOptionListener(
    private val post: Post,
    private val owner: PostViewHolder,
    private val voter: PostAdapter,
) : OptionClickListener {

    override fun onOptionClick(tappedOptionIndex: Int) {

        if (post.action?.can_access == true) {
            owner.binding.layLoading.visibility = View.VISIBLE
            voter.setSelectedPosition(post.id)
        }
        owner.callback?.let { callback ->
            val fragment = callback as PostDetailFragmentV2
            post.id?.let {
                // A null can_access counts as no access.
                when (post.action?.can_access == true) {
                    true -> fragment.viewModel.selectPollChoice(tappedOptionIndex, it)
                    else -> fragment.openUrl(post.action?.url)
                }
            }
        }
    }
}
