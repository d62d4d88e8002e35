/*
 * Holds three corner shapes (small, medium, large) with value semantics: equals, hashCode and
 * toString all cover exactly these three.
 */
package app.ui.layout

import androidx.compose.foundation.shape.CornerBasedShape as CornerShape

class AppShapes(
    val small: CornerShape,
    val medium: CornerShape,
    val large: CornerShape
) {
    override fun toString(): String {
        return "Shapes(small=$small, medium=$medium, large=$large)"
    }

    /**
     * Two instances are equal when all three shapes are equal by their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppShapes) return false

        if (small != other.small) return false
        if (medium != other.medium) return false
        if (large != other.large) return false

        return true
    }

    /**
     * Combines the hashes in order with multiplier 31. For example, hashes 1, 2 and 3 give
     * (1*31+2)*31+3 = 1026, which stays consistent with equals.
     */
    override fun hashCode(): Int {
        var result = small.hashCode()
        result = 31 * result + medium.hashCode()
        result = 31 * result + large.hashCode()
        return result
    }

}
