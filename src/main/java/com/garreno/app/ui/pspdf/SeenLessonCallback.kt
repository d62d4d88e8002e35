/*
 * Function object that forwards a seen-lesson request to the view model's repository and returns
 * its result.
 */
package com.garreno.app.ui.pspdf

import com.garreno.persistence.model.SeenRequest

internal class SeenLessonCallback(private val viewModel: PSPDFViewModel) : (SeenRequest) -> Any? {
    override fun invoke(p1: SeenRequest) = viewModel.repository.seenLesson(p1)
}
