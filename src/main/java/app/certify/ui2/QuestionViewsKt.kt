/*
 * Renders the answer inputs for certification attempt questions and turns each edit back into a
 * JSON answer. renderQuestion reads the stored JsonElement through AnswerFormat, hands each view
 * plain ids, strings or maps, and wraps whatever the view reports into a JsonPrimitive, JsonArray
 * or JsonObject for its own onChange. The views keep no copy of the answer: each edit is built
 * from the value passed in and sent upward, so the screen changes only once the caller passes the
 * new value back. Text edits go through LocalEditMonitor.recordEdit before being reported, and
 * renderMarkdown with buildStyledText draws prompt text using the MarkdownSyntax patterns.
 */
package app.certify.ui2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selectableGroup
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.fenlelix.onecareer.feature.certify.AttemptQuestion
import com.fenlelix.onecareer.feature.certify.CertOption
import components.InfoCard
import editing.LocalEditMonitor
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import java.util.Locale
import theme.Palette

/**
 * Interactive answer views for certification questions. Each view reports the
 * current answer through its onChange callback.
 */
val UPPERCASE_LETTERS: List<String> = (CharRange('A', 'Z')).map { it.toString() }
/**
 * Background for the dark code surfaces in renderTextBlock and renderErrorLines; text drawn on it
 * is white or translucent white.
 */
val dividerColor = Color(0xFF1D2233)

/**
 * Picks the view for the question's answer type and converts in both directions between the stored
 * JSON answer and that view's values; languages matters only to coding questions, and enabled is
 * passed down so every input can be locked at once.
 */
@Composable
fun renderQuestion(
    q: AttemptQuestion,
    value: JsonElement?,
    languages: List<String>,
    enabled: Boolean,
    onChange: (JsonElement) -> Unit,
) {
    val content = q.content
    // Missing option, pair or item lists fall back to empty lists, so a question without them
    // shows an empty view instead of failing.
    when (AnswerFormat.answerType(q)) {
        // A single choice is stored as one string primitive holding the chosen option id.
        AnswerType.SINGLE -> renderChoiceOptions(
            options = content.options ?: emptyList(),
            selectedId = AnswerFormat.readText(value),
            enabled = enabled,
            onSelect = { onChange(JsonPrimitive(it)) }
        )
        // The whole selection is sent each time, not a delta: with ["a"] stored, ticking option b
        // emits ["a","b"].
        AnswerType.MULTI -> renderMultiSelect(
            content.options ?: emptyList(),
            AnswerFormat.readList(value),
            enabled
        ) { ids -> onChange(JsonArray(ids.map { JsonPrimitive(it) })) }
        // A non-blank code snippet on the question switches the field to monospace with
        // capitalization and autocorrect off; the case-sensitive placeholder appears only when
        // caseSensitive is exactly true, so null counts as false.
        AnswerType.TEXT -> {
            val code = content.code
            renderTextField(
                value = AnswerFormat.readText(value),
                label = "Your answer",
                enabled = enabled,
                singleLine = true,
                maxLength = 500,
                code = !code.isNullOrBlank(),
                placeholder = if (content.caseSensitive == true) "Case-sensitive" else null,
                onChange = { onChange(JsonPrimitive(it)) }
            )
        }
        // The decimal keyboard only changes the input method: the answer is still stored as the
        // typed string, limited to 40 characters and never parsed here.
        AnswerType.NUMBER -> Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            renderTextField(
                value = AnswerFormat.readText(value),
                label = "Your answer" + (content.unit?.let { " ($it)" } ?: ""),
                enabled = enabled,
                modifier = Modifier.weight(1f),
                singleLine = true,
                maxLength = 40,
                keyboardType = KeyboardType.Decimal,
                onChange = { onChange(JsonPrimitive(it)) }
            )
            // The unit appears both in the field label and as trailing text beside the field.
            content.unit?.let {
                Text(
                    it,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyLarge
                )
            }
        }
        // A stored value that is not a JSON object reads as no pairings; each pairing is stored as
        // left id mapped to a right id string.
        AnswerType.PAIRS -> renderMatching(
            content.pairs?.left ?: emptyList(),
            content.pairs?.right ?: emptyList(),
            (value as? JsonObject)?.mapValues { AnswerFormat.readText(it.value) } ?: emptyMap(),
            enabled
        ) { pairs -> onChange(JsonObject(pairs.mapValues { JsonPrimitive(it.value) })) }
        // The order is stored as an array of item ids from first to last.
        AnswerType.ORDER -> renderOrdering(
            content.items ?: emptyList(),
            AnswerFormat.readList(value),
            enabled
        ) { ids -> onChange(JsonArray(ids.map { JsonPrimitive(it) })) }
        // Explicit lines win unless null or empty; otherwise the code is split on newlines, and
        // with neither present "".split gives one empty line. Selections are stored as zero-based
        // line indexes in string form.
        AnswerType.LINES -> renderErrorLines(
            content.lines?.ifEmpty { null } ?: (content.code ?: "").split("\n"),
            content.codeLang,
            AnswerFormat.readList(value),
            enabled
        ) { keys -> onChange(JsonArray(keys.map { JsonPrimitive(it) })) }
        // The raw stored value is passed through because the coding view reads both language and
        // source from it.
        AnswerType.CODE -> renderCodeQuestion(q, value, languages, enabled, onChange)
        // Long free text is stored as one string primitive.
        AnswerType.TEXT_LONG -> freeText(AnswerFormat.readText(value), enabled) { onChange(JsonPrimitive(it)) }
        // Unknown types show a notice and never call onChange, so no answer is ever recorded for
        // them.
        AnswerType.ANY -> InfoCard(
            color = MaterialTheme.colorScheme.surfaceContainerHighest,
            padding = 14
        ) {
            Text("This question type is not supported.")
        }
    }
}

