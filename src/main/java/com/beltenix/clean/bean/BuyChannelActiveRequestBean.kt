package com.beltenix.clean.bean

/** The app's activation as it is uploaded to the API server. */
class BuyChannelActiveRequestBean {
    var oaid: String? = null
    var imei: String? = null
    var mac: String? = null
    var deviceInVPN: Boolean? = null
}
