/*
 * Interpolator driven by a table of samples spaced evenly over 0 to 1; it returns a linear blend
 * of the two samples on either side of the input.
 */
package ui.animation.interpolators;

import android.view.animation.Interpolator;

abstract class LookupTableInterpolator implements Interpolator {

    private final float[] values;

    private final float stepSize;

    protected LookupTableInterpolator(float[] values) {
        this.values = values;
        // This is the spacing between samples, so the table needs at least two entries to give two
        // neighbours.
        this.stepSize = 1.0f / (values.length - 1);
    }

    @Override
    public float getInterpolation(float input) {
        // Inputs at or beyond either end return exactly 0 or 1, not the table's end samples.
        if (input >= 1.0f) {
            return 1.0f;
        }
        if (input <= 0.0f) {
            return 0.0f;
        }
        float[] values = this.values;
        // Example: for the table {0, 0.5, 1} the step is 0.5, and input 0.75 gives index 1,
        // fraction 0.5 and result 0.75. Capping the index at length-2 keeps index+1 inside the
        // table.
        int min = Math.min((int) ((values.length - 1) * input), values.length - 2);
        float step = this.stepSize;
        float fraction = (input - (min * step)) / step;
        float start = values[min];
        return (values[min + 1] - start) * fraction + start;
    }
}
