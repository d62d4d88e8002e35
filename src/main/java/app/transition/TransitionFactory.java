package app.transition;

import coil.request.ImageResult;
import coil.transition.Transition;

public interface TransitionFactory {
    /**
     * Shared instance that always yields an ImmediateTransition, with no animation.
     */
    NoneFactory NONE = new NoneFactory();

    /** Create a new [Transition] from [target] to [result]. */
    Transition create(DrawableTarget target, ImageResult result);
}
