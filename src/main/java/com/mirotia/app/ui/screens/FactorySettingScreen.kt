package com.mirotia.app.ui.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource

import com.mirotia.app.NfcTagHelper
import com.mirotia.app.R

@Composable
fun FactorySettingScreen(onStageChange: (Int) -> Unit) {
    var password by remember { mutableStateOf("") }
    var result by remember { mutableStateOf(R.string.factory_hold_tag) }
    val hasNfc = ReaderMode { tag ->
        result = if (NfcTagHelper.reset(tag, password)) R.string.factory_applied else R.string.factory_failed
    }
    StepScreen(R.string.admin_access, { onStageChange(0) }, backText = R.string.back_to_main) {
        Field(R.string.enter_password, password) { password = it }
        Text(stringResource(if (hasNfc) result else R.string.nfc_not_found))
    }
}
