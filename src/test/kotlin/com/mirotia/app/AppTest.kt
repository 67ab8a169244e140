/*
 * Base of the UI tests. It launches MainActivity under Robolectric, finds controls by their
 * visible English text and drives them as a user would. JUnit makes a new instance per test, so
 * each test gets a fresh SimulatedNtag215, and tap passes it to the app's NFC reader callback.
 */
package com.mirotia.app

import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import com.mirotia.app.stubs.SimulatedNtag215
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Drives MainActivity as a user would. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()
    /**
     * The same activity-scoped view model the screens use, so tests can check what the wizard
     * stored.
     */
    val config get() = ViewModelProvider(rule.activity)[SharedViewModel::class.java].config
    val tag = SimulatedNtag215()

    fun click(text: String) = rule.onNodeWithText(text).performClick()
    fun type(field: String, text: String) = rule.onNodeWithText(field).performTextInput(text)
    fun shown(vararg texts: String) = texts.forEach { rule.onNodeWithText(it).assertExists() }

    /**
     * Must run before a tag screen is composed: ReaderMode looks up the adapter once and, without
     * the NFC feature, finds none.
     */
    fun enableNfc() = shadowOf(rule.activity.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)

    /** Holds the simulated tag to the phone. */
    fun tap() {
        rule.waitForIdle()
        // Each discover builds a new Tag from the tag's current memory, such as its NDEF message
        // and locked state.
        shadowOf(NfcAdapter.getDefaultAdapter(rule.activity)).dispatchTagDiscovered(tag.discover())
        rule.waitForIdle()
    }

    /** From the start screen to stage 3 with a hidden WPA2 network. */
    fun toLockOptions() {
        click("Tap to begin")
        type("SSID", "Home")
        type("Password", "secret;99")
        click("Hidden network")
        click("Next")
        click("Confirm")
    }

    /** From the start screen with [protection] through stages 3, 4 and 6 to 5. */
    fun toProgram(protection: String = "No protection", nfc: Boolean = true) {
        if (nfc) enableNfc()
        toLockOptions()
        click(protection)
        if (protection == "Password protected") {
            type("4-character password", "abcd")
            type("Confirm password", "abcd")
        }
        click("Next")
        click("Next")
        click("Next")
    }
}
