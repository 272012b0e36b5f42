/*
 * Waits for the mediation SDK's config load, then unregisters itself before invoking, so the
 * wrapped callback runs once per registration.
 */
package com.sdk.ad.base;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;

import kotlin.jvm.functions.Function0;

public final class ConfigLoadCallback implements GMSettingConfigCallback {
    final Function0 callback;

    ConfigLoadCallback(Function0 callback) {
        this.callback = callback;
    }

    @Override
    public void configLoad() {
        GMMediationAdSdk.unregisterConfigCallback(ConfigLoadCallback.this);
        this.callback.invoke();
    }
}
