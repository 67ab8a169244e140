package com.mirotia.app.ui.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.mirotia.app.R
import com.mirotia.app.SharedViewModel

@Composable
fun WifiInputScreen(viewModel: SharedViewModel, onStageChange: (Int) -> Unit) {
    Text(stringResource(R.string.configure_network))
}
