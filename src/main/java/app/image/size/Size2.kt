package app.image.size

import app.community.CommunityNavigator

/** A width and a height. */
class Size2(
        val width: CommunityNavigator,
        val height: CommunityNavigator,

        ) {

    /**
     * Equality and hash use both dimensions, so ORIGINAL equals any Size2 built from two
     * OriginalDimension.INSTANCE values.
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
         * A size whose width and height are both [OriginalDimension.INSTANCE].
         */
       @JvmField
       val ORIGINAL = Size2(OriginalDimension.INSTANCE, OriginalDimension.INSTANCE)
    }
}
