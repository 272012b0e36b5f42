package com.beltenix.clean.bean

/** The server's answer to the activation: the buy channel (empty when none) and goneIcon. */
class BuyChannelResponse {
    var buyChannel: String? = null
    var goneIcon: Boolean = false
}
