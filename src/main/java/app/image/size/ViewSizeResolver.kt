package app.image.size

import android.view.View
import coil.size.Size
import coil.size.SizeResolver

/**
 * A [SizeResolver] for a [View].
 *
 * @param view The view whose size is resolved.
 * @param subtractPadding Passed on to the size computation together with the view.
 */
class ViewSizeResolver(
    val view: View,
    val subtractPadding: Boolean
) : SizeResolver {

    // The computation itself is done by the image library's view size helper.
    override suspend fun size(): Size = coil.size.ViewSizeResolver(view, subtractPadding).size()

    /**
     * Two resolvers are equal only for the same view and the same padding flag.
     */
    override fun equals(other: Any?): Boolean {
        return this === other ||
            other is ViewSizeResolver &&
            view == other.view &&
            subtractPadding == other.subtractPadding
    }

    /**
     * Combines the same two fields that equals compares, keeping equal resolvers on equal hashes.
     */
    override fun hashCode() = 31 * view.hashCode() + subtractPadding.hashCode()
}
