package com.garreno.app.ui.main.product_detail

import app.productdetail.ModuleAdapter

/** Id of the module a module adapter shows (its first and only one). */
val ModuleAdapter.moduleId: Int? get() = getFirstModuleId()

/** Confirmed Cast-disconnect from the product header: ends the session and refreshes the header. */
class ChromecastHeaderAction(private val fragment: ProductDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.castContext.sessionManager.endCurrentSession(true)
        fragment.updateChromecastHeader()
    }
}
