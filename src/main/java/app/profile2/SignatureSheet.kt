/*
 * Renders a signature editor with three input modes, chosen by the string in signatureMode, plus a
 * full-or-initials style toggle. Draw mode gathers drag points into strokePoints for the stroke in
 * progress and moves each finished stroke into strokes; type mode edits typedName with a cursive
 * preview; any other mode asks for a photo through onUploadClick and shows photoBytes. All state
 * lives in the caller's MutableState objects, which this composable only reads and writes. Saving
 * hands every mode's data to onSave and shows whatever error text it returns.
 */
package app.profile2

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.components.HintText
import app.image.EvidenceView
import app.ui3.ButtonBar
import app.ui3.PrimaryButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// ─────────────────────────────────────────────────────────────
//  Signature — draw it, type it, or photograph it
// ─────────────────────────────────────────────────────────────
@Composable
fun ColumnScope.SignatureSheet(
    scope: CoroutineScope,
    onSave: suspend (String, String, List<List<Offset>>, String, ByteArray?) -> String?,
    signatureMode: MutableState<String>,
    errorMessage: MutableState<String?>,
    signatureStyle: MutableState<String>,
    onUploadClick: () -> Unit,
    strokePoints: MutableState<List<Offset>>,
    strokes: SnapshotStateList<List<Offset>>,
    textColor: Color,
    typedName: MutableState<String>,
    photoBytes: MutableState<ByteArray?>,
    isSaving: MutableState<Boolean>,
) {
    // Picking a mode also clears any shown error, so one mode's message doesn't linger on another;
    // drawn, typed and photo data are all kept.
    ButtonBar(
        listOf("draw" to "Draw", "type" to "Type", "upload" to "Photo"),
        signatureMode.value,
        onSelected = {
            signatureMode.value = it
            errorMessage.value = null
        },
    )

    // Here the style only changes the type-mode label and is passed on to onSave; changing it
    // leaves the error message in place.
    ButtonBar(
        listOf("full" to "Full signature", "initials" to "Initials"),
        signatureStyle.value,
        onSelected = { signatureStyle.value = it },
        modifier = Modifier.padding(top = 8.dp),
    )

    Column(Modifier.padding(vertical = 12.dp)) {
        // Only "draw" and "type" are matched; "upload" and any other value fall through to the
        // photo branch.
        when (signatureMode.value) {
            "draw" -> {
                // Inside this 200dp pad, zipWithNext draws one segment per pair of neighbouring
                // points, so a 3-point stroke gives 2 lines and a single-point tap draws nothing.
                Box(
                    Modifier
                        .fillMaxWidth()
                        .height(200.dp)
                        .background(Color.White, MaterialTheme.shapes.medium)
                        .border(
                            1.dp,
                            MaterialTheme.colorScheme.outlineVariant,
                            MaterialTheme.shapes.medium,
                        )
                        .semantics { contentDescription = "Signature pad" }
                        .pointerInput(Unit) {
                            // A drag starts a fresh one-point stroke, each move appends its
                            // position, and the end commits the whole list to strokes and empties
                            // strokePoints. With key Unit the handler is not restarted on
                            // recomposition; it reads through the MutableState objects, so it
                            // still sees current values.
                            detectDragGestures(
                                onDragStart = { strokePoints.value = listOf(it) },
                                onDragEnd = {
                                    strokes.add(strokePoints.value)
                                    strokePoints.value = emptyList()
                                },
                                onDrag = { change, _ ->
                                    strokePoints.value = strokePoints.value + change.position
                                },
                            )
                        },
                ) {
                    // Finished strokes first, then the one still being drawn.
                    Canvas(Modifier.fillMaxSize()) {
                        (strokes.toList() + listOf(strokePoints.value)).forEach { stroke ->
                            stroke.zipWithNext { from, to ->
                                drawLine(textColor, from, to, strokeWidth = 3.dp.toPx())
                            }
                        }
                    }
                    // The placeholder shows only while there are no finished strokes and no stroke
                    // in progress.
                    if (strokes.isEmpty() && strokePoints.value.isEmpty()) {
                        Text(
                            "Sign here",
                            modifier = Modifier.align(Alignment.Center),
                            color = Color.LightGray,
                        )
                    }
                }
                Row {
                    // Undo drops the last finished stroke and does nothing when none exist; Clear
                    // empties the finished list, and neither touches strokePoints.
                    TextButton({ strokes.removeLastOrNull() }) { Text("Undo") }
                    TextButton({ strokes.clear() }) { Text("Clear") }
                }
            }

            "type" -> {
                // The label follows the style toggle: "initials" asks for initials, any other
                // style for a name.
                TextField(
                    value = typedName.value,
                    onValueChange = { typedName.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = {
                        Text(if (signatureStyle.value == "initials") "Type your initials" else "Type your name")
                    },
                    singleLine = true,
                )
                // A blank or whitespace-only name gets no preview box.
                if (typedName.value.isNotBlank()) {
                    // Preview the typed name in the handwriting font.
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .padding(top = 8.dp)
                            .height(110.dp)
                            .background(Color.White, MaterialTheme.shapes.medium),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            typedName.value,
                            color = textColor,
                            fontSize = 40.sp,
                            fontStyle = FontStyle.Italic,
                            fontFamily = FontFamily.Cursive,
                        )
                    }
                }
            }

            else -> {
                HintText(
                    "Sign on plain white paper with a dark pen, then take or choose a photo. We keep only the ink.")
                // The button text changes once photoBytes holds a result, and the image below
                // appears only while it is non-null.
                TextButton(onUploadClick) {
                    Text(if (photoBytes.value == null) "Take or choose a photo" else "Choose another photo")
                }
                photoBytes.value?.let { bytes ->
                    EvidenceView(
                        bytes = bytes,
                        contentDescription = "Your signature from the photo",
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(120.dp)
                            .background(Color.White, MaterialTheme.shapes.medium),
                        contentScale = ContentScale.Fit,
                    )
                }
            }
        }
    }

    // Shows the text last returned by onSave; null hides the line.
    errorMessage.value?.let {
        Text(it, color = MaterialTheme.colorScheme.error)
    }

    PrimaryButton(
        "Save signature",
        onClick = {
            scope.launch {
                // The button is passed busy = true from here until onSave returns.
                isSaving.value = true
                // All five values go to onSave whatever the mode, and its result replaces
                // errorMessage, so a null return clears an earlier error. strokes.toList() passes
                // a copy, not the live snapshot list.
                errorMessage.value = onSave(
                    signatureMode.value,
                    signatureStyle.value,
                    strokes.toList(),
                    typedName.value,
                    photoBytes.value,
                )
                // Runs after onSave returns, whatever it returned.
                isSaving.value = false
            }
        },
        busy = isSaving.value,
    )
}
