/*
 * Builds a CrossfadeDrawable that fades from the target's current drawable to the result's
 * drawable over durationMillis, then delivers it to the target through the success or error
 * callback that matches the result type.
 */
package app.transition;

import coil.drawable.CrossfadeDrawable;
import coil.request.ErrorResult;
import coil.request.ImageResult;
import coil.transition.Transition;
import coil.request.SuccessResult;

public final class CrossfadeTransition implements Transition {
    private final ImageResult result;
    private final DrawableTarget target;
    private final int durationMillis;
    private final boolean fadeStart;

    @Override
    public void transition() {
        DrawableTarget target = this.target;
        ImageResult result = this.result;
        // The fifth argument is false only for a SuccessResult whose placeholder was cached; error
        // results, and success results without a cached placeholder, pass true.
        CrossfadeDrawable drawable = new CrossfadeDrawable(
                target.getDrawable(),
                result.getDrawable(),
                result.getRequest().getScale(),
                durationMillis,
                !(result instanceof SuccessResult) || !((SuccessResult) result).isPlaceholderCached(),
                fadeStart
        );
        // A result that is neither a success nor an error reaches no callback, and the built
        // drawable is dropped.
        if (result instanceof SuccessResult) {
            target.onSuccess(drawable);
        } else if (result instanceof ErrorResult) {
            target.onError(drawable);
        }
    }

    public CrossfadeTransition(DrawableTarget p, ImageResult res, int dur, boolean fade) {
        this.target = p;
        this.result = res;
        this.durationMillis = dur;
        this.fadeStart = fade;
        // Rejects zero or negative durations after the fields are set; the exception stops
        // construction, so no instance keeps such a value.
        if (! (dur > 0)) {
            throw new IllegalArgumentException("durationMillis must be > 0.".toString());
        }
    }

    public int getDurationMillis() {
        return this.durationMillis;
    }

    public boolean getFadeStart() {
        return this.fadeStart;
    }
}
