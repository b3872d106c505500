/*
 * Runs one acceptance-signing pass as a suspend call. The PDF is built on the default dispatcher,
 * handed to the repository's auth upload, and the upload result goes to signOffer together with
 * the signer name read from nameState. Results are not returned: they are written into Compose
 * MutableState holders supplied by the caller, which the UI observes. Any thrown failure lands in
 * errorState, and loadingState is cleared on every exit.
 */
package app.offers

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import app.campaigns.loadSignData
import app.money.DateFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.time.ZoneId

/**
 * Signs the acceptance letter: renders the letter PDF (no original document), uploads
 * it to the Vault, then records the signed event.
 */
internal class OfferAcceptanceSigner(
    private val state: OfferSignSession,
    private val repository: OfferRepository,
    private val letterTitle: String,
    private val signature: DateFormat,
    private val signatureBitmap: Bitmap,
    private val nameState: MutableState<String>,
    private val statusState: MutableState<String?>,
    private val progressState: MutableState<Float?>,
    private val documentName: String,
    private val shareState: MutableState<Pair<ByteArray, String>?>,
    private val context: Context,
    private val dismissState: MutableState<Boolean>,
    private val doneState: MutableState<String?>,
    private val busyState: MutableState<Boolean>,
    private val resultState: MutableState<String?>,
    private val errorState: MutableState<String?>,
    private val loadingState: MutableState<Boolean?>,
) {
    suspend fun run() {
        try {
            val offer = state.offer
            // buildAcceptanceLetterPdf receives the nameState holder itself, not a snapshot of its
            // value, and runs on Dispatchers.Default so rendering stays off the caller's thread.
            val pdf = withContext(Dispatchers.Default) { buildAcceptanceLetterPdf(offer, signature, state, signatureBitmap, nameState) }
            val uploaded = repository.auth.uploadDocument(
                bytes = pdf,
                mimeType = "application/pdf",
                title = "Offer acceptance · ${offer.company} (signed)",
                sourceApp = "offer_letter",
                docType = "offer_desk",
                privacyTier = "none",
                status = "signed",
                format = "pdf",
            )
            // originalDocId and originalSha256 are null because this path has no source document.
            // The timezone is the device's current zone id, for example "Europe/Paris".
            val ref = repository.signOffer(
                offerId = offer.id,
                eventKind = "acceptance_letter",
                letterTitle = letterTitle,
                uploaded = uploaded,
                originalDocId = null,
                originalSha256 = null,
                signerName = nameState.value,
                timezone = ZoneId.systemDefault().id,
            )
            // With ref "A12" the text reads "Signed ✓ Reference A12. The PDF is in your Vault."; a
            // null ref drops the middle sentence.
            statusState.value =
                "Signed ✓" + (if (ref != null) " Reference $ref." else "") + " The PDF is in your Vault."
            // This runs only after signOffer returns, so a failure in upload or signing skips the
            // refresh.
            loadSignData(
                repository, progressState, documentName, shareState, context,
                dismissState, doneState, busyState, resultState,
            )
        } catch (failure: Throwable) {
            errorState.value = ErrorMapper.from(failure).message
        } finally {
            // Set to null rather than false, whether signing succeeded or threw.
            loadingState.value = null
        }
    }
}
