/*
 * Carries what AdController.loadAd needs for one position: the activity the ad loads in, the
 * position number, the width passed on as express width, and an optional listener for the outcome.
 */
package com.sdk;

import android.app.Activity;

/**
 * A request to load the ad of one position.
 */
public class AdRequest {
    private final Activity activity;
    private final int position;
    /**
     * Stays 0 unless setWidth is called before loadAd.
     */
    private int width;
    private AdController.AdEventListener listener;

    public AdRequest(Activity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    public final Activity getActivity() {
        return activity;
    }

    public final int getPosition() {
        return position;
    }

    public final int getWidth() {
        return width;
    }

    public final void setWidth(int width) {
        this.width = width;
    }

    public final AdController.AdEventListener getListener() {
        return listener;
    }

    public final void setListener(AdController.AdEventListener listener) {
        this.listener = listener;
    }
}
