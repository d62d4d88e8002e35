/*
 * Maps each ExifOrientationPolicy ordinal to a case number so a switch can branch on plain ints:
 * RESPECT_PERFORMANCE is 1, IGNORE is 2 and RESPECT_ALL is 3. The array is sized from values(), so
 * the slot of any other constant stays 0.
 */
package app.image.decode;

import coil.decode.ExifOrientationPolicy;

// Ordinal lookup table for switches over ExifOrientationPolicy.
public abstract class ExifPolicySwitchMap {
    public static final int[] $SwitchMap$coil$decode$ExifOrientationPolicy;

    static {
        int[] map = new int[ExifOrientationPolicy.values().length];
        map[ExifOrientationPolicy.RESPECT_PERFORMANCE.ordinal()] = 1;
        map[ExifOrientationPolicy.IGNORE.ordinal()] = 2;
        map[ExifOrientationPolicy.RESPECT_ALL.ordinal()] = 3;
        $SwitchMap$coil$decode$ExifOrientationPolicy = map;
    }
}
