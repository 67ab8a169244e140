package com.mirotia.app.stubs

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfDocument
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.io.OutputStream

/**
 * Stand-in for Android's PDF writer, which Robolectric lacks: the page's canvas draws on a bitmap
 * at 3 pixels per point, and writeTo writes that page as a PNG image.
 */
@Implements(PdfDocument::class)
class ShadowPdfDocument {
    private lateinit var page: Bitmap

    @Implementation
    fun startPage(info: PdfDocument.PageInfo): PdfDocument.Page {
        page = Bitmap.createBitmap(info.pageWidth * 3, info.pageHeight * 3, Bitmap.Config.ARGB_8888)
        page.eraseColor(Color.WHITE)
        val canvas = Canvas(page).apply { scale(3f, 3f) }
        return ReflectionHelpers.callConstructor(PdfDocument.Page::class.java,
            ClassParameter.from(Canvas::class.java, canvas), ClassParameter.from(PdfDocument.PageInfo::class.java, info))
    }

    @Implementation
    fun finishPage(page: PdfDocument.Page) {}

    @Implementation
    fun writeTo(out: OutputStream) {
        // Only the last started page is written; a real PdfDocument writes all finished pages.
        page.compress(Bitmap.CompressFormat.PNG, 100, out)
    }
}
