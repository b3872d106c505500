/*
 * Renders up to maxPages pages of in-memory PDF bytes into white ARGB_8888 bitmaps of a fixed
 * width. The height of each bitmap follows its page's aspect ratio. PdfRenderer reads from a
 * ParcelFileDescriptor, so the bytes are first written to a temporary file in the cache directory,
 * which is deleted afterwards. lenientFormat builds a message from a "%s" template without letting
 * a failing toString() abort it.
 */
package app.jobs.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import java.io.File
import java.io.IOException
import java.util.logging.Level
import java.util.logging.Logger

object PdfPageRenderer {
    @Throws(IOException::class)
    fun renderPdfPages(context: Context, bytes: ByteArray, width: Int, maxPages: Int): ArrayList<Bitmap> {
        // The nanoTime suffix gives each call its own file name.
        val tempFile = File(context.cacheDir, "preview-${System.nanoTime()}.pdf")
        tempFile.writeBytes(bytes)
        try {
            val fd = ParcelFileDescriptor.open(tempFile, ParcelFileDescriptor.MODE_READ_ONLY)
            // The nested use blocks close the renderer before the descriptor, and both close
            // before the finally block deletes the file.
            return fd.use {
                val renderer = PdfRenderer(it)
                renderer.use { pdfRenderer ->
                    val pageCount = pdfRenderer.pageCount.coerceAtMost(maxPages)
                    (0 until pageCount).mapTo(ArrayList()) { index ->
                        val page = pdfRenderer.openPage(index)
                        // PdfRenderer allows only one open page at a time, so each page is closed
                        // before the next one is opened.
                        page.use {
                            // A 612x792 page at width 600 gives 600 * 792 / 612 = 776.47,
                            // truncated to 776.
                            val height = (width.toFloat() * page.height / page.width).toInt()
                            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                            // The bitmap starts transparent, so it is filled with white first;
                            // otherwise areas the page leaves undrawn would stay transparent.
                            bitmap.eraseColor(Color.WHITE)
                            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                            bitmap
                        }
                    }
                }
            }
        } finally {
            tempFile.delete()
        }
    }

    /**
     * Replaces each "%s" in [template] with the next argument; arguments left over are
     * appended in square brackets. Arguments whose toString() throws are logged and
     * shown as a placeholder instead.
     */
    fun lenientFormat(template: String, vararg args: Any?): String {
        // Each argument is replaced in place by its string form before any template work begins.
        @Suppress("UNCHECKED_CAST")
        val values = args as Array<Any?>
        for (i in values.indices) {
            val arg = values[i]
            values[i] = if (arg == null) {
                "null"
            } else {
                try {
                    arg.toString()
                } catch (e: Exception) {
                    // This text matches the default Object.toString form, built from the identity
                    // hash so that the failing toString is not called again.
                    val objectToString = "${arg.javaClass.name}@${Integer.toHexString(System.identityHashCode(arg))}"
                    Logger.getLogger("com.google.common.base.Strings")
                        .logp(
                            Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                            "Exception during lenientFormat for $objectToString", e
                        )
                    "<$objectToString threw ${e.javaClass.name}>"
                }
            }
        }
        // The capacity guesses 16 characters per argument; StringBuilder grows if more is needed.
        val builder = StringBuilder(template.length + values.size * 16)
        var templateStart = 0
        var i = 0
        while (i < values.size) {
            // Placeholders are matched left to right from just after the previous one, so "%s %s"
            // with the arguments 1 and 2 gives "1 2".
            val placeholderStart = template.indexOf("%s", templateStart)
            if (placeholderStart == -1) {
                break
            }
            builder.append(template, templateStart, placeholderStart)
            builder.append(values[i])
            templateStart = placeholderStart + 2
            i++
        }
        // The rest of the template is copied as is, so "%s %s" with only the argument 1 gives "1
        // %s".
        builder.append(template, templateStart, template.length)
        // Leftover arguments follow in brackets: "a %s b" with the arguments 1 and 2 gives "a 1 b
        // [2]".
        if (i < values.size) {
            builder.append(" [")
            builder.append(values[i])
            for (j in i + 1 until values.size) {
                builder.append(", ")
                builder.append(values[j])
            }
            builder.append(']')
        }
        return builder.toString()
    }
}