/** Code block on a dark surface with an optional language label. */
@Composable
fun renderTextBlock(
    text: String?,
    kind: String?,
    modifier: Modifier = Modifier
) {
    // Null or empty text draws nothing, but whitespace-only text still draws an empty-looking
    // block.
    if (text.isNullOrEmpty()) return
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        color = dividerColor
    ) {
        Column(Modifier.padding(12.dp)) {
            // The language label is drawn only when it has visible characters.
            if (!kind.isNullOrBlank()) {
                Text(
                    kind,
                    style = MaterialTheme.typography.labelSmall,
                    color = Color.White.copy(alpha = 0.6f)
                )
            }
            Text(
                text,
                style = MaterialTheme.typography.bodyMedium.copy(fontFamily = FontFamily.Monospace),
                color = Color.White
            )
        }
    }
}

/** Renders a small markdown subset: fenced code, bullet lists, numbered lists and paragraphs. */
@Composable
fun renderMarkdown(
    source: String?,
    modifier: Modifier = Modifier,
    style: androidx.compose.ui.text.TextStyle = MaterialTheme.typography.bodyLarge
) {
    // Splits source into code fences, bullet runs, numbered runs and paragraphs, then draws each
    // block; null or blank source draws nothing.
    if (source.isNullOrBlank()) return
    // Keyed on source, so parsing runs again only when the text changes, not on every
    // recomposition.
    val blocks = remember(source) {
        val result = ArrayList<MarkdownBlock>()
        // CRLF and lone CR are turned into LF first, so the split and every per-line pattern see
        // one kind of line break.
        val lines = source.replace("\r\n", "\n").replace('\r', '\n').split("\n")
        var i = 0
        while (i < lines.size) {
            val line = lines[i]
            // The first capture group of the fence pattern is taken as the language; an empty
            // group gives a null language and so no label.
            val fence = MarkdownSyntax.fenceStart.find(line)
            if (fence != null) {
                val body = ArrayList<String>()
                // Lines are collected until a closing fence or the end of input, so an unclosed
                // fence takes in the rest of the text; stepping past the end is harmless because
                // the outer loop then stops.
                i++
                while (i < lines.size && !MarkdownSyntax.fenceEnd.matches(lines[i])) {
                    body.add(lines[i])
                    i++
                }
                // Skip the closing fence.
                i++
                result.add(CodeBlock(fence.groupValues[1].ifEmpty { null }, body.joinToString("\n")))
                continue
            }
            // Blank lines only separate blocks and produce nothing themselves.
            if (line.isBlank()) {
                i++
                continue
            }
            val bullet = MarkdownSyntax.bullet
            // Consecutive bullet lines form one list; each match of the bullet pattern is removed
            // from the line to leave the item text.
            if (bullet.containsMatchIn(line)) {
                val items = ArrayList<String>()
                while (i < lines.size && bullet.containsMatchIn(lines[i])) {
                    items.add(bullet.replace(lines[i], ""))
                    i++
                }
                result.add(BulletList(items))
                continue
            }
            val numbered = MarkdownSyntax.numbered
            // Numbers are redrawn from the item's position, so "3. a" then "7. b" display as "1."
            // and "2.".
            if (numbered.containsMatchIn(line)) {
                val items = ArrayList<String>()
                while (i < lines.size && numbered.containsMatchIn(lines[i])) {
                    items.add(numbered.replace(lines[i], ""))
                    i++
                }
                result.add(NumberedList(items))
                continue
            }
            // A paragraph runs until a blank line or a line that would start another block: one
            // beginning with three backticks after leading spaces, or one matching the bullet or
            // numbered pattern. Its lines stay joined with newlines.
            val paragraph = ArrayList<String>()
            while (i < lines.size && !lines[i].isBlank()) {
                val current = lines[i]
                if (current.trimStart().startsWith("```") ||
                    bullet.containsMatchIn(current) ||
                    numbered.containsMatchIn(current)
                ) {
                    break
                }
                paragraph.add(current)
                i++
            }
            result.add(ParagraphBlock(paragraph.joinToString("\n")))
        }
        result
    }
    // Each list item is its own child of this column, so the 8dp gap appears between list items as
    // well as between blocks.
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        blocks.forEach { block ->
            when (block) {
                is CodeBlock -> renderTextBlock(block.code, block.language)
                is BulletList -> block.items.forEach { item ->
                    Row {
                        // The prefix sits in its own Text so wrapped item text stays to the right
                        // of the marker.
                        Text("\u2022  ", style = style)
                        Text(buildStyledText(item), style = style)
                    }
                }
                is NumberedList -> block.items.forEachIndexed { index, item ->
                    Row {
                        Text("${index + 1}.  ", style = style)
                        Text(buildStyledText(item), style = style)
                    }
                }
                is ParagraphBlock -> Text(buildStyledText(block.text), style = style)
            }
        }
    }
}

