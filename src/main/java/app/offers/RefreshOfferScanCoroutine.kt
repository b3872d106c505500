/*
 * Forwards the repository, busy state, tag, progress state, context, and scan and preview states
 * unchanged to refreshOfferScan in the order received, adding no logic of its own.
 */
package app.offers

import android.content.Context
import androidx.compose.runtime.MutableState
import app.analytics.refreshOfferScan

internal class RefreshOfferScanCoroutine(private val repo: OfferRepository,
                                         private val busy: MutableState<Any?>,
                                         private val tag: String,
                                         private val progress: MutableState<Any?>,
                                         private val context: Context,
                                         private val scanState: MutableState<Any?>,
                                         private val previewState: MutableState<Any?>) {

  suspend operator fun invoke() {
    // Any change to the passed states comes from refreshOfferScan itself.
    refreshOfferScan(repo, busy, tag, progress, context, scanState, previewState)
  }
}
