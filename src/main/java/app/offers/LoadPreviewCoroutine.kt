/*
 * Renders the current page of a signing setup's original PDF into the bitmap state for preview,
 * and does nothing if the setup or its PDF is missing.
 */
package app.offers

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadPreviewCoroutine(private val scan: SignSetup?,
                                    private val context: Context,
                                    private val pageIndex: MutableState<Int>,
                                    private val bitmapState: MutableState<Bitmap?>) {

  suspend operator fun invoke() {
    val offerFile = scan ?: return
    val pdf = offerFile.originalPdf ?: return
    val bitmap = withContext(Dispatchers.Default) {
      RenderPdfPageCoroutine(context, pdf, pageIndex).invoke()
    }
    // Written after returning to the caller's context; a failed render stores null here, replacing
    // any earlier page.
    bitmapState.value = bitmap
  }
}
