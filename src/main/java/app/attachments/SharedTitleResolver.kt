/*
 * Reads the text in the image at a Uri with ML Kit on-device text recognition, using the default
 * Latin recognizer first. A short result can get a second pass with another recognizer, and the
 * method returns whichever text is longer.
 */
package app.attachments

import android.content.Context
import android.net.Uri
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import kotlinx.coroutines.CoroutineScope

class SharedTitleResolver(private val context: Context, private val uri: Uri) {

    suspend operator fun invoke(state: CoroutineScope): String {
        // A Uri that cannot be opened as an image gives an empty string instead of an exception.
        val image = runCatching { InputImage.fromFilePath(context, uri) }.getOrNull() ?: return ""
        val latinText = recognizeText(TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS), image)
        // A short result gets a second pass with the other recognizer; the longer text wins.
        val otherText = if (latinText.length < 40) {
            recognizeText(TextRecognition.getClient(p5.a_2()), image)
        } else ""
        // Example: if the Latin pass finds 25 characters and the second pass finds 30, the 30 are
        // returned. If the lengths are equal, the Latin text is kept.
        return if (otherText.length > latinText.length) otherText else latinText
    }
}
