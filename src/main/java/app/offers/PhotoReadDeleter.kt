/*
 * Loads a photo on the IO dispatcher into the shared photo state, deletes the source, and sets a
 * retry message if nothing could be read.
 */
package app.offers

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Reads the photo into memory, then deletes it from its location. */
private class PhotoReadDeleter(
    private val context: Context,
    private val photoUri: Uri,
    private val photoState: MutableState<LetterFile?>,
    private val resultState: MutableState<String?>,

    ) {
    suspend fun run() {
        val letter = withContext(Dispatchers.IO) {
            PdfTools.loadFile(context, photoUri)
        }
        photoState.value = letter
        // Deletion runs even when reading failed, and any error it throws is swallowed.
        runCatching { context.contentResolver.delete(photoUri, null, null) }
        if (photoState.value == null) {
            resultState.value = "Couldn't read the photo. Try again in good light."
        }
    }
}
