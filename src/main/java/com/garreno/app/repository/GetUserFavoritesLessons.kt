/*
 * Fetches the user's favorite lessons with a single api call and no arguments.
 */
package com.garreno.app.repository

suspend fun ProductsRepository.getUserFavoritesLessons() =
        api.run { getUserFavoritesLessons() }
