package com.garreno.app.ui.main.my_purchases.viewmodel

/**
 * Maps a response to the repository's current user, ignoring the response's value.
 */
internal class MyPurchasesViewModelResponseMyPurchases(private val viewModel: MyPurchasesViewModel) : (Any?) -> Any? {
    override fun invoke(response: Any?): Any? {
        // Throws unless the response is a non-null Boolean.
        response as Boolean
        return viewModel.userRepository.user
    }
}
