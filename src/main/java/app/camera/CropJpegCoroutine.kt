package app.camera

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.analytics.CaptureScreens
import java.io.ByteArrayOutputStream
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Decode [jpeg], crop a centred rectangle [heightFraction] of the source height tall with a
 * width / height ratio of [ratioTolerancePercent], cap the longest edge at [maxEdge], and re-encode
 * as JPEG. Returns [jpeg] unchanged when it does not decode.
 */
internal fun cropJpeg(
    jpeg: ByteArray,
    heightFraction: Float,
    ratioTolerancePercent: Float,
    maxEdge: Int,
): ByteArray {
    val raw = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.size) ?: return jpeg
    // Clamped so a fraction above 1 takes the full height and a tiny one still keeps one row.
    var cropH = (raw.height * heightFraction).roundToInt().coerceIn(1, raw.height)
    val widthByH = cropH * ratioTolerancePercent
    // E.g. 600×1000, fraction 1, ratio 0.8: the width wants 800 but gets 600, so the height
    // becomes 750.
    val cropW = min(raw.width, widthByH.roundToInt()).coerceAtLeast(1)
    // Too narrow for the ratio: fit the height to the available width instead.
    if (cropW < widthByH) cropH = min(raw.height, (cropW / ratioTolerancePercent).roundToInt()).coerceAtLeast(1)
    // Odd leftover pixels go to the right and bottom.
    val x = (raw.width - cropW) / 2
    val y = (raw.height - cropH) / 2
    val box = Bitmap.createBitmap(raw, x, y, cropW, cropH)
    val scaled = CaptureScreens.scaleBitmap(box, maxEdge)
    val out = ByteArrayOutputStream()
    scaled.compress(Bitmap.CompressFormat.JPEG, 88, out)
    return out.toByteArray()
}
