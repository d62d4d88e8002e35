/*
 * A Compose Alignment that also reports a float scale, with Companion exposing the shared
 * BiasAlignments constants.
 */
package ui.compose.alignment;

import androidx.compose.ui.Alignment;

public interface AlignmentProvider extends Alignment {

    public static final BiasAlignments Companion = BiasAlignments.Companion;

    float getScale();
}
