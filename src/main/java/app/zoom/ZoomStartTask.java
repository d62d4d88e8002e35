/*
 * End action that undoes a zoom. It removes the background and the zoomed copy from the decor
 * view, shows the target view again, resets the handler's drag state to idle and restores the
 * system UI if it was hidden. It runs either after the reset animation ends or directly when
 * animation is off.
 */
package app.zoom;

import android.graphics.PointF;
import android.view.View;

final class ZoomStartTask implements Runnable {
    final ZoomTouchHandler owner;
   
    @Override
    public final void run() {
        ZoomTouchHandler handler = owner;
        ZoomTouchHandler.removeOverlayView(handler, handler.background);
        handler = owner;
        ZoomTouchHandler.removeOverlayView(handler, handler.zoomedImage);
        owner.targetView.setVisibility(View.VISIBLE);
        owner.zoomedImage = null;
        owner.startPoint = new PointF();
        owner.lastPoint = new PointF();
        // Clearing animating lets onTouch accept events again; the mode returns to NONE.
        owner.animating = false;
        owner.touchMode = 0;
        if (owner.settings.shouldHideSystemUi()) {
            ZoomTouchHandler.restoreUi(owner);
        }
    }
    
    ZoomStartTask(ZoomTouchHandler v) {
        owner = v;
    }
}
