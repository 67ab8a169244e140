/*
 * Encodes a Wi-Fi network as a Wi-Fi Simple Configuration NDEF record and writes it to NFC tags,
 * optionally making the tag read-only or giving an NTAG21x a write password. It also removes that
 * password again. program checks the tag, writes through Ndef, then reopens the tag as
 * MifareUltralight for the password pages, while reset works only through MifareUltralight. Both
 * reach the raw pages through ntag, and both catch every exception.
 */
package com.mirotia.app

import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.Tag
import android.nfc.tech.MifareUltralight
import android.nfc.tech.Ndef

import java.io.IOException

object NfcTagHelper {

    /** A WSC Credential (0x100E) holding the network. */
    fun wifiRecord(config: WifiConfigData): NdefRecord {
        val wpa2 = config.security == "WPA2"
        val credential = attribute(0x1026, byteArrayOf(1)) +
            attribute(0x1045, config.ssid.toByteArray()) +
            attribute(0x1003, byteArrayOf(0, if (wpa2) 0x20 else 0x01)) + // WPA2-Personal or open
            attribute(0x100F, byteArrayOf(0, if (wpa2) 0x08 else 0x01)) + // AES or none
            attribute(0x1027, config.password.toByteArray()) +
            attribute(0x1020, ByteArray(6) { -1 })
        return NdefRecord.createMime("application/vnd.wfa.wsc", attribute(0x100E, credential))
    }

    /**
     * Builds one TLV: a two-byte type and a two-byte length, both big-endian, then the value, so
     * attribute(0x1045, "A".toByteArray()) gives 10 45 00 01 41.
     */
    private fun attribute(type: Int, value: ByteArray) =
        byteArrayOf((type shr 8).toByte(), type.toByte(), (value.size shr 8).toByte(), value.size.toByte()) + value

    /** Writes the record and the chosen protection; returns null or the error's string. */
    fun program(tag: Tag, config: WifiConfigData): Int? {
        val ndef = Ndef.get(tag) ?: return R.string.not_ndef_tag
        return try {
            // Pages from AUTH0 on need the password.
            if (!ndef.isWritable || ntag(tag) { nfc, c -> (nfc.readPages(c)[3].toInt() and 0xFF) <= c + 3 } == true) {
                return R.string.err_protected
            }
            // The check above has already closed its MifareUltralight connection; only one
            // technology can be connected to a tag at a time.
            ndef.connect()
            ndef.use {
                it.writeNdefMessage(NdefMessage(wifiRecord(config)))
                if (config.makeReadOnly && !it.makeReadOnly()) throw IOException("Tag not made read-only")
            }
            if (config.usePasswordProtection) ntag(tag) { nfc, c ->
                val password = config.tagPassword.toByteArray().copyOf(4)
                // PWD and PACK are written before AUTH0, because once AUTH0 drops to 4 this
                // unauthenticated connection could no longer write them.
                nfc.writePage(c + 2, password) // PWD
                nfc.writePage(c + 3, password.copyOf(2) + byteArrayOf(0, 0)) // PACK
                // AUTH0 = 4; ACCESS.PROT stays 0, so phones can still read the record.
                nfc.writePage(c, nfc.readPages(c).copyOf(3) + 4)
            } ?: throw IOException("Not an NTAG21x")
            config.tagIdHex = tag.id.joinToString("") { "%02X".format(it) }
            null
        } catch (e: Exception) {
            e.printStackTrace()
            // Every failure ends here, including a tag that is no NTAG21x when a password was
            // asked for; in that case the NDEF record may already be written.
            R.string.error_reading_tag
        }
    }

    /** Authenticates, empties the NDEF and removes the password in one connection. */
    fun reset(tag: Tag, password: String): Boolean = try {
        ntag(tag) { nfc, c ->
            nfc.transceive(byteArrayOf(0x1B) + password.toByteArray().copyOf(4)) // PWD_AUTH
            // An empty NDEF TLV then the terminator at page 4. A wrong password makes the PWD_AUTH
            // transceive fail before this, so nothing changes and false is returned.
            nfc.writePage(4, byteArrayOf(0x03, 0, 0xFE.toByte(), 0))
            nfc.writePage(c + 2, ByteArray(4) { -1 })
            nfc.writePage(c, nfc.readPages(c).copyOf(3) + (-1).toByte())
        } != null
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }

    /** Runs [block] with the first config page; null when the tag is no NTAG21x. */
    private fun <T> ntag(tag: Tag, block: (MifareUltralight, Int) -> T): T? {
        val nfc = MifareUltralight.get(tag) ?: return null
        nfc.connect()
        return nfc.use {
            // Byte 6 of the GET_VERSION answer gives the storage size, which fixes where the
            // configuration pages start.
            when (it.transceive(byteArrayOf(0x60))[6].toInt()) {
                0x0F -> block(it, 0x29) // NTAG213
                0x11 -> block(it, 0x83) // NTAG215
                0x13 -> block(it, 0xE3) // NTAG216
                else -> null
            }
        }
    }
}
