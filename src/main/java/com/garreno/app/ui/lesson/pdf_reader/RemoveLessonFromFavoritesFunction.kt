/*
 * Adapts the repository's removeLessonFromFavorites call into a function from lesson id to
 * whatever that call returns.
 */
package com.garreno.app.ui.lesson.pdf_reader

import com.garreno.app.repository.ProductsRepository

internal class RemoveLessonFromFavoritesFunction(
    private val repository: ProductsRepository
) : (String) -> Any? {

    override fun invoke(lessonId: String): Any? {
        return repository.removeLessonFromFavorites(lessonId)
    }
}
