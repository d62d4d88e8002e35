/*
 * One-shot timer that advances the home carousel when its time runs out. Ticks are ignored.
 */
package com.garreno.app.ui.main.home;

import android.os.CountDownTimer;

public final class HomeCountDownTimer extends CountDownTimer {
    final HomeFragment fragment;

    HomeCountDownTimer(long millisInFuture, HomeFragment fragment) {
        // Ticks every second, but onTick does nothing, so only the finish matters.
        super(millisInFuture, 1000L);
        this.fragment = fragment;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        this.fragment.showNextCarouselPage();
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
    }
}
