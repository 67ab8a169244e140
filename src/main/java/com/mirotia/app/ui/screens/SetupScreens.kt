/*
 * The setup steps that fill SharedViewModel.config: network, review, tag protection and location.
 * Each input screen copies the config into local state, edits only that, and writes it back just
 * before moving on with Next. Back leaves the config as it was. The local state uses plain
 * remember, so it is rebuilt from the config whenever the screen is composed anew.
 */
package com.mirotia.app.ui.screens

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.mirotia.app.R
import com.mirotia.app.SharedViewModel
import com.mirotia.app.WifiConfigData

@Composable
fun WifiInputScreen(viewModel: SharedViewModel, onStageChange: (Int) -> Unit) {
    val config = viewModel.config
    var ssid by remember { mutableStateOf(config.ssid) }
    var password by remember { mutableStateOf(config.password) }
    var security by remember { mutableStateOf(config.security) }
    var isHidden by remember { mutableStateOf(config.isHidden) }
    StepScreen(R.string.configure_network, { onStageChange(0) }, {
        // An empty SSID makes Next do nothing and the screen stays; the password may be empty.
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
        // toggleable on the row, with a null Checkbox handler, makes the whole row a single toggle
        // target.
        Row(Modifier.toggleable(isHidden) { isHidden = it }, verticalAlignment = Alignment.CenterVertically) {
            Checkbox(isHidden, null)
            Text(stringResource(R.string.hidden_network))
        }
    }
}

@Composable
fun ReviewScreen(viewModel: SharedViewModel, onStageChange: (Int) -> Unit) {
    // Edit returns to step 1, where the fields refill from the config; Confirm goes on to step 3.
    StepScreen(R.string.review_configuration, { onStageChange(1) }, { onStageChange(3) }, R.string.edit, R.string.confirm) {
        ConfigSummary(viewModel.config)
    }
}

@Composable
fun ConfigSummary(config: WifiConfigData) {
    Text("${stringResource(R.string.ssid_label)}: ${config.ssid}")
    Text("${stringResource(R.string.password_label)}: ${config.password}")
    // Any security value other than WPA2 is shown as none.
    val security = if (config.security == "WPA2") R.string.security_wpa2_wpa3 else R.string.security_none
    Text("${stringResource(R.string.security)}: ${stringResource(security)}")
    Text("${stringResource(R.string.hidden)}: ${stringResource(if (config.isHidden) R.string.yes else R.string.no)}")
}

@Composable
fun LockOptionScreen(viewModel: SharedViewModel, onStageChange: (Int) -> Unit) {
    val config = viewModel.config
    // 0 no protection, 1 prevent rewriting, 2 password
    var mode by remember { mutableIntStateOf(if (config.usePasswordProtection) 2 else if (config.makeReadOnly) 1 else 0) }
    var password by remember { mutableStateOf(config.tagPassword) }
    // Starting the repeat from the saved password lets a user who comes back press Next without
    // typing it twice.
    var repeated by remember { mutableStateOf(config.tagPassword) }
    var error by remember { mutableStateOf<Int?>(null) }
    StepScreen(R.string.tag_protection, { onStageChange(2) }, {
        // Checked only on Next. For mode 2 the password must be exactly four characters (String
        // length) and equal the repeat: "abc" gives the length error, and "abcd" with "abce" gives
        // the mismatch.
        error = when {
            mode != 2 -> null
            password.length != 4 -> R.string.err_pwd_length
            password != repeated -> R.string.err_pwd_mismatch
            else -> null
        }
        if (error == null) {
            // The modes exclude each other, so at most one flag is true, and the tag password is
            // kept only with mode 2.
            config.makeReadOnly = mode == 1
            config.usePasswordProtection = mode == 2
            config.tagPassword = if (mode == 2) password else ""
            onStageChange(4)
        }
    }) {
        listOf(R.string.no_protection, R.string.prevent_rewriting, R.string.password_protected)
            .forEachIndexed { i, text -> Option(text, mode == i) { mode = i } }
        if (mode == 2) {
            Field(R.string.enter_4_char_pwd, password) { password = it }
            Field(R.string.confirm_password, repeated) { repeated = it }
            error?.let { Text(stringResource(it), color = MaterialTheme.colorScheme.error) }
        }
    }
}

@Composable
fun LocationScreen(viewModel: SharedViewModel, onStageChange: (Int) -> Unit) {
    val config = viewModel.config
    var location by remember { mutableStateOf(config.location) }
    var notes by remember { mutableStateOf(config.notes) }
    // Location and notes take any text, empty included; Next asks for step 6.
    StepScreen(R.string.metadata, { onStageChange(3) }, {
        config.location = location
        config.notes = notes
        onStageChange(6)
    }) {
        Field(R.string.installation_location, location, R.string.placeholder_living_room) { location = it }
        Field(R.string.private_notes, notes, R.string.placeholder_internal_ref) { notes = it }
    }
}
