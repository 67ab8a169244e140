/*
 * Holds the values for one Wi-Fi tag setup: network credentials, lock and password choices,
 * location notes and tag ID.
 */
package com.mirotia.app

data class WifiConfigData(
    var ssid: String = "",
    var password: String = "",
    var security: String = "WPA2",
    var isHidden: Boolean = false,
    var makeReadOnly: Boolean = false,
    var usePasswordProtection: Boolean = false,
    var tagPassword: String = "",
    var location: String = "",
    var notes: String = "",
    var tagIdHex: String = "" // Tag ID as hex
)
