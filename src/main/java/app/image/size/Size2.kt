package app.image.size

import coil.size.Dimension

/** A width and a height. */
class Size2(
        val width: Dimension,
        val height: Dimension,

        ) {

    /**
     * Equality and hash use both dimensions, so ORIGINAL equals any Size2 built from two
     * Dimension.Undefined values.
     */
    override fun equals(other: Any?): Boolean {
        return this === other ||
            other is Size2 &&
            width == other.width &&
            height == other.height
    }

    override fun hashCode() = 31 * width.hashCode() + height.hashCode()

    override fun toString() = "Size(width=$width, height=$height)"

    companion object {
        /**
         * A size whose width and height are both [Dimension.Undefined].
         */
       @JvmField
       val ORIGINAL = Size2(Dimension.Undefined, Dimension.Undefined)
    }
}
