/*
 * Marks a product as a favorite by passing its id straight to the api.
 */
package com.garreno.app.repository

suspend fun ProductsRepository.favoriteProduct(productId: String) =
        api.favoriteProduct(productId)
