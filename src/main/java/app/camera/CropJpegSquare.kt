package app.camera

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.ByteArrayOutputStream
import kotlin.math.min

/**
 * The photo's centred square, its side capped at [maxSide], re-encoded as JPEG (the profile photo,
 * app/profile2/ProfileRepository.uploadAvatar); [jpeg] unchanged when it does not decode.
 */
fun cropJpegSquare(jpeg: ByteArray, maxSide: Int): ByteArray {
    val raw = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.size) ?: return jpeg
    val side = min(raw.width, raw.height)
    val square = Bitmap.createBitmap(raw, (raw.width - side) / 2, (raw.height - side) / 2, side, side)
    val scaled = Bitmap.createScaledBitmap(square, min(side, maxSide), min(side, maxSide), true)
    return ByteArrayOutputStream().also { scaled.compress(Bitmap.CompressFormat.JPEG, 88, it) }.toByteArray()
}
