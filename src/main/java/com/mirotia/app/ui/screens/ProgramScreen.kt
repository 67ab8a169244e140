package com.mirotia.app.ui.screens

import androidx.compose.runtime.Composable

import com.mirotia.app.R
import com.mirotia.app.SharedViewModel

@Composable
fun ProgramScreen(viewModel: SharedViewModel, onStageChange: (Int) -> Unit) {
    StepScreen(R.string.ready_to_write, { onStageChange(4) }) {
        ConfigSummary(viewModel.config)
    }
}
