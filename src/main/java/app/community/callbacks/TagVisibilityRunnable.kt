/*
 * Applies a tap on a community tag. In mode 0, a private tag is opened directly and the active pin
 * is cleared when a pin exists but is not active. A tag marked not private becomes the list
 * filter, the pin is marked active, and visibility follows whether a filter is set. Other modes
 * pass the tag to handleTagAction.
 */
package app.community.callbacks

import com.garreno.app.ui.main.community.BaseCommunityFragment
import com.garreno.persistence.model.CommunityTag

@Suppress("NAME_SHADOWING")
class TagVisibilityRunnable(
	private val tag: CommunityTag,
	private val fragment: BaseCommunityFragment,
	private val mode: Int
) : Runnable {
	override fun run() {
		when (mode) {
			0 -> {
				val isPrivate = tag.private == true
				val hasPin = BaseCommunityFragment.hasPin(fragment)
				val hasActivePin = BaseCommunityFragment.hasActivePin(fragment)

				if (isPrivate && !hasActivePin && hasPin) {
					fragment.openTag(tag, false)
					BaseCommunityFragment.setActivePin(fragment, false)
					return
				}
				// A tag whose private flag is null takes the else branch, like a private tag, and
				// reports visibility true.
				if (tag.private == false) {
					val tagId = tag.id ?: -1
					fragment.applyTagFilter(tagId)
					BaseCommunityFragment.setActivePin(fragment, true)
					fragment.onUserVisibilityChanged(fragment.currentTagFilter() != -1)
				} else {
					fragment.onUserVisibilityChanged(true)
				}
			}
			else -> BaseCommunityFragment.handleTagAction(tag, fragment)
		}
	}
}
