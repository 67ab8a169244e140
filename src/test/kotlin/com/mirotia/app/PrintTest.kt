/*
 * Checks the label that the Print and Share buttons produce, starting each test on the preview
 * after a tag is programmed. Native graphics mode lets the label really be drawn, and
 * ShadowPdfDocument turns the page into an image that ZXing can decode.
 */
package com.mirotia.app

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PrintTest : AppTest() {
    @Before fun toPrintLabel() {
        toProgram()
        tap()
        click("Print")
        shown("A4 label preview")
    }

    @Test fun printSpoolsTheLabelWhoseQrCodeHoldsTheNetwork() {
        click("Print")
        // The label file in the cache must reach the spool unchanged, under the print job's name.
        val label = File(rule.activity.cacheDir, "mirotia_label.pdf").readBytes()
        assertArrayEquals(label, File(rule.activity.cacheDir, "spool/Wi-Fi NFC Tag Writer Document").readBytes())
        val page = BitmapFactory.decodeByteArray(label, 0, label.size)
        val pixels = IntArray(page.width * page.height).also { page.getPixels(it, 0, page.width, 0, 0, page.width, page.height) }
        val qr = MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(page.width, page.height, pixels))), mapOf(DecodeHintType.TRY_HARDER to true))
        // Security WPA2 appears as T:WPA, the semicolon in secret;99 is escaped, and H:true marks
        // the hidden network.
        assertEquals("WIFI:S:Home;T:WPA;P:secret\\;99;H:true;;", qr.text)
    }

    @Test fun shareOffersTheLabelToOtherApps() {
        click("Share")
        val chooser = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser must wrap an ACTION_SEND of a PDF whose FileProvider URI lets the receiving
        // app read it.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND to "application/pdf", send.action to send.type)
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)
        assertEquals("content://com.mirotia.app.fileprovider/labels/mirotia_label.pdf", uri.toString())
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
}
