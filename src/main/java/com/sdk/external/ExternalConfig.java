package com.sdk.external;

import com.google.gson.annotations.SerializedName;
import com.sdk.AdController;
import com.sdk.comm.AdLogger;

/**
 * The external screens' settings, from the settings asset.
 */
public final class ExternalConfig {
    public static final ExternalConfig INSTANCE = new ExternalConfig();

    private static final class Settings {
        @SerializedName("can_reload_ad")
        boolean canReloadAd;
    }

    private ExternalConfig() {
    }

    /**
     * Whether a screen loads a new ad after its ad was clicked, instead of closing.
     */
    public final boolean canReloadAd() {
        return AdController.readSettings(Settings.class).canReloadAd;
    }

    public final void onRecenterCreate() {
        AdLogger.log("ExternalConfig", "onRecenterCreate");
    }
}
