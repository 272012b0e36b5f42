package com.beltenix.clean.buychannel;

import android.content.Context;
import android.text.TextUtils;

import com.device.oaid.OaidProvider;

/**
 * Asks the device's OAID provider for the device's OAID.
 */
public final class OaidHelper {

    public interface Listener {
        void onIdsReceived(String ids);

        void onOaidAvalid(String oaid);
    }

    private final Listener listener;

    public OaidHelper(Listener listener) {
        this.listener = listener;
    }

    /**
     * Starts the lookup; false when the device has no provider to ask.
     */
    public boolean tryGetDeviceIds(Context context) {
        if (!OaidProvider.isSupported(context)) {
            return false;
        }
        OaidProvider.requestOaid(context, new OaidProvider.Callback() {
            @Override
            public void onOaid(String oaid) {
                listener.onIdsReceived(oaid);
                if (!TextUtils.isEmpty(oaid)) {
                    listener.onOaidAvalid(oaid);
                }
            }
        });
        return true;
    }
}
