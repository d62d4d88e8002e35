package app.core

import f3.E_2
import f3.w_2
import f3.y_2
import g3.a_2

class StringModelLoader(loader: E_2) : a_2(loader) {

    private val dataFetcher: y_2

    init {
        val builder = w_2()
        builder.a()
        dataFetcher = builder.b()
    }

    /**
     * Every model gets the single fetcher built in init.
     */
    override fun c(model: String?): y_2 {
        return dataFetcher
    }

    /**
     * Returns true whatever the model.
     */
    override fun a(model: String): Boolean {
        return true
    }
}
