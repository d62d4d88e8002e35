/*
 * Vertical alignment from a single bias value: -1 places content at the top, 0 centers it and 1
 * places it at the bottom. Equality is based on the value.
 */
package ui.compose.alignment;

import androidx.compose.ui.Alignment;
import kotlin.math.MathKt;

public final class VerticalBias implements Alignment.Vertical {

    private final float bias;

    public VerticalBias(float bias) {
        this.bias = bias;
    }

    public final int align(int size, int space) {
        // The offset is round((1 + bias) * (space - size) / 2). For example, size 20 in space 100
        // gives 0, 40 and 80 for bias -1, 0 and 1, and the offset is negative when size exceeds
        // space.
        return MathKt.roundToInt((1 + this.bias) * ((space - size) / 2.0f));
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VerticalBias)) {
            return false;
        }
        // Float.compare treats NaN as equal to itself and 0.0 as unequal to -0.0, which matches
        // floatToIntBits in hashCode.
        return Float.compare(this.bias, ((VerticalBias) obj).bias) == 0;
    }

    public final int hashCode() {
        return Float.floatToIntBits(this.bias);
    }

    public final String toString() {
        return new StringBuilder("Vertical(bias=").append(this.bias).append(')').toString();
    }
}
