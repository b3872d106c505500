/*
 * Holds the resume editor's bottom sheets and two small helpers. Each sheet copies its starting
 * values into remembered MutableState holders and edits them through SheetField. On Save it trims
 * them and hands onSave a copy of the original object, so fields the sheet doesn't show keep their
 * values. onDismiss receives nothing, so unsaved edits are not passed back. The item sheet edits
 * bullets as lines and tags as a comma list, and can open AiRewriteSheet to replace one bullet.
 */
package app.analytics

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.ai.ui.AiRewriteSheet
import app.resume.ResumeItem
import app.resume.editor.ResumeBasics
import app.resume.editor.ResumeSection
import app.resume.editor.SectionKind
import app.ui3.AppSheet
import kotlinx.coroutines.flow.Flow

/** The resume editor's sheets: personal details, a new section, a section's text and one item. */

/** A light tick, as for a toggle or the start and end of a drag. */
fun app.ai.ui.HapticHelper.tick() = performHaptic(android.view.HapticFeedbackConstants.CLOCK_TICK)

/**
 * Collects the flow as Compose state, which starts at initial until the flow emits; collection
 * lasts as long as this composable stays in composition.
 */
@Composable
fun <T> collectAsLoadState(flow: Flow<T>, initial: T): State<T> = flow.collectAsState(initial)

/**
 * singleLine defaults to true. The section text and the bullets pass false so they can hold line
 * breaks.
 */
@Composable
private fun SheetField(label: String, state: androidx.compose.runtime.MutableState<String>, singleLine: Boolean = true) {
    OutlinedTextField(state.value, { state.value = it }, Modifier.fillMaxWidth(), label = { Text(label) }, singleLine = singleLine)
}

@Composable
fun HeaderEditorSheet(initial: ResumeBasics, onDismiss: () -> Unit, onSave: (ResumeBasics) -> Unit) {
    // remember has no keys, so these holders survive recomposition even if initial changes. A new
    // initial only shows once the sheet leaves composition and enters it again.
    val name = remember { mutableStateOf(initial.name) }
    val headline = remember { mutableStateOf(initial.headline) }
    val email = remember { mutableStateOf(initial.email) }
    val phone = remember { mutableStateOf(initial.phone) }
    val location = remember { mutableStateOf(initial.location) }
    AppSheet("Your details", onDismiss, false) {
        SheetField("Full name", name)
        SheetField("Headline", headline)
        SheetField("Email", email)
        SheetField("Phone", phone)
        SheetField("Location", location)
        // Every field is trimmed on save, so "  Ann " saves as "Ann".
        Button(onClick = {
            onSave(initial.copy(name = name.value.trim(), headline = headline.value.trim(), email = email.value.trim(),
                phone = phone.value.trim(), location = location.value.trim()))
        }, modifier = Modifier.fillMaxWidth()) { Text("Save") }
    }
}

@Composable
fun AddSectionSheet(onDismiss: () -> Unit, onPick: (SectionKind) -> Unit) {
    AppSheet("Add a section", onDismiss, false) {
        // Shows one button per SectionKind entry, in declaration order, each labelled with its
        // default title.
        SectionKind.entries.forEach { kind ->
            TextButton(onClick = { onPick(kind) }, modifier = Modifier.fillMaxWidth()) { Text(kind.defaultTitle) }
        }
    }
}

@Composable
fun SectionTextSheet(section: ResumeSection, targetJobTitle: String?, onDismiss: () -> Unit, onSave: (ResumeSection) -> Unit) {
    val text = remember { mutableStateOf(section.text) }
    AppSheet(section.title, onDismiss, false) {
        // The target line appears only when the title is non-null and contains more than spaces.
        if (!targetJobTitle.isNullOrBlank()) Text("For $targetJobTitle")
        SheetField(section.title, text, singleLine = false)
        Button(onClick = { onSave(section.copy(text = text.value.trim())) }, modifier = Modifier.fillMaxWidth()) { Text("Save") }
    }
}

@Composable
fun ItemEditorSheet(
    kind: SectionKind,
    initial: ResumeItem,
    isNew: Boolean,
    onDismiss: () -> Unit,
    onDelete: () -> Unit,
    onSave: (ResumeItem) -> Unit,
) {
    val title = remember { mutableStateOf(initial.title) }
    val subtitle = remember { mutableStateOf(initial.subtitle) }
    val location = remember { mutableStateOf(initial.location) }
    val start = remember { mutableStateOf(initial.start) }
    val end = remember { mutableStateOf(initial.end) }
    // Bullets are edited as one text with one bullet per line, and tags as one line joined by ",
    // ". Save splits both back into lists.
    val bullets = remember { mutableStateOf(initial.bullets.joinToString("\n")) }
    val tags = remember { mutableStateOf(initial.tags.joinToString(", ")) }
    // A new item's title reads "Add " plus the kind's title in lower case, so a title "Projects"
    // gives "Add projects".
    AppSheet(if (isNew) "Add " + kind.defaultTitle.lowercase() else kind.defaultTitle, onDismiss, false) {
        SheetField("Title", title)
        SheetField("Subtitle", subtitle)
        SheetField("Location", location)
        SheetField("Start", start)
        SheetField("End", end)
        SheetField("Bullets, one a line", bullets, singleLine = false)
        // improving is remembered inside the sheet's content, so it starts false each time the
        // sheet opens.
        val improving = remember { mutableStateOf(false) }
        TextButton(onClick = { improving.value = true }, enabled = bullets.value.isNotBlank()) { Text("Improve with AI") }
        if (improving.value) {
            // The rewrite sheet sees only trimmed, non-empty lines, so its indices count those
            // lines. With bullets "A", a blank line and "B", index 1 is "B".
            val lines = bullets.value.lines().map { it.trim() }.filter { it.isNotEmpty() }
            AiRewriteSheet(lines, title.value.trim(), { improving.value = false }) { index, text ->
                bullets.value = lines.toMutableList().also { it[index] = text }.joinToString("\n")
                improving.value = false
            }
        }
        SheetField("Tags, comma-separated", tags)
        Button(onClick = {
            onSave(initial.copy(
                title = title.value.trim(), subtitle = subtitle.value.trim(), location = location.value.trim(),
                start = start.value.trim(), end = end.value.trim(),
                bullets = bullets.value.lines().map { it.trim() }.filter { it.isNotEmpty() },
                tags = tags.value.split(',').map { it.trim() }.filter { it.isNotEmpty() },
            ))
        }, modifier = Modifier.fillMaxWidth()) { Text("Save") }
        // Delete appears only for an existing item, since a new one has nothing saved to delete.
        if (!isNew) TextButton(onClick = onDelete, modifier = Modifier.fillMaxWidth()) { Text("Delete") }
    }
}
