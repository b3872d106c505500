package app.attachments

import android.net.Uri

/**
 * Result of a document scan: the [pdf], if any, plus the per-page image Uris used for on-device OCR.
 */
data class ScanResult(val pdf: Uri?, val pages: List<Uri>)
