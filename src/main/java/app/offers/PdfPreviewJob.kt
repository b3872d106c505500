/*
 * Renders the pages the filter admits, up to the selected page, and returns the bitmap at
 * pageIndex. It returns null when rendering throws or the index is out of range.
 */
package app.offers

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState

private suspend fun pdfPreviewJob(context: Context, pdfBytes: ByteArray, pageIndex: MutableState<Int>): Bitmap? {
    return try {
        val pageCount = pageIndex.value + 1
        val pages = PdfPageWriter.renderPages(context, pdfBytes) { it < pageCount }
        pages.getOrNull(pageIndex.value)
    } catch (_: Throwable) {
        null
    }
}
