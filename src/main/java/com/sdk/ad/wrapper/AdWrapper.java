/*
 * Bundles a loaded BaseAd with its ad type and code id for delivery to listeners. The tracker is
 * attached later through setTracker and stays null until then.
 */
package com.sdk.ad.wrapper;

import com.sdk.ad.base.AdTracker;
import com.sdk.ad.base.BaseAd;

import kotlin.jvm.internal.Intrinsics;

public final class AdWrapper {
    private final BaseAd adObj;
    private final int adType;
    private final String adCodeId;
    private AdTracker tracker;

    public AdWrapper(BaseAd adObj, int adType, int adDataSource, String adCodeId) {
        // A null ad or code id throws here, so getAdObj and getAdCodeId never return null.
        Intrinsics.checkParameterIsNotNull(adObj, "adObj");
        Intrinsics.checkParameterIsNotNull(adCodeId, "adCodeId");

        this.adObj = adObj;
        this.adType = adType;
        this.adCodeId = adCodeId;
    }

    public final String getAdCodeId() {
        return adCodeId;
    }

    public final int getAdType() {
        return adType;
    }

    public final AdTracker getTracker() {
        return tracker;
    }

    public final BaseAd getAdObj() {
        return adObj;
    }

    public final void setTracker(AdTracker tracker) {
        this.tracker = tracker;
    }
}
