/*
 * A Runnable that runs one of three web video player fragment steps, picked by the action code
 * fixed at construction, so one class can be posted for each step.
 */
package com.garreno.app.ui.main.product_detail.web_videoplayer;

public final class WebVideoPlayerRunnable implements Runnable {

    public final /* synthetic */ int action;

    public /* synthetic */ WebVideoPlayerRunnable(WebVideoPlayerFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    public final WebVideoPlayerFragment fragment;

    @Override
    public final void run() {
        switch(this.action)
        {
            case 0:
                WebVideoPlayerFragment.reloadWhenNotLive(this.fragment);
                break;
            case 1:
                WebVideoPlayerFragment.retryLoad(this.fragment);
                break;
            // Every code other than 0 and 1 runs the page-finished step.
            default:
                WebVideoPlayerFragment.runPageFinished(this.fragment);
                break;
        }
    }
}