// ─────────────── single choice ───────────────

@Composable
fun renderChoiceOptions(
    options: List<CertOption>,
    selectedId: String?,
    enabled: Boolean,
    onSelect: (String) -> Unit
) {
    // selectableGroup lets accessibility services treat the rows as one radio group.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .semantics { selectableGroup() },
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // A row counts as selected only when its id equals selectedId; tapping the selected row
        // again sends the same id again and does not clear it.
        options.forEachIndexed { index, option ->
            renderOptionRow(
                index = index,
                label = option.text,
                selected = selectedId == option.id,
                radio = true,
                enabled = enabled,
                onClick = { onSelect(option.id) }
            )
        }
    }
}

// ─────────────── multi_choice ───────────────

@Composable
fun renderMultiSelect(
    options: List<CertOption>,
    selected: List<String>,
    enabled: Boolean,
    onChange: (List<String>) -> Unit
) {
    // Each tap sends the full new selection to onChange; nothing is held locally between taps.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(
            "Choose all that apply",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelMedium
        )
        // New ids are appended, so the list keeps tap order rather than option order. List minus
        // removes only the first occurrence, so a duplicated id stays ticked after one tap.
        options.forEachIndexed { index, option ->
            val checked = selected.contains(option.id)
            renderOptionRow(
                index = index,
                label = option.text,
                selected = checked,
                radio = false,
                enabled = enabled,
                onClick = { onChange(if (checked) selected - option.id else selected + option.id) }
            )
        }
    }
}

/**
 * Fixed-size tappable label for one code line. The border follows current, then accented, then
 * default, and the fill follows selected, then striped, then plain surface; the one call in this
 * file passes false for accented, current and striped.
 */
