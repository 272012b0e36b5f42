package com.bytedance.msdk.api.v2.slot.paltform;

// Stand-in for the GM ad network's SDK (not rebuilt): only the members this project calls, in
// plain working form; see stubs/standin/StandIn.java.
public final class GMAdmobNativeAdOptions {
}
