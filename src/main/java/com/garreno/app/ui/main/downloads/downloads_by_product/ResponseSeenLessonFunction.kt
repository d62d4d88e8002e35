/*
 * Wraps ProductsRepository as a function of SeenRequest: calling it forwards the request to
 * seenLesson and returns that result unchanged.
 */
package com.garreno.app.ui.main.downloads.downloads_by_product

import com.garreno.app.repository.ProductsRepository
import com.garreno.persistence.model.SeenRequest

class ResponseSeenLessonFunction(private val repository: ProductsRepository): (SeenRequest) -> Any? {
    override fun invoke(seenLesson: SeenRequest): Any? {
        return repository.seenLesson(seenLesson)
    }
}
