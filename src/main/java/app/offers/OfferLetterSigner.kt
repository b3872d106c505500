/*
 * Drives signing of an existing offer PDF held as raw bytes. The SHA-256 of the unmodified bytes
 * is computed first and passed both to buildSignedOfferPdf and to signOffer, so the recorded event
 * ties the signed copy to that original. Rendering runs on Dispatchers.Default and also receives
 * several UI state holders. The upload and signOffer calls then follow in sequence on the caller's
 * context. Results surface only through the MutableState parameters: errors go to errorState, and
 * loadingState is cleared on any exit.
 */
package app.offers

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import app.campaigns.loadSignData
import app.money.DateFormat
import com.fenlelix.onecareer.feature.jobs.common.DeletionRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.time.ZoneId

/**
 * Signs the original offer letter: hashes its bytes, renders the signed PDF, uploads it to the
 * Vault, then records the signed event.
 */
internal class OfferLetterSigner(
    private val pdfBytes: ByteArray,
    private val session: OfferSignSession,
    private val repository: OfferRepository,
    private val letterTitle: String,
    private val skipAnchorState: MutableState<Boolean>,
    private val context: Context,
    private val signatureBitmap: Bitmap?,
    private val previewState: MutableState<ImageBitmap?>,
    private val signature: DateFormat,
    private val nameState: MutableState<String>,
    private val statusState: MutableState<String?>,
    private val dismissState: MutableState<Boolean>,
    private val doneState: MutableState<String?>,
    private val successState: MutableState<String?>,
    private val shareState: MutableState<Pair<ByteArray, String>?>,
    private val documentName: String,
    private val titleState: MutableState<String?>,
    private val errorState: MutableState<String?>,
    private val loadingState: MutableState<Boolean?>,
) {
    suspend fun run() {
        try {
            // The hash is taken before rendering, so it covers the bytes as received, not the
            // signed output.
            val originalSha = DeletionRepository.sha256Of(pdfBytes)
            // When skipAnchorState is true the anchor becomes null even if the offer defines one;
            // a null signAnchor stays null either way.
            val anchor = session.offer.signAnchor?.takeUnless { skipAnchorState.value }
            // Render the signed copy off the main thread.
            val signed = withContext(Dispatchers.Default) {
                buildSignedOfferPdf(
                    anchor, context, pdfBytes, session, signatureBitmap, originalSha,
                    previewState, signature, nameState, statusState, dismissState, doneState,
                )
            }
            val uploaded = repository.auth.uploadDocument(
                bytes = signed,
                mimeType = "application/pdf",
                title = "Offer letter · ${session.offer.company} (signed)",
                sourceApp = "offer_letter",
                docType = "offer_desk",
                privacyTier = "none",
                status = "signed",
                format = "pdf",
            )
            // eventKind "offer_pdf", sent with session.originalDocId and the hash, records the
            // signing of a stored original. OfferAcceptanceSigner sends nulls for both fields.
            val ref = repository.signOffer(
                offerId = session.offer.id,
                eventKind = "offer_pdf",
                letterTitle = letterTitle,
                uploaded = uploaded,
                originalDocId = session.originalDocId,
                originalSha256 = originalSha,
                signerName = nameState.value,
                timezone = ZoneId.systemDefault().id,
            )
            // Success text goes to successState here. statusState is instead handed to the
            // renderer and to loadSignData.
            successState.value =
                "Signed ✓" + (if (ref != null) " Reference $ref." else "") + " The signed copy is in your Vault."
            // This is reached only when upload and signOffer both returned without throwing.
            loadSignData(
                repository, shareState, documentName, titleState, context,
                previewState, statusState, dismissState, doneState,
            )
        } catch (failure: Throwable) {
            errorState.value = ErrorMapper.from(failure).message
        } finally {
            // Set to null in finally, so the loading indicator clears both after success and after
            // a caught failure.
            loadingState.value = null
        }
    }
}
