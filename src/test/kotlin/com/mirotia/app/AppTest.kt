package com.mirotia.app

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Drives MainActivity as a user would. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()
    protected val config get() = ViewModelProvider(rule.activity)[SharedViewModel::class.java].config

    protected fun click(text: String) = rule.onNodeWithText(text).performClick()
    protected fun type(field: String, text: String) = rule.onNodeWithText(field).performTextInput(text)
    protected fun shown(text: String) = rule.onNodeWithText(text).assertExists()

    /** From the start screen to stage 3 with a WPA2 network, or an open one. */
    protected fun toLockOptions(open: Boolean = false) {
        click("Tap to begin")
        type("Network name (SSID)", "Home")
        type("Password", "secret99")
        if (open) click("None")
        click("Hidden network")
        click("Next")
        click("Confirm")
    }

    /** From stage 3 with [protection] chosen, through stages 4 and 6 to the program screen. */
    protected fun toProgram(protection: String = "No protection") {
        click(protection)
        if (protection == "Password protected") {
            type("Enter a 4-character password", "abcd")
            type("Confirm password", "abcd")
        }
        click("Next")
        click("Next")
        click("Next")
    }
}
