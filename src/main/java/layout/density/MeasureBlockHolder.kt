package layout.density

/**
 * Holder used by [ComposeDensity] to store a block.
 */
class MeasureBlockHolder(
    val leafSpringFactor: E5.c_2
)
