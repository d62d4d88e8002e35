/*
 * Hands the result's drawable straight to the target with no animation, calling onSuccess for a
 * SuccessResult and onError for an ErrorResult; both factories fall back to it when no fade is
 * wanted.
 */
package app.transition;

import coil.request.ErrorResult;
import coil.request.ImageResult;
import coil.transition.Transition;
import coil.request.SuccessResult;

public final class ImmediateTransition implements Transition {
    private final DrawableTarget target;
    private final ImageResult result;


    public ImmediateTransition(DrawableTarget target, ImageResult result) {
        this.target = target;
        this.result = result;
    }

    @Override
    public void transition() {
        ImageResult temp = this.result;
        DrawableTarget temp2 = this.target;
        if (temp instanceof SuccessResult) {
            temp2.onSuccess(((SuccessResult) temp).getDrawable());
        } else if (temp instanceof ErrorResult) {
            temp2.onError(temp.getDrawable());
        }
    }
}
