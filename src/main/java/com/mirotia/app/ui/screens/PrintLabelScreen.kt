/*
 * Shows the A4 label preview: a QR code of the configured network, plus buttons that pass the
 * label to PrintHelper to print or to share.
 */
package com.mirotia.app.ui.screens

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.mirotia.app.PrintHelper
import com.mirotia.app.QrCodeHelper
import com.mirotia.app.R
import com.mirotia.app.SharedViewModel

@Composable
fun PrintLabelScreen(viewModel: SharedViewModel, onStageChange: (Int) -> Unit) {
    val config = viewModel.config
    val context = LocalContext.current
    // remember keeps the bitmap while the screen stays composed. null stands for a failure and
    // hides both buttons, which is why qr!! below never meets null.
    val qr = remember { QrCodeHelper.generateWifiQrCode(config.ssid, config.password, config.security, config.isHidden) }
    // Decodes anew on each call, so every press loads the three images again.
    fun drawable(id: Int) = BitmapFactory.decodeResource(context.resources, id)
    // printA4 and shareA4 take the same label.
    fun label(send: (Context, String, String, Bitmap, Bitmap, Bitmap, String, List<String>, Bitmap?, Bitmap?) -> Unit) = send(
        context, config.ssid, config.password, qr!!, drawable(R.drawable.mirotia_backpaper), drawable(R.drawable.app_logo),
        context.getString(R.string.instruction_header),
        listOf(R.string.step_1, R.string.step_2, R.string.step_3, R.string.step_4).map(context::getString),
        drawable(R.drawable.instruction_fig2), drawable(R.drawable.instruction_fig3)
    )
    // Back returns to step 7; there is no Next.
    StepScreen(R.string.a4_preview, { onStageChange(7) }) {
        Text(stringResource(R.string.print_share_desc))
        if (qr == null) {
            Text(stringResource(R.string.qr_error))
        } else {
            Image(qr.asImageBitmap(), null, Modifier.size(200.dp))
            Button(onClick = { label(PrintHelper::printA4) }) { Text(stringResource(R.string.print)) }
            Button(onClick = { label(PrintHelper::shareA4) }) { Text(stringResource(R.string.share)) }
        }
    }
}
