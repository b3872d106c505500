/*
 * Makes the same call to refreshOfferScan as RefreshOfferScanCoroutine, forwarding the repository,
 * tag, context and four states unchanged in the same order.
 */
package app.offers

import android.content.Context
import androidx.compose.runtime.MutableState
import app.analytics.refreshOfferScan

private class RefreshOfferScanRetryCoroutine(private val repo: OfferRepository,
                                             private val busy: MutableState<Any?>,
                                             private val tag: String,
                                             private val progress: MutableState<Any?>,
                                             private val context: Context,
                                             private val scanState: MutableState<Any?>,
                                             private val previewState: MutableState<Any?>) {

  suspend operator fun invoke() {
    // Declared private, so only code in this file can construct it.
    refreshOfferScan(repo, busy, tag, progress, context, scanState, previewState)
  }
}
