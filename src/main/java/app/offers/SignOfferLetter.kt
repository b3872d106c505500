/*
 * Signs an existing offer PDF and records it. The original bytes are hashed, and a signed copy is
 * rendered on the Default dispatcher at the chosen page, position and rotation. That copy is
 * uploaded to the Vault, and the signature is recorded against the offer with the new entry, the
 * original entry and the hash. Results go back through the MutableState holders: statusMessage on
 * success, error on any throwable.
 */
package app.offers

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import app.ai.chat.ErrorMapper
import app.analytics.SigningHelpers
import app.display.ActionCallback
import com.fenlelix.onecareer.feature.jobs.common.VaultRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.time.ZoneId

internal suspend fun signOfferLetter(
    pdfBytes: ByteArray,
    repository: OfferRepository,
    viewState: SignSetup,
    letterTitle: String,
    context: Context,
    signature: Bitmap,
    pageNumber: MutableState<Int>,
    signX: MutableState<Float>,
    rotation: MutableState<Float>,
    pdfTemplate: ActionCallback?,
    notes: MutableState<String>,
    statusMessage: MutableState<String?>,
    signedFlag: MutableState<Boolean>,
    fileName: String,
    progressFlag: MutableState<Boolean>,
    statusState: MutableState<DrawerGestureState>,
    error: MutableState<String?>,
    loading: MutableState<String?>
) {
    val offer = viewState.offer
    try {
        // The hash is taken from the unsigned bytes, and the same value goes both to the renderer
        // and into the signature record.
        val originalSha = VaultRepository.sha256Hex(pdfBytes)
        val signed = withContext(Dispatchers.Default) {
            // Page, position and rotation are read once at the start of the background block, so
            // the render uses one snapshot of them.
            val page = pageNumber.value
            val xRatio = signX.value
            val rotation = rotation.value
            val materials = SigningHelpers.buildSigner(pdfTemplate, notes, viewState)
            SigningCertificatePdf.withRenderer(
                context = context, bytes = pdfBytes,
                signer = SignedPdfRenderer(
                    signer = materials,
                    originalSha = originalSha,
                    pageNumber = page,
                    signX = xRatio,
                    rotationDeg = rotation,
                    signature = signature
                )
            )
        }
        val vaultEntryIdSigned = repository.vault.uploadAttachment(
            signed, "application/pdf",
            "Offer letter · ${offer.company} (signed)", "offer_letter",
            "offer_desk", "none", "signed", "pdf"
        )
        val certificateId = repository.signOffer(
            offerId = offer.id, kind = "offer_pdf", label = letterTitle,
            vaultEntryId = vaultEntryIdSigned,
            originalVaultEntryId = viewState.originalDocId,
            originalSha256 = originalSha, note = notes.value,
            timezone = ZoneId.systemDefault().id
        )
        // With reference "ABC" the message reads "Signed ✓ Reference ABC. The signed copy…"; with
        // null it reads "Signed ✓ The signed copy…".
        val certNote = certificateId?.let { " Reference $it." } ?: ""
        statusMessage.value = "Signed ✓$certNote The signed copy is in your Vault."
        SigningHelpers.finishSigning(repository, signedFlag, fileName, progressFlag, context, statusState, pageNumber)
    } catch (t: Throwable) {
        error.value = ErrorMapper.toAppException(t).message
    } finally {
        // This clears loading after success and after any thrown error, including one from
        // finishSigning.
        loading.value = null
    }
}
