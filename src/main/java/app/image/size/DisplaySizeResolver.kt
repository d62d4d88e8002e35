/*
 * Gives image loading a square target size taken from the current screen; two resolvers on the
 * same context are equal and share a hash.
 */
package app.image.size

import android.content.Context
import coil.size.Dimension
import coil.size.Size
import coil.size.SizeResolver
import kotlin.math.max

/** A [SizeResolver] that computes the size from the current device screen dimensions. */
class DisplaySizeResolver(private val context: Context) : SizeResolver {

    override suspend fun size(): Size {
        val displayMetrics = context.resources.displayMetrics
        // The longer side wins, so a 1080 by 2400 screen gives 2400 by 2400 in either orientation.
        val pixelSize = Dimension.Pixels(max(displayMetrics.widthPixels, displayMetrics.heightPixels))
        return Size(pixelSize, pixelSize)
    }

    override fun equals(other: Any?): Boolean {
        return this === other ||
            other is DisplaySizeResolver &&
            context == other.context
    }

    override fun hashCode() = context.hashCode()
}
