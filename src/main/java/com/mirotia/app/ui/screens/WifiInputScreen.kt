package com.mirotia.app.ui.screens

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.mirotia.app.R
import com.mirotia.app.SharedViewModel

@Composable
fun WifiInputScreen(viewModel: SharedViewModel, onStageChange: (Int) -> Unit) {
    val config = viewModel.config
    var ssid by remember { mutableStateOf(config.ssid) }
    var password by remember { mutableStateOf(config.password) }
    var security by remember { mutableStateOf(config.security) }
    var isHidden by remember { mutableStateOf(config.isHidden) }
    StepScreen(R.string.configure_network, { onStageChange(0) }, {
        if (ssid.isNotEmpty()) {
            config.ssid = ssid
            config.password = password
            config.security = security
            config.isHidden = isHidden
            onStageChange(2)
        }
    }) {
        Field(R.string.ssid, ssid) { ssid = it }
        Field(R.string.password_label, password) { password = it }
        Text(stringResource(R.string.security))
        // "NONE" is no type that QrCodeHelper knows, so the QR code says nopass.
        Option(R.string.security_wpa2_wpa3, security == "WPA2") { security = "WPA2" }
        Option(R.string.security_none, security == "NONE") { security = "NONE" }
        Row(Modifier.toggleable(isHidden) { isHidden = it }, verticalAlignment = Alignment.CenterVertically) {
            Checkbox(isHidden, null)
            Text(stringResource(R.string.hidden_network))
        }
    }
}
