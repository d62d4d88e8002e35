/*
 * Routes a dialog button press on a post to one fragment action chosen by actionType: 0 and 1 run
 * the post dialog's main and alternate handlers, 2 asks the view model to delete the post, and any
 * other code runs the default handler.
 */
package app.community.callbacks

import android.content.DialogInterface

import com.garreno.app.ui.main.community.BaseCommunityFragment
import com.garreno.persistence.model.Post

@Suppress("NAME_SHADOWING")
class PostDialogClickListener(
    private val fragment: BaseCommunityFragment,
    private val post: Post,
    private val actionType: Int
) : DialogInterface.OnClickListener{

	/**
	 * Builds the same listener with the post given before the fragment.
	 */
	constructor(post: Post, fragment: BaseCommunityFragment, actionType: Int) : this(fragment, post, actionType)

	override fun onClick(dialog: DialogInterface, which: Int) {
		// The pressed button index is not used; only actionType decides the action.
		when (actionType) {
			0 -> BaseCommunityFragment.handlePostDialogAction(fragment, post)
			1 -> BaseCommunityFragment.handlePostDialogAlternateAction(fragment, post)
			2 -> {
				val viewModel = fragment.viewModel
				// A null post id becomes 0 before the delete request.
				val postId = post.id ?: 0
				viewModel.requestDelete(postId)
			}
			else ->
				BaseCommunityFragment.handlePostDialogDefaultAction(fragment, post)
		}
	}
}
