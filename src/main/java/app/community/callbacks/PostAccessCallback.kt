/*
 * Handles a tap on a poll choice in a post row. If the post's action grants access, it shows the
 * row's loading view, marks the post as pending in the adapter and asks the fragment's view model
 * to record the choice. Otherwise it opens the action's link for that post.
 */
package app.community.callbacks

import android.view.View

import com.garreno.app.ui.main.community.BaseCommunityFragment
import com.garreno.persistence.model.Post

import poll.adapter.OptionClickListener

class PostAccessCallback(
	private val post: Post,
	private val holder: PostViewHolder,
	private val adapter: PostAdapter
) : OptionClickListener {
	@Suppress("NAME_SHADOWING")
	override fun onOptionClick(choice: Int) {
		if (post.action?.can_access == true) {
			PostViewHolder.getPostBinding(holder)?.loadingView?.visibility = View.VISIBLE
			adapter.pendingId = post.id
		}

		val fragment = PostViewHolder.getFragment(holder) as BaseCommunityFragment?
		val actionId = post.id
		val action = post.action

		// No request is sent and no link is opened when the post id or action is null.
		if (actionId != null && action != null) {
			if (action.can_access == true) {
				fragment?.viewModel?.requestSelectPollChoice(actionId, choice)
			} else if (fragment != null) {
				fragment.openLink(url = action.url, postId = actionId)
			}
		}
	}
}
