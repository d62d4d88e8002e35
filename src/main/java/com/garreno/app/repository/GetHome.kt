/*
 * Fetches home data, using the authenticated call only when storage reports a logged-in user.
 */
package com.garreno.app.repository

suspend fun ProductsRepository.getHome() =
        with(api) {
            if (storage.isLoggedIn()) getHomeAuth() else getHome()
        }
