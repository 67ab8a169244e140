package com.mirotia.app

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test fun startsOnStageZeroWithItsTexts() {
        rule.onNodeWithText("Wi-Fi NFC Tag Writer").assertExists()
        rule.onNodeWithText("Share your Wi-Fi effortlessly").assertExists()
    }

    @Test fun tapToBeginShowsStageOne() {
        rule.onNodeWithText("Tap to begin").performClick()
        rule.onNodeWithText("Configure network").assertExists()
    }

    @Test fun adminAccessShowsStageEight() {
        rule.onNodeWithText("Admin access").performClick()
        rule.onNodeWithText("Tag password").assertExists()
    }
}
