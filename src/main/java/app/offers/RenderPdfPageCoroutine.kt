package app.offers

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState

/**
 * Renders the pages up to the one the panel is currently on and returns that
 * page, or null if rendering fails.
 */
internal class RenderPdfPageCoroutine(
  private val context: Context,
  private val pdf: ByteArray,
  private val pageIndex: MutableState<Int>,
) {

  /**
   * Any rendering exception yields null.
   */
  suspend operator fun invoke(): Bitmap? = runCatching {
    // The index is zero-based, so page 2 needs count 3 to render up to it.
    val count = pageIndex.value + 1
    SigningCertificatePdf.withRenderer(context, pdf) { pages(count) }.getOrNull(pageIndex.value)
  }.getOrNull()
}
