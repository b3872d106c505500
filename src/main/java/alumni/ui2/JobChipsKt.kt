/*
 * Provides Compose building blocks for career entities: chip rows and pills whose accent comes
 * from the chip's category, a selectable option row, a two-step delete button, a copy-or-share
 * message dialog, and screens that draft a message or list linked chips. The stateful composables
 * create a CareerEntityRepository remembered per app container and launch its suspend calls on a
 * scope from rememberCoroutineScope. Each call is wrapped in runCatching, so a thrown error
 * becomes a message string in state instead of escaping the coroutine. Deleting runs in a fixed
 * order: load a preview, confirm in a dialog, then delete and notify the caller. Drafted messages
 * flow from the draft screen into MessageDialog, which passes them to the clipboard or to
 * shareText.
 */
package alumni.ui2

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.data.remote.LocalAppContainer
import app.feature.Navigator
import app.ui.theme.Accent
import app.ui3.ScreenScaffold
import app.ui3.StyledText
import com.fenlelix.onecareer.feature.jobs.common.CareerEntityRepository
import com.fenlelix.onecareer.feature.jobs.common.Chip
import com.fenlelix.onecareer.feature.jobs.common.ChipCategory
import com.fenlelix.onecareer.feature.jobs.common.DeletePreview
import com.fenlelix.onecareer.feature.jobs.common.EntityKind
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ChipRow(chips: List<Chip>, modifier: Modifier = Modifier) {
    // An empty list emits nothing at all, not even an empty FlowRow, so the modifier's padding
    // takes no space.
    if (chips.isEmpty()) return
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        chips.forEach { ChipPill(it) }
    }
}

@Composable
fun ChipPill(chip: Chip, modifier: Modifier = Modifier) {
    // The accent comes from the chip's kind through mapCategory below, so a kind whose ordinal is
    // above 6 throws during composition.
    StyledText(chip.text, chip.kind.mapCategory(), modifier)
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun <T> OptionChipRow(options: List<T>, selected: T, onSelect: (T) -> Unit, modifier: Modifier = Modifier) {
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // A chip shows as selected when its option equals selected, so options equal to each other
        // are all marked together; labels come from toString().
        options.forEach { option ->
            FilterChip(
                selected = option == selected,
                onClick = { onSelect(option) },
                label = { Text(option.toString()) },
            )
        }
    }
}

/**
 * The button only fetches a DeletePreview; the delete itself runs from the dialog, once the
 * acknowledgement box is ticked and the text field is not blank. On success the dialog closes and
 * onDeleted receives the id. If label is null and nothing is loading, the button has no visible
 * content.
 */
