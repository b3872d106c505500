package app.analytics

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor

// Writes [bytes] to a temp pdf in cacheDir, renders each page onto a white background at
// [screenWidth] px wide (height keeps the page's aspect ratio), and always deletes the temp pdf.
//
// `.use` closes each PdfRenderer.Page, the PdfRenderer and the ParcelFileDescriptor, in reverse
// acquisition order, on the thrown-error path too.
// maxPages caps the number of rendered pages.
fun renderPdfPages(context: android.content.Context, bytes: ByteArray, screenWidth: Int, maxPages: Int): ArrayList<Bitmap> {
    val scratch = java.io.File(context.cacheDir, "preview-${System.nanoTime()}.pdf")
    scratch.writeBytes(bytes)
    return try {
        ParcelFileDescriptor.open(scratch, ParcelFileDescriptor.MODE_READ_ONLY).use { descriptor ->
            PdfRenderer(descriptor).use { renderer ->
                (0 until minOf(renderer.pageCount, maxPages)).mapTo(ArrayList<Bitmap>()) { index ->
                    renderer.openPage(index).use { page ->
                        val height = (screenWidth.toFloat() * page.height / page.width).toInt()
                        Bitmap.createBitmap(screenWidth, height, Bitmap.Config.ARGB_8888)
                            .apply {
                                eraseColor(Color.WHITE)
                                page.render(this, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                            }
                    }
                }
            }
        }
    } finally {
        scratch.delete()
    }
}
