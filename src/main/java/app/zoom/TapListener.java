/*
 * Gesture callbacks for ZoomTouchHandler's detector. A confirmed single tap passes the listener's
 * holder and item to PostViewHolder.Companion.onImageClick when a listener is set. A double tap or
 * long press is consumed and does nothing.
 */
package app.zoom;

import app.community.callbacks.MediaClickListener;
import app.community.callbacks.PostViewHolder;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class TapListener extends GestureDetector.SimpleOnGestureListener {
	final ZoomTouchHandler owner;
	
	TapListener(ZoomTouchHandler v) {
		super();
		owner = v;
	}

	@Override
	public final boolean onSingleTapConfirmed(MotionEvent e) {
		if(owner.listener != null) {
			MediaClickListener listener = owner.listener;
			PostViewHolder.Companion.onImageClick(listener.holder, listener.item);
		}
		// Returns true even when no listener is set, so the tap is always treated as handled.
		return true;
	}

@Override
public final boolean onDoubleTap(MotionEvent e) {
	owner.getClass();
	return true;
}
	
	@Override
	public final void onLongPress(MotionEvent e) {
		owner.getClass();
	}
	
}
