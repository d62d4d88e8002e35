package layout.density

/**
 * Holder used by [ComposeDensity] to store a block.
 */
class MeasureBlockHolder(
    val leafSpringFactor: (androidx.compose.ui.graphics.drawscope.ContentDrawScope) -> Unit
)
