/*
 * Renders a card for placing a signature on one page of a previewed PDF and then submitting it.
 * The caller owns every piece of signing state as a MutableState. The page buttons change
 * currentPage, the preview and the sliders share showSignHere and the two positions, and the
 * submit chip hands all of it to submitSignedOffer. When the offer has a signAnchor, whose first
 * element is a zero-based page index, the card shows the marked box until showSignHere turns true,
 * and only then shows the sliders.
 */
package app.offers

import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import app.jobs.ui.OcCard
import app.journey.ui.ChipGroup
import app.ui.lists.AppButton
import app.ui.lists.AppText
import app.ui.lists.AppTitle

@Composable
private fun SignOfferCard(
    isOfferLetter: Boolean,
    state: OfferSignSession,
    canSubmitPdf: Boolean,
    scope: CoroutineScope,
    context: android.content.Context,
    pdfFile: PdfSource,
    signingRepository: OfferNegotiationRepository,
    fileName: String,
    currentPage: MutableState<Int>,
    pageCount: MutableState<Int>,
    previewBitmap: MutableState<Bitmap?>,
    showSignHere: MutableState<Boolean>,
    horizontalPosition: MutableState<Float>,
    verticalPosition: MutableState<Float>,
    fileType: MutableState<String?>,
    signature: MutableState<Bitmap?>,
    signerName: MutableState<String>,
    signPlace: MutableState<String>,
    signDate: MutableState<String>,
    signedCopy: MutableState<Uri?>,
    errorMessage: MutableState<String?>
) {
    OcCard {
        AppTitle(if (isOfferLetter) "Sign the offer letter" else "Sign the offer letter PDF")
        // The !! comes after the null check in the same condition. The anchor's first element is
        // shown plus one, so a value of 2 reads as page 3.
        AppText(
            if (isOfferLetter && state.offer.signAnchor != null)
                "${state.offer.company} marked where you sign (page ${state.offer.signAnchor!!.first + 1}). " +
                "Your signature, name, date and place are stamped there and a signing certificate page is added; " +
                "${state.offer.company} gets the signed copy."
            else
                "Place your signature on the page. The signed copy is saved as a new file; the original stays untouched."
        )

        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {

            // Disabled at index 0, so this button never makes the page index negative.
            AppButton(
                onClick = { currentPage.value = currentPage.value - 1 },
                label = SignOfferCardLabels.previousPage,
                enabled = currentPage.value > 0
            )

            Text(
                text = "Page ${currentPage.value + 1} of ${pageCount.value}",
                modifier = Modifier.padding(top = 12.dp)
            )

            // Enabled only below the last index. With pageCount 3 the indices run from 0 to 2, so
            // it turns off at 2, and with pageCount 0 it is never enabled.
            AppButton(
                onClick = { currentPage.value = currentPage.value + 1 },
                label = SignOfferCardLabels.nextPage,
                enabled = currentPage.value < pageCount.value - 1
            )
        }

        // Nothing below the page row is drawn until a preview bitmap exists. The height is coerced
        // to at least 1 so the aspect ratio never divides by zero; a 600 by 800 bitmap gives 0.75.
        previewBitmap.value?.let { img ->

            BoxWithConstraints(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(img.width.toFloat() / img.height.coerceAtLeast(1))
            ) {

                ZoomableImage(
                    image = img,
                    state = state,
                    currentPage = currentPage,
                    showSignHere = showSignHere,
                    horizontalPosition = horizontalPosition,
                    verticalPosition = verticalPosition
                )
            }
        }

        // With an anchor and showSignHere false, the sliders stay hidden. The place-manually
        // button sets showSignHere, which switches to the slider branch.
        if (state.offer.signAnchor != null && !showSignHere.value) {
            AppText(
                "Your signature goes on the \"Sign here\" box ${state.offer.company} marked (page ${state.offer.signAnchor!!.first + 1})."
            )

            AppButton(
                onClick = { showSignHere.value = true },
                label = SignOfferCardLabels.placeManually
            )
        } else {
            Text("Across", style = MaterialTheme.typography.labelLarge)

            // Across is limited to 0 to 0.8.
            Slider(
                value = horizontalPosition.value,
                onValueChange = {
                    horizontalPosition.value = it
                },
                valueRange = 0f..0.8f
            )

            Text("Down", style = MaterialTheme.typography.labelLarge)

            // Down is limited to 0 to 0.95.
            Slider(
                value = verticalPosition.value,
                onValueChange = {
                    verticalPosition.value = it
                },
                valueRange = 0f..0.95f
            )

            // toInt truncates the percentages, so 0.337 shows as 33% and the across maximum of 0.8
            // shows as 80%.
            AppText(
                text = "Signature block at ${(horizontalPosition.value * 100).toInt()}% across and ${(verticalPosition.value * 100).toInt()}% down the page."
            )

            if (state.offer.signAnchor != null) {

                // Shown only when an anchor exists. It jumps to the anchor's page and copies its
                // second and third values into the positions that the sliders and ZoomableImage
                // share.
                AppButton(
                    onClick = {
                        state.offer.signAnchor?.let { anchor ->
                            currentPage.value = anchor.first
                            horizontalPosition.value = anchor.second.toFloat()
                            verticalPosition.value = anchor.third.toFloat()
                            // Setting showSignHere keeps the slider branch visible, now starting
                            // from the anchor's values, so the user can still move them.
                            showSignHere.value = true
                        }
                    },
                    label = SignOfferCardLabels.useMarkedSpot
                )
            }
        }

        // Submission goes to submitSignedOffer with every piece of state. The chip is enabled only
        // when fileType is exactly pdf, and visible only when canSubmitPdf also holds.
        ChipGroup(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            onSubmit = {
                submitSignedOffer(
                    state,
                    scope,
                    signature,
                    signerName,
                    fileType,
                    signingRepository,
                    showSignHere,
                    context,
                    pageCount,
                    pdfFile,
                    signPlace,
                    currentPage,
                    horizontalPosition,
                    verticalPosition,
                    signDate,
                    signedCopy,
                    fileName,
                    errorMessage
                )
            },
            text = if (isOfferLetter) "Sign the offer letter" else "Sign the PDF",
            enabled = fileType.value == "pdf",
            visible = canSubmitPdf && fileType.value == "pdf"
        )
    }
}
