/*
 * Turns each rateLesson response state into a dialog action: show the loading layer, close with
 * the saved rating, or close as if dismissed.
 */
package com.garreno.app.ui.dialogs

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Observer
import com.garreno.app.api.Resource.Status
import com.garreno.persistence.model.Rating
import com.garreno.app.api.Resource

internal class RatingResultObserver(private val fragment: RatingDialogFragment) : Observer<Resource<Rating>> {
    override fun onChanged(resource: Resource<Rating>) {
        when (resource.status) {
            Status.SUCCESS -> {
                val it = resource.data
                // A success without data does nothing, which leaves the dialog open with the
                // loading layer still shown.
                if (it != null) {
                    val isForceRating = fragment.navArgs.isForceRating

                    // Result bundle to be returned
                    val resultBundle = bundleOf("rating" to it, "is_force_rating" to isForceRating)

                    // Publish result bundle
                    fragment.setFragmentResult("request_key_lesson_rating", resultBundle)

                    // Navigate back
                    fragment
                            .navController.popBackStack()
                }
            }
            // A failed request closes the dialog as the close button would, with no rating in the
            // result.
            Status.ERROR -> fragment.publishResultAndDismiss()
            Status.LOADING -> {
                fragment
                        .binding
                        .loadingLayout
                        .root
                        .visibility = View.VISIBLE
            }
        }
    }
}
