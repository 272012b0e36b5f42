package com.bytedance.msdk.api.v2;

// Stand-in for the GM ad network's SDK (not rebuilt): only the members this project calls, in
// plain working form; see stubs/standin/StandIn.java.
import java.util.ArrayList;
import java.util.List;

import standin.StandIn;

/**
 * The mediation config arrives asynchronously, on the main thread, after the first callback is
 * registered; each registered callback then gets configLoad() once.
 */
public final class GMMediationAdSdk {
    private static boolean configLoaded;
    private static boolean requested;
    private static final List<GMSettingConfigCallback> callbacks = new ArrayList<>();

    private GMMediationAdSdk() {
    }

    public static boolean configLoadSuccess() {
        return configLoaded;
    }

    /**
     * Sets whether the config is there, as a run or a test starts; false asks for it anew.
     */
    public static void setConfigLoaded(boolean loaded) {
        configLoaded = loaded;
        requested = loaded;
        callbacks.clear();
    }

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        callbacks.add(callback);
        if (requested) {
            return;
        }
        requested = true;
        StandIn.post(() -> {
            configLoaded = true;
            for (GMSettingConfigCallback each : new ArrayList<>(callbacks)) {
                each.configLoad();
            }
            callbacks.clear();
        });
    }

    public static void unregisterConfigCallback(GMSettingConfigCallback callback) {
        callbacks.remove(callback);
    }
}
