package com.sdk.external.core;

import com.google.gson.annotations.SerializedName;
import com.sdk.AdController;

import java.util.Map;

/**
 * Which external screens are switched on, by type, from the settings asset; a type not listed is
 * off.
 */
public final class CleanSwitch {
    public static final CleanSwitch INSTANCE = new CleanSwitch();

    private static final class Settings {
        @SerializedName("clean_switch")
        Map<String, Boolean> switches;
    }

    private CleanSwitch() {
    }

    public final boolean isEnabled(int type) {
        Boolean enabled = AdController.readSettings(Settings.class).switches.get(String.valueOf(type));
        return enabled != null && enabled;
    }
}
