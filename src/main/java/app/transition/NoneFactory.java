/*
 * Transition factory that always returns an ImmediateTransition; every instance equals every
 * other, and the hash comes from the class so it agrees with that equality.
 */
package app.transition;

import coil.request.ImageResult;
import coil.transition.Transition;

public final class NoneFactory implements TransitionFactory {

    @Override
    public Transition create(DrawableTarget target, ImageResult result) {
            return new ImmediateTransition(target, result);
        }

    @Override
    public boolean equals(Object object) {
        return (object instanceof NoneFactory);
    }

    @Override
    public int hashCode() {
        return NoneFactory.class.hashCode();
    }

}
