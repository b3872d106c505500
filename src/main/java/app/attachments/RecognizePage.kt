package app.attachments

import android.content.Context
import android.net.Uri
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions

/**
 * The text ML Kit reads on one scanned page; a page that cannot be opened gives "". (Its other form,
 * SharedTitleResolver, adds a second pass with a script recogniser the registry does not serve.)
 */
internal suspend fun recognizePage(context: Context, uri: Uri): String {
    val image = runCatching { InputImage.fromFilePath(context, uri) }.getOrNull() ?: return ""
    return DocumentImporter.recognize(TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS), image).text
}
