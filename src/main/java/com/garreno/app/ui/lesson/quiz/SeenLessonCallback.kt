/*
 * Sends a lesson-seen progress update to the view model's repository and returns its result.
 */
package com.garreno.app.ui.lesson.quiz

import com.garreno.persistence.model.SeenRequest

internal class SeenLessonCallback(private val viewModel: QuizViewModel) : (SeenRequest) -> Any? {
    override fun invoke(update: SeenRequest) = viewModel.repository.seenLesson(update)
}
