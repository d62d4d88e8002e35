/*
 * Turns Resource updates into changes on PostDetailFragmentV2, with kind choosing which stream an
 * instance handles: 0 the first comments list, 1 posting a comment, 2 updating a comment, and any
 * other value further comment pages. Each stream reacts to SUCCESS, LOADING and ERROR, and other
 * statuses do nothing. Most LOADING branches set viewModel.expandedState to false, the flag
 * PostDetailScrollListener must see as true before it asks for another page. Errors surface as a
 * red snackbar built by showGenericError.
 */
package com.garreno.app.ui.main.community.post_detail_v2

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.garreno.app.R
import com.garreno.app.api.Resource
import com.garreno.persistence.model.PostComment
import com.google.android.material.snackbar.Snackbar

class PostDetailObserver(
    private val fragment: PostDetailFragmentV2,
    private val kind: Int
) : Observer<Resource<*>> {

    override fun onChanged(value: Resource<*>) {
        when (kind) {

            // -------- Comments list --------
            0 -> {
                val res = value
                when (res.status) {
                    Resource.Status.SUCCESS -> {
                        // A SUCCESS carrying null data returns early, so nothing is submitted and
                        // the loader stays as it was.
                        val list = res.data as ArrayList<PostComment>? ?: return
                        fragment.submitComments(list)
                    }
                    Resource.Status.LOADING -> {
                        fragment.showLoading()
                        // Clearing expandedState here stops the scroll listener from requesting a
                        // further page while the first list loads.
                        fragment.viewModel.expandedState.value = false
                    }
                    Resource.Status.ERROR -> {
                        fragment.hideLoading()
                        showGenericError(fragment.binding.loadingLayout)
                    }
                    else -> {}
                }
            }

            // -------- Posting a comment --------
            1 -> {
                val res = value
                when (res.status) {
                    Resource.Status.SUCCESS -> {
                        val cmt = res.data as PostComment? ?: return
                        fragment.hideEmptyState()

                        // Append under current reply target (if any)
                        val parentId = (fragment.replyTarget.value as PostComment?)?.id
                        fragment.addComment(cmt, parentId)

                        // Update comments count on the post and resubmit it
                        fragment.reloadPost()
                        // The count is raised locally by one, with a null count taken as 0, so 5
                        // becomes 6 and null becomes 1.
                        fragment.post?.let {
                            it.comments_count = (fragment.post?.comments_count ?: 0) + 1
                        }
                        // The post adapter receives a one-item list holding a copy of the updated
                        // post.
                        fragment.postAdapter?.submitList(arrayListOf(fragment.post?.copy()))
                    }

                    Resource.Status.LOADING -> {
                        fragment.binding.commentPopup.sendProgress.show()
                    }

                    Resource.Status.ERROR -> {
                        // With no error attached this returns before sendProgress.hide(), so the
                        // progress set in LOADING is not reset.
                        val err = res.error ?: return
                        fragment.binding.commentPopup.sendProgress.hide()

                        // Status 406 reloads the post instead of showing an error; any other code
                        // shows the generic snackbar over the comment popup.
                        when (err.statusCode) {
                            406 -> fragment.reloadPost()
                            else -> {
                                showGenericError(fragment.binding.commentPopup.root)
                            }
                        }
                    }
                    else -> {}
                }
            }

            // -------- Comment update --------
            2 -> {
                val res = value
                when (res.status) {
                    Resource.Status.SUCCESS -> {
                        val cmt = res.data as PostComment? ?: return
                        fragment.updateComment(cmt)
                    }
                    Resource.Status.LOADING -> {
                        // An update in progress shows no loader; it only clears expandedState.
                        fragment.viewModel.expandedState.value = false
                    }
                    Resource.Status.ERROR -> {
                        // A failed update shows the generic error.
                        showGenericError(fragment.binding.loadingLayout)
                    }
                    else -> {}
                }
            }

            // -------- Further comments --------
            else -> {
                val res = value
                when (res.status) {
                    Resource.Status.SUCCESS -> {
                        val list = res.data as ArrayList<PostComment>? ?: return
                        // The empty state is hidden only for a page with items, but an empty page
                        // is still passed to submitComments.
                        if (list.isNotEmpty()) {
                            fragment.hideEmptyState()
                        }
                        fragment.submitComments(list)
                    }
                    Resource.Status.LOADING -> {
                        fragment.viewModel.expandedState.value = false
                    }
                    Resource.Status.ERROR -> {
                        showGenericError(fragment.binding.loadingLayout)
                    }
                    else -> {}
                }
            }
        }
    }

    /** The generic error, in the app's red snackbar, anchored on [anchor]. */
    private fun showGenericError(anchor: View) {
        // The snackbar is made from anchor, whose context also resolves the red background and
        // followerColor text.
        Snackbar.make(anchor, fragment.getString(R.string.error_generic_msg), Snackbar.LENGTH_LONG).apply {
            view.setBackgroundColor(ContextCompat.getColor(anchor.context, R.color.appRed))
            setTextColor(ContextCompat.getColor(anchor.context, R.color.followerColor))
        }.show()
    }
}
