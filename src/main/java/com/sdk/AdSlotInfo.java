package com.sdk;

import android.view.ViewGroup;

/**
 * What one load is given: the splash container and timeout, the express width and the video
 * orientation.
 */
public final class AdSlotInfo {
    private final ViewGroup splashContainer;
    private final long splashTimeout;
    private final int adSlot;
    private final int videoAdSlot;

    public AdSlotInfo(ViewGroup splashContainer, long splashTimeout, int adSlot, int videoAdSlot) {
        this.splashContainer = splashContainer;
        this.splashTimeout = splashTimeout;
        this.adSlot = adSlot;
        this.videoAdSlot = videoAdSlot;
    }

    public final ViewGroup getSplashContainer() {
        return splashContainer;
    }

    public final long getSplashTimeout() {
        return splashTimeout;
    }

    public final int getAdSlot() {
        return adSlot;
    }

    public final int getVideoAdSlot() {
        return videoAdSlot;
    }
}
