/*
 * Answers every size request with the library's fixed Size.ORIGINAL; since that field never
 * changes, all instances compare equal and hash alike.
 */
package app.image.size

import coil.size.Size
import coil.size.SizeResolver

/** A [SizeResolver] that always returns [Size2.ORIGINAL]. */
class OriginalSizeResolver : SizeResolver {

    private val size = Size.ORIGINAL
    override suspend fun size() = size

    override fun hashCode() = size.hashCode()

    override fun equals(other: Any?): Boolean {
        return this === other ||
            other is OriginalSizeResolver &&
            size == other.size
    }
}
