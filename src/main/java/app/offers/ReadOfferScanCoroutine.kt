/*
 * Reads scanned letter bytes from a URI on the IO dispatcher and wraps them as a PDF or JPEG
 * letter.
 */
package app.offers

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.attachments.ScanResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private class ReadOfferScanCoroutine(private val offerFile: ScanResult?,
                                     private val context: Context,
                                     private val uri: Uri,
                                     private val result: MutableState<app.offers.Letter?>,
                                     private val error: MutableState<String?>) {

  suspend operator fun invoke() {
    // A null scan result counts as having no PDF, so the bytes are labelled JPEG.
    val mime = if (offerFile?.pdf != null) "application/pdf" else "image/jpeg"
    // Bytes are kept only when there are 1 to 15 * 1024 * 1024 = 15,728,640 of them; an empty or
    // larger read leaves null, which sets the error below.
    result.value = withContext(Dispatchers.IO) { OfferLetterReader(context, uri) }
      ?.takeIf { it.isNotEmpty() && it.size <= 15 * 1024 * 1024 }
      ?.let { Letter(mime, if (mime == "application/pdf") "offer-letter.pdf" else "offer-letter.jpg", it) }
    if (result.value == null) error.value = "Couldn't read the scan. Try again, or choose the PDF."
  }
}
