package com.bytedance.msdk.api;

// Stand-in for the GM ad network's SDK (not rebuilt): only the members this project calls, in
// plain working form; see stubs/standin/StandIn.java.
public final class AdError {
    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * What a load with an empty code id gets.
     */
    public static AdError noCodeId() {
        return new AdError(41001, "code id is empty");
    }
}
