package com.mirotia.app.ui.screens

import androidx.compose.runtime.Composable

import com.mirotia.app.R

@Composable
fun RangeInfoScreen(onStageChange: (Int) -> Unit) {
    StepScreen(R.string.prepare_writing, { onStageChange(4) }, { onStageChange(5) }) {}
}
