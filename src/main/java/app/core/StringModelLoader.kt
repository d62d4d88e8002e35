/*
 * Glide loader that treats any String model as a URL and fetches it through the wrapped GlideUrl
 * loader. handles accepts every string, and every request gets the same empty header set, built
 * once in init.
 */
package app.core

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.Headers
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader
import java.io.InputStream

class StringModelLoader(loader: ModelLoader<GlideUrl, InputStream>) : BaseGlideUrlLoader<String>(loader) {

    private val dataFetcher: Headers

    init {
        val builder = LazyHeaders.Builder()
        dataFetcher = builder.build()
    }

    // The model is the URL itself.
    override fun getUrl(model: String, width: Int, height: Int, options: Options): String {
        return model
    }

    override fun getHeaders(model: String, width: Int, height: Int, options: Options): Headers {
        return dataFetcher
    }

    override fun handles(model: String): Boolean {
        return true
    }
}
