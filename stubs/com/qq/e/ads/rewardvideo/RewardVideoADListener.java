package com.qq.e.ads.rewardvideo;

// Stand-in for the GDT ad network's SDK (not rebuilt): only the members this project calls, in
// plain working form; see stubs/standin/StandIn.java.
import com.qq.e.comm.util.AdError;

import java.util.Map;

public interface RewardVideoADListener {
    void onVideoComplete();

    void onADExpose();

    void onADClose();

    void onADClick();

    void onADLoad();

    void onVideoCached();

    void onADShow();

    void onError(AdError error);

    void onReward(Map<String, Object> map);
}
