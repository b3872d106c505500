/*
 * Produces signature image bytes from the active input mode: drawn strokes, a typed name or a
 * stored photo. It then hands them to the renderer and publishes the returned message. Drawing and
 * typed-name rendering run on the Default dispatcher. When the input is missing, a mode-specific
 * prompt becomes the message instead. Both paths end by writing resultState and then setting
 * busyState to false.
 */
package app.profile

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SignatureExporter(
    private val drawingSource: SnapshotStateList<List<Offset>>,
    private val renderer: suspend (ByteArray, String, String, String?) -> String?,
    private val modeState: MutableState<String>,
    private val typedNameState: MutableState<String>,
    private val photoState: MutableState<ByteArray?>,
    private val strokesState: MutableState<String>,
    private val resultState: MutableState<String?>,
    private val busyState: MutableState<Boolean>,
    ) : suspend (CoroutineScope) -> Unit {
    public override suspend fun invoke(scope: CoroutineScope): Unit {
    val mode: String = this.modeState.value
    val bytes: ByteArray?
    if (mode == "draw") {
        // Strokes are copied with toList, so the background work sees a fixed snapshot while the
        // UI list may keep changing.
        bytes = withContext(Dispatchers.Default, ClusterCallback(this.drawingSource.toList()))
    } else if (mode == "type") {
        val name: String = this.typedNameState.value.trim()
        // A name that is empty after trimming gives null bytes, so it falls into the missing-input
        // message below.
        bytes = if (name.length >= 1) withContext(Dispatchers.Default, TypedNameRenderer(name)) else null
    } else {
        // Any mode other than draw or type uses the stored photo bytes as they are, which may be
        // null.
        bytes = this.photoState.value
    }
    var message: String?
    if (bytes == null) {
        message = when (this.modeState.value) {
            "draw" -> "Draw your signature first" // draw first
            "type" -> "Type your name first"
            else -> "Choose a photo first"
        }
    } else {
        val variant: String = this.strokesState.value
        val currentMode: String = this.modeState.value
        // Only type mode passes the trimmed name; the other modes give the renderer null.
        val typedName: String? = if (this.modeState.value == "type") this.typedNameState.value.trim() else null
        message = this.renderer(bytes, variant, currentMode, typedName)
    }
    this.resultState.value = message
    this.busyState.value = false
}
}
