package com.garreno.app.ui.lesson.lesson_detail;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * An orientation listener that lets the activity rotate with the user's
 * settings again (orientation 13) once the device is held near portrait
 * while the fragment's stored orientation is 1.
 */
public final class OrientationListener extends OrientationEventListener {
    final LessonDetailFragment fragment;

    OrientationListener(LessonDetailFragment lessonDetailFragment, Context context) {
        super(context);
        this.fragment = lessonDetailFragment;
    }

    @Override
    public void onOrientationChanged(int i) {
        // True below 60, above 300, or from 120 up to 240. For example, 30 and 180 qualify and 90
        // does not. The unknown value -1 also qualifies.
        boolean z3 = !(i <= 300 && i >= 60) || (120 <= i && i < 241);
        LessonDetailFragment fragment1 = this.fragment;
        Integer i2 = fragment1.getOrientation();
        if (i2 == null || i2.intValue() != 1 || !z3) {
            return;
        }
        LessonDetailFragment fragment2 = this.fragment;
        // Storing 13 makes later callbacks fail the check, so this switch happens once per stored
        // value of 1.
        fragment2.setOrientation(Integer.valueOf(13));
        fragment2.requireActivity().setRequestedOrientation(13);
    }
}
