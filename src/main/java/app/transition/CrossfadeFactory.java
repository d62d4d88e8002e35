/*
 * Chooses how an image result reaches a DrawableTarget: successful results loaded from anywhere
 * but the memory cache get a CrossfadeTransition with this factory's duration, and everything else
 * gets an ImmediateTransition. Factories compare equal when their duration and cache flag match,
 * so equal factories produce transitions with the same settings.
 */
package app.transition;

import coil.decode.DataSource;

import coil.request.ImageResult;
import coil.transition.Transition;
import coil.request.SuccessResult;

/**
 * A {@link TransitionFactory} that creates {@link CrossfadeTransition}s.
 * <p>
 * Results that are not successful or that came from the memory cache get an {@link ImmediateTransition} instead.
 */
public final class CrossfadeFactory implements TransitionFactory {
    private final int durationMillis;
    /**
     * Always false here; it is handed to CrossfadeTransition, which stores it as its fadeStart
     * value.
     */
    private final boolean preventCacheOverwrite;

    public CrossfadeFactory(int durationMillis) {
        this.durationMillis = durationMillis;
        this.preventCacheOverwrite = false;
        // The fields are assigned before the check, but the throw keeps any instance with a zero
        // or negative duration from escaping, e.g. new CrossfadeFactory(0) fails.
        if (! (durationMillis > 0)) {
            throw new IllegalArgumentException("durationMillis must be > 0.".toString());
        }
    }

    @Override
    public Transition create(DrawableTarget target, ImageResult result) {
        if (!(result instanceof SuccessResult)) {
            return new ImmediateTransition(target, result);
        } else {
           // Memory-cache hits skip the fade, so an image already held in memory is shown at once.
           if (((SuccessResult) result).getDataSource() == DataSource.MEMORY_CACHE) {
                return new ImmediateTransition(target, result);
            }
           return new CrossfadeTransition(target, result, durationMillis, preventCacheOverwrite);
        }
    }

    @Override
    public boolean equals(Object other) {
        boolean xr = true;
        if (this == other) {
            return xr;
        }
        if (other instanceof CrossfadeFactory) {
            CrossfadeFactory temp = (CrossfadeFactory) other;
            if (durationMillis == temp.durationMillis && preventCacheOverwrite == temp.preventCacheOverwrite) {
                return xr;
            } else {
                return false;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        int i = durationMillis;
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false; with a 300 ms
        // duration and the flag false the result is 1237 + 31 * 300 = 10537.
        int j = preventCacheOverwrite ? 1231 : 1237;
        return j + 31 * i;
    }
}
