/*
 * Picks which setup screen to show from an integer stage. It passes the callback to every screen,
 * so that each screen can move the flow to another stage, and passes the shared view model only to
 * the screens that take it.
 */
package com.mirotia.app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.mirotia.app.SharedViewModel
import com.mirotia.app.ui.screens.CompletionScreen
import com.mirotia.app.ui.screens.FactorySettingScreen
import com.mirotia.app.ui.screens.LocationScreen
import com.mirotia.app.ui.screens.LockOptionScreen
import com.mirotia.app.ui.screens.PrintLabelScreen
import com.mirotia.app.ui.screens.ProgramScreen
import com.mirotia.app.ui.screens.RangeInfoScreen
import com.mirotia.app.ui.screens.ReviewScreen
import com.mirotia.app.ui.screens.TapToStartScreen
import com.mirotia.app.ui.screens.WifiInputScreen

@Composable
fun AppNavigation(
    stage: Int,
    viewModel: SharedViewModel,
    onStageChange: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // Stages 0 to 9 each map to one screen, and any other value, such as -1 or 10, shows the start
    // screen.
    when(stage) {
        0 -> TapToStartScreen(onStageChange)
        1 -> WifiInputScreen(viewModel, onStageChange)
        2 -> ReviewScreen(viewModel, onStageChange)
        3 -> LockOptionScreen(viewModel, onStageChange)
        4 -> LocationScreen(viewModel, onStageChange)
        5 -> ProgramScreen(viewModel, onStageChange)
        // Stages 6, 7 and 8 get only the stage callback, not the view model.
        6 -> RangeInfoScreen(onStageChange)
        7 -> CompletionScreen(onStageChange)
        8 -> FactorySettingScreen(onStageChange)
        9 -> PrintLabelScreen(viewModel, onStageChange)
        else -> TapToStartScreen(onStageChange)
    }
}
