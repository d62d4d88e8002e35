/*
 * Ties the home highlight carousel to its auto-advance timer and background. The timer runs only
 * while the pager is idle, and each selected page loads its highlight's mobile image.
 */
package com.garreno.app.ui.main.home;

import android.os.CountDownTimer;

import com.garreno.persistence.model.Highlight;
import com.garreno.persistence.model.Home;

import java.util.ArrayList;

import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback;

public final class HomePageChangeListener extends OnPageChangeCallback {
    final HomeFragment fragment;

    HomePageChangeListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override // pager.PageChangeCallback
    public final void onPageScrollStateChanged(int state) {
        HomeFragment fragment = this.fragment;
        // State 0 is ViewPager2's idle state. start() counts the full time again, so a swipe
        // resets the delay, while dragging or settling cancels it.
        if (state == 0) {
            CountDownTimer highlightTimer = fragment.getHighlightTimer();
            if (highlightTimer != null) {
                highlightTimer.start();
            }
        } else {
            CountDownTimer highlightTimer2 = fragment.getHighlightTimer();
            if (highlightTimer2 != null) {
                highlightTimer2.cancel();
            }
        }
    }

    @Override // pager.PageChangeCallback
    public final void onPageSelected(int position) {
        HomeFragment fragment = this.fragment;
        Home home = fragment.getViewModel().getHome();
        ArrayList<Highlight> highlights = home != null ? home.getHighlights() : null;
        // A missing home or highlight list counts as size 0. Example: with 3 highlights, position
        // 3 returns before get() runs.
        if ((highlights != null ? highlights.size() : 0) <= position) {
            return;
        }
        Home home2 = fragment.getViewModel().getHome();
        String imageUrl = null;
        if (home2 != null) {
            ArrayList<Highlight> highlights2 = home2.getHighlights();
            if (highlights2 != null) {
                Highlight highlight = highlights2.get(position);
                if (highlight != null) {
                    imageUrl = highlight.getImage_mobile();
                }
            }
        }
        // A highlight without a mobile image leaves the background as it is.
        if (imageUrl != null) {
            fragment.loadBackgroundImage(imageUrl);
        }
    }
}
