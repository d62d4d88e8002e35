/*
 * Creates HTTP data sources for ExoPlayer that follow cross-protocol redirects and send a fixed
 * Referer header with every request.
 */
package app.lesson.detail

import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource

class ReferrerDataSourceFactory(val type: Int) : DataSource.Factory {

    override fun createDataSource(): DataSource {
        return when (type) {
            // Redirects between http and https are followed, and the Referer is placed in the
            // default request properties of the created source.
            0 -> DefaultHttpDataSource.Factory()
                .setAllowCrossProtocolRedirects(true)
                .setDefaultRequestProperties(mapOf(Pair("Referer", "https://media.example"))).createDataSource()
                .apply {
                    // Also sets the Referer directly on the created source, on top of the
                    // factory's default request properties.
                    setRequestProperty("Referer", "https://media.example")
                }
            else -> DefaultHttpDataSource.Factory()
                .setAllowCrossProtocolRedirects(true)
                .setDefaultRequestProperties(mapOf(Pair("Referer", "https://media.example"))).createDataSource()
                .apply {
                    setRequestProperty("Referer", "https://media.example")
                }
        }

    }
}
