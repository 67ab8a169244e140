/*
 * Holds one WifiConfigData instance for this ViewModel's lifetime.
 */
package com.mirotia.app

import androidx.lifecycle.ViewModel

class SharedViewModel : ViewModel() {
    val config = WifiConfigData()
}
