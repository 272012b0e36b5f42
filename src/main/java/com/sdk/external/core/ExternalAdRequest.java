package com.sdk.external.core;

import android.app.Activity;

import com.sdk.AdRequest;

/**
 * An ad request from one of the external screens.
 */
public final class ExternalAdRequest extends AdRequest {
    public ExternalAdRequest(Activity activity, int position) {
        super(activity, position);
    }
}
