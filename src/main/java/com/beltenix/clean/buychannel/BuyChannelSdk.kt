/*
 * Decides once per install whether the app arrived through a buy channel, and caches the server's
 * answer in shared preferences under "key_buy_channel". loadBuyChannel reads that cache. Only when
 * nothing is stored does processUploadActive gather the OAID and the device identifiers in
 * parallel and pass them to uploadActivation. That method sends them at most once, either when
 * both halves are in or when a 3-second timer fires. Either network outcome stores a response,
 * which lets later launches skip the upload, and then releases callbacks queued by
 * whenBuyChannelReady. getOaid keeps its own queue so that concurrent callers share a single
 * OaidHelper lookup.
 */
package com.beltenix.clean.buychannel

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.net.wifi.WifiManager
import android.os.Build
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.sdk.comm.AdLogger
import com.sdk.comm.EventTracker
import com.sdk.comm.util.ActivityUtils
import com.sdk.comm.utils.SpUtils
import com.sdk.network.NetClient
import com.sdk.network.bean.BaseResponseData
import com.beltenix.clean.bean.BuyChannelActiveRequestBean
import com.beltenix.clean.bean.BuyChannelResponse
import com.beltenix.clean.net.ApiManager
import java.net.NetworkInterface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object BuyChannelSdk {

    /**
     * Receives the result of hasBuyChannel() once a response is present, either at once or after
     * the upload settles.
     */
    interface ResultCallback {
        fun onResult(hasBuyChannel: Boolean)
    }

    private val TAG = "BuyChannelSdk"

    /**
     * Null means no answer yet. After a failed upload this holds an empty response, which still
     * counts as ready, so hasBuyChannel() reports false.
     */
    private var buyChannelResponse: BuyChannelResponse? = null

    fun getBuyChannelResponse(): BuyChannelResponse? = buyChannelResponse

    /**
     * Setting a response here does not flush pendingCallbacks; only the two upload outcomes do
     * that.
     */
    fun setBuyChannelResponse(response: BuyChannelResponse?) {
        buyChannelResponse = response
    }

    fun getTag(): String = TAG

    // The activation is uploaded at most once; startTime measures how long the upload took.
    private var uploadStarted = false
    private var startTime: Long = 0

    // OAID lookup state: callbacks wait here until the OAID lookup has settled.
    private var oaidRequested = false
    private var oaidDone = false
    private val pendingCallbacks = ArrayList<ResultCallback>()
    private val oaidCallbacks = ArrayList<(String) -> Unit>()

    /**
     * True only when a response exists and its buyChannel is non-empty; a null response or an
     * empty channel gives false.
     */
    fun hasBuyChannel(): Boolean = buyChannelResponse?.let { !TextUtils.isEmpty(it.buyChannel) }
        ?: false

    fun isGoneIcon(): Boolean = buyChannelResponse?.goneIcon ?: false

    /**
     * A cached answer is parsed synchronously, so any whenBuyChannelReady call made after this
     * returns answers at once instead of queuing.
     */
    fun loadBuyChannel() {
        val localData = SpUtils.getInstance(ActivityUtils.AdPreferences.context)
            .getString("key_buy_channel", null)
        AdLogger.d(TAG, "localBuyChannel = $localData")
        if (localData == null) {
            processUploadActive()
        } else {
            buyChannelResponse = Gson().fromJson(
                localData, BuyChannelResponse::class.java
            )
        }
    }

    /**
     * The callback may run on the caller's thread right away, or later from within the network
     * callback of uploadActivation.
     */
    fun whenBuyChannelReady(callback: ResultCallback) {
        if (buyChannelResponse != null) {
            callback.onResult(hasBuyChannel())
        } else {
            pendingCallbacks.add(callback)
        }
    }

    private fun processUploadActive() {
        startTime = SystemClock.elapsedRealtime()
        val bean = BuyChannelActiveRequestBean()
        // These locals are captured and updated by the lambdas below. Whichever path finishes
        // second sees both flags set and uploads. For example, the OAID arrives at 0.5 s while
        // basicInit is still false, so that call returns. The IO work ends at 1 s with both flags
        // true and uploads. At 3 s the timer finds uploadStarted set and stops.
        var basicInit = false
        var oaidReceived = false

        // getOaid can call back synchronously when an OAID is already stored; basicInit is then
        // still false, so that call returns without uploading.
        getOaid { oaid ->
            AdLogger.d(getTag(), "processUploadActive getOaidCallback oaid = $oaid")
            bean.oaid = oaid
            oaidReceived = true
            uploadActivation(bean, basicInit, true)
        }

        // Collect the device identifiers off the main thread.
        GlobalScope.launch(Dispatchers.IO) {
            bean.imei = readDeviceId()
            bean.mac = readMacAddress()
            basicInit = true
            AdLogger.d(getTag(), "basicInit = true")
            uploadActivation(bean, basicInit, oaidReceived)
        }

        // After 3 seconds upload anyway, whatever has been collected by then.
        GlobalScope.launch(Dispatchers.Main) {
            delay(3000L)
            AdLogger.d(getTag(), "delay(3000)")
            uploadActivation(bean, basicInit, oaidReceived, true)
        }
    }

    /**
     * Uploads the activation once both the device identifiers and the OAID are ready,
     * or right away when [isGraceFire] is set. Fires at most once.
     */
    @Synchronized
    private fun uploadActivation(
        bean: BuyChannelActiveRequestBean,
        basicInit: Boolean,
        oaidReceived: Boolean,
        isGraceFire: Boolean = false
    ) {
        // The readiness check comes before the once-only flag, so an early, incomplete call does
        // not use up the single upload.
        if (!isGraceFire && (!basicInit || !oaidReceived)) return
        if (uploadStarted) return
        uploadStarted = true
        val inVpn = ActivityUtils.AdPreferences.isDeviceInVpn()
        bean.deviceInVPN = inVpn
        EventTracker.INSTANCE.reportDeviceInVpn(inVpn)
        AdLogger.d(TAG, "uploadActivation = ${Gson().toJson(bean)}")
        ApiManager.getInstance()
            .uploadBuyChannelActive(bean, object : NetClient.Callback<BuyChannelResponse> {
                // An empty response is cached so that the next launch finds local data and does
                // not upload again, and so that waiting callbacks get false.
                override fun onFailure(th: Throwable) {
                    val empty = BuyChannelResponse()
                    SpUtils.getInstance(ActivityUtils.AdPreferences.context).putString(
                        "key_buy_channel",
                        Gson().toJson(empty)
                    )
                    buyChannelResponse = empty
                    notifyPendingCallbacks()
                    // The elapsed time is measured from startTime, which processUploadActive set
                    // before any identifier was collected.
                    EventTracker.INSTANCE.reportBuyChannel("3", SystemClock.elapsedRealtime() - startTime)
                }

                override fun onSuccess(baseResponseData: BaseResponseData<BuyChannelResponse>) {
                    val res = baseResponseData.result
                    val json = Gson().toJson(res)
                    SpUtils.getInstance(ActivityUtils.AdPreferences.context).putString(
                        "key_buy_channel",
                        json
                    )
                    buyChannelResponse = res
                    notifyPendingCallbacks()
                    AdLogger.d(getTag(), "result = $json")
                    // Status "1" means a non-empty channel, "2" a successful reply with an empty
                    // channel, and "3" (in onFailure) a failed request.
                    EventTracker.INSTANCE.reportBuyChannel(
                        if (TextUtils.isEmpty(res.buyChannel)) "2" else "1",
                        SystemClock.elapsedRealtime() - startTime
                    )
                }
            })
    }

    @SuppressLint("HardwareIds")
    private fun readDeviceId(): String? {
        val context = ActivityUtils.AdPreferences.context
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Without READ_PHONE_STATE no lookup is attempted and the IMEI field stays null.
        if (ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
            AdLogger.d(TAG, "not permission")
            return null
        }
        AdLogger.d(TAG, "have permission")
        // From Android 10 on, apps without privileged access are refused with a
        // SecurityException; the upload then goes ahead without it.
        val deviceId = try {
            telephonyManager.deviceId
        } catch (e: SecurityException) {
            null
        }
        return deviceId
    }

    @SuppressLint("HardwareIds")
    private fun readMacAddress(): String? {
        val context = ActivityUtils.AdPreferences.context
        var macAddress: String? = null
        // Below API 23 the MAC comes from the Wi-Fi connection info; from API 23 on it is read
        // from the wlan0 network interface.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            val wifiManager =
                context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val wifiInfo = wifiManager.connectionInfo
            if (wifiInfo != null) {
                macAddress = wifiInfo.macAddress
            }
        } else {
            macAddress = readMacFromNetworkInterfaces()
        }
        return macAddress
    }

    private fun readMacFromNetworkInterfaces(): String? {
        var macAddress: String? = null
        try {
            val interfaces = NetworkInterface.getNetworkInterfaces()
            while (interfaces.hasMoreElements()) {
                val ni = interfaces.nextElement()
                // Only wlan0 is considered. The method returns at the first match, even when that
                // interface reports no hardware address.
                if (ni.name.equals("wlan0", ignoreCase = true)) {
                    val hardwareAddress = ni.hardwareAddress
                    if (hardwareAddress != null) {
                        val builder = StringBuilder()
                        // Each byte becomes two uppercase hex digits followed by a colon, and the
                        // trailing colon is then removed. For example, bytes 0x0A and 0xFF give
                        // "0A:FF".
                        for (b in hardwareAddress) builder.append(java.lang.String.format("%02X:", b))
                        if (builder.isNotEmpty()) builder.deleteCharAt(builder.length - 1)
                        macAddress = builder.toString()
                    }
                    return macAddress
                }
            }
        } catch (e: Throwable) {
            // 非关键，忽略
        }
        return macAddress
    }

    private fun notifyPendingCallbacks() {
        // Every queued callback gets the same current value. The list is cleared afterwards, so
        // each callback fires once.
        for (c in pendingCallbacks) {
            c.onResult(hasBuyChannel())
        }
        pendingCallbacks.clear()
    }

    /**
     * Passes the OAID to [oaidCallback]. A stored OAID, or a finished lookup, is handed over
     * right away; otherwise the callback waits until the lookup has settled.
     */
    fun getOaid(oaidCallback: (String) -> Unit) {
        // A previously saved OAID short-circuits everything, and no lookup is started.
        val stored = ActivityUtils.AdPreferences.getStoredOaid()
        if (!TextUtils.isEmpty(stored)) {
            oaidCallback(stored)
            return
        }
        // Once a lookup has settled, later callers get whatever is stored now, without a new
        // lookup.
        if (oaidDone) {
            oaidCallback(stored)
            return
        }
        oaidCallbacks.add(oaidCallback)
        // oaidRequested ensures that only one OaidHelper is created; further callers just wait in
        // oaidCallbacks.
        if (oaidRequested) return
        oaidRequested = true
        val sdk = OaidHelper(object : OaidHelper.Listener {
            override fun onIdsReceived(ids: String) {
            }

            override fun onOaidAvalid(oaid: String) {
                // Saving the OAID, setting oaidDone and flushing the queue all happen on the main
                // thread.
                GlobalScope.launch(Dispatchers.Main) {
                    ActivityUtils.AdPreferences.saveOaid(oaid)
                    AdLogger.d(getTag(), "onOaidAvalid $oaid")
                    oaidDone = true
                    invokeOaidCallbacks()
                }
            }
        })
        // When tryGetDeviceIds returns false, the lookup is settled at once so that queued
        // callbacks do not wait for a listener call.
        if (!sdk.tryGetDeviceIds(ActivityUtils.AdPreferences.context)) {
            AdLogger.d(TAG, "!canGet")
            oaidDone = true
            invokeOaidCallbacks()
        }
    }

    private fun invokeOaidCallbacks() {
        // The value is read back from preferences rather than taken from the listener, so the
        // success path and the failed-start path hand out the same source.
        val oaid = ActivityUtils.AdPreferences.getStoredOaid()
        for (cb in oaidCallbacks) cb(oaid)
        oaidCallbacks.clear()
    }

}
