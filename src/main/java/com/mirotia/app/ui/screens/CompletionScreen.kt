package com.mirotia.app.ui.screens

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.mirotia.app.R

@Composable
fun CompletionScreen(onStageChange: (Int) -> Unit) {
    StepScreen(R.string.success, { onStageChange(5) }, { onStageChange(0) }, R.string.program_another, R.string.finish) {
        Text(stringResource(R.string.written_desc))
        Button(onClick = { onStageChange(9) }) { Text(stringResource(R.string.print)) }
    }
}
