/*
 * Renders the start screen to an image. It builds MainActivity, idles the main looper so Compose
 * draws its first frame, draws the window's decor view into a bitmap and writes it under target,
 * relative to the working directory.
 */
package com.mirotia.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.FileOutputStream

/** Not a test: starts MainActivity under Robolectric and saves what it shows. `mvn -B test -Dtest=Start` */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    @Test fun start() {
        val view = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        shadowOf(Looper.getMainLooper()).idle()
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        FileOutputStream("target/start.png").use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/start.png")
    }
}
