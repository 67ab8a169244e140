/*
 * Builds a one-page A4 PDF label from a sticker background, a Wi-Fi QR code, the network name and
 * password with small drawn icons, instruction steps with optional figures, and a logo, then sends
 * it either to the system print service or to a share chooser. Both public entry points call
 * generatePdf, write the result to the same cache file and close the document before going on.
 * Printing goes through PdfDocumentAdapter, which reports a single page and streams that cached
 * file to the printer. QR and text positions are derived from the sticker's drawn rectangle, so
 * they follow its scaled height. Failures after the PDF is generated are caught and shown as a
 * toast.
 */
package com.mirotia.app

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.print.PrintManager
import android.widget.Toast

import androidx.core.content.FileProvider

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

object PrintHelper {

    /**
     * The PDF is written to disk first because PdfDocumentAdapter reads it by path only when the
     * print framework later calls onWrite, so the file must still be there at that point.
     */
    fun printA4(
        context: Context,
        ssid: String,
        password: String,
        qrBitmap: Bitmap,
        backpaper: Bitmap,
        logo: Bitmap,
        instructionHeader: String,
        steps: List<String>,
        fig2: Bitmap?,
        fig3: Bitmap?
    ) {
        val pdfDocument = generatePdf(context, ssid, password, qrBitmap, backpaper, logo, instructionHeader, steps, fig2, fig3)
        // shareA4 uses the same fixed name, so each call overwrites the previously generated
        // label.
        val file = File(context.cacheDir, "mirotia_label.pdf")

        try {
            FileOutputStream(file).use { pdfDocument.writeTo(it) }
            // Closed only after writeTo has finished, because a closed PdfDocument can no longer
            // be written.
            pdfDocument.close()

            val printManager = context.getSystemService(Context.PRINT_SERVICE) as PrintManager
            val jobName = context.getString(R.string.app_name) + " Document"

            val printAdapter = PdfDocumentAdapter(context, file.absolutePath)
            printManager.print(jobName, printAdapter, PrintAttributes.Builder().build())

        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(context, "Printing failed", Toast.LENGTH_LONG).show()
        }
    }

