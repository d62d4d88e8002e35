package ui.compose.alignment;

import compose.ValueScope;

/**
 * Companion gives access to the shared BiasAlignments presets.
 */
public interface AlignmentProvider extends ValueScope {

    public static final BiasAlignments Companion = BiasAlignments.Companion;

    float getScale();
}
