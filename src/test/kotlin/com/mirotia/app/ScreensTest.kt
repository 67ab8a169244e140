package com.mirotia.app

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextClearance
import org.junit.Assert.assertEquals
import org.junit.Test

class ScreensTest : AppTest() {
    @Test fun networkEntriesShowOnReviewAndStayForEdit() {
        click("Tap to begin")
        type("Network name (SSID)", "Home")
        type("Password", "secret99")
        click("Hidden network")
        click("Next")
        shown("SSID: Home"); shown("Password: secret99"); shown("Security: WPA2/WPA3"); shown("Hidden: Yes")
        click("Edit")
        shown("Home")
        click("None")
        click("Next")
        shown("Security: None")
        assertEquals(WifiConfigData(ssid = "Home", password = "secret99", security = "NONE", isHidden = true), config)
    }

    @Test fun emptySsidIsRefused() {
        click("Tap to begin")
        click("Next")
        shown("Configure network")
    }

    @Test fun tagPasswordMustBeFourEqualCharacters() {
        toLockOptions(open = true)
        click("Password protected")
        type("Enter a 4-character password", "abc")
        click("Next")
        shown("The password must be exactly 4 characters")
        type("Enter a 4-character password", "d")
        type("Confirm password", "abce")
        click("Next")
        shown("The passwords do not match")
        rule.onNodeWithText("Confirm password").performTextClearance()
        type("Confirm password", "abcd")
        click("Next")
        shown("Metadata")
        assertEquals(true to "abcd", config.usePasswordProtection to config.tagPassword)
    }

    @Test fun locationAndRangeInfoLeadToProgramming() {
        toLockOptions(open = true)
        click("Prevent rewriting")
        click("Next")
        type("Installation location", "Hall")
        type("Private notes", "R1")
        click("Next")
        click("Next")
        shown("Ready to write"); shown("SSID: Home"); shown("Hidden: Yes")
        assertEquals(WifiConfigData("Home", "secret99", "NONE", true, makeReadOnly = true, location = "Hall", notes = "R1"), config)
    }
}
