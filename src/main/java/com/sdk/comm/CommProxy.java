package com.sdk.comm;

/**
 * What the app hands the SDK through CommHolder.init: where event lines and shown ads go.
 */
public interface CommProxy {

    /**
     * One event line, "type||timestamp||obj||event||enter||extra||ext1||ext2".
     */
    void report(String line);

    void onAdShown();
}
