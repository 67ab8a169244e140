/*
 * The two steps that touch a tag: writing the configured network and resetting a
 * password-protected tag. Both use ReaderMode, which keeps NFC-A reader mode on while they are
 * shown and passes each discovered tag to their callback. The callback's result sets a remembered
 * string id that the screen displays.
 */
package com.mirotia.app.ui.screens

import android.app.Activity
import android.nfc.NfcAdapter
import android.nfc.Tag
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource

import com.mirotia.app.NfcTagHelper
import com.mirotia.app.R
import com.mirotia.app.SharedViewModel

@Composable
fun ProgramScreen(viewModel: SharedViewModel, onStageChange: (Int) -> Unit) {
    var error by remember { mutableStateOf<Int?>(null) }
    val hasNfc = ReaderMode { tag ->
        error = NfcTagHelper.program(tag, viewModel.config)
        // Success moves to step 7. An error id stays on screen, and the next tap tries again.
        if (error == null) onStageChange(7)
    }
    StepScreen(R.string.ready_to_write, { onStageChange(4) }) {
        ConfigSummary(viewModel.config)
        Text(stringResource(if (hasNfc) error ?: R.string.tap_tag_now else R.string.nfc_not_found))
    }
}

/** Keeps NFC reader mode on while the screen shows; false when the phone has no NFC. */
@Composable
fun ReaderMode(onTag: (Tag) -> Unit): Boolean {
    val activity = LocalContext.current as Activity
    val adapter = remember { NfcAdapter.getDefaultAdapter(activity) }
    // Keyed on the adapter only, so reader mode is set up once with the first onTag. The callbacks
    // read state through delegated properties, so they still see current values, such as the
    // password typed later.
    DisposableEffect(adapter) {
        adapter?.enableReaderMode(activity, onTag, NfcAdapter.FLAG_READER_NFC_A, null)
        onDispose { adapter?.disableReaderMode(activity) }
    }
    return adapter != null
}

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
