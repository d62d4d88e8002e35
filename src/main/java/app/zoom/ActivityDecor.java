/*
 * Wraps an activity so callers can get its window's decor view as a ViewGroup, where the zoom
 * overlay views are added and removed.
 */
package app.zoom;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

public final class ActivityDecor {
	private Activity activity;
	
	ActivityDecor(FragmentActivity c) {
		this.activity = c;
	}
	
	public final ViewGroup getDecorView2() {
		return (ViewGroup) activity.getWindow().getDecorView();
	}
	
}
