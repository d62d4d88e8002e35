package com.garreno.app.ui.main.community

import com.garreno.persistence.model.CommunityRequest

/**
 * Being a () -> Unit, it can be passed wherever a function is expected.
 */
class TagRestoreAction(
    private val fragment: CommunityFragment
) : () -> Unit {
    override fun invoke() {
        val tags = fragment.viewModel.tags
        // 1. Apply a pending tag id once, then clear it
        if (fragment.pendingTagId > 0) {
            val targetTag = tags.firstOrNull { it.id == fragment.pendingTagId }

            if (targetTag != null) {
                fragment.selectedTag = targetTag
            }

            fragment.pendingTagId = -1
        }

        // 2. Trigger selection logic and scroll the tag row to the selected tag
        CommunityFragment.selectTagById(fragment, fragment.selectedTag?.id, { index ->
            CommunityFragment.scrollToIndex(fragment, index)

        })
        fragment.resetScrollPosition()
        // 3. Load the feed when it has no items
        if (fragment.viewModel.items.isEmpty()) {
            // Loads page 0 for the selected tag only when the feed is empty.
            fragment.viewModel.load(CommunityRequest(0, fragment.selectedTag?.id))
        }
    }
}
