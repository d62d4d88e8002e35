/*
 * Stand-in for TouchImageView (com.ortiz.touchview), which no registry serves. The app only casts
 * a bound view to it (app.ui.binding.SwitchableViewBinding), so it is a plain image view with the
 * constructors a layout inflates.
 */
package com.ortiz.touchview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class TouchImageView extends AppCompatImageView {
    public TouchImageView(Context context) {
        super(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
