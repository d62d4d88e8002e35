/*
 * Maps Coil Scale ordinals to switch case numbers: FILL is 1 and FIT is 2. The slot of any other
 * constant keeps the array default of 0.
 */
package app.image.decode;

import coil.size.Scale;

// Ordinal lookup table for switches over Scale.
public abstract class ScaleSwitchMap {
    public static final int[] $SwitchMap$coil$size$Scale;

    static {
        int[] map = new int[Scale.values().length];
        map[Scale.FILL.ordinal()] = 1;
        map[Scale.FIT.ordinal()] = 2;
        $SwitchMap$coil$size$Scale = map;
    }
}
