package com.garreno.app.ui.main.my_purchases.viewmodel

/**
 * Maps a refresh to the repository's purchases request, ignoring the refresh's value.
 */
internal class MyPurchasesViewModelResponseMyPurchases(private val viewModel: MyPurchasesViewModel) : (Any?) -> Any? {
    override fun invoke(response: Any?): Any? {
        // Throws unless the response is a non-null Boolean.
        response as Boolean
        return viewModel.repository.getMyPurchases()
    }
}
