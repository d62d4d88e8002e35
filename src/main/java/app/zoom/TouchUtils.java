/*
 * Holds one shared GestureSettings instance and computes the midpoint of a two-pointer touch into
 * a PointF that the caller supplies.
 */
package app.zoom;

import app.gesture.GestureSettings;

import android.graphics.PointF;
import android.view.MotionEvent;

public abstract class TouchUtils {
	
	static GestureSettings helper = new GestureSettings();

	static void setMidpoint(PointF point, MotionEvent event) {
       // Any other pointer count leaves the point unchanged. For example, pointers at (100,200)
       // and (300,400) give (200,300).
       if (event.getPointerCount() != 2)
            return;
	        
	        float x = event.getX(0) + event.getX(1);
	        float y = (event.getY(0) + event.getY(1));
	        point.set(x / 2, y / 2);
	        }
	
}
