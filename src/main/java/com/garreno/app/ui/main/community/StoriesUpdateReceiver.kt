/*
 * Applies broadcast updates to an open community fragment, with type choosing the handler. Type 0
 * reads a Post from the intent and hands it to the posts adapter. Any other type reads a story id
 * and an action, applies the action to copies of the stories groups on screen, and submits the new
 * list to the stories adapter.
 */
package com.garreno.app.ui.main.community

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import com.garreno.app.ui.stories.model.Stories
import com.garreno.persistence.model.Post

class StoriesUpdateReceiver(
    private val fragment: BaseCommunityFragment,
    val type: Int
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (this.type) {
            0 -> {
                if (intent.getExtras()?.containsKey("BR_POST_TO_UPDATE") == true) {
                    // From API 33 the typed getParcelableExtra is used; older versions read the
                    // untyped extra and safe-cast it, so a non-Post value becomes null and is
                    // ignored.
                    val postToUpdate: Post? = if (Build.VERSION.SDK_INT >= 33) intent.getParcelableExtra(
                        "BR_POST_TO_UPDATE", Post::class.java
                    ) else intent.getParcelableExtra<Parcelable>("BR_POST_TO_UPDATE") as? Post
                    if (postToUpdate != null) {
                        this.fragment.getPostsAdapter()
                            .updatePost(postToUpdate, true, true)
                    }
                }
            }

            else -> {
                // Both the id extra and the action extra must be present. An unknown action leaves
                // every group as copied, but the list is still resubmitted.
                if (intent.getExtras()?.containsKey("BR_STORIES_ID") == true
                    && intent.getExtras()
                        ?.containsKey("STORIES_UPDATE_ACTION") == true
                ) {
                    val storiesId = intent.getExtras()?.getInt("BR_STORIES_ID")
                    val action =
                        intent.getExtras()?.getString("STORIES_UPDATE_ACTION")
                    // Nothing happens before the stories adapter exists.
                    if (this.fragment.storiesAdapterOrNull != null && storiesId != null) {
                        // Index of a group to drop after the loop, or -1 for none.
                        var storiesIndexToDelete = -1
                        // Copies of the real stories groups currently shown, each with its own item list
                        val newStoriesList = this.fragment.getStoriesAdapter().currentList
                            .filter {
                                // Groups with a null or -1 id are left out, so they are missing
                                // from the submitted list.
                                it.id != null
                                        && it.id != -1
                            }
                            .mapTo(ArrayList()) { it.copy(lastStories = ArrayList(it.lastStories)) }

                        for (storiesIndex in newStoriesList.indices) {
                            val stories: Stories = newStoriesList[storiesIndex]
                            val storiesToDelete = stories.lastStories.indexOfFirst {
                                it.id == storiesId
                            }

                            // Example for a delete: group A holds items [5, 7] and group B holds
                            // [9]. Id 7 shrinks A to [5], while id 9 marks B at index 1 for
                            // removal.
                            if (storiesToDelete >= 0) {
                                if (action == "STORIES_SEEN_ACTION") {
                                    newStoriesList[storiesIndex].lastStories.get(storiesToDelete).viewed =
                                        true
                                    // The group counts as viewed once none of its items is unviewed
                                    newStoriesList[storiesIndex].viewed =
                                        newStoriesList[storiesIndex].lastStories.none { storyItem ->
                                        storyItem.viewed == false
                                    }
                                } else if (action == "STORIES_DELETED_ACTION") {
                                    if (newStoriesList[storiesIndex].lastStories.size > 1) {
                                        newStoriesList[storiesIndex].lastStories.removeAt(
                                            storiesToDelete
                                        )
                                    } else {
                                        // Last item of the group: drop the whole group
                                        storiesIndexToDelete = storiesIndex
                                    }
                                }
                            }
                        }
                        // The group is removed only after the loop so the indices walked above
                        // stay valid.
                        if (storiesIndexToDelete >= 0) {
                            newStoriesList.removeAt(storiesIndexToDelete)
                        }

                        // The rebuilt list is submitted even when no item matched the id.
                        this.fragment.getStoriesAdapter().submitStories(newStoriesList)
                    }
                }
            }
        }
    }
}
