/*
 * Removes a product from favorites by passing its id straight to the api.
 */
package com.garreno.app.repository

suspend fun ProductsRepository.deleteFavoriteProduct(productId: String) =
        api.removeFavoriteProduct(productId)
