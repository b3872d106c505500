/*
 * Shows an image decoded from the given bytes, or nothing when they cannot be decoded.
 */
package app.image

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale

/** An image from encoded bytes (app/profile2/SignatureSheet's photo preview); undecodable bytes show nothing. */
@Composable
fun EvidenceView(bytes: ByteArray, contentDescription: String?, modifier: Modifier = Modifier, contentScale: ContentScale = ContentScale.Fit) {
    // The decode is remembered per byte array. Arrays compare by reference, so an equal copy
    // decodes again. A null bitmap from BitmapFactory returns early, so nothing is drawn.
    val bitmap = remember(bytes) { BitmapFactory.decodeByteArray(bytes, 0, bytes.size)?.asImageBitmap() } ?: return
    Image(bitmap, contentDescription, modifier, contentScale = contentScale)
}
