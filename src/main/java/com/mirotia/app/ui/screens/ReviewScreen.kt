package com.mirotia.app.ui.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.mirotia.app.R
import com.mirotia.app.SharedViewModel
import com.mirotia.app.WifiConfigData

@Composable
fun ReviewScreen(viewModel: SharedViewModel, onStageChange: (Int) -> Unit) {
    StepScreen(R.string.review_configuration, { onStageChange(1) }, { onStageChange(3) }, R.string.edit, R.string.confirm) {
        ConfigSummary(viewModel.config)
    }
}

@Composable
fun ConfigSummary(config: WifiConfigData) {
    Text("${stringResource(R.string.ssid_label)}: ${config.ssid}")
    Text("${stringResource(R.string.password_label)}: ${config.password}")
    val security = if (config.security == "WPA2") R.string.security_wpa2_wpa3 else R.string.security_none
    Text("${stringResource(R.string.security)}: ${stringResource(security)}")
    Text("${stringResource(R.string.hidden)}: ${stringResource(if (config.isHidden) R.string.yes else R.string.no)}")
}
