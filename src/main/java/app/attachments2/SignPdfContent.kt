/*
 * Two Compose screen bodies are held as classes. Each constructor captures every collaborator and
 * MutableState holder, and each invoke operator draws the UI. DocumentDetailContent picks one of
 * four views in a fixed order: loading, missing file, locked, or the full detail column. Its
 * buttons hand the same state holders it reads to action objects, so anything those actions write
 * shows up on the next recomposition. SignPdfContent draws a page pager, the current page image,
 * two position sliders and a sign button; it only reads pageBitmap and never renders a page
 * itself.
 */
package app.attachments2

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Slider
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.actions.DocumentChips
import app.actions.OpenLinkedItemAction
import app.actions.ReprocessAction
import app.actions.ReprocessLabel
import app.actions.UnlockAction
import app.cleanup.RemoveAction
import app.common.Dimens
import app.common.FileSharer
import app.data.DocumentStore
import app.details.DocumentDetails
import app.feature.Navigator
import app.format.formatFileSize
import app.links.jsonObjects
import app.links.jsonString
import app.links.typeLabel
import app.mentors.ValueSetter
import app.ui.NavigateAction3
import app.offers.OfferRepository
import app.offers.RouteKeys
import app.offers.SignSetup
import app.pdf.PdfSource
import app.reviews.ReviewSubmitAction2
import app.sharing.DocumentActions
import app.ui.cards.CardText
import app.ui.cards.CardTitle
import app.ui.icons.AppIcons
import app.ui3.AppCard
import app.ui3.ListRow
import app.ui3.LoadingState
import app.ui3.MessageState
import app.ui3.PrimaryButton
import app.ui3.SecondaryButton
import app.viewer.OpenDocumentAction
import app.viewer.ToggleStateAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject

/**
 * The constructor properties are vals, so each MutableState holder keeps the same reference for
 * the life of an instance, even as its value changes. That is why the remember keys below can
 * leave the holders out.
 */
