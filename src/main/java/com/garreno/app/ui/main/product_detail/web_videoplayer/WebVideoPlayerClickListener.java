/*
 * One click listener serves two web video player buttons, picked by the action code fixed at
 * construction: 0 runs the cast handler, and any other value runs the picture-in-picture handler.
 */
package com.garreno.app.ui.main.product_detail.web_videoplayer;

import android.view.View;

public final class WebVideoPlayerClickListener implements View.OnClickListener {
    public final /* synthetic */ int action;

    public /* synthetic */ WebVideoPlayerClickListener(WebVideoPlayerFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    public final WebVideoPlayerFragment fragment;

    @Override
    public final void onClick(View view) {
        switch(this.action)
        {
            case 0:
                WebVideoPlayerFragment.onCastClicked(this.fragment);
                break;
            // Every code other than 0 lands here, not only 1.
            default:
                WebVideoPlayerFragment.onPipClicked(this.fragment);
                break;
        }
    }
}
