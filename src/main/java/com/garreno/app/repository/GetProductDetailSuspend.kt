/*
 * Fetches product details as a suspend call, choosing the authenticated variant only when storage
 * reports a logged-in user.
 */
package com.garreno.app.repository

suspend fun ProductsRepository.getProductDetailSuspend(productId: String) =
        with(api) {
            if (storage.isLoggedIn()) getDetailsAuthSuspend(productId) else getDetailsSuspend(
                productId
            )
        }
