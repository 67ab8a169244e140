/*
 * Checks the setup steps through the UI. It covers the texts shown, values kept across Edit, the
 * refusal of an empty SSID or a bad tag password, and what reaches the view model's config.
 */
package com.mirotia.app

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextClearance
import org.junit.Assert.assertEquals
import org.junit.Test

class ScreensTest : AppTest() {
    @Test fun startsOnStageZeroWithItsTexts() {
        shown("Wi-Fi NFC Tag Writer", "Share Wi-Fi with a tap", "Admin access")
    }

    @Test fun networkEntriesShowOnReviewAndStayForEdit() {
        click("Tap to begin")
        type("SSID", "Home")
        type("Password", "secret99")
        click("Hidden network")
        click("Next")
        shown("SSID: Home", "Password: secret99", "Security: WPA2/WPA3", "Hidden: Yes")
        // After Edit the SSID field shows Home again, filled from the config.
        click("Edit")
        shown("Home")
        click("None")
        click("Next")
        shown("Security: None")
        // Security NONE is stored while the password typed before stays.
        assertEquals(WifiConfigData(ssid = "Home", password = "secret99", security = "NONE", isHidden = true), config)
    }

    @Test fun emptySsidIsRefused() {
        click("Tap to begin")
        click("Next")
        shown("Configure network")
    }

    @Test fun tagPasswordMustBeFourEqualCharacters() {
        toLockOptions()
        click("Password protected")
        // performTextInput adds to the existing text, so "abc" then "d" gives "abcd"; the repeat
        // stays "abce" until it is cleared.
        type("4-character password", "abc")
        click("Next")
        shown("Exactly 4 characters")
        type("4-character password", "d")
        type("Confirm password", "abce")
        click("Next")
        shown("Passwords differ")
        rule.onNodeWithText("Confirm password").performTextClearance()
        type("Confirm password", "abcd")
        click("Next")
        shown("Metadata")
        assertEquals(true to "abcd", config.usePasswordProtection to config.tagPassword)
    }

    @Test fun locationAndRangeInfoLeadToProgramming() {
        toLockOptions()
        click("Prevent rewriting")
        click("Next")
        type("Installation location", "Hall")
        type("Private notes", "R1")
        // These two Next presses pass the location step and the information step and land on Ready
        // to write.
        click("Next")
        click("Next")
        shown("Ready to write", "SSID: Home", "Hidden: Yes")
        assertEquals(WifiConfigData("Home", "secret;99", "WPA2", true, makeReadOnly = true, location = "Hall", notes = "R1"), config)
    }
}
