/*
 * Routes each Resource emission to the community fragment's UI, with type choosing which request's
 * results are handled. Each branch switches on SUCCESS, LOADING and ERROR and sets the posts view
 * flags, the posts adapter or layout visibility; any other status is ignored. Adapter changes that
 * must follow a list update are queued through runAfterUpdate as CommunityActionRunnable instances
 * instead of running at once. Types other than 0 to 3 cast the fragment to CommunityFragment, so
 * they work only when it is one.
 */
package com.garreno.app.ui.main.community

import com.garreno.app.R
import android.view.View
import androidx.lifecycle.Observer
import com.garreno.app.api.Resource
import com.garreno.app.ui.main.MainFragment
import com.garreno.app.ui.main.community.model.SocialCommunityResponse
import com.garreno.app.ui.stories.model.Stories
import com.garreno.persistence.model.Post

class CommunityResourceObserver(
    private val fragment: BaseCommunityFragment,
    val type: Int
) : Observer<Resource<Any?>> {

    override fun onChanged(resource: Resource<Any?>) {
        when (this.type) {
            // Type 0: a single Post comes back and is passed to updatePost, then the posts view
            // leaves its loading and error state.
            0 -> {
                when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        // Stops when there is no data, and again when getUnhandledData yields
                        // null, so updatePost runs only for a post that this call returns.
                        if (resource.data as Post? == null) return
                        val action: Post? = resource.getUnhandledData() as Post?
                        if (action == null) return
                        this.fragment.getPostsAdapter().updatePost(action, true, false)
                        this.fragment.getPostsView().setLoading(false)
                        this.fragment.getPostsView().setError(false)
                        this.fragment.getPostsView().applyState()
                    }

                    Resource.Status.LOADING -> {
                        this.fragment.getPostsView().setLoading(true)
                        this.fragment.getPostsView().setError(false)
                        this.fragment.getPostsView().applyState()
                    }

                    Resource.Status.ERROR -> {
                        // Ends any pull-to-refresh in progress before the error state is shown.
                        this.fragment.getPostsView().stopRefreshing()
                        this.fragment.getPostsView().setLoading(false)
                        this.fragment.getPostsView().setError(true)
                        this.fragment.getPostsView().applyState()
                    }

                    else -> {}
                }
            }

            // Type 1: a full community response, from which both the stories and the posts are
            // taken.
            1 -> {
                when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        val action: SocialCommunityResponse =
                            resource.data as SocialCommunityResponse? ?: return
                        // Queues a footer hide and then an item refresh, each as a
                        // CommunityActionRunnable that runs after the next list update.
                        this.fragment.getPostsView()
                            .runAfterUpdate(CommunityActionRunnable(this.fragment, 0))
                        this.fragment.getPostsView()
                            .runAfterUpdate(CommunityActionRunnable(this.fragment, 1))
                        // Null groups are dropped. When the response has no stories at all, the
                        // result is null and the whole stories block is skipped, but the posts are
                        // still set.
                        val isInStories: ArrayList<Stories>? = action.stories?.filterNotNullTo(ArrayList())
                        val actionType: ArrayList<Stories>? =
                            isInStories?.let { ArrayList(isInStories) }
                        if (actionType != null) {
                            BaseCommunityFragment.setStories(this.fragment, actionType)
                            // A pending story id opens the viewer only when it is above zero,
                            // groups exist and no story has been opened yet; it is marked opened
                            // before openStories is called.
                            val lastStories: Int? = this.fragment.getPendingStoryId()
                            if (lastStories != null) {
                                if (lastStories > 0
                                    && !actionType.isEmpty()
                                    && !this.fragment.isStoryOpened()
                                ) {
                                    this.fragment.markStoryOpened()
                                    // Open the group containing the pending story, or the first one
                                    val storiesIndex = actionType.indexOfFirst { stories ->
                                        stories.lastStories.any { storyItem ->
                                            storyItem.id == lastStories
                                        }
                                    }
                                    // Example: if pending id 42 is found in the group at index 2,
                                    // index 2 opens; if no group holds it, indexOfFirst gives -1
                                    // and the first group opens.
                                    fragment.openStories(
                                        if (storiesIndex >= 0) storiesIndex else 0,
                                        actionType.toTypedArray()
                                    )
                                }
                            }
                        }
                        BaseCommunityFragment.setPosts(this.fragment, action.posts)
                        BaseCommunityFragment.onPostsLoaded(this.fragment)
                    }

                    // Loading here goes through onPostsLoading instead of setLoading, then the
                    // error flag is cleared.
                    Resource.Status.LOADING -> {
                        BaseCommunityFragment.onPostsLoading(this.fragment)
                        this.fragment.getPostsView().setError(false)
                        this.fragment.getPostsView().applyState()
                    }

                    Resource.Status.ERROR -> {
                        this.fragment.getPostsView().stopRefreshing()
                        this.fragment.getPostsView().setLoading(false)
                        this.fragment.getPostsView().setError(true)
                        this.fragment.getPostsView().applyState()
                    }

                    else -> {}
                }
            }

            // Type 2: a posts-only response. The loading footer is shown while loading and hidden
            // again on success or error, each change deferred through runAfterUpdate.
            2 -> {
                when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        val action: SocialCommunityResponse =
                            resource.data as SocialCommunityResponse? ?: return
                        this.fragment.getPostsView().runAfterUpdate(CommunityActionRunnable(this.fragment, 2))
                        BaseCommunityFragment.setPosts(this.fragment, action.posts)
                    }

                    Resource.Status.LOADING -> {
                        this.fragment.getPostsView().runAfterUpdate(CommunityActionRunnable(this.fragment, 3))
                        BaseCommunityFragment.onPostsLoading(this.fragment)
                    }

                    // Unlike types 0 and 1, an error here only hides the footer and leaves the
                    // posts view's error flag untouched.
                    Resource.Status.ERROR -> {
                        this.fragment.getPostsView().runAfterUpdate(CommunityActionRunnable(this.fragment, 4))
                    }

                    else -> {}
                }
            }

            // Type 3: a success with a non-null Post triggers refreshPosts(false), and the post
            // itself is not used further.
            3 -> {
                when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        val action: Post? = resource.data as Post?
                        if (action == null) return
                        this.fragment.refreshPosts(false)
                    }

                    Resource.Status.LOADING -> {
                        // Only the loading flag is set here, with no applyState call.
                        this.fragment.getPostsView().setLoading(true)
                    }

                    Resource.Status.ERROR -> {
                        this.fragment.getPostsView().setLoading(false)
                        val postsView = this.fragment.getPostsView()
                        val message = this.fragment.getString(com.garreno.app.R.string.error_generic_msg)
                        // The main fragment's bottom navigation view is passed to showSnackbar
                        // when getMainFragment finds one; otherwise null is passed.
                        val mainFragment: MainFragment? = BaseCommunityFragment.getMainFragment(this.fragment)
                        val bottomNavigation =
                            if (mainFragment != null) mainFragment.binding.bottomNavigationView else null
                        postsView.showSnackbar(message, R.color.snackbar_background, ErrorSnackbarAction(), bottomNavigation)
                    }

                    else -> {}
                }
            }

            else -> {

                // Remaining types: the tag list for a CommunityFragment. The cast throws
                // ClassCastException if the fragment is any other BaseCommunityFragment.
                when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        // This cast is unchecked, so a list with another element type passes here
                        // and fails only when an element is read as Stories.
                        @Suppress("UNCHECKED_CAST")
                        val action: ArrayList<Stories>? = resource.data as ArrayList<Stories>?
                        if (action == null) return
                        val communityFragment = this.fragment as CommunityFragment
                        // Rebuilds the options menu before the tags are shown, with a
                        // TagRestoreAction for the same fragment passed along.
                        communityFragment.requireActivity()
                            .invalidateOptionsMenu()
                        CommunityFragment.showTags(
                            communityFragment,
                            action,
                            TagRestoreAction(
                                communityFragment
                            )
                        )
                    }

                    Resource.Status.LOADING -> {
                        val communityFragment = this.fragment as CommunityFragment
                        val view: View = communityFragment.binding.loadingLayout.root
                        // The full-screen loading layout appears only when no tags are held yet.
                        // For example, a refresh while tags are already listed keeps them visible
                        // without it.
                        view.visibility =
                            if (communityFragment.viewModel.getTagList()
                                    .isEmpty()
                            ) View.VISIBLE else View.GONE
                    }

                    Resource.Status.ERROR -> {
                        val communityFragment = this.fragment as CommunityFragment
                        // Stops the swipe-refresh spinner and hides the loading layout before the
                        // error view is shown.
                        communityFragment.binding.swipeRefresh.isRefreshing = false
                        communityFragment.binding.loadingLayout.root.visibility = View.GONE
                        // On error the error view (with its retry button) is shown and the empty view
                        // hidden.
                        communityFragment.binding.errorLayout.root.visibility =
                            View.VISIBLE
                        communityFragment.binding.emptyLayout.root.visibility =
                            View.GONE
                    }

                    else -> {}
                }
            }
        }
    }
}
