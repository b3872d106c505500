/*
 * Reads a picked photo's bytes on the Default dispatcher, then publishes the result to a shared
 * state.
 */
package app.profile

import androidx.compose.runtime.MutableState
import app.media.PickedPhoto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PhotoLoader(
    private val photoSource: PickedPhoto,
    private val photoBytesState: MutableState<ByteArray?>,
    private val errorState: MutableState<String?>,
    ) : suspend (CoroutineScope) -> Unit {
    public override suspend fun invoke(scope: CoroutineScope): Unit {
    val lambda: ByteArray? = withContext(Dispatchers.Default, ReadPhotoTask(this.photoSource.bytes))
    this.photoBytesState.value = lambda
    // A null read leaves the photo state null and sets an error message. A successful read does
    // not clear an error set earlier.
    if (this.photoBytesState.value == null) {
        this.errorState.value = "Couldn't read that photo"
    }
}
}
