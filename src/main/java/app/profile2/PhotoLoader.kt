/*
 * Reads the picked file's bytes, runs extractInk on them on the Default dispatcher off the calling
 * thread, publishes the result, and sets a load error when that result is null.
 */
package app.profile2

import androidx.compose.runtime.MutableState
import app.attachments.PickedFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PhotoLoader(
    private val photoSource: PickedFile,
    private val photoBytes: MutableState<ByteArray?>,
    private val loadError: MutableState<String?>,
) {
    suspend fun run() {
        val source = photoSource.bytes
        val result = withContext(Dispatchers.Default) { extractInk(source) }
        // The earlier photo is replaced even when the result is null.
        photoBytes.value = result

        if (photoBytes.value == null) {
            loadError.value = "Couldn't read that photo"
        }
    }
}
