package com.qq.e.ads.interstitial2;

// Stand-in for the GDT ad network's SDK (not rebuilt): only the members this project calls, in
// plain working form; see stubs/standin/StandIn.java.
public interface UnifiedInterstitialMediaListener {
    void onVideoComplete();
}
