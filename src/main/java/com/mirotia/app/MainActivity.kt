/*
 * Hosts the whole wizard in one Compose tree. A SharedViewModel scoped to the activity holds the
 * network being set up, and an integer stage tells AppNavigation which screen to show. Screens
 * change the stage through the callback.
 */
package com.mirotia.app

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel

import com.mirotia.app.ui.AppNavigation

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val viewModel: SharedViewModel = viewModel()
            // Starts at 0, the start screen, and rememberSaveable keeps the current step through a
            // rotation.
            var stage by rememberSaveable { mutableIntStateOf(0) }
            MaterialTheme {
                Surface(Modifier.fillMaxSize()) {
                    AppNavigation(stage, viewModel, { stage = it })
                }
            }
        }
    }
}
