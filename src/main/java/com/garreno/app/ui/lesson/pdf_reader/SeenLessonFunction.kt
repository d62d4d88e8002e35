/*
 * Adapts the repository's seenLesson call into a function that takes a SeenRequest and returns the
 * repository's result unchanged.
 */
package com.garreno.app.ui.lesson.pdf_reader

import com.garreno.app.repository.ProductsRepository
import com.garreno.persistence.model.SeenRequest

internal class SeenLessonFunction(
    private val repository: ProductsRepository
) : (SeenRequest) -> Any? {

    override fun invoke(request: SeenRequest): Any? {
        return repository.seenLesson(request)
    }
}
