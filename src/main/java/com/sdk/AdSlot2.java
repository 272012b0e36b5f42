/*
 * Holds one position's ad between load and show: AdController sets and clears the ad and reads its
 * store time for expiry reports, and AdPresenter reads the listener when the shown ad is clicked
 * or closed.
 */
package com.sdk;

import android.os.SystemClock;

import com.sdk.ad.wrapper.AdWrapper;

/**
 * One position's loaded ad, until it is shown, and the listener of its clicks and closing.
 */
public final class AdSlot2 {

    public abstract static class AdListener {
        public void onAdClicked() {
        }

        public void onAdClosed() {
        }
    }

    private AdWrapper adData;
    private long storedAt;
    private AdListener adListener;

    public final AdWrapper getAdData() {
        return adData;
    }

    final void setAdData(AdWrapper adData) {
        this.adData = adData;
        // Stamped on every set, including clearing to null.
        storedAt = SystemClock.elapsedRealtime();
    }

    final long getStoredAt() {
        return storedAt;
    }

    public final AdListener getAdListener() {
        return adListener;
    }

    public final void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }
}
