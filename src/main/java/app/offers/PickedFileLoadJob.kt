/*
 * Loads the picked URI on the IO dispatcher and stores the result. It sets a user-facing error
 * when the loader returns null.
 */
package app.offers

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.compose.runtime.MutableState

private suspend fun pickedFileLoadJob(context: Context, uri: Uri, picked: MutableState<UploadedFile?>, formError: MutableState<String?>) {
    val file = withContext(Dispatchers.IO) { DocumentFileLoader.load(uri, context) }
    picked.value = file
    // A successful load leaves any earlier formError unchanged.
    if (picked.value == null) formError.value = "Couldn't open that file. Choose a PDF or a photo under 15 MB."
}
