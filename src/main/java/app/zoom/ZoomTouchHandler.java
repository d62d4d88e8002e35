/*
 * Touch listener for pinch-to-zoom over a view. On a second pointer down it draws the target into
 * an ImageView placed over the activity's decor view and hides the original. While two fingers
 * stay down, the copy follows their midpoint and the scale detector resizes it and darkens a
 * backdrop. touchMode moves from NONE to TAP on the first down and from TAP to DRAG on the second.
 * On lift or cancel the copy animates back or snaps back, and ZoomStartTask removes the overlay;
 * animating blocks input until then.
 */
package app.zoom;

import app.community.callbacks.MediaClickListener;
import app.gesture.GestureSettings;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;

final class ZoomTouchHandler implements View.OnTouchListener, ScaleGestureDetector.OnScaleGestureListener {

	private static final int NONE = 0;
    private static final int TAP = 1;
    private static final int DRAG = 2;
 
    /**
     * The target's position in the window when the zoom started; both the drag offset and the
     * reset animation use it.
     */
    private Point origin;

	private Interpolator interpolator;
	int touchMode;
	View targetView;  
	ImageView zoomedImage;
    View background;
	private ScaleGestureDetector scaleDetector;
	/**
	 * The scale factor built up over the current pinch, kept between 1 and 5; onScaleEnd sets it
	 * back to 1.
	 */
	private float scale;
	private GestureDetector gestureDetector;
	private GestureDetector.SimpleOnGestureListener tapListener;
    /**
     * lastPoint holds the finger midpoint at the start of the zoom, and startPoint is used as
     * scratch space for the copy's current position.
     */
    PointF startPoint;
    PointF lastPoint;
    boolean animating;
    GestureSettings settings;
	private ActivityDecor decor;
    /**
     * A single ZoomStartTask instance, reused both as the animation end action and for a direct
     * reset.
     */
    private Runnable endAction;
    final MediaClickListener listener;
	ZoomTouchHandler(ActivityDecor decor, View target, GestureSettings s, MediaClickListener t3) {
		super();
			this.touchMode = NONE;
			this.tapListener = new TapListener(this);
			this.scale = 1.0f;
			this.startPoint = new PointF();
			this.lastPoint = new PointF();
			this.origin = new Point();
			this.animating = false;
			this.endAction = new ZoomStartTask(this);
			this.decor = decor;
			this.targetView = target;
			this.settings = s;
			this.interpolator = new AccelerateDecelerateInterpolator();
			this.scaleDetector = new ScaleGestureDetector(target.getContext(), this);
			this.gestureDetector = new GestureDetector(target.getContext(), tapListener);
			this.listener = t3;
	}

