/*
 * A function object that forwards each horizontal scroll offset it receives to the wrapped
 * adapter's setScrollX.
 */
package com.garreno.app.ui.main.home

private class ScrollXChangeListener : (Int) -> Unit {
    private val adapter: ProductsHorizontalWrapperAdapter

    constructor(adapter: ProductsHorizontalWrapperAdapter) {
        this.adapter = adapter
    }

    override fun invoke(scrollX: Int) {
        adapter.setScrollX(scrollX)
    }
}
