package com.mirotia.app.stubs

import android.nfc.INfcTag
import android.nfc.NdefMessage
import android.nfc.Tag
import android.nfc.TransceiveResult
import android.os.Bundle

/**
 * Stand-in for a physical NXP NTAG215 NFC tag (a device): 135 pages of 4 bytes that the real
 * Ndef, NfcA and MifareUltralight classes reach through the tag service, as on a phone. It answers
 * GET_VERSION, READ, WRITE and PWD_AUTH, keeps AUTH0, ACCESS, PWD and PACK in its config pages
 * 0x83 to 0x86, and reads and writes the NDEF TLV from page 4. [discover] gives the Tag of one tap.
 */
class SimulatedNtag215 : INfcTag.Default() {
    private val id = byteArrayOf(0x04, 0x11, 0x22, 0x33, 0x44, 0x55, 0x66)
    private val memory = ByteArray(135 * 4).also {
        id.copyInto(it, 0, 0, 3); id.copyInto(it, 4, 3, 7)
        byteArrayOf(0xE1.toByte(), 0x10, 0x3E, 0, 0x03, 0, 0xFE.toByte()).copyInto(it, 12) // CC, empty NDEF
        byteArrayOf(4, 0, 0, -1, 0, 5, 0, 0, -1, -1, -1, -1).copyInto(it, 0x83 * 4) // AUTH0 FF, PWD FF FF FF FF
    }
    private var authenticated = false
    private var locked = false

    fun discover() = Tag(id, intArrayOf(1, 9, 6), arrayOf(
        Bundle().apply { putShort("sak", 0); putByteArray("atqa", byteArrayOf(0x44, 0)) },
        Bundle(),
        Bundle().apply {
            putParcelable("ndefmsg", ndefRead(0)); putInt("ndefmaxlength", 492)
            putInt("ndefcardstate", if (locked) 1 else 2); putInt("ndeftype", 2)
        }
    ), 1, 1L, this)

    private fun write(page: Int, bytes: ByteArray): Boolean {
        val auth0 = memory[0x83 * 4 + 3].toInt() and 0xFF
        // Page 3 is simply overwritten here; on a real NTAG215 the capability container is
        // one-time programmable, so writes can only set bits.
        if (page < 3 || page > 0x86 || (page >= auth0 && !authenticated) || (locked && page < 0x82)) return false
        bytes.copyInto(memory, page * 4, 0, 4)
        return true
    }

    override fun transceive(handle: Int, data: ByteArray, raw: Boolean): TransceiveResult {
        val page = if (data.size > 1) data[1].toInt() and 0xFF else 0
        val answer = when (data[0].toInt() and 0xFF) {
            0x60 -> byteArrayOf(0, 4, 4, 2, 1, 0, 0x11, 3)
            // Reads never check ACCESS.PROT, unlike a real tag, where PROT set to 1 makes reads
            // from AUTH0 on also need the password.
            0x30 -> ByteArray(16) { val p = (page + it / 4) % 135; if (p >= 0x85) 0 else memory[p * 4 + it % 4] }
            0xA2 -> if (write(page, data.copyOfRange(2, 6))) byteArrayOf() else null
            0x1B -> memory.copyOfRange(0x86 * 4, 0x86 * 4 + 2)
                .takeIf { data.copyOfRange(1, 5).contentEquals(memory.copyOfRange(0x85 * 4, 0x86 * 4)) }
                ?.also { authenticated = true }
            else -> null
        }
        return TransceiveResult(if (answer == null) TransceiveResult.RESULT_FAILURE else TransceiveResult.RESULT_SUCCESS, answer)
    }

    override fun ndefRead(handle: Int): NdefMessage? {
        val long = memory[17] == (-1).toByte()
        val length = if (long) (memory[18].toInt() and 0xFF shl 8) or (memory[19].toInt() and 0xFF) else memory[17].toInt() and 0xFF
        val start = if (long) 20 else 18
        return if (memory[16].toInt() == 3 && length > 0) NdefMessage(memory.copyOfRange(start, start + length)) else null
    }

    override fun ndefWrite(handle: Int, msg: NdefMessage): Int {
        val bytes = msg.toByteArray()
        val n = bytes.size
        val length = if (n < 255) byteArrayOf(n.toByte()) else byteArrayOf(-1, (n shr 8).toByte(), n.toByte())
        val tlv = (byteArrayOf(3) + length + bytes + 0xFE.toByte()).let { it.copyOf((it.size + 3) / 4 * 4) }
        if (tlv.size > 496) return -1
        return if ((tlv.indices step 4).all { write(4 + it / 4, tlv.copyOfRange(it, it + 4)) }) 0 else -1
    }

    override fun ndefMakeReadOnly(handle: Int): Int {
        // Locking here is a flag; the real tag locks through its lock bytes, which this memory
        // never changes.
        memory[15] = 0x0F // CC: no write access; the lock bits lock the user pages
        locked = true
        return 0
    }

    override fun connect(handle: Int, technology: Int) = reconnect(handle)
    override fun reconnect(handle: Int): Int {
        authenticated = false // the PWD_AUTH state ends with the connection
        return 0
    }
    override fun isNdef(handle: Int) = true
    override fun isPresent(handle: Int) = true
    override fun isTagUpToDate(cookie: Long) = true
}
