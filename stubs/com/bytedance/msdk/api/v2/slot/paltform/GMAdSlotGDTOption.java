/*
 * The GDT settings stored here are never read in this stub, so they change no ad. The real SDK
 * passes them on to the GDT network when it loads through it.
 */
package com.bytedance.msdk.api.v2.slot.paltform;

// Stand-in for the GM ad network's SDK (not rebuilt): only the members this project calls, in
// plain working form; see stubs/standin/StandIn.java.
public final class GMAdSlotGDTOption {
    private boolean autoPlayMuted;
    private boolean detailPageMuted;
    private boolean enableDetailPage;
    private boolean enableUserControl;
    private int maxVideoDuration;
    private int minVideoDuration;
    private int autoPlayPolicy;
    private int downAppConfirmPolicy;
    private int browserType;

    public static final class Builder {
        private final GMAdSlotGDTOption option = new GMAdSlotGDTOption();

        public Builder setGDTAutoPlayMuted(boolean value) {
            option.autoPlayMuted = value;
            return this;
        }

        public Builder setGDTDetailPageMuted(boolean value) {
            option.detailPageMuted = value;
            return this;
        }

        public Builder setGDTEnableDetailPage(boolean value) {
            option.enableDetailPage = value;
            return this;
        }

        public Builder setGDTEnableUserControl(boolean value) {
            option.enableUserControl = value;
            return this;
        }

        public Builder setGDTMaxVideoDuration(int value) {
            option.maxVideoDuration = value;
            return this;
        }

        public Builder setGDTMinVideoDuration(int value) {
            option.minVideoDuration = value;
            return this;
        }

        public Builder setAutoPlayPolicy(int value) {
            option.autoPlayPolicy = value;
            return this;
        }

        public Builder setDownAPPConfirmPolicy(int value) {
            option.downAppConfirmPolicy = value;
            return this;
        }

        public Builder setBrowserType(int value) {
            option.browserType = value;
            return this;
        }

        public GMAdSlotGDTOption build() {
            return option;
        }
    }
}
