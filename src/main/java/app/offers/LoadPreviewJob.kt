/*
 * Renders the selected page of the session's original PDF on the Default dispatcher and stores the
 * resulting bitmap, or null, in renderedPage.
 */
package app.offers

import android.content.Context
import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.compose.runtime.MutableState

private suspend fun loadPreviewJob(plainState: OfferSignSession?, context: Context, pageIndex: MutableState<Int>, renderedPage: MutableState<Bitmap?>) {
    // With no session or no PDF, nothing renders and renderedPage keeps its previous value.
    val pdf = plainState?.originalPdf ?: return
    renderedPage.value = withContext(Dispatchers.Default) { pdfPreviewJob(context, pdf, pageIndex) }
}
