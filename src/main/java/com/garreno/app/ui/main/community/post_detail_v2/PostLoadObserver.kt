/*
 * Drives the screen through the post-fetch request. Success stores the post through updatePost
 * and, if a post is then set, binds it and starts loading comments. An error hides the loading
 * state and shows a red snackbar. While loading, the observer picks between the empty and loaded
 * states by what the post adapter already holds.
 */
package com.garreno.app.ui.main.community.post_detail_v2

import androidx.core.content.ContextCompat
import com.garreno.app.R
import com.garreno.persistence.model.Post
import com.google.android.material.snackbar.Snackbar
import com.garreno.app.api.Resource

class PostLoadObserver(
    private val fragment: PostDetailFragmentV2
) : (Resource<*>) -> Unit {
    override fun invoke(result: Resource<*>) {
        when (result.status) {
            com.garreno.app.api.Resource.Status.SUCCESS -> {
                fragment.updatePost(result.content() as Post?)
                // fragment.post is read back after updatePost, so a null result leaves comments
                // unloaded but still hides the loading state.
                fragment.post?.let {
                    fragment.bindPost(it)
                    fragment.loadComments()
                }
                hideLoadingState(fragment)
            }

            com.garreno.app.api.Resource.Status.ERROR -> {
                hideLoadingState(fragment)
                val view = fragment.binding.loadingLayout
                val snackBar = Snackbar.make(
                    view, fragment.getString(R.string.error_generic_msg), Snackbar.LENGTH_LONG
                )
                snackBar.view.setBackgroundColor(
                    ContextCompat.getColor(
                        view.context, R.color.colorError
                    )
                )
                snackBar.setTextColor(
                    ContextCompat.getColor(
                        view.context, R.color.colorOnErrorDark
                    )
                )
                snackBar.show()
            }

            com.garreno.app.api.Resource.Status.LOADING -> {
                // A missing adapter counts as 0 items. With nothing listed, showEmptyState runs;
                // with 1 item already listed, hideLoadingState runs instead.
                if ((postAdapter(fragment)?.itemCount ?: 0) == 0) {
                    showEmptyState(fragment)
                } else {
                    hideLoadingState(fragment)
                }
            }

            else -> {}
        }
    }
}
