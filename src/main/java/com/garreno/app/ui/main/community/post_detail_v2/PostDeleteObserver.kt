/*
 * Reacts to each state of the post-delete request. Success reports the deletion through
 * setFragmentResult and then pops. An error calls hideLoadingState and shows a long red snackbar
 * with the generic error text, and loading calls showEmptyState. Any other status is ignored.
 */
package com.garreno.app.ui.main.community.post_detail_v2

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.garreno.app.R
import com.google.android.material.snackbar.Snackbar
import com.garreno.app.api.Resource

class PostDeleteObserver(
    private val fragment: PostDetailFragmentV2
) : (Resource<*>) -> Unit {
    override fun invoke(result: Resource<*>) {
        when (result.status) {
            com.garreno.app.api.Resource.Status.SUCCESS -> {
                // The post and a delete type are handed on before fragment.j0().popBackStack() runs
                fragment.setFragmentResult("request_post_detail", bundleOf("post" to fragment.post, "type" to "delete"))

                fragment.j0().popBackStack()
            }

            com.garreno.app.api.Resource.Status.ERROR -> {
                hideLoadingState(fragment)

                // The snackbar is anchored on the loading layout, unlike the comment observers,
                // which anchor it on the comment popup.
                val view = fragment.binding.loadingLayout
                val snackBar = Snackbar.make(
                    view, fragment.getString(R.string.error_generic_msg), Snackbar.LENGTH_LONG
                )
                snackBar.view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.colorError))
                snackBar.setTextColor(ContextCompat.getColor(view.context, R.color.colorOnErrorDark))
                snackBar.show()
            }

            com.garreno.app.api.Resource.Status.LOADING -> {
                // Loading calls showEmptyState, the same helper PostLoadObserver uses when its
                // adapter holds no items.
                showEmptyState(fragment)
            }

            else -> {}
        }
    }
}