@Composable
fun DeleteEntityButton(kind: EntityKind?, id: String, onDeleted: (String) -> Unit, label: String?) {
    val container = LocalAppContainer.current
    // Keyed on the container, so recompositions reuse one repository and a new container gets a
    // new one.
    val repository = remember(container) { CareerEntityRepository(container) }
    val scope = rememberCoroutineScope()
    // preview also decides whether the dialog is open: non-null shows it, null hides it.
    var preview by remember { mutableStateOf<DeletePreview?>(null) }
    var loading by remember { mutableStateOf(false) }
    var error by remember { mutableStateOf<String?>(null) }
    var confirmText by remember { mutableStateOf("") }
    var includeLinked by remember { mutableStateOf(false) }
    var acknowledged by remember { mutableStateOf(false) }
    var deleting by remember { mutableStateOf(false) }
    TextButton(
        onClick = {
            scope.launch {
                // Each open resets the dialog inputs, so a reopened dialog never keeps the last
                // ticks or typed text.
                loading = true
                error = null
                confirmText = ""
                includeLinked = false
                acknowledged = false
                // A failure stores only the exception's message; an exception without a message
                // leaves error null, so nothing is shown.
                runCatching { repository.deletePreview(kind, id) }
                    .onSuccess { preview = it }
                    .onFailure { error = it.message }
                // Runs after either outcome, so the button is enabled again.
                loading = false
            }
        },
        enabled = !loading,
    ) {
        if (loading) {
            CircularProgressIndicator(modifier = Modifier.size(16.dp), strokeWidth = 2.dp)
        } else if (label != null) {
            Text(label)
        }
    }
    // Errors from the preview fetch show under the button only while no dialog is open; once a
    // preview exists, the same error state is shown inside the dialog.
    if (preview == null) error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
    // The dialog only appears once a preview has been loaded.
    val current = preview ?: return
    // Outside taps and back presses are ignored while a delete is running, so the dialog stays up
    // until the call ends.
    AlertDialog(
        onDismissRequest = { if (!deleting) preview = null },
        confirmButton = {
            TextButton(
                onClick = {
                    scope.launch {
                        deleting = true
                        error = null
                        // includeLinked is whatever the checkbox holds at the moment Delete is
                        // tapped.
                        runCatching { repository.delete(kind, id, includeLinked) }
                            .onSuccess {
                                preview = null
                                // preview is cleared first, so the dialog is already closing when
                                // the caller reacts to the deletion.
                                onDeleted(id)
                            }
                            .onFailure { error = it.message }
                        // Reset after success or failure, so Delete and Cancel are enabled again
                        // after an error.
                        deleting = false
                    }
                },
                enabled = !deleting && acknowledged && confirmText.isNotBlank(),
            ) { Text("Delete") }
        },
        dismissButton = {
            TextButton(onClick = { preview = null }, enabled = !deleting) { Text("Cancel") }
        },
        title = { Text(current.title) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(current.summary)
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(checked = includeLinked, onCheckedChange = { includeLinked = it })
                    Text("Include linked items")
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(checked = acknowledged, onCheckedChange = { acknowledged = it })
                    Text("This cannot be undone")
                }
                // Any non-blank text enables Delete, for example a single letter; the text is not
                // compared with anything.
                OutlinedTextField(value = confirmText, onValueChange = { confirmText = it })
                error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            }
        },
    )
}

/**
 * Copy joins subject and body with a blank line and drops a null subject, so subject "Hi" and body
 * "Text" become "Hi\n\nText". Copy keeps the dialog open and relabels itself; Share opens the
 * system chooser and then dismisses.
 */
@Composable
fun MessageDialog(title: String, subject: String?, body: String, onDismiss: () -> Unit) {
    val clipboard = LocalClipboardManager.current
    val context = LocalContext.current
    // Remembered without keys, so it stays true until the dialog leaves composition.
    var copied by remember { mutableStateOf(false) }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = {
                clipboard.setText(AnnotatedString(listOfNotNull(subject, body).joinToString("\n\n")))
                copied = true
            }) { Text(if (copied) "Copied" else "Copy") }
        },
        dismissButton = {
            TextButton(onClick = {
                shareText(context, subject, body)
                onDismiss()
            }) { Text("Share") }
        },
        title = { Text(title) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                subject?.let { SectionHeader(it) }
                Text(body)
                if (copied) CaptionText("Copied to clipboard")
            }
        },
    )
}

/**
 * Each tap of Write message asks the repository for a subject and body pair, shows the body on
 * screen and opens MessageDialog with both.
 */
@Composable
fun MessageDraftScreen(
    entityType: String?,
    id: String,
    nav: Navigator,
    title: String?,
    subtitle: String?,
    prompt: String? = null,
) {
    val container = LocalAppContainer.current
    val repository = remember(container) { CareerEntityRepository(container) }
    val scope = rememberCoroutineScope()
    var busy by remember { mutableStateOf(false) }
    var error by remember { mutableStateOf<String?>(null) }
    var status by remember { mutableStateOf<String?>(null) }
    var draft by remember { mutableStateOf<String?>(null) }
    // message opens the dialog, while draft keeps the body on screen after the dialog is
    // dismissed.
    var message by remember { mutableStateOf<Pair<String, String>?>(null) }
    ScreenScaffold {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            title?.let { SectionHeader(it) }
            subtitle?.let { CaptionText(it) }
            status?.let { CaptionText(it) }
            error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            draft?.let { Text(it) }
            Button(
                onClick = {
                    scope.launch {
                        // busy disables the button, so a second draft request cannot start while
                        // one is running.
                        busy = true
                        error = null
                        status = null
                        runCatching { repository.draftMessage(entityType, id, prompt) }
                            .onSuccess {
                                // second is the body and first the subject, matching how the
                                // dialog code below reads the pair.
                                draft = it.second
                                message = it
                            }
                            .onFailure { error = it.message }
                        busy = false
                    }
                },
                enabled = !busy,
            ) { Text("Write message") }
        }
    }
    val current = message
    if (current != null) {
        val subject = current.first
        val body = current.second
        MessageDialog("Your message", subject, body, onDismiss = { message = null })
    }
}