@Composable
fun renderLineChip(
    label: String,
    selected: Boolean,
    accented: Boolean,
    current: Boolean,
    striped: Boolean,
    onClick: () -> Unit
) {
    val border = if (current) {
        BorderStroke(2.dp, MaterialTheme.colorScheme.primary)
    } else if (accented) {
        BorderStroke(2.dp, Palette.accent.color)
    } else {
        BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant)
    }
    val background = if (selected) {
        Palette.selection.color.copy(alpha = 0.18f)
    } else if (striped) {
        MaterialTheme.colorScheme.surfaceContainerHighest
    } else {
        MaterialTheme.colorScheme.surface
    }
    // clickable is given no enabled flag, so callers that need a locked state must ignore the
    // click in onClick, as renderErrorLines does.
    Surface(
        modifier = Modifier
            .size(52.dp, 44.dp)
            .clickable(onClick = onClick)
            .semantics {
                contentDescription = label
                this.selected = selected
            },
        shape = MaterialTheme.shapes.small,
        color = background,
        border = border
    ) {
        Box(contentAlignment = Alignment.Center) {
            Text(label)
        }
    }
}

/**
 * Full-width row for one option that acts as a radio button or as a checkbox; the whole surface
 * takes the click and the selected state comes only from the caller.
 */
@Composable
fun renderOptionRow(
    index: Int,
    label: String,
    selected: Boolean,
    radio: Boolean,
    enabled: Boolean,
    onClick: () -> Unit
) {
    val border = if (selected) {
        BorderStroke(2.dp, MaterialTheme.colorScheme.primary)
    } else {
        BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant)
    }
    // Radio rows select, checkbox rows toggle.
    val selection = if (radio) {
        Modifier.selectable(
            selected = selected,
            enabled = enabled,
            role = Role.RadioButton,
            onClick = onClick
        )
    } else {
        // The new value from toggleable is ignored; the caller's onClick works out the flip from
        // its own list.
        Modifier.toggleable(
            value = selected,
            enabled = enabled,
            role = Role.Checkbox,
            onValueChange = { onClick() }
        )
    }
    val background = if (selected) {
        MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.35f)
    } else {
        MaterialTheme.colorScheme.surface
    }
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 52.dp)
            .then(selection),
        shape = MaterialTheme.shapes.medium,
        color = background,
        border = border
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 14.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Passing null handlers keeps these controls display-only, so a tap is handled once by
            // the row instead of twice.
            if (radio) {
                RadioButton(selected = selected, onClick = null, enabled = enabled)
            } else {
                Checkbox(checked = selected, onCheckedChange = null, enabled = enabled)
            }
            // The number shown is the zero-based index plus one, following list order and not the
            // option id.
            Text(
                text = "${index + 1}.",
                style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.Bold)
            )
            Text(
                text = label,
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }
}

// ─────────────── text input ───────────────

@Composable
fun renderTextField(
    value: String,
    label: String,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    singleLine: Boolean = false,
    minLines: Int = 1,
    maxLength: Int,
    keyboardType: KeyboardType = KeyboardType.Text,
    code: Boolean = false,
    placeholder: String? = null,
    onChange: (String) -> Unit
) {
    // Shared edit monitor from the composition; it sees each accepted edit as the old and new text
    // before the caller does.
    val monitor = LocalEditMonitor.current
    val placeholderContent: (@Composable () -> Unit)? = if (placeholder != null) {
        { Text(placeholder) }
    } else {
        null
    }
    // singleLine forces one minimum line, so minLines matters only for multi-line fields.
    val lines = if (singleLine) 1 else minLines
    // Sentence capitalization is applied only to plain text: code and decimal input get none, and
    // autocorrect is off just for code.
    val keyboardOptions = KeyboardOptions(
        capitalization = if (!code && keyboardType != KeyboardType.Decimal) {
            KeyboardCapitalization.Sentences
        } else {
            KeyboardCapitalization.None
        },
        autoCorrectEnabled = !code,
        keyboardType = keyboardType
    )
    val textStyle = if (code) {
        MaterialTheme.typography.bodyMedium.copy(fontFamily = FontFamily.Monospace)
    } else {
        MaterialTheme.typography.bodyLarge
    }
    // The field shows value as given, so an edit the caller does not feed back is visually undone
    // on the next composition.
    OutlinedTextField(
        value = value,
        onValueChange = { next ->
            if (next.length <= maxLength) {
                // An edit over maxLength is dropped whole, not cut short: with a 40 limit and 38
                // characters, pasting five gives 43 and nothing changes, and the monitor does not
                // see it either.
                monitor.recordEdit(value, next)
                onChange(next)
            }
        },
        modifier = modifier.fillMaxWidth(),
        enabled = enabled,
        textStyle = textStyle,
        label = { Text(label) },
        placeholder = placeholderContent,
        keyboardOptions = keyboardOptions,
        singleLine = singleLine,
        minLines = lines
    )
}

