/*
 * Builds an HTTP data source for the player that sends a fixed Referer header on each request and
 * follows redirects between HTTP and HTTPS.
 */
package br.com.alvebex.stories.ui.views.player

import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource

class RefererDataSourceFactory : DataSource.Factory {

    override fun createDataSource(): DataSource {
        val dataSourceFactory = DefaultHttpDataSource.Factory()
            .setAllowCrossProtocolRedirects(true)
            .setDefaultRequestProperties(mapOf("Referer" to "https://media-app.example"))
        val dataSource: HttpDataSource = dataSourceFactory.createDataSource()
        // The header is set both as a factory default and directly on the created source.
        dataSource.setRequestProperty("Referer", "https://media-app.example")
        return dataSource
    }
}
