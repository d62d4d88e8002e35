/*
 * Runs one of three deferred jobs picked by the action code: 0 runs the fragment's deferred
 * action, 1 scrolls its list to the top, and any other code loads a placeholder image on a post
 * row. The target must be the type its code expects, because each branch casts it.
 */
package app.community.callbacks

import com.garreno.app.ui.main.community.CommunityFragment

@Suppress("NAME_SHADOWING")
class FragmentActionRunnable(
	private val target: Any,
	private val action: Int
) : Runnable {
	override fun run() {
		when (action) {
			0 -> CommunityFragment.handleDeferredAction(target as CommunityFragment)
			1 -> {
				val fragment = target as CommunityFragment
				try {
					// Any exception thrown while scrolling is swallowed, and the scroll is
					// skipped.
					fragment.binding.recycler.smoothScrollToPosition(0)
				} catch (ignored: Exception) {
				}
			}
			else -> PostViewHolder.loadPlaceholderImage(target as PostViewHolder)
		}
	}
}
