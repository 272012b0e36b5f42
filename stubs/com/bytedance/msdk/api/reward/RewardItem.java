package com.bytedance.msdk.api.reward;

// Stand-in for the GM ad network's SDK (not rebuilt): only the members this project calls, in
// plain working form; see stubs/standin/StandIn.java.
public interface RewardItem {
}
