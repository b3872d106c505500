/*
 * Runs one signature submission as a suspend block. It first gets image bytes for the chosen mode:
 * drawn strokes, a typed name, or stored image bytes. If there are no bytes, it sets a prompt for
 * the missing input. Otherwise it passes the bytes, title, mode and trimmed typed name to
 * submitFunction and shows the text it returns. Both outcomes then clear busyState.
 */
package app.profile2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PageViewModel(
    private val strokes: SnapshotStateList<List<Offset>>,
    private val submitFunction: suspend (ByteArray, String, String, String?) -> String,
    private val drawingKindState: MutableState<String>,
    private val nameState: MutableState<String>,
    private val signatureState: MutableState<ByteArray?>,
    private val titleState: MutableState<String>,
    private val statusState: MutableState<String>,
    private val busyState: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val imageBytes: ByteArray?
        val statusMessage: String
        imageBytes = when (drawingKindState.value) {
            "draw" -> {
                // toList copies the strokes before the switch to Dispatchers.Default, so the
                // conversion works on a fixed list.
                withContext(Dispatchers.Default, ConfirmTerms(strokes.toList()))
            }

            "type" -> {
                // A blank or whitespace-only name becomes null, so the conversion is skipped; for
                // example "  " trims to "" and fails isNotEmpty, which leads to "Type your name
                // first".
                val typedName = nameState.value.trim().toString().takeIf { it.isNotEmpty() }
                if (typedName != null) {
                    withContext(Dispatchers.Default, NameSignatureLambda(typedName))
                } else {
                    null
                }
            }

            else -> {
                // Any mode other than draw or type uses bytes already held in signatureState, and
                // these may still be null.
                signatureState.value
            }
        }
        if (imageBytes == null) {
            // The prompt names the input that is missing for the current mode.
            statusMessage = when (drawingKindState.value) {
                "draw" -> {
                    "Draw your signature first"
                }

                "type" -> {
                    "Type your name first"
                }

                else -> {
                    "Choose a photo first"
                }
            }
        } else {
            val title = titleState.value
            val kind = drawingKindState.value
            // typedName stays null except in type mode, so submitFunction gets a name only for
            // typed signatures.
            var typedName: String? = null
            if (drawingKindState.value == "type") {
                typedName = nameState.value.trim().toString()
            }
            // The string returned by submitFunction becomes the visible status unchanged.
            statusMessage = submitFunction(imageBytes, title, kind, typedName)
        }
        statusState.value = statusMessage
        busyState.value = false
    }
}
