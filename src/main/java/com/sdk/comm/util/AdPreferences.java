package com.sdk.comm.util;

import com.sdk.comm.utils.SpUtils;

/**
 * Another name for the SDK's preferences store, SpUtils over the application context.
 */
public final class AdPreferences {
    public static final AdPreferences INSTANCE = new AdPreferences();

    private AdPreferences() {
    }

    public final SpUtils getInstance() {
        return SpUtils.getInstance(ActivityUtils.AdPreferences.getContext());
    }
}
