/*
 * Function object that sends a rating request to the repository that
 * RatingDialogViewModel.repositoryOf gives for its view model, and returns the result.
 */
package com.garreno.app.ui.dialogs

import com.garreno.persistence.model.RateLessonRequest

internal class ResponseRateLambda(private val viewModel: RatingDialogViewModel) : (RateLessonRequest) -> Any {
    override fun invoke(rateLessonRequest: RateLessonRequest): Any {
        return RatingDialogViewModel.repositoryOf(viewModel).rateLesson(rateLessonRequest)
    }
}
