package app.offers

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import L0.b0_2
import scan.ScanResult

/**
 * Runs after the scanner or picker returns a `Uri` and turns the file into a
 * [ScannedDocument].
 *
 * MIME type:
 * - [pickedFile] carries a PDF → `application/pdf`
 * - Everything else → `image/jpeg`
 *
 * Empty files and files larger than 15 MB are dropped. When nothing could be
 * read, [errorState] gets a message.
 */
suspend fun scanImportLoader(
    pickedFile: ScanResult?,
    context: Context,
    uri: Uri,
    documentState: b0_2<ScannedDocument?>,
    errorState: b0_2<String?>,
) {
    // A picked file that carries a PDF is labelled application/pdf. Anything else, including a
    // null pickedFile, is treated as JPEG.
    val mimeType = if (pickedFile?.pdf != null) "application/pdf" else "image/jpeg"
    // The read runs on the IO dispatcher. A null, empty or oversized result (over 15,728,640
    // bytes) becomes null here.
    val bytes = withContext(Dispatchers.IO) { pdfBytesLoader(context, uri) }
        ?.takeIf { it.isNotEmpty() && it.size <= 15 * 1024 * 1024 }

    documentState.value = bytes?.let {
        ScannedDocument(
            mimeType = mimeType,
            fileName = if (mimeType == "application/pdf") "offer-letter.pdf" else "offer-letter.jpg",
            bytes = it,
        )
    }

    // Any null result sets the error. A successful read leaves errorState untouched.
    if (documentState.value == null) {
        errorState.value = "Couldn't read the scan. Try again, or choose the PDF."
    }
}
