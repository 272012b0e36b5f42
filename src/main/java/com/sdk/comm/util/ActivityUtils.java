/*
 * The nested AdPreferences class groups static helpers for the SDK's screens: window setup on a
 * given Activity, size conversions from a given Context's display metrics, a VPN check, and OAID
 * storage in SpUtils. The static context field is the state they share, and formatFileSize,
 * isDeviceInVpn and the OAID pair read it.
 */
package com.sdk.comm.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.text.format.Formatter;
import android.view.WindowManager;

import com.sdk.comm.utils.SpUtils;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    /**
     * The application context the app gives at start, and the helpers the SDK's screens and ads
     * share.
     */
    public static final class AdPreferences {
        private static final String KEY_OAID = "key_oaid";

        /**
         * Must be set before isDeviceInVpn, getStoredOaid or saveOaid runs, since each of them
         * dereferences it.
         */
        public static Context context;

        private AdPreferences() {
        }

        public static Context getContext() {
            return context;
        }

        /**
         * The external screens open and close without an animation.
         */
        public static void overrideTransition(Activity activity) {
            activity.overridePendingTransition(0, 0);
        }

        public static void initWindow(Activity activity) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        public static String formatFileSize(long size) {
            return Formatter.formatFileSize(context, size);
        }

        public static int getScreenWidth(Context context) {
            return context.getResources().getDisplayMetrics().widthPixels;
        }

        public static int pxToDp(Context context, int px) {
            // Adding 0.5 before the int cast rounds to the nearest value: 110 px at density 3.0 is
            // 36.67, plus 0.5 is 37.17, which gives 37.
            return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
        }

        /**
         * Whether the active network goes through a VPN; null when there is no active network to
         * tell by.
         */
        public static Boolean isDeviceInVpn() {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Each lookup can yield null, and any null leads to the null return rather than to
            // false.
            Network network = manager == null ? null : manager.getActiveNetwork();
            NetworkCapabilities capabilities = network == null ? null : manager.getNetworkCapabilities(network);
            if (capabilities == null) {
                return null;
            }
            return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
        }

        public static String getStoredOaid() {
            // An OAID that was never saved reads as an empty string, not as null.
            return SpUtils.getInstance(context).getString(KEY_OAID, "");
        }

        public static void saveOaid(String oaid) {
            SpUtils.getInstance(context).putString(KEY_OAID, oaid);
        }
    }
}
