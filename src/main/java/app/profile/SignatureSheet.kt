/*
 * Composable body of a signature editor. Two segmented choices pick the input mode (draw, type or
 * photo) and the full-or-initials variant. The area below switches to a drawing pad, a name field
 * with a cursive preview, or a photo picker. All editable state comes in through the constructor
 * as MutableState holders and snapshot lists, so recomposition follows reads of those objects. An
 * error line and a save button close the column; the button shows loading while savingState is
 * true.
 */
package app.profile

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.actions.ActionCoroutine
import app.campaigns.showText
import app.common.ModeCallback
import app.interview.RouteMapper
import app.interview.StateUpdater
import app.jobs.ui.ActionButton
import app.jobs.ui.BytesImage
import app.jobs.ui.SegmentedChoice
import app.offers.NameFieldLabel
import app.screens.ListAction
import io.ktor.utils.io.A_2
import kotlinx.coroutines.CoroutineScope

/**
 * Keeps only shared state holders and callbacks. startTime is passed to the canvas drawing and
 * also used as the typed preview's text color.
 */
class SignatureSheet(
    private val scope: CoroutineScope,
    private val renderer: suspend (ByteArray, String, String, String?) -> String?,
    private val modeState: MutableState<String>,
    private val errorState: MutableState<String?>,
    private val initialsModeState: MutableState<String>,
    private val onClear: () -> Unit,
    private val pathsState: MutableState<List<Offset>>,
    private val strokes: SnapshotStateList<List<Offset>>,
    private val startTime: Color,
    private val typedTextState: MutableState<String>,
    private val photoBytesState: MutableState<ByteArray?>,
    private val savingState: MutableState<Boolean>,
    ) {
    /**
     * Declared on ColumnScope, so it must be called inside a Column and its children stack in the
     * caller's column.
     */
    @Composable
    fun ColumnScope.Content(): Unit {
    val modes = listOf(Pair("draw", "Draw"), Pair("type", "Type"), Pair("upload", "Photo"))
    // The callback is remembered without keys, so it keeps the modeState and errorState objects
    // from the first composition. Later swapping those holders would not reach it.
    SegmentedChoice(modes, modeState.value, remember { ModeCallback(modeState, errorState, 21) })

    val variants = listOf(Pair("full", "Full signature"), Pair("initials", "Initials"))
    // The variant choice writes to initialsModeState, which the type-mode field label is also
    // given.
    SegmentedChoice(variants, initialsModeState.value, remember { StateUpdater(initialsModeState, 23) }, Modifier.padding(top = 8.dp))

    Column(
        modifier = Modifier.padding(vertical = 12.dp),
        content = {
            when (modeState.value) {
                "draw" -> {
                    // The pad is fixed at 200dp tall. Touch input goes to SignaturePointerInput
                    // with both the in-progress path state and the finished strokes list. The Unit
                    // key means the input handler is never restarted by recomposition.
                    Box(
                        modifier = Modifier.fillMaxWidth().height(200.dp)
                            .background(Color.White, MaterialTheme.shapes.medium)
                            .border(1.dp, MaterialTheme.colorScheme.outlineVariant, MaterialTheme.shapes.medium)
                            .semantics(properties = remember { RouteMapper(16) })
                            .pointerInput(Unit, remember { SignaturePointerInput(pathsState, strokes) }),
                        content = {
                            Canvas(Modifier.fillMaxSize(), remember { A_2(strokes, pathsState, startTime) })
                            // Placeholder until the first stroke is started
                            if (strokes.isEmpty() && pathsState.value.isEmpty()) {
                                // Shown only while there is no finished stroke and no in-progress
                                // path, so it disappears once drawing begins.
                                Text("Sign here", modifier = Modifier.align(Alignment.Center), color = Color.LightGray)
                            }
                        }
                    )
                    // Both buttons act on the finished strokes list through ListAction and differ
                    // only in the number they pass. Their remembered objects live only while draw
                    // mode is shown and are rebuilt when the user returns to it.
                    Row {
                        TextButton(onClick = remember { ListAction(strokes, 2) }, content = SignaturePadLabels.undoLabel)
                        TextButton(onClick = remember { ListAction(strokes, 3) }, content = SignaturePadLabels.clearLabel)
                    }
                }
                "type" -> {
                    // Every edit goes through StateUpdater into typedTextState; singleLine keeps
                    // the name on one row.
                    OutlinedTextField(
                        value = typedTextState.value,
                        onValueChange = remember { StateUpdater(typedTextState, 24) },
                        modifier = Modifier.fillMaxWidth(),
                        label = { NameFieldLabel(initialsModeState) },
                        singleLine = true
                    )
                    // The preview is skipped while the text is empty or only whitespace.
                    if (!typedTextState.value.isBlank()) {
                        // Preview of the typed name in signature style
                        Box(
                            modifier = Modifier.fillMaxWidth().padding(top = 8.dp).height(110.dp)
                                .background(Color.White, MaterialTheme.shapes.medium),
                            contentAlignment = Alignment.Center
                        ) {
                            // Shows the typed text in a cursive italic 40sp font in the startTime
                            // color.
                            Text(
                                typedTextState.value,
                                color = startTime,
                                fontSize = 40.sp,
                                fontStyle = FontStyle.Italic,
                                fontFamily = FontFamily.Cursive
                            )
                        }
                    }
                }
                else -> {
                    // Any mode other than draw or type lands here, so an unexpected mode value
                    // shows the photo flow.
                    showText("Sign on plain white paper with a dark pen, then take or choose a photo. We keep only the ink.")
                    // The button calls onClear, and its label is built from photoBytesState.
                    TextButton(onClick = onClear, content = { PhotoButtonLabel(photoBytesState) })
                    val photo = photoBytesState.value
                    // The photo is read once into a local, so the null check and the image use the
                    // same value.
                    if (photo != null) {
                        BytesImage(
                            photo,
                            "Your signature from the photo",
                            Modifier.fillMaxWidth().height(120.dp).background(Color.White, MaterialTheme.shapes.medium),
                            contentScale = ContentScale.Fit
                        )
                    }
                }
            }
        }
    )
    // The error shows below whichever mode area is active.
    val error = errorState.value
    if (error != null) {
        Text(error, color = MaterialTheme.colorScheme.error)
    }
    val busy = savingState.value
    // Loading reflects savingState as read in this composition.
    ActionButton(
        "Save signature",
        loading = busy,
        onClick = remember(scope, renderer) {
            // Keyed on scope and renderer only, so the action is rebuilt when either changes. The
            // state holders it receives come from the composition that built it.
            ActionCoroutine(scope, savingState, errorState, strokes, renderer, modeState, typedTextState, photoBytesState, initialsModeState)
        }
    )
}
}
