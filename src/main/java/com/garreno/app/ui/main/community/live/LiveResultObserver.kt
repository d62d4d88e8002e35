/*
 * Handles two LiveData result streams for LiveFragment in one class, chosen by type. Type 0
 * carries comment-polling results, and any other value carries the result of sending a comment,
 * which also drives the send button's loading state.
 */
package com.garreno.app.ui.main.community.live

import androidx.lifecycle.Observer
import app.util.AppUtils
import com.garreno.app.api.Resource
import com.garreno.persistence.model.CommentsPollingData
import com.garreno.persistence.model.PostComment

internal class LiveResultObserver(internal val fragment: LiveFragment, val type: Int) : Observer<Resource<out Any?>> {
    override fun onChanged(resource: Resource<out Any?>) {
        handleResult(resource)
    }

    fun handleResult(resource: Resource<out Any?>) {
        when (type) {
            // For polling, only a successful result with non-null CommentsPollingData is passed
            // on. Loading and error states are ignored.
            0 -> {
                if (resource.status == Resource.Status.SUCCESS) {
                    // The cast is to a nullable type, so null passes through, but data of any
                    // other type throws ClassCastException.
                    val data = resource.data as CommentsPollingData?
                    if (data != null) {
                        LiveFragment.handlePollingData(fragment, data)
                    }
                }
            }
            else -> {
                when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        val comment = resource.data as PostComment?
                        if (comment != null) {
                            LiveFragment.appendComment(fragment, comment)
                            // After a sent comment is appended, the keyboard is hidden and the
                            // send button leaves its loading state.
                            AppUtils.hideKeyboard(fragment.requireActivity())
                            fragment.binding.sendCommentButton.hideLoading()
                        }
                    }
                    Resource.Status.ERROR -> {
                        val message = resource.message
                        if (message != null) {
                            fragment.binding.sendCommentButton.hideLoading()
                        }
                    }
                    Resource.Status.LOADING -> {
                        // The send button shows its loading state while the request is in flight.
                        fragment.binding.sendCommentButton.showLoading()
                    }
                    else -> {
                    }
                }
            }
        }
    }
}
