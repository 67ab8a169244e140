package com.mirotia.app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

import com.mirotia.app.R
import com.mirotia.app.SharedViewModel

@Composable
fun LocationScreen(viewModel: SharedViewModel, onStageChange: (Int) -> Unit) {
    val config = viewModel.config
    var location by remember { mutableStateOf(config.location) }
    var notes by remember { mutableStateOf(config.notes) }
    StepScreen(R.string.metadata, { onStageChange(3) }, {
        config.location = location
        config.notes = notes
        onStageChange(6)
    }) {
        Field(R.string.installation_location, location, R.string.placeholder_living_room) { location = it }
        Field(R.string.private_notes, notes, R.string.placeholder_internal_ref) { notes = it }
    }
}
