package ui.compose.alignment;

import compose.ScopeDefaults;

/**
 * Shared alignment presets. -1 means start or top, 0 means center, and 1 means end or bottom.
 */
public final class BiasAlignments implements ScopeDefaults {

    private static final BiasOffset TOP_START;

    private static final BiasOffset TOP_CENTER;

    private static final BiasOffset CENTER_START;

    private static final BiasOffset CENTER;

    private static final BiasOffset CENTER_END;

    private static final BiasOffset BOTTOM_CENTER;

    private static final BiasOffset BOTTOM_END;

    private static final VerticalBias TOP;

    private static final VerticalBias CENTER_VERTICALLY;

    private static final VerticalBias BOTTOM;

    private static final CardSectionBinding START;

    private static final CardSectionBinding CENTER_HORIZONTALLY;

    private static final CardSectionBinding END;

    static final BiasAlignments Companion;

    static {
        // Companion is created first. The getters and AlignmentProvider.Companion hand out these
        // same shared instances, never new ones.
        Companion = new BiasAlignments();
        float minBias = -1.0f;
        // Each pair follows the pattern the names follow: horizontal, then vertical. For example,
        // TOP_CENTER is (0, -1) and BOTTOM_END is (1, 1).
        TOP_START = new BiasOffset(minBias, minBias);
        float midBias = 0.0f;
        TOP_CENTER = new BiasOffset(midBias, minBias);
        CENTER_START = new BiasOffset(minBias, midBias);
        CENTER = new BiasOffset(midBias, 0.0f);
        CENTER_END = new BiasOffset(1.0f, 0.0f);
        BOTTOM_CENTER = new BiasOffset(0.0f, 1.0f);
        BOTTOM_END = new BiasOffset(1.0f, 1.0f);
        // With VerticalBias.align, TOP places the child at 0, CENTER_VERTICALLY at half the free
        // space, and BOTTOM at all of it.
        TOP = new VerticalBias(minBias);
        CENTER_VERTICALLY = new VerticalBias(0.0f);
        BOTTOM = new VerticalBias(1.0f);
        START = new CardSectionBinding(minBias);
        CENTER_HORIZONTALLY = new CardSectionBinding(0.0f);
        END = new CardSectionBinding(1.0f);
    }

    public static VerticalBias bottom() {
        return BOTTOM;
    }

    public static BiasOffset bottomCenter() {
        return BOTTOM_CENTER;
    }

    public static BiasOffset bottomEnd() {
        return BOTTOM_END;
    }

    public static BiasOffset center() {
        return CENTER;
    }

    public static BiasOffset centerEnd() {
        return CENTER_END;
    }

    public static CardSectionBinding centerHorizontally() {
        return CENTER_HORIZONTALLY;
    }

    public static BiasOffset centerStart() {
        return CENTER_START;
    }

    public static VerticalBias centerVertically() {
        return CENTER_VERTICALLY;
    }

    public static CardSectionBinding end() {
        return END;
    }

    public static CardSectionBinding start() {
        return START;
    }

    public static VerticalBias top() {
        return TOP;
    }

    public static BiasOffset topCenter() {
        return TOP_CENTER;
    }

    public static BiasOffset topStart() {
        return TOP_START;
    }
}
