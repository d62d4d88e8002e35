/*
 * Shared table of bias-based alignments, where -1 means start or top, 0 means center and 1 means
 * end or bottom. Two-axis constants are Compose BiasAlignment values, vertical-only ones use this
 * package's VerticalBias, and horizontal-only ones use BiasAlignment.Horizontal. All are built
 * once in the static initializer, and each accessor returns the same instance on every call.
 */
package ui.compose.alignment;

import androidx.compose.ui.BiasAlignment;

public final class BiasAlignments {

    private static final BiasAlignment TOP_START;

    private static final BiasAlignment TOP_CENTER;

    private static final BiasAlignment CENTER_START;

    private static final BiasAlignment CENTER;

    private static final BiasAlignment CENTER_END;

    private static final BiasAlignment BOTTOM_CENTER;

    private static final BiasAlignment BOTTOM_END;

    private static final VerticalBias TOP;

    private static final VerticalBias CENTER_VERTICALLY;

    private static final VerticalBias BOTTOM;

    private static final BiasAlignment.Horizontal START;

    private static final BiasAlignment.Horizontal CENTER_HORIZONTALLY;

    private static final BiasAlignment.Horizontal END;

    static final BiasAlignments Companion;

    static {
        // Companion is created first; the accessors are static and the class has no instance
        // fields, so it carries no state of its own.
        Companion = new BiasAlignments();
        float minBias = -1.0f;
        // BiasAlignment takes the horizontal bias first and the vertical bias second, so
        // TOP_CENTER below is (0, -1): centered across and pinned to the top.
        TOP_START = new BiasAlignment(minBias, minBias);
        float midBias = 0.0f;
        TOP_CENTER = new BiasAlignment(midBias, minBias);
        CENTER_START = new BiasAlignment(minBias, midBias);
        CENTER = new BiasAlignment(midBias, 0.0f);
        CENTER_END = new BiasAlignment(1.0f, 0.0f);
        BOTTOM_CENTER = new BiasAlignment(0.0f, 1.0f);
        BOTTOM_END = new BiasAlignment(1.0f, 1.0f);
        // Vertical-only constants go through VerticalBias, whose align() turns the bias into a
        // pixel offset.
        TOP = new VerticalBias(minBias);
        CENTER_VERTICALLY = new VerticalBias(0.0f);
        BOTTOM = new VerticalBias(1.0f);
        START = new BiasAlignment.Horizontal(minBias);
        CENTER_HORIZONTALLY = new BiasAlignment.Horizontal(0.0f);
        END = new BiasAlignment.Horizontal(1.0f);
    }

    public static VerticalBias bottom() {
        return BOTTOM;
    }

    public static BiasAlignment bottomCenter() {
        return BOTTOM_CENTER;
    }

    public static BiasAlignment bottomEnd() {
        return BOTTOM_END;
    }

    public static BiasAlignment center() {
        return CENTER;
    }

    public static BiasAlignment centerEnd() {
        return CENTER_END;
    }

    public static BiasAlignment.Horizontal centerHorizontally() {
        return CENTER_HORIZONTALLY;
    }

    public static BiasAlignment centerStart() {
        return CENTER_START;
    }

    public static VerticalBias centerVertically() {
        return CENTER_VERTICALLY;
    }

    public static BiasAlignment.Horizontal end() {
        return END;
    }

    public static BiasAlignment.Horizontal start() {
        return START;
    }

    public static VerticalBias top() {
        return TOP;
    }

    public static BiasAlignment topCenter() {
        return TOP_CENTER;
    }

    public static BiasAlignment topStart() {
        return TOP_START;
    }
}