/**
 * Loads linked chips when first composed and again whenever entityType or id changes. It shows a
 * spinner until they arrive, an error with Retry on failure, and the chips otherwise.
 */
@Composable
fun LinkedChipsScreen(entityType: String?, id: String, nav: Navigator, subtitle: String? = "Linked across your career") {
    val container = LocalAppContainer.current
    val repository = remember(container) { CareerEntityRepository(container) }
    val scope = rememberCoroutineScope()
    // Keyed on entityType and id, so switching entities starts again from null and shows the
    // spinner instead of the old chips.
    val items = remember(entityType, id) { mutableStateOf<List<Chip>?>(null) }
    // Not keyed, so an error stays when the entity changes until reloadLinks clears it.
    val errorState = remember { mutableStateOf<String?>(null) }
    LaunchedEffect(entityType, id) {
        reloadLinks(scope, repository, entityType, id, errorState, items)
    }
    ScreenScaffold {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            subtitle?.let { CaptionText(it) }
            val error = errorState.value
            val chips = items.value
            // The error branch comes first, so a failure hides any chips loaded earlier.
            when {
                error != null -> {
                    CaptionText(error)
                    TextButton(onClick = { reloadLinks(scope, repository, entityType, id, errorState, items) }) {
                        Text("Retry")
                    }
                }
                // A loaded but empty list shows nothing, because ChipRow returns early.
                chips == null -> CircularProgressIndicator()
                else -> ChipRow(chips)
            }
        }
    }
}

@Composable
fun SnackbarMessageEffect(message: String?, host: SnackbarHostState, consume: () -> Unit) {
    // Keyed on the message, so the same text arriving twice in a row shows again only if consume
    // has set it back in between. consume runs after showSnackbar returns, which happens once the
    // snackbar is dismissed or times out.
    LaunchedEffect(message) {
        if (message != null) {
            host.showSnackbar(message)
            consume()
        }
    }
}

@Composable
fun CaptionText(text: String, modifier: Modifier = Modifier) {
    Text(
        text,
        modifier,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall,
    )
}

@Composable
fun SectionHeader(text: String, modifier: Modifier = Modifier) {
    // The heading semantics let accessibility services jump between section headers.
    Text(
        text,
        modifier.semantics { heading() },
        style = MaterialTheme.typography.titleMedium,
    )
}

/**
 * Clears the error before fetching but leaves items alone, so chips loaded earlier stay until new
 * ones arrive, and a failure sets the error without clearing them.
 */
private fun reloadLinks(
    scope: CoroutineScope,
    repository: CareerEntityRepository,
    entityType: String?,
    id: String,
    error: MutableState<String?>,
    items: MutableState<List<Chip>?>,
) {
    // Launched on the scope passed in, so the function returns before the fetch finishes.
    scope.launch {
        error.value = null
        runCatching { repository.linkedChips(entityType, id) }
            .onSuccess { items.value = it }
            .onFailure { error.value = it.message }
    }
}

fun shareText(context: Context, subject: String?, text: String) {
    val intent = Intent(Intent.ACTION_SEND)
    intent.type = "text/plain"
    if (subject != null) {
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
    }
    intent.putExtra(Intent.EXTRA_TEXT, text)
    // The chooser makes the user pick the target app each time; FLAG_ACTIVITY_NEW_TASK lets the
    // start work from a context that is not an activity.
    context.startActivity(Intent.createChooser(intent, "Share").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/**
 * Maps by ordinal position, not by constant name: ordinals 3 and 4 both give Secondary, 5 and 6
 * both give Neutral, and any ordinal from 7 up throws NoWhenBranchMatchedException. Reordering the
 * enum changes the mapping.
 */
fun ChipCategory.mapCategory(): Accent = when (ordinal) {
    0 -> Accent.Primary
    1 -> Accent.Highlight
    2 -> Accent.Tertiary
    3 -> Accent.Secondary
    4 -> Accent.Secondary
    5 -> Accent.Neutral
    6 -> Accent.Neutral
    else -> throw NoWhenBranchMatchedException()
}