// ─────────────── matching ───────────────

@Composable
fun renderMatching(
    left: List<CertOption>,
    right: List<CertOption>,
    pairs: Map<String, String>,
    enabled: Boolean,
    onChange: (Map<String, String>) -> Unit
) {
    // Each left item gets a dropdown of every right item. Choices are not exclusive, so one right
    // item may be paired with several left items.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(
            "Match each item on the left with one on the right.",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelMedium
        )
        left.forEach { l ->
            var expanded by remember(l.id) { mutableStateOf(false) }
            // A stored right id that is missing from the right list, or no pairing at all, shows
            // the "(choose)" label.
            val chosen = right.firstOrNull { it.id == pairs[l.id] }
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = MaterialTheme.shapes.medium,
                border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant)
            ) {
                Column(
                    modifier = Modifier.padding(12.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp)
                ) {
                    Text(l.text, style = MaterialTheme.typography.bodyLarge)
                    Box {
                        OutlinedButton(onClick = { expanded = true }, enabled = enabled) {
                            Text(chosen?.text ?: "(choose)")
                        }
                        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
                            right.forEach { candidate ->
                                DropdownMenuItem(
                                    text = { Text(candidate.text) },
                                    onClick = {
                                        expanded = false
                                        onChange(pairs + (l.id to candidate.id))
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

// ─────────────── ordering ───────────────

@Composable
fun renderOrdering(
    items: List<CertOption>,
    currentOrder: List<String>,
    enabled: Boolean,
    onChange: (List<String>) -> Unit
) {
    // The saved order is used only when it covers exactly the known items.
    val order = remember(items, currentOrder) {
        // Example: items a, b, c with saved [c, x, a, b] keeps [c, a, b], which covers all three
        // and is used; saved [c, a] keeps only two, so the default a, b, c order is shown.
        val ids = items.map { it.id }
        val kept = currentOrder.filter { ids.contains(it) }
        if (kept.size == ids.size && ids.isNotEmpty()) kept else ids
    }
    // Rows show the item text, or the raw id when an id has no matching item.
    val itemsById = remember(items) { items.associateBy { it.id } }
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(
            "Use the arrows to arrange the items from first to last.",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelMedium
        )
        order.forEachIndexed { position, id ->
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = MaterialTheme.shapes.medium,
                border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant)
            ) {
                Row(
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "${position + 1}. ${itemsById[id]?.text ?: id}",
                        modifier = Modifier.weight(1f),
                        style = MaterialTheme.typography.bodyLarge
                    )
                    // Swaps the row with the one above: in [a, b, c] at position 2, removing c and
                    // inserting it at index 1 gives [a, c, b]; the button is disabled at position
                    // 0, so the index is always valid.
                    IconButton(
                        onClick = {
                            onChange(order.toMutableList().apply { add(position - 1, removeAt(position)) })
                        },
                        enabled = enabled && position > 0
                    ) {
                        Icon(Icons.Filled.KeyboardArrowUp, contentDescription = null)
                    }
                    // Swaps the row with the one below: in [a, b, c] at position 0, removing a and
                    // inserting it at index 1 gives [b, a, c]; it is disabled on the last row.
                    IconButton(
                        onClick = {
                            onChange(order.toMutableList().apply { add(position + 1, removeAt(position)) })
                        },
                        enabled = enabled && position < order.lastIndex
                    ) {
                        Icon(Icons.Filled.KeyboardArrowDown, contentDescription = null)
                    }
                }
            }
        }
        // With nothing saved, the default order is only displayed; this button stores it as the
        // answer without needing a move. A saved order that was discarded for not matching still
        // counts as non-empty, so the button stays hidden then.
        if (currentOrder.isEmpty() && order.isNotEmpty()) {
            TextButton(
                onClick = { onChange(order) },
                modifier = Modifier.height(48.dp),
                enabled = enabled
            ) {
                Text("Confirm order")
            }
        }
    }
}

// ─────────────── error_spotting ───────────────

@Composable
fun renderErrorLines(
    lines: List<String>,
    lang: String?,
    selected: List<String>,
    enabled: Boolean,
    onChange: (List<String>) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Keys are zero-based index strings but the summary shows them one-based, in tap order; a
        // key that is not a number is shown unchanged.
        Text(
            "Tap every line that contains an error. Selected: " +
                (if (selected.isEmpty()) "none" else selected.joinToString(", ") { it.toIntOrNull()?.plus(1)?.toString() ?: it }) + ".",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelMedium
        )
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            color = dividerColor
        ) {
            Column(Modifier.padding(vertical = 8.dp)) {
                if (!lang.isNullOrBlank()) {
                    Text(
                        lang,
                        modifier = Modifier.padding(horizontal = 12.dp),
                        style = MaterialTheme.typography.labelSmall,
                        color = Color.White.copy(alpha = 0.6f)
                    )
                }
                // The line's position is its key, so selections refer to line numbers rather than
                // line text.
                lines.forEachIndexed { index, line ->
                    val key = index.toString()
                    val isSelected = selected.contains(key)
                    Row(
                        modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The chip has no enabled state of its own, so the click is ignored here
                        // while the view is locked; toggling adds or removes the key just like
                        // multiple choice.
                        renderLineChip(
                            label = "${index + 1}",
                            selected = isSelected,
                            accented = false,
                            current = false,
                            striped = false,
                            onClick = {
                                if (enabled) onChange(if (isSelected) selected - key else selected + key)
                            }
                        )
                        Text(
                            line,
                            modifier = Modifier.padding(start = 8.dp),
                            style = MaterialTheme.typography.bodyMedium.copy(fontFamily = FontFamily.Monospace),
                            color = Color.White
                        )
                    }
                }
            }
        }
    }
}

