/*
 * Suspend action that returns a PDF's page count, read through a temporary renderer over the given
 * bytes, and 0 if any Throwable is raised.
 */
package app.offers

import android.content.Context
import kotlinx.coroutines.CoroutineScope

class PdfPageCountAction(
    private val context: Context,
    private val bytes: ByteArray,
) : suspend (CoroutineScope) -> Int {
    override suspend fun invoke(scope: CoroutineScope): Int =
        try {
            CertificatePdf.withTempPdfRenderer(context, bytes) { renderer -> renderer.pageCount }
        } catch (e: Throwable) {
            0
        }
}
