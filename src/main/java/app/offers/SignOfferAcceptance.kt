package app.offers

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import app.ai.chat.ErrorMapper
import app.money.DateFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.time.ZoneId

/**
 * Builds an acceptance letter from the offer and the signature, stores it in the Vault, then
 * records the signature. Loading is cleared on every exit path; the caller reads the signatures
 * again once it is.
 */
internal suspend fun signOfferAcceptance(
    viewState: SignSetup,
    repository: OfferRepository,
    signatureId: String,
    pdfTemplate: DateFormat,
    signature: Bitmap,
    notes: MutableState<String>,
    statusMessage: MutableState<String?>,
    error: MutableState<String?>,
    loading: MutableState<String?>
) {
    val offer = viewState.offer
    try {
        // PDF rendering runs on the Default dispatcher so the caller's thread is not held up.
        val vaultBytes = withContext(Dispatchers.Default) {
            AcceptanceLetterPdf(offer, pdfTemplate, viewState, signature, notes).render()
        }
        val vaultEntryId = repository.vault.upload(
            vaultBytes, "offer-acceptance-signed.pdf",
            "Offer acceptance · ${offer.company} (signed)", "offer_letter",
            "offer_desk", "none", "signed", "pdf"
        )
        // A generated letter has no source document, so the original entry id and the original
        // hash are both null.
        val certificateId = repository.signOffer(
            offerId = offer.id, kind = "acceptance_letter", signatureId = signatureId,
            stored = vaultEntryId,
            originalDocumentId = null,
            originalSha256 = null, place = notes.value,
            timeZone = ZoneId.systemDefault().id
        )
        // A null certificate id drops the reference sentence instead of printing "null".
        val certNote = certificateId?.let { " Reference $it." } ?: ""
        statusMessage.value = "Signed ✓$certNote The PDF is in your Vault."
    } catch (t: Throwable) {
        error.value = ErrorMapper.toAppException(t).message
    } finally {
        loading.value = null
    }
}
