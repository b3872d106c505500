/*
 * Loads a picked document into the letter state and sets a user-facing error message when the
 * loader returns null.
 */
package app.offers

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class OpenPickedFileCoroutine(
  private val context: Context,
  private val fileUri: Uri,
  private val loading: MutableState<app.offers.Letter?>,
  private val error: MutableState<String?>,
) {

  suspend operator fun invoke() {
    // Opens the picked document off the main thread.
    loading.value = withContext(Dispatchers.IO) { OfferLetterLoader(context, fileUri) }
    // A success leaves any earlier error message in place; only a null letter writes one.
    if (loading.value == null) error.value = "Couldn't open that file. Choose a PDF or a photo under 15 MB."
  }
}
