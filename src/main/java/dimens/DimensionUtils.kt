package dimens

import kotlin.math.roundToInt

/** Number helpers of the players. */
object DimensionUtils {
    /** A percentage as a whole number from 0 to 100: 37.5 gives 38, -3 gives 0, 130 gives 100. */
    @JvmStatic
    fun clampPercent(percent: Float): Int = if (percent.isNaN()) 0 else percent.roundToInt().coerceIn(0, 100)
}
