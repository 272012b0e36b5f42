/*
 * Wraps MsdkLoadCallback's render outcome as a one-argument Kotlin function. invoke unboxes the
 * Boolean and sends true to onRenderSuccess and false to onRenderFail.
 */
package com.sdk.ad.base;

import com.sdk.comm.AdLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ReadyCallback extends Lambda implements Function1 {

    final MsdkLoadCallback callback;

    ReadyCallback(MsdkLoadCallback callback) {
        super(1);
        this.callback = callback;
    }

    public final void onReadyChanged(boolean ready) {
        AdLogger.debug(callback.rewardAd.getLogTag(), "readyMSdkTtRewardAd " + ready);

        if (ready) {
            callback.onRenderSuccess();
        } else {
            callback.onRenderFail();
        }
    }

    @Override
    public Object invoke(Object o) {
        // A null argument would throw NullPointerException while unboxing, before any callback
        // runs.
        onReadyChanged((Boolean) o);
        return Unit.INSTANCE;
    }
}
