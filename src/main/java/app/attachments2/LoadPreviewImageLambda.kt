/*
 * Loads and decodes an image preview for one document into previewState, but only while
 * visibleFlag is true.
 */
package app.attachments2

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadPreviewImageLambda(private val file: Document?, private val loader: DocumentRepository, private val context: Context, private val visibleFlag: MutableState<Boolean>, private val previewState: MutableState<ImageBitmap?>) {
    suspend operator fun invoke() {
        val f = file ?: return
        if (!visibleFlag.value) return
        // A null or non-image MIME type such as "application/pdf" returns here and leaves
        // previewState unchanged.
        if (!(f.mimeType?.startsWith("image/") ?: false)) return
        val raw = loader.loadFileBytes(context, f)
        // Decoding runs on the Default dispatcher, and missing bytes reset the preview to null.
        previewState.value = if (raw != null) withContext(Dispatchers.Default) { DecodeBitmapLambda(raw).invoke() } else null
    }
}
