package com.mirotia.app.ui.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.mirotia.app.R

@Composable
fun FactorySettingScreen(onStageChange: (Int) -> Unit) {
    Text(stringResource(R.string.factory_hold_tag))
}
