/*
 * A FrameLayout that keeps a reference to the native express ad placed in it, from any of three ad
 * SDKs; each setter overwrites the one shared field, so only the last ad set is held.
 */
package com.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.nativ.NativeExpressADView;

/**
 * The screens' ad container; it holds the native ad shown in it.
 */
public final class NativeExpressAdFrameLayout extends FrameLayout {
    /**
     * Object so it can hold any of the three SDKs' ad types.
     */
    private Object adData;

    public NativeExpressAdFrameLayout(Context context) {
        super(context);
    }

    public NativeExpressAdFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setTtData(TTNativeExpressAd ad) {
        adData = ad;
    }

    public final void setMSdkData(GMNativeAd ad) {
        adData = ad;
    }

    public final void setGdtData(NativeExpressADView ad) {
        adData = ad;
    }
}
