/*
 * A Kotlin one-argument function handed to waitForRender. It turns the Boolean readiness result
 * into a call to notifyRenderSuccess or notifyRenderFail.
 */
package com.sdk.ad.base;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.sdk.comm.AdLogger;

final class GmReadyCheck extends Lambda implements Function1 {
    final GmLoadCallback loadCallback;

    GmReadyCheck(GmLoadCallback loadCallback) {
        super(1);
        this.loadCallback = loadCallback;
    }

    public final void onReadyResult(boolean result) {
        AdLogger.debug(loadCallback.owner.getLogTag(), "readyMSdkTTInterstitialAd " + result);
        if (result) {
            loadCallback.notifyRenderSuccess();
        } else {
            loadCallback.notifyRenderFail();
        }
    }

    @Override
    public Object invoke(Object o) {
        // The cast unboxes the argument, so a null argument would throw NullPointerException.
        onReadyResult((Boolean) o);
        return Unit.INSTANCE;
    }
}
