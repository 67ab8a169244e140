package com.mirotia.app.ui.screens

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource

import com.mirotia.app.R
import com.mirotia.app.SharedViewModel

@Composable
fun LockOptionScreen(viewModel: SharedViewModel, onStageChange: (Int) -> Unit) {
    val config = viewModel.config
    // 0 no protection, 1 prevent rewriting, 2 password
    var mode by remember { mutableIntStateOf(if (config.usePasswordProtection) 2 else if (config.makeReadOnly) 1 else 0) }
    var password by remember { mutableStateOf(config.tagPassword) }
    var repeated by remember { mutableStateOf(config.tagPassword) }
    var error by remember { mutableStateOf<Int?>(null) }
    StepScreen(R.string.tag_protection, { onStageChange(2) }, {
        error = when {
            mode != 2 -> null
            password.length != 4 -> R.string.err_pwd_length
            password != repeated -> R.string.err_pwd_mismatch
            else -> null
        }
        if (error == null) {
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