	@Override
	public final boolean onTouch(View v1, MotionEvent v) {
		
    	
		// Events that arrive during the reset animation, or with three or more pointers, are still
		// consumed but are ignored.
		boolean validMotion = !animating && (v.getPointerCount() <= 2);
		 if (!validMotion) {
       
		 } else {  
		 	// Both detectors see every accepted event before the mode switch, so tap and scale
		 	// callbacks track the same stream.
		 	scaleDetector.onTouchEvent(v);
    	 	gestureDetector.onTouchEvent(v);
       
			// Masking removes the pointer index bits, so a second finger's POINTER_DOWN matches
			// the case below.
			switch (v.getAction() & MotionEvent.ACTION_MASK) {
	
				case MotionEvent.ACTION_POINTER_DOWN:
				case MotionEvent.ACTION_DOWN:
	               		// Any down event while in DRAG does nothing; only the step from TAP starts
	               		// a zoom.
	               		if (touchMode == NONE) {
	               			touchMode = TAP;                
				        } else if (touchMode == TAP) {
							touchMode = DRAG;
						
							// The midpoint when the zoom starts is the reference that every later
							// move is measured from.
							TouchUtils.setMidpoint(lastPoint, v);
							zoomedImage = new ImageView(targetView.getContext());
							zoomedImage.setLayoutParams(new ViewGroup.LayoutParams(targetView.getWidth(), targetView.getHeight()));
								ImageView mImageView = zoomedImage;
							View mTarget = targetView;
								Bitmap mBitmap = null; 
								// Draws the target at its current size into a new bitmap of 4
								// bytes per pixel; a 1080x1080 view takes about 4.7 MB.
								mBitmap = Bitmap.createBitmap(mTarget.getWidth(), mTarget.getHeight(), Bitmap.Config.ARGB_8888);
									Canvas mCanvas = new Canvas(mBitmap);
									Canvas canvas = mCanvas;
									mTarget.draw(canvas);
								mImageView.setImageBitmap(mBitmap);
			
							 int[] locationOnScreen = new int[2];
							 // Window coordinates match the decor view's coordinates, so the copy
							 // starts exactly over the original.
							 mTarget.getLocationInWindow(locationOnScreen);
							 origin = new Point(locationOnScreen[0], locationOnScreen[1]);
		                
							 zoomedImage.setX(origin.x);
							 zoomedImage.setY(origin.y);
					
					// The background view is created once and reused for later zooms; clearing its
					// resource leaves it transparent until onScale tints it.
					if (background == null) {  
						background = new View(targetView.getContext());
					}
					background.setBackgroundResource(0);
						View overlay = background;
						// The background is added first so that the zoomed image sits on top of
						// it.
						decor.getDecorView2().addView(overlay);
					decor.getDecorView2().addView(zoomedImage);
						
			                // Stops every ancestor, such as a scrolling list, from taking over the
			                // gesture while the zoom is in progress.
			                disallowInterceptUp(targetView.getParent());
			                // INVISIBLE keeps the original's layout space, so nothing shifts under
			                // the overlay.
			                targetView.setVisibility(View.INVISIBLE);
			                
			                if (settings.shouldHideSystemUi()) {
								decor.getDecorView2().
										setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
										| View.SYSTEM_UI_FLAG_FULLSCREEN
										| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
			                }
	            }
							break;
				
				case MotionEvent.ACTION_POINTER_UP:
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
		                // Any pointer going up in DRAG ends the zoom, even if another finger is
		                // still down.
		                int currentTouch = touchMode;
		                if (currentTouch == TAP) {
		                	touchMode = NONE;
		                } else if (currentTouch == DRAG) {
		                	if (settings.shouldAnimateReset()) {
			                	animating = true;
			                	 // Moves the copy back to origin at scale 1, and endAction removes
			                	 // the overlay once the animation ends.
			                	 zoomedImage.animate()
		                	 	.x(origin.x)
		                	 	.y(origin.y)
		                	 	.scaleX(1f).scaleY(1f)
		                	 	.setInterpolator(interpolator)
		                	 	.withEndAction(endAction)
		                	 	.start();
		                	} else {
		                		endAction.run();
		                	}
		                } 
		                        break;
		            
		            case MotionEvent.ACTION_MOVE:
		            		if (touchMode == DRAG) {
							TouchUtils.setMidpoint(startPoint, v);
							// The new position is origin plus how far the midpoint has moved. For
							// example, with origin (50,300), a starting midpoint of (200,500) and
							// a current one of (260,540), the copy goes to (110,340).
							startPoint.x = startPoint.x - lastPoint.x;
							startPoint.y = startPoint.y - lastPoint.y;
							startPoint.x += origin.x;
							startPoint.y += origin.y;
							zoomedImage.setX(startPoint.x);
							zoomedImage.setY(startPoint.y);
						   }
						break;
			}
		}
		return true;
	}

	/**
	 * Recurses up to the root, so every ancestor gets the flag.
	 */
	private static void disallowInterceptUp(ViewParent parent) {
        parent.requestDisallowInterceptTouchEvent(true);
        if (parent.getParent() != null) {
            disallowInterceptUp(parent.getParent());
        }
    }

	@Override
	public final boolean onScale(ScaleGestureDetector detector) {
		if(zoomedImage==null)
			return false;
		
		// Multiplies the running scale by this step's factor and clamps the result to [1,5]. For
		// example, 1.0 × 1.2 gives 1.2, while 4.5 × 1.2 gives 5.4, which is clamped to 5.
		float scale = this.scale;
			float factor = detector.getScaleFactor();
			scale = scale * factor;
			scale = Math.max(1.0f, Math.min(scale, 5.0f));
				factor = scale; 
			this.scale = factor;
		
		zoomedImage.setScaleX(factor);
		zoomedImage.setScaleY(factor);   
		
		int alpha = 0;
		// The backdrop's alpha is min(0.75, (scale-1)/2) × 255. At scale 1 it is 0, at scale 2 it
		// is 127, and from scale 2.5 upward it stays at 191.
		alpha = Color.argb((int) (Math.min(0.75f, ((factor - 1) / 4f) * 2)* 255), 0, 0, 0);
			background.setBackgroundColor(alpha);
		
		   return true;
	}

	@Override
	public final boolean onScaleBegin(ScaleGestureDetector detector) {
		// Scaling begins only after the copy exists, that is, after the second pointer has gone
		// down.
		return zoomedImage != null;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector arg0) {
		scale = 1.0f;
	}
	
    

	/**
	 * Clears every flag set in onTouch, which brings back the status and navigation bars.
	 */
	static void restoreUi(ZoomTouchHandler handler) {
		handler.decor.getDecorView2().setSystemUiVisibility(0);
			}

	static void removeOverlayView(ZoomTouchHandler handler, View view) {
		handler.decor.getDecorView2().removeView(view);
	}


}
