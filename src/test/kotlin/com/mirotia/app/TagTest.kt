package com.mirotia.app

import android.content.pm.PackageManager
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import android.nfc.tech.Ndef
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextClearance
import com.mirotia.app.stubs.SimulatedNtag215
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.IOException

class TagTest : AppTest() {
    private val tag = SimulatedNtag215()

    private fun enableNfc() = shadowOf(rule.activity.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)

    private fun tap() {
        rule.waitForIdle()
        shadowOf(NfcAdapter.getDefaultAdapter(rule.activity)).dispatchTagDiscovered(tag.discover())
        rule.waitForIdle()
    }

    /** The value of one attribute inside the WSC Credential. */
    private fun attribute(record: NdefRecord, type: Int): ByteArray {
        val p = record.payload.map { it.toInt() and 0xFF }
        var i = 4
        while ((p[i] shl 8 or p[i + 1]) != type) i += 4 + (p[i + 2] shl 8 or p[i + 3])
        return record.payload.copyOfRange(i + 4, i + 4 + (p[i + 2] shl 8 or p[i + 3]))
    }

    @Test fun programsTheNetworkOntoTheTag() {
        enableNfc()
        toLockOptions()
        toProgram()
        shown("Hold the tag to the back of the phone now")
        tap()
        shown("Success")
        val record = tag.ndefRead(0)!!.records[0]
        assertEquals("application/vnd.wfa.wsc", String(record.type))
        assertEquals("Home", String(attribute(record, 0x1045)))
        assertEquals("secret99", String(attribute(record, 0x1027)))
        assertArrayEquals(byteArrayOf(0, 0x20), attribute(record, 0x1003))
        assertEquals("04112233445566", config.tagIdHex)
        click("Finish")
        shown("Tap to begin")
    }

    @Test fun passwordProtectsWritesButLeavesTheRecordReadable() {
        enableNfc()
        toLockOptions()
        toProgram("Password protected")
        tap()
        val ndef = Ndef.get(tag.discover()).apply { connect() }
        assertThrows(IOException::class.java) { ndef.writeNdefMessage(NdefMessage(NdefRecord.createUri("http://a"))) }
        assertEquals("Home", String(attribute(ndef.ndefMessage.records[0], 0x1045)))
        ndef.close()
        click("Program another")
        tap()
        shown("This tag is read-only or password protected")
    }

    @Test fun readOnlyTagIsRefusedNextTime() {
        enableNfc()
        toLockOptions()
        toProgram("Prevent rewriting")
        tap()
        assertFalse(Ndef.get(tag.discover()).isWritable)
        click("Program another")
        tap()
        shown("This tag is read-only or password protected")
    }

    @Test fun noNfcIsShown() {
        toLockOptions()
        toProgram()
        shown("NFC is not available on this device")
    }

    @Test fun resetNeedsTheTagPassword() {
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
        assertEquals("100E0026102600010110450001411003000200201" + "00F00020008102700026B7910200006FFFFFFFFFFFF", hex(WifiConfigData("A", "ky")))
        assertEquals("100E0024102600010110450001411003000200011" + "00F0002000110270000" + "10200006FFFFFFFFFFFF", hex(WifiConfigData("A", "", "NONE")))
    }
}