class DocumentDetailContent(
    private val document: Document?,
    private val context: Context,
    private val details: MutableState<DocumentDetails?>,
    private val unlocked: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val opening: MutableState<Boolean>,
    private val snackbarHostState: SnackbarHostState,
    private val enabled: Boolean,
    private val repository: DocumentRepository,
    private val navigator: Navigator,
    private val attachments: JsonObject?,
    private val previewBitmap: MutableState<ImageBitmap?>,
    private val store: DocumentStore,
    private val userId: String,
    private val sharer: FileSharer,
    private val sharing: MutableState<Boolean>,
    private val reprocessing: MutableState<Boolean>,
    private val showEditor: MutableState<Boolean>,
    private val confirmRemove: MutableState<Boolean>,
) {

    /**
     * The branch order matters: document is checked only after details has loaded, and the lock is
     * checked only for an existing document.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // While details.value is null this branch wins outright, even if document is null or the
        // document is still locked.
        if (details.value == null) {
            LoadingState(modifier = Modifier.padding(padding))
        } else if (document == null) {
            MessageState(
                modifier = Modifier.padding(padding),
                icon = AppIcons.fileMissing,
                title = "File not found",
                message = "It may have been deleted.",
            )
        } else if (!unlocked.value) {
            // The unlock action is rebuilt only when context or document changes. It is given the
            // same unlocked holder this branch tests, so once that holder becomes true the next
            // recomposition falls through to the content column.
            MessageState(
                modifier = Modifier.padding(padding),
                onAction = remember(context, document) { UnlockAction(context, document, unlocked, 19) },
                icon = Icons.Filled.Lock,
                title = "Locked",
                message = "This is a sensitive document. Unlock with your fingerprint, face or screen lock.",
                actionLabel = "Unlock",
            )
        } else {
            // The scaffold padding is applied before verticalScroll, so it stays fixed outside the
            // scrolling area. The 16.dp applied after it scrolls with the content.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(Dimens.sectionSpacing),
            ) {
                // Reading the state once into a local lets the null check smart-cast, and the
                // image is skipped entirely while no preview exists.
                val preview = previewBitmap.value
                if (preview != null) {
                    Image(
                        preview,
                        contentDescription = "Preview of ${document.name}",
                        modifier = Modifier.fillMaxWidth().height(320.dp),
                        contentScale = ContentScale.Crop,
                    )
                }
                // Size is shown only when known (positive).
                val size = document.sizeBytes.takeIf { it > 0L }
                // listOfNotNull drops a missing size. With sizeBytes 0 the line shows only the
                // type label, with no trailing separator.
                Text(
                    listOfNotNull(typeLabel(document.kind), size?.let { formatFileSize(it) })
                        .joinToString(" \u00b7 "),
                    style = MaterialTheme.typography.bodyMedium,
                )
                FlowRow(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    DocumentChips(document, details, coroutineScope, store, userId)
                }
                // The open action is rebuilt whenever any of its eight inputs changes, so it never
                // keeps an old enabled flag or an old document.
                SecondaryButton(
                    text = "Open",
                    onClick = remember(
                        coroutineScope, opening, context, snackbarHostState, enabled, document, repository, navigator
                    ) {
                        OpenDocumentAction(
                            coroutineScope, enabled, snackbarHostState, document, opening, context, repository, navigator
                        )
                    },
                )
                AppCard(spacing = 6.dp) {
                    DocumentActions(
                        enabled, coroutineScope, repository, context, document, sharer, snackbarHostState, opening, sharing
                    )
                }
                // Reading summary into a local lets the null check smart-cast, so the card appears
                // only when a summary exists.
                val summary = document.summary
                if (summary != null) {
                    AppCard {
                        Text(summary)
                    }
                }
                val status = document.status
                // The error message only applies to a failed read.
                val error = document.error?.takeIf { status == "failed" }
                if (error != null) {
                    Text("Couldn't read it: $error", color = MaterialTheme.colorScheme.error)
                }
                // Reprocessing is offered for every status except "done" and "processing",
                // including "failed" and null, but only while a fileUri exists to read from.
                if (status != "done" && status != "processing" && document.fileUri != null) {
                    OutlinedButton(
                        onClick = remember(coroutineScope, repository, document, snackbarHostState) {
                            // The same reprocessing holder drives the enabled check and the label
                            // below. While it is true the button stays disabled, which blocks a
                            // second run from this screen.
                            ReprocessAction(coroutineScope, reprocessing, snackbarHostState, repository, document, 12)
                        },
                        enabled = enabled && !reprocessing.value,
                    ) {
                        ReprocessLabel(enabled, reprocessing)
                    }
                }
                // The attachments object is looked up by this document's id. The "Attached to"
                // section appears only when that lookup yields at least one link object.
                val links = jsonObjects(attachments?.get(document.id))
                if (links.isNotEmpty()) {
                    Text("Attached to", style = MaterialTheme.typography.titleSmall)
                    for (link in links) {
                        val type = jsonString("type", link)
                        val id = jsonString("id", link)
                        // When a link has no label of its own, the title falls back to the type
                        // label, so title and subtitle then read the same.
                        val label = jsonString("label", link) ?: typeLabel(type)
                        // Inside the loop, each row remembers its own action keyed on that link's
                        // type and id. Reordering the links therefore rebuilds the actions rather
                        // than reusing another row's target.
                        ListRow(
                            title = label,
                            subtitle = typeLabel(type),
                            icon = AppIcons.link,
                            showChevron = true,
                            onClick = remember(navigator, type, id) { OpenLinkedItemAction(navigator, type, id, 1) },
                        )
                    }
                }
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // This is remembered without keys, which works because showEditor is a
                    // constructor val that never changes for this instance.
                    TextButton(
                        onClick = remember { ToggleStateAction(showEditor, 23) },
                        content = DocumentButtons.edit,
                    )
                    TextButton(
                        onClick = remember(enabled, coroutineScope, snackbarHostState) {
                            // The delete button hands over the confirmRemove holder and never
                            // touches the repository, so no removal happens directly in this
                            // class.
                            RemoveAction(enabled, coroutineScope, confirmRemove, snackbarHostState, 3)
                        },
                        content = DocumentButtons.delete,
                    )
                }
            }
        }
    }
}

/**
 * The signing card reads the page, position and busy holders, and passes all of them to the sign
 * action. Signing itself happens in that action, not here.
 */
class SignPdfContent(
    private val enabled: Boolean,
    private val coroutineScope: CoroutineScope,
    private val context: Context,
    private val source: PdfSource,
    private val repository: OfferRepository,
    private val documentId: String,
    private val navigator: SignSetup,
    private val page: MutableState<Int>,
    private val pageCount: MutableState<Int>,
    private val pageBitmap: MutableState<Bitmap?>,
    private val across: MutableState<Float>,
    private val down: MutableState<Float>,
    private val busy: MutableState<String?>,
    private val signedFile: MutableState<String?>,
    private val signError: MutableState<String?>,
    private val signerName: MutableState<String?>,
    private val signerTitle: MutableState<String?>,
    private val signDate: MutableState<String?>,
    private val pdfPath: MutableState<String?>,
) {

    @Composable
    operator fun invoke(cardScope: ColumnScope) {
        CardTitle("Sign the offer letter PDF")
        CardText("Place your signature on the page. The signed copy is saved as a new file; the original stays untouched.")
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Previous is enabled only while page is above 0, and next only while page is below
            // pageCount − 1. With pageCount 3, for example, page 2 disables next; with pageCount
            // 0, next is never enabled.
            TextButton(
                onClick = remember { NavigateAction3(page, 0) },
                enabled = page.value > 0,
                content = RouteKeys.previousPage,
            )
            // page is zero-based, so page 0 is shown as "Page 1".
            Text(
                "Page ${page.value + 1} of ${pageCount.value}",
                modifier = Modifier.padding(top = 12.dp),
            )
            TextButton(
                onClick = remember { NavigateAction3(page, 1) },
                enabled = page.value < pageCount.value - 1,
                content = RouteKeys.nextPage,
            )
        }
        val bitmap = pageBitmap.value
        if (bitmap != null) {
            Box(Modifier.fillMaxWidth()) {
                Image(
                    bitmap.asImageBitmap(),
                    contentDescription = "Page ${page.value + 1} preview",
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.Fit,
                )
            }
        }
        Text("Across", style = MaterialTheme.typography.labelLarge)
        // Across is limited to 0.0–0.8, and down below is limited to 0.0–0.95. The text after the
        // sliders reports both values as fractions of the page.
        Slider(
            value = across.value,
            onValueChange = remember { ValueSetter(across, 22) },
            valueRange = 0.0f..0.8f,
        )
        Text("Down", style = MaterialTheme.typography.labelLarge)
        Slider(
            value = down.value,
            onValueChange = remember { ValueSetter(down, 23) },
            valueRange = 0.0f..0.95f,
        )
        // toInt truncates rather than rounds. For example, across 0.357 reads as 35% and down 0.9
        // reads as 90%.
        CardText(
            "Signature block at " + (across.value * 100).toInt() + "% across and " +
                (down.value * 100).toInt() + "% down the page."
        )
        // Any non-null busy value disables signing. The spinner shows only when busy is "pdf", so
        // another busy task greys the button out without showing a spinner.
        val canSign = enabled && busy.value == null
        val signing = busy.value == "pdf"
        PrimaryButton(
            text = "Sign the PDF",
            onClick = remember(coroutineScope, context, source, repository, documentId, navigator) {
                // The action receives every holder, including page, both positions, pageCount and
                // the result holders signedFile, signError and pdfPath. Because the holders are
                // stable references, the action reads their current values rather than values
                // captured when it was built.
                ReviewSubmitAction2(
                    navigator, coroutineScope, signedFile, signError, busy, repository, context, page,
                    across, down, source, signerName, signerTitle, signDate, documentId, pdfPath, pageCount
                )
            },
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
            loading = signing,
            enabled = canSign,
        )
    }
}
