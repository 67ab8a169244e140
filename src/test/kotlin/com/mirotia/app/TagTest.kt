/*
 * Checks tag writing and reset end to end against SimulatedNtag215, plus the exact record bytes.
 * Tests read the memory back through ndefRead or a fresh Ndef to see what the app left on the tag.
 */
package com.mirotia.app

import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.tech.Ndef
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextClearance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import java.io.IOException

class TagTest : AppTest() {
    @Test fun programsTheNetworkOntoTheTag() {
        toProgram()
        shown("Hold the tag to the phone now")
        tap()
        shown("Success")
        // The config in the view model is hidden, but wifiRecord encodes no hidden flag, so a
        // config without it gives the same record.
        assertEquals(NfcTagHelper.wifiRecord(WifiConfigData("Home", "secret;99")), tag.ndefRead(0)!!.records[0])
        assertEquals("04112233445566", config.tagIdHex)
        click("Finish")
        shown("Tap to begin")
    }

    @Test fun passwordProtectsWritesButLeavesTheRecordReadable() {
        toProgram("Password protected")
        tap()
        val ndef = Ndef.get(tag.discover()).apply { connect() }
        // A fresh connection is not authenticated and AUTH0 = 4 guards the NDEF pages, so the
        // write fails while the read still works.
        assertThrows(IOException::class.java) { ndef.writeNdefMessage(NdefMessage(NdefRecord.createUri("http://a"))) }
        assertEquals(NfcTagHelper.wifiRecord(config), ndef.ndefMessage.records[0])
        ndef.close()
        click("Program another")
        // Back on the program step, the protection check finds AUTH0 at or below the last
        // configuration page and refuses.
        tap()
        shown("The tag is locked")
    }

    @Test fun readOnlyTagIsRefusedNextTime() {
        toProgram("Prevent rewriting")
        tap()
        assertFalse(Ndef.get(tag.discover()).isWritable)
        click("Program another")
        tap()
        shown("The tag is locked")
    }

    @Test fun noNfcIsShown() {
        toProgram(nfc = false)
        shown("No NFC on this device")
    }

    @Test fun resetNeedsTheTagPassword() {
        // Programmed directly before the UI is used, so the reset screen meets a tag with the
        // password abcd.
        NfcTagHelper.program(tag.discover(), WifiConfigData("Home", usePasswordProtection = true, tagPassword = "abcd"))
        enableNfc()
        click("Admin access")
        type("Tag password", "abce")
        tap()
        shown("Reset failed")
        rule.onNodeWithText("Tag password").performTextClearance()
        type("Tag password", "abcd")
        tap()
        shown("Factory settings applied")
        assertNull(tag.ndefRead(0))
        assertNull(NfcTagHelper.program(tag.discover(), WifiConfigData("Other")))
    }

    @Test fun recordBytesForWpa2AndOpenNetworks() {
        fun hex(config: WifiConfigData) = NfcTagHelper.wifiRecord(config).payload.joinToString("") { "%02X".format(it) }
        val start = "1026000101" + "1045000141" // network index 1, SSID "A"
        val mac = "10200006FFFFFFFFFFFF"
        // The outer length is 0x26 = 38: 5 + 5 + 6 + 6 + 6 for the two-byte key + 10. Without a
        // key, that attribute takes 4 bytes and the total is 0x24 = 36.
        assertEquals("100E0026" + start + "100300020020" + "100F00020008" + "102700026B79" + mac, hex(WifiConfigData("A", "ky")))
        assertEquals("100E0024" + start + "100300020001" + "100F00020001" + "10270000" + mac, hex(WifiConfigData("A", "", "NONE")))
    }
}
