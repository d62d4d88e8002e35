package app.transition;

import app.request.ImageResult;

public interface TransitionFactory {
    /**
     * Shared instance that always yields an ImmediateTransition, with no animation.
     */
    NoneFactory NONE = new NoneFactory();

    /** Create a new [Transition] from [target] to [result]. */
    Transition create(DrawableTarget target, ImageResult result);
}
