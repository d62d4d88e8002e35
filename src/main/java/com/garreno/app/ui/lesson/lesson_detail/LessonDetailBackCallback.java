package com.garreno.app.ui.lesson.lesson_detail;

import androidx.activity.OnBackPressedCallback;

/**
 * This class extends OnBackPressedCallback to handle the
 * back press event within the LessonDetailFragment, checking
 * the fragment's states in order before the default action.
 */
public final class LessonDetailBackCallback extends OnBackPressedCallback {
    /**
     * Each press runs exactly one branch, in priority order.
     */
    final LessonDetailFragment fragment;

    LessonDetailBackCallback(LessonDetailFragment lessonDetailFragment) {
        super(true);
        this.fragment = lessonDetailFragment;
    }

    @Override
    public void handleOnBackPressed() {
        LessonDetailFragment lessonDetailFragment = fragment;
        // 0 is View.VISIBLE. Open comments are closed first.
        if (lessonDetailFragment.getBinding().commentPopup.getRoot().getVisibility() == 0) {
            lessonDetailFragment.resetCommentState();
        } else if (lessonDetailFragment.canRateLesson()) {
            // Rating takes precedence over leaving fullscreen.
            LessonDetailFragment.showRatingDialog(lessonDetailFragment);
        } else if (LessonDetailFragment.isInFullscreenMode(lessonDetailFragment)) {
            LessonDetailFragment.exitFullscreenMode(lessonDetailFragment);
        } else {
            // Reached only when none of the states above apply.
            lessonDetailFragment.openCastLesson();
        }
    }
}
