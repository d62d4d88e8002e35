package app.transition;

import android.graphics.drawable.Drawable;

import coil.target.Target;

/**
 * A {@link Target} that also exposes its current drawable, which transitions use as their start drawable.
 */
public interface DrawableTarget extends Target {
    /**
     * CrossfadeTransition reads this at run time, not when the transition is created.
     */
    Drawable getDrawable();
}
