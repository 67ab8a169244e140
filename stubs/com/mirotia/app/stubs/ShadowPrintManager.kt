package com.mirotia.app.stubs

import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.print.PrintJob
import android.print.PrintJobInfo
import android.print.PrintManager
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.io.File

/**
 * Stand-in for the system print spooler, which Robolectric lacks: print() lays out the adapter's
 * document and has it written into cache/spool/<job name>, as a printer would get it.
 */
@Implements(PrintManager::class)
class ShadowPrintManager {
    @RealObject lateinit var manager: PrintManager

    @Implementation
    fun print(printJobName: String, adapter: PrintDocumentAdapter, attributes: PrintAttributes?): PrintJob {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "spool/$printJobName")
        file.parentFile!!.mkdirs()
        // Layout and write run at once on this thread and onStart is never called. The system
        // print service calls onStart first and runs the adapter asynchronously.
        adapter.onLayout(null, attributes, CancellationSignal(), object : PrintDocumentAdapter.LayoutResultCallback() {
            override fun onLayoutFinished(info: PrintDocumentInfo, changed: Boolean) {
                val mode = ParcelFileDescriptor.MODE_CREATE or ParcelFileDescriptor.MODE_TRUNCATE or ParcelFileDescriptor.MODE_WRITE_ONLY
                ParcelFileDescriptor.open(file, mode).use {
                    adapter.onWrite(arrayOf(PageRange.ALL_PAGES), it, CancellationSignal(), object : PrintDocumentAdapter.WriteResultCallback() {})
                }
            }
        }, null)
        adapter.onFinish()
        val info = PrintJobInfo().apply { label = printJobName }
        return ReflectionHelpers.callConstructor(PrintJob::class.java,
            ClassParameter.from(PrintJobInfo::class.java, info), ClassParameter.from(PrintManager::class.java, manager))
    }
}
