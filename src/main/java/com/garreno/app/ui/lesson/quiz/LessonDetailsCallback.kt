/*
 * Fetches lesson details through the view model's repository, passing the id as text.
 */
package com.garreno.app.ui.lesson.quiz

internal class LessonDetailsCallback(private val viewModel: QuizViewModel) : (Int?) -> Any? {
    override fun invoke(id: Int?) = viewModel.repository.getLessonDetail(id.toString())
}
