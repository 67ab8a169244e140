/*
 * Encodes Wi-Fi credentials as a standard WIFI: QR payload and renders it into a black-and-white
 * bitmap with ZXing. It returns null if encoding fails.
 */
package com.mirotia.app

import android.graphics.Bitmap
import android.graphics.Color

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix

import java.util.EnumMap

object QrCodeHelper {

    /**
     * The security string is matched case-insensitively: WPA, WPA2 and WPA3 become WPA, WEP stays
     * WEP, and anything else is encoded as nopass.
     */
    fun generateWifiQrCode(
        ssid: String,
        password: String,
        security: String,
        isHidden: Boolean,
        size: Int = 512
    ): Bitmap? {
        // Wi-Fi QR format: WIFI:S:<SSID>;T:<WPA|WEP|nopass>;P:<PASSWORD>;H:<true|false>;;
        val securityType = when (security.uppercase()) {
            "WPA", "WPA2", "WPA3" -> "WPA"
            "WEP" -> "WEP"
            else -> "nopass"
        }

        // A backslash goes before each \ ; , : and " in the name and password.
        val escape = { text: String -> text.replace(Regex("""[\\;,:"]""")) { "\\" + it.value } }

        // For example, SSID Home, WPA and password a:b produce WIFI:S:Home;T:WPA;P:a\:b;H:false;;
        // where the final extra semicolon ends the record.
        val sb = StringBuilder()
        sb.append("WIFI:")
        sb.append("S:").append(escape(ssid)).append(";")
        sb.append("T:").append(securityType).append(";")
        sb.append("P:").append(escape(password)).append(";")
        sb.append("H:").append(if (isHidden) "true" else "false").append(";")
        sb.append(";")

        val content = sb.toString()

        return try {
            val hintMap = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java)
            hintMap[EncodeHintType.CHARACTER_SET] = "UTF-8"
            // Sets a quiet zone one module wide around the code.
            hintMap[EncodeHintType.MARGIN] = 1

            val bitMatrix: BitMatrix = MultiFormatWriter().encode(
                content,
                BarcodeFormat.QR_CODE,
                size,
                size,
                hintMap
            )

            val width = bitMatrix.width
            val height = bitMatrix.height
            // Width and height come from the matrix, and the pixels are filled row-major at index
            // y * width + x.
            val pixels = IntArray(width * height)
            for (y in 0 until height) {
                val offset = y * width
                for (x in 0 until width) {
                    pixels[offset + x] = if (bitMatrix[x, y]) Color.BLACK else Color.WHITE
                }
            }

            // RGB_565 has no alpha channel, which is enough for pure black and white pixels.
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
            for (y in 0 until height) {
                for (x in 0 until width) {
                    bitmap.setPixel(x, y, pixels[y * width + x])
                }
            }
            bitmap
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
