/*
 * Passes the repository, offer id, context and all sign-related state holders straight to
 * loadSignData in the order received. Every loading step and state update happens inside
 * loadSignData.
 */
package app.offers

import app.campaigns.loadSignData
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

private suspend fun OfferDraftSaveJob(
    repository: OfferRepository,
    canSign: MutableState<Boolean>,
    offerId: String,
    date: MutableState<Boolean>,
    context: Context,
    signaturePoints: MutableState<List<List<Offset>>?>,
    signature: MutableState<ByteArray?>,
    signedPdf: MutableState<ByteArray?>,
    snapshot: MutableState<Boolean>,
) = loadSignData(repository, canSign, offerId, date, context, signaturePoints, signature, signedPdf, snapshot)