// ─────────────── coding_task ───────────────

@Composable
fun renderCodeQuestion(
    question: AttemptQuestion,
    value: JsonElement?,
    languages: List<String>,
    enabled: Boolean,
    onChange: (JsonElement) -> Unit
) {
    // Lets the learner pick a language and edit source, and stores both as one object with
    // "language" and "code" fields. Language and code come from the saved answer first, then from
    // the question.
    val content = question.content
    // The question's own list wins unless null or empty, otherwise the caller's list is used;
    // Locale.ROOT keeps the device locale from changing how letters are lowercased.
    val normalizedLanguages = remember(question.id, languages) {
        (question.languages?.ifEmpty { null } ?: languages).map { it.lowercase(Locale.ROOT) }
    }
    val allowedLanguages = remember(normalizedLanguages, content.codeLang) {
        // With no languages at all, the question's code language or "javascript" is the only
        // choice; that fallback is not lowercased.
        normalizedLanguages.ifEmpty { listOf(content.codeLang ?: "javascript") }
    }
    val saved = AnswerFormat.readCode(value)
    val savedLanguage = saved?.first
    val preferredLanguage = content.codeLang
    // The saved language wins when allowed, then the question's language, then the first allowed one.
    val choices = allowedLanguages.ifEmpty { listOf(preferredLanguage ?: "javascript") }
    // Example: allowed [python, java], saved "go" and question language "java" gives java.
    // Matching is case-sensitive against the lowercased list, so a saved "Python" would not match.
    val language = if (savedLanguage != null && choices.contains(savedLanguage)) {
        savedLanguage
    } else if (preferredLanguage != null && choices.contains(preferredLanguage)) {
        preferredLanguage
    } else {
        choices.first()
    }
    // Starter code is only shown as the initial text; nothing is stored until the learner edits,
    // resets or changes language.
    val code = saved?.second ?: content.starterCode ?: ""
    val starterCode = content.starterCode
    val testsVisible = content.testsVisible ?: emptyList()
    var languageMenuOpen by remember { mutableStateOf(false) }
    var showResetDialog by remember { mutableStateOf(false) }
    var showSamples by remember { mutableStateOf(false) }
    val monitor = LocalEditMonitor.current

    // Always sends both fields. The defaults keep the current language and source, so switching
    // language keeps the typed code instead of loading new starter code.
    fun emitCodeAnswer(lang: String = language, source: String = code) {
        onChange(
            JsonObject(
                mapOf(
                    "language" to JsonPrimitive(lang),
                    "code" to JsonPrimitive(source)
                )
            )
        )
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // Constraints are drawn as markdown and only when they contain visible text.
        val constraints = content.constraints?.takeIf { it.isNotBlank() }
        if (constraints != null) {
            InfoCard(
                color = MaterialTheme.colorScheme.surfaceContainerHighest,
                padding = 12
            ) {
                renderMarkdown(constraints)
            }
        }
        val ioExamples = content.ioExamples?.takeIf { it.isNotEmpty() }
        if (ioExamples != null) {
            InfoCard(
                color = MaterialTheme.colorScheme.surfaceContainerHighest,
                padding = 12
            ) {
                Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    // Each example is printed with its own toString(), in monospace.
                    ioExamples.forEach { example ->
                        Text(
                            example.toString(),
                            style = MaterialTheme.typography.bodySmall.copy(fontFamily = FontFamily.Monospace)
                        )
                    }
                }
            }
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box {
                // With one allowed language the menu cannot be opened and the button only shows
                // the current language.
                OutlinedButton(
                    onClick = { languageMenuOpen = true },
                    modifier = Modifier.heightIn(min = 44.dp),
                    enabled = enabled && allowedLanguages.size > 1
                ) {
                    Text(CodeLanguages.displayName(language))
                }
                DropdownMenu(
                    expanded = languageMenuOpen,
                    onDismissRequest = { languageMenuOpen = false }
                ) {
                    allowedLanguages.forEach { option ->
                        DropdownMenuItem(
                            text = { Text(CodeLanguages.displayName(option)) },
                            onClick = {
                                languageMenuOpen = false
                                emitCodeAnswer(lang = option)
                            }
                        )
                    }
                }
            }
            // The entry label, or an empty spacer when there is none, takes the spare width so the
            // Reset button sits at the end of the row.
            val starterFn = content.starterFn
            if (starterFn != null) {
                Text(
                    "Entry: $starterFn",
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelMedium.copy(fontFamily = FontFamily.Monospace)
                )
            } else {
                Spacer(Modifier.weight(1f))
            }
            // Reset appears only after something has been saved and when non-empty starter code
            // exists to go back to.
            if (saved != null && !starterCode.isNullOrEmpty()) {
                TextButton(onClick = { showResetDialog = true }, enabled = enabled) {
                    Text("Reset")
                }
            }
        }
        // Unlike renderTextField there is no length limit; each change is recorded with the
        // monitor and then sent with the current language.
        OutlinedTextField(
            value = code,
            onValueChange = { next ->
                monitor.recordEdit(code, next)
                emitCodeAnswer(source = next)
            },
            modifier = Modifier
                .fillMaxWidth()
                .semantics { contentDescription = "Code editor" },
            enabled = enabled,
            textStyle = MaterialTheme.typography.bodyMedium.copy(fontFamily = FontFamily.Monospace),
            label = { Text("Code") },
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.None,
                autoCorrectEnabled = false,
                keyboardType = KeyboardType.Ascii
            ),
            minLines = 12
        )
        // The note changes with whether sample tests exist; the language name is filled in only
        // for the sample-test wording.
        val note = if (testsVisible.isNotEmpty()) {
            "Sample tests run on submission for " + CodeLanguages.displayName(language) +
                ". Hidden tests decide the functional marks."
        } else {
            "Hidden tests and the rubric are applied after submission."
        }
        Text(
            note,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )
        // Sample tests stay hidden until toggled on; the toggle is not tied to the enabled flag.
        if (testsVisible.isNotEmpty()) {
            TextButton(
                onClick = { showSamples = !showSamples },
                modifier = Modifier.height(44.dp)
            ) {
                Text(if (showSamples) "Hide sample tests" else "Show sample tests")
            }
            if (showSamples) {
                InfoCard(
                    color = MaterialTheme.colorScheme.surfaceContainerHighest,
                    padding = 12
                ) {
                    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                        testsVisible.forEach { test ->
                            Text(
                                test.toString(),
                                style = MaterialTheme.typography.bodySmall.copy(fontFamily = FontFamily.Monospace)
                            )
                        }
                    }
                }
            }
        }
    }
    // Confirming replaces the code with the starter code and keeps the current language;
    // cancelling or dismissing changes nothing.
    if (showResetDialog) {
        AlertDialog(
            onDismissRequest = { showResetDialog = false },
            confirmButton = {
                TextButton(onClick = {
                    showResetDialog = false
                    emitCodeAnswer(source = starterCode.orEmpty())
                }) {
                    Text("Reset")
                }
            },
            dismissButton = {
                TextButton(onClick = { showResetDialog = false }) {
                    Text("Cancel")
                }
            },
            title = { Text("Reset to starter code?") }
        )
    }
}

