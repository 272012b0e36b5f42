package com.bytedance.sdk.openadsdk;

// Stand-in for the TT ad network's SDK (not rebuilt): only the members this project calls, in
// plain working form; see stubs/standin/StandIn.java.
import android.app.Activity;
import android.view.View;

import standin.StandIn;

public final class TTSplashAd {
    private final View view;

    TTSplashAd(Activity activity) {
        view = StandIn.view(activity, () -> { }, () -> { });
    }

    public View getSplashView() {
        return view;
    }
}
