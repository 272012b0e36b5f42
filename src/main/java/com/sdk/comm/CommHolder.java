/*
 * Keeps a single process-wide CommProxy that init stores and EventTracker reads; reports sent
 * before init find it null.
 */
package com.sdk.comm;

import android.app.Application;

public final class CommHolder {
    public static final CommHolder INSTANCE = new CommHolder();

    public static CommProxy commProxy;

    private CommHolder() {
    }

    public final CommProxy getCommProxy() {
        return commProxy;
    }

    public final void init(Application application, CommProxy commProxy) {
        CommHolder.commProxy = commProxy;
    }
}