// ─────────────── free_text ───────────────

@Composable
fun freeText(text: String, enabled: Boolean, onChange: (String) -> Unit) {
    // Multi-line answer field, capped at 20000 characters, with a live word count below it.
    Column(modifier = Modifier.fillMaxWidth()) {
        renderTextField(
            value = text,
            label = "Your answer",
            enabled = enabled,
            minLines = 8,
            maxLength = 20000,
            onChange = onChange
        )
        val trimmed = text.trim()
        // The empty case is handled apart because splitting "" yields one element; "  hello
        // world " trims to "hello   world" and splits on the run of spaces into 2 words.
        val words = if (trimmed.isEmpty()) 0 else trimmed.split(Regex("\\s+")).size
        Text(
            "$words " + (if (words == 1) "word" else "words"),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelSmall
        )
    }
}

// ─────────────── helpers ───────────────

@Composable
fun buildStyledText(text: String): AnnotatedString {
    // The theme colour is read outside remember because remember's block cannot make composable
    // reads; styles are rebuilt every composition, so a theme change still applies.
    val codeBackground = MaterialTheme.colorScheme.surfaceContainerLow
    val spans = remember(text) {
        val result = ArrayList<InlineSpan>()
        var lastIndex = 0
        // Text between matches becomes plain spans, and each match becomes one styled span.
        MarkdownSyntax.inline.findAll(text).forEach { m ->
            if (m.range.first > lastIndex) {
                result.add(InlineSpan(text.substring(lastIndex, m.range.first)))
            }
            val raw = m.value
            // A match starting with a backtick loses one character at each end and becomes code;
            // any other match is treated as bold and loses two at each end, so "use `x` and **y**"
            // gives "use ", code "x", " and ", bold "y".
            if (raw.startsWith("`")) {
                result.add(InlineSpan(raw.substring(1, raw.length - 1), code = true))
            } else {
                result.add(InlineSpan(raw.substring(2, raw.length - 2), bold = true))
            }
            // range.last is inclusive, so the next plain run starts one character after it.
            lastIndex = m.range.last + 1
        }
        // Text after the last match, or the whole text when nothing matched, is added as a plain
        // span.
        if (lastIndex < text.length) {
            result.add(InlineSpan(text.substring(lastIndex)))
        }
        result
    }
    // Code styling is checked before bold, so a span never gets both; code spans take the
    // background colour read above.
    return buildAnnotatedString {
        spans.forEach { span ->
            if (span.code) {
                withStyle(SpanStyle(fontFamily = FontFamily.Monospace, background = codeBackground)) {
                    append(span.text)
                }
            } else if (span.bold) {
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(span.text)
                }
            } else {
                append(span.text)
            }
        }
    }
}