    fun shareA4(
        context: Context,
        ssid: String,
        password: String,
        qrBitmap: Bitmap,
        backpaper: Bitmap,
        logo: Bitmap,
        instructionHeader: String,
        steps: List<String>,
        fig2: Bitmap?,
        fig3: Bitmap?
    ) {
        val pdfDocument = generatePdf(context, ssid, password, qrBitmap, backpaper, logo, instructionHeader, steps, fig2, fig3)
        val file = File(context.cacheDir, "mirotia_label.pdf")

        try {
            FileOutputStream(file).use { pdfDocument.writeTo(it) }
            pdfDocument.close()

            // The authority must match a FileProvider registered for this package; otherwise
            // getUriForFile throws and the catch below shows the toast.
            val uri: Uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "application/pdf"
                putExtra(Intent.EXTRA_STREAM, uri)
                // Lets the app chosen in the chooser read the content URI without any storage
                // permission.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            context.startActivity(Intent.createChooser(shareIntent, "Share WiFi Label"))
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(context, "Sharing failed", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * steps must hold at least four entries, because indices 0 to 3 are read directly with no
     * bounds check.
     */
    private fun generatePdf(
        context: Context,
        ssid: String,
        password: String,
        qrBitmap: Bitmap,
        backpaper: Bitmap,
        logo: Bitmap,
        instructionHeader: String,
        steps: List<String>,
        fig2: Bitmap?,
        fig3: Bitmap?
    ): PdfDocument {
        val pdfDocument = PdfDocument()
        // The last argument is the page number; only this one page is created.
        val pageInfo = PdfDocument.PageInfo.Builder(595, 842, 1).create() // A4 size in points (595x842)
        val page = pdfDocument.startPage(pageInfo)
        val canvas: Canvas = page.canvas
        val paint = Paint().apply { isFilterBitmap = true }

        // 1. Background sticker image, centered horizontally on the A4 page
        val widthPts = 357
        val scaledBackpaper = getPrintScaledBitmap(backpaper, widthPts)
        // (595 - 357) / 2 = 119, so the sticker spans x 119 to 476.
        val xStart = (pageInfo.pageWidth - widthPts) / 2
        val yStart = 120 // placed vertically in top third
        val endX = xStart + widthPts
        // Keeps the scaled bitmap's aspect ratio in integer math: an 892x500 px image gives 357 *
        // 500 / 892 = 200, so endY = 320.
        val endY = yStart + (scaledBackpaper.height * widthPts / scaledBackpaper.width)
        val destRect = Rect(xStart, yStart, endX, endY)

        canvas.drawBitmap(scaledBackpaper, null, destRect, paint)

        // 2. Draw QR Code
        // QR size is 16.1% of the main body, which spans 90% of the sticker width
        val headWidthPts = widthPts * 0.9f
        // 357 * 0.9 = 321.3, and 321.3 * 0.161 = 51.7, which truncates to a 51-point square.
        val qrSize = (headWidthPts * 0.161f).toInt()
        // 119 + 357 * 0.25 = 208.25, so the QR sits a quarter of the way across the sticker.
        val qrX = xStart + (widthPts * 0.250f)
        // Centers the QR vertically on the sticker, then lifts it by 2% of its height: with height
        // 200, qrY = 120 + 100 - 25.5 - 4 = 190.5.
        val qrY = yStart + (destRect.height() / 2f) - (qrSize / 2f) - (destRect.height() * 0.02f)

        val scaledQr = getPrintScaledBitmap(qrBitmap, qrSize)
        canvas.drawBitmap(
            scaledQr,
            null,
            RectF(qrX, qrY, qrX + qrSize, qrY + qrSize),
            paint
        )

        // 3. Draw SSID and Password text via Paint vectors
        val textPaint = Paint().apply {
            color = Color.BLACK
            textSize = 8f
            isAntiAlias = true
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        }

        // Halfway across the sticker (297.5), to the right of the QR, which ends at 208.25 + 51 =
        // 259.25.
        val startX = xStart + (widthPts * 0.500f)
        val centerY = yStart + (destRect.height() / 2f)
        // Subtracted from both text rows and both icons, so the whole text block moves up with the
        // QR.
        val qrTextOffset = destRect.height() * 0.01f

        // Draw Wi-Fi Signal Symbol
        val iconPaint = Paint().apply {
            color = Color.BLACK
            style = Paint.Style.STROKE
            strokeWidth = 1.2f
            isAntiAlias = true
            strokeCap = Paint.Cap.ROUND
        }
        val wifiSymbolCenterX = startX + 5f
        val wifiSymbolCenterY = centerY - qrTextOffset - 6f
        
        // Draw Wi-Fi rings pointing UP centered at (wifiSymbolCenterX, wifiSymbolCenterY)
        canvas.drawArc(
            RectF(wifiSymbolCenterX - 6f, wifiSymbolCenterY - 6f, wifiSymbolCenterX + 6f, wifiSymbolCenterY + 6f),
            -140f, 100f, false, iconPaint
        )
        // Both arcs start at -140 degrees and sweep 100, ending at -40; Android measures angles
        // clockwise from three o'clock, so they are symmetric about straight up. Radii are 6 and 3
        // points.
        canvas.drawArc(
            RectF(wifiSymbolCenterX - 3f, wifiSymbolCenterY - 3f, wifiSymbolCenterX + 3f, wifiSymbolCenterY + 3f),
            -140f, 100f, false, iconPaint
        )
        // Drawn with the 1.2 stroke width and round cap, so the point shows as a small dot.
        canvas.drawPoint(wifiSymbolCenterX, wifiSymbolCenterY, iconPaint)

        // The y value is the text baseline; the SSID row sits 4 points above the offset center
        // line.
        canvas.drawText(ssid, startX + 15f, centerY - qrTextOffset - 4f, textPaint)

        // Draw Password Key Symbol
        val keyCenterX = startX + 5f
        val keyCenterY = centerY - qrTextOffset + 8f
        
        // iconPaint is shared, so it goes to FILL for the solid key head and must return to STROKE
        // before the shaft and teeth are drawn.
        iconPaint.style = Paint.Style.FILL
        canvas.drawCircle(keyCenterX - 2f, keyCenterY, 2.5f, iconPaint) // Key head

        iconPaint.style = Paint.Style.STROKE
        canvas.drawLine(keyCenterX + 0.5f, keyCenterY, keyCenterX + 6f, keyCenterY, iconPaint) // Key shaft
        canvas.drawLine(keyCenterX + 4f, keyCenterY, keyCenterX + 4f, keyCenterY + 2f, iconPaint) // Key teeth 1
        canvas.drawLine(keyCenterX + 6f, keyCenterY, keyCenterX + 6f, keyCenterY + 2f, iconPaint) // Key teeth 2

        // Password baseline is 14 points below the SSID baseline (+10 versus -4).
        canvas.drawText(password, startX + 15f, centerY - qrTextOffset + 10f, textPaint)

        // 4. Draw Instructions
        var currentY = yStart + destRect.height() + 40f

        val instructionPaint = Paint().apply {
            color = Color.BLACK
            textSize = 14f
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        }
        canvas.drawText(instructionHeader, 50f, currentY, instructionPaint)

        // Step rows are drawn with their baselines at currentY, each advance adding the gap to the
        // next row.
        currentY += 25f
        val stepPaint = Paint().apply {
            color = Color.DKGRAY
            textSize = 12f
        }

        // Step 1 text
        canvas.drawText(steps[0], 50f, currentY, stepPaint)
        currentY += 30f

        // Step 2 text
        canvas.drawText(steps[1], 50f, currentY, stepPaint)
        // Only 15 points, because the figure's top edge starts at this y just under the step-2
        // baseline.
        currentY += 15f

        // Fig 2 bitmap drawing
        if (fig2 != null) {
            val scaledFig2 = getPrintScaledBitmap(fig2, 200)
            // A 200-point width becomes 500 px; a 500x300 px figure gives 200 * 300 / 500 = 120
            // points of height.
            val figHeightPts = 200 * scaledFig2.height / scaledFig2.width
            canvas.drawBitmap(
                scaledFig2,
                null,
                Rect(50, currentY.toInt(), 250, currentY.toInt() + figHeightPts),
                paint
            )
            // Adds a 20-point gap; when fig2 is null, step 3 sits just 15 points below step 2.
            currentY += figHeightPts + 20f
        }

        // Step 3 text
        canvas.drawText(steps[2], 50f, currentY, stepPaint)
        currentY += 15f

        // Fig 3 bitmap drawing
        if (fig3 != null) {
            val scaledFig3 = getPrintScaledBitmap(fig3, 200)
            val figHeightPts = 200 * scaledFig3.height / scaledFig3.width
            canvas.drawBitmap(
                scaledFig3,
                null,
                Rect(50, currentY.toInt(), 250, currentY.toInt() + figHeightPts),
                paint
            )
            currentY += figHeightPts + 20f
        }

        // Step 4 text
        canvas.drawText(steps[3], 50f, currentY, stepPaint)

        // 5. Draw logo at bottom
        val scaledLogo = getPrintScaledBitmap(logo, 60)
        // Falls back to a 60-point square height if the scaled width is 0.
        val logoHeightPts = if (scaledLogo.width > 0) 60 * scaledLogo.height / scaledLogo.width else 60
        val logoX = (pageInfo.pageWidth - 60) / 2f
        // 842 - 100 = 742, so the logo's top edge is 100 points above the page bottom, and logoX
        // is (595 - 60) / 2 = 267.5.
        val logoY = (pageInfo.pageHeight - 40 - 60).toFloat()
        canvas.drawBitmap(
            scaledLogo,
            null,
            RectF(logoX, logoY, logoX + 60f, logoY + logoHeightPts),
            paint
        )

        // The page must be finished before writeTo is called on the document.
        pdfDocument.finishPage(page)
        return pdfDocument
    }

    /**
     * Renders at 2.5 px per point: 357 points become 892 px (892.5 truncated) and 60 become 150
     * px, with height scaled by the same factor.
     */
    private fun getPrintScaledBitmap(src: Bitmap, targetWidthPts: Int): Bitmap {
        // Scale to 2.5 pixels per PDF point, keeping the aspect ratio, for sharper print output
        val targetWidthPx = (targetWidthPts * 2.5f).toInt()
        val scale = targetWidthPx.toFloat() / src.width
        val targetHeightPx = (src.height * scale).toInt()
        return Bitmap.createScaledBitmap(src, targetWidthPx, targetHeightPx, true)
    }

    /**
     * Feeds the already-written PDF file to the print framework instead of drawing pages during
     * the print job.
     */
    private class PdfDocumentAdapter(
        val context: Context,
        val path: String
    ) : PrintDocumentAdapter() {

        override fun onWrite(
            pages: Array<out PageRange>?,
            destination: ParcelFileDescriptor?,
            cancellationSignal: CancellationSignal?,
            callback: WriteResultCallback?
        ) {
            try {
                // Copies the cached PDF byte for byte into the descriptor the print framework
                // supplies.
                FileInputStream(path).use { input ->
                    FileOutputStream(destination?.fileDescriptor).use { output -> input.copyTo(output) }
                }
                // Reports every page as written, which matches the single page declared in
                // onLayout.
                callback?.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
            } catch (e: Exception) {
                callback?.onWriteFailed(e.message)
            }
        }

        override fun onLayout(
            oldAttributes: PrintAttributes?,
            newAttributes: PrintAttributes?,
            cancellationSignal: CancellationSignal?,
            callback: LayoutResultCallback?,
            extras: Bundle?
        ) {
            // A cancelled layout must be answered with onLayoutCancelled and no document info.
            if (cancellationSignal?.isCanceled == true) {
                callback?.onLayoutCancelled()
                return
            }

            val info = PrintDocumentInfo.Builder("mirotia_label.pdf")
                .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                .setPageCount(1)
                .build()

            // Passing true marks the content as changed, so the framework goes on to call onWrite.
            callback?.onLayoutFinished(info, true)
        }
    }
}
