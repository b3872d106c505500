/*
 * Composable body for the offer-signing screen. If an embedded offer is held in offerState, it
 * shows that offer with a close handler. Otherwise it shows a spinner until a signing session
 * exists. For an accepted offer, it then lays out attachments, the document, a name field, a
 * consent checkbox and the fingerprint. It picks which signing sections to show from the sign
 * mode, the PDF bytes and page count, the attachment kinds and the pdfAttachedState toggle. Every
 * piece of state lives in MutableState holders owned by the caller and shared with the child
 * sections, so their writes recompose this layout.
 */
package app.offers

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.campaigns.CircularProgress
import app.campaigns.EmbeddedOfferSignContent
import app.campaigns.FingerprintLine
import app.campaigns.SectionCard
import app.data.JourneyOfferDto
import app.details.OfferSigningDetailsStore
import app.navigation.OfferSigningCallbacks
import app.ui.InfoBanner
import kotlinx.coroutines.CoroutineScope

/**
 * Holds no state of its own: each holder comes from the caller and is passed on to child
 * composables, so it must outlive this object for edits to persist across recomposition.
 */
class OfferSigningContent(
    private val scope: CoroutineScope,
    private val repository: JourneyStore,
    private val offerId: String,
    private val context: Context,
    private val session: OfferSignSession?,
    private val offerState: MutableState<JourneyOfferDto?>,
    private val scrollState: MutableState<Int>,
    private val pageCountState: MutableState<Int>,
    private val fileSizeState: MutableState<Long>,
    private val timeState: MutableState<String>,
    private val dateState: MutableState<String>,
    private val callbacks: OfferSigningCallbacks,
    private val detailsStore: OfferSigningDetailsStore,
    private val acceptState: MutableState<Boolean>,
    private val consentState: MutableState<Boolean>,
    private val signatureState: MutableState<Boolean>,
    private val fingerprintState: MutableState<String>,
    private val nameState: MutableState<String>,
    private val checkedState: MutableState<Boolean>,
    private val pdfAttachedState: MutableState<Boolean>,
    private val photoState: MutableState<Boolean>,
    private val lettersState: MutableState<Boolean>,
) {

    /**
     * Called like a composable with the scaffold padding. The branch order means an open embedded
     * offer wins over the session, and the spinner shows only when neither is available.
     */
    @Composable
    operator fun invoke(pad: PaddingValues) {
        val offer = offerState.value
        if (offer != null) {
            // Keyed on scope, repository, offerId and context, so the lambda is rebuilt only when
            // one of those changes. The state holders it captures are fixed for this instance and
            // are read when the close runs, so their current values are used.
            val onClose = remember(scope, repository, offerId, context) {
                {
                    closeEmbeddedOffer(
                        scope,
                        repository,
                        offerState,
                        offerId,
                        scrollState,
                        context,
                        pageCountState,
                        fileSizeState,
                        timeState,
                        dateState,
                    )
                }
            }
            EmbeddedOfferSignContent(
                offer = offer,
                modifier = Modifier.padding(pad),
                onClose = onClose,
            )
            // Returning early stops the signing layout from also being emitted under the embedded
            // offer.
            return
        }
        val loaded = session
        if (loaded == null) {
            CircularProgress(5, Modifier.padding(pad).padding(16.dp))
            return
        }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(pad)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            val offerDto = loaded.offer
            // A null role falls back to the word Offer, so a company C with no role gives the
            // title "Offer · C".
            val role = offerDto.role ?: "Offer"
            val title = "$role · ${offerDto.company}"
            Text(title, style = MaterialTheme.typography.titleLarge)
            // The signing flow only opens once the offer has been accepted.
            if (offerDto.status != "accepted") {
                SectionCard {
                    OfferNotAcceptedNotice(callbacks, offerId)
                }
            } else {
                // Read once here and reused below for the offer_pdf and acceptance_letter kind
                // checks.
                val attachments = loaded.attachments
                if (attachments.isNotEmpty()) {
                    SectionCard {
                        OfferAttachmentsSection(
                            loaded,
                            detailsStore,
                            scope,
                            repository,
                            callbacks,
                            acceptState,
                            consentState,
                        )
                    }
                }
                SectionCard {
                    OfferDocumentSection(
                        loaded,
                        scope,
                        repository,
                        offerId,
                        context,
                        signatureState,
                        acceptState,
                        fingerprintState,
                        consentState,
                        offerState,
                        scrollState,
                        pageCountState,
                        fileSizeState,
                        timeState,
                        dateState,
                    )
                }
                // The typed name goes straight into nameState, which the signing sections receive
                // and read when they sign.
                OutlinedTextField(
                    value = nameState.value,
                    onValueChange = { nameState.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Full name") },
                    singleLine = true,
                )
                // The whole row toggles the flag and is announced as a checkbox. The Checkbox
                // itself passes onCheckedChange as null, so a tap is handled once, by the row.
                Row(
                    modifier = Modifier.clickable(role = Role.Checkbox) {
                        checkedState.value = !checkedState.value
                    },
                ) {
                    Checkbox(checked = checkedState.value, onCheckedChange = null)
                    Spacer(Modifier.width(4.dp))
                    // A blank signer name makes the sentence read "as myself" instead of showing
                    // an empty name.
                    val signerName: CharSequence = loaded.signer.name
                    Text(
                        "I agree to sign electronically as " +
                            (if (signerName.isBlank()) "myself" else signerName).toString() +
                            ". A signing certificate with the date, time and file fingerprint is attached.",
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                FingerprintLine(fingerprintState.value)
                // Signing needs both a user id and an access token, and is turned off once
                // signatureState reports a signature.
                val canSign = loaded.userId != null && loaded.accessToken != null && !signatureState.value
                val isESign = offerDto.signMode == "esign"
                val pdfBytes = loaded.pdfBytes
                // A page count of zero counts as no usable PDF; PdfPageCountAction also returns 0
                // when rendering fails, so a broken file drops back to the non-e-sign path.
                val canESign = isESign && pdfBytes != null && pageCountState.value > 0
                val hasOfferPdf = attachments.any { it.kind == "offer_pdf" }
                val hasAcceptanceLetter = attachments.any { it.kind == "acceptance_letter" }
                // Shown only when e-signing is possible, an acceptance letter is attached and no
                // offer PDF is attached.
                if (canESign && hasAcceptanceLetter && !hasOfferPdf) {
                    SectionCard {
                        AcceptanceLetterOnlyNotice(loaded)
                    }
                }
                // The acceptance letter section appears when e-signing is unavailable, or after
                // the user switches to it with the button below, which sets pdfAttachedState.
                if (!canESign || pdfAttachedState.value) {
                    SectionCard {
                        AcceptanceLetterSection(
                            canESign,
                            canSign,
                            scope,
                            detailsStore,
                            repository,
                            offerId,
                            context,
                            loaded,
                            acceptState,
                            checkedState,
                            fingerprintState,
                            nameState,
                            consentState,
                            offerState,
                            scrollState,
                            pageCountState,
                            fileSizeState,
                            timeState,
                            dateState,
                        )
                    }
                }
                // Example: in esign mode with PDF bytes, three pages and an offer_pdf attachment,
                // canESign and hasOfferPdf are both true, so this section is hidden. Without the
                // offer_pdf attachment it is shown.
                if (pdfBytes != null && pageCountState.value > 0 && (!canESign || !hasOfferPdf)) {
                    SectionCard {
                        OfferPdfSignSection(
                            canESign,
                            loaded,
                            canSign,
                            scope,
                            context,
                            detailsStore,
                            repository,
                            offerId,
                            fileSizeState,
                            pageCountState,
                            photoState,
                            lettersState,
                            timeState,
                            dateState,
                            acceptState,
                            checkedState,
                            fingerprintState,
                            nameState,
                            consentState,
                            offerState,
                            scrollState,
                        )
                    }
                } else if (offerDto.documentId != null && pdfBytes == null) {
                    // Reached when a document id exists but no PDF bytes were loaded, so only the
                    // acceptance letter path above can be used.
                    InfoBanner("The offer letter is a photo, so only the acceptance letter can be signed here.")
                }
                // Offered only when e-signing works, the user has not switched yet and neither
                // attachment kind exists. Pressing it makes the acceptance-letter condition above
                // true and hides this button on the next recomposition.
                if (canESign && !pdfAttachedState.value && !hasAcceptanceLetter && !hasOfferPdf) {
                    OutlinedButton(onClick = { pdfAttachedState.value = true }) {
                        Text("Sign acceptance letter instead")
                    }
                }
                // Leaves signing through the navigation callback without changing any of the
                // signing state.
                TextButton(onClick = { callbacks.openOffer(offerId) }) {
                    Text("View offer")
                }
            }
        }
    }
}
