/*
 * Fetches the current user's purchases with a single api call and no arguments.
 */
package com.garreno.app.repository

suspend fun ProductsRepository.getMyPurchases() =
        api.getMyPurchases()
