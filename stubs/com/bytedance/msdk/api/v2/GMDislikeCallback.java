package com.bytedance.msdk.api.v2;

// Stand-in for the GM ad network's SDK (not rebuilt): only the members this project calls, in
// plain working form; see stubs/standin/StandIn.java.
public interface GMDislikeCallback {
    void onSelected(int position, String value);

    void onShow();

    void onCancel();

    void onRefuse();
}
