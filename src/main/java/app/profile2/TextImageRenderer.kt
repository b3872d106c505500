/*
 * Renders text as a 140 px cursive italic image and compresses it. The width is the measured text
 * plus 40 px margins on each side, clamped to 80–2400, so longer text is clipped on the right. The
 * height is the font's full extent plus 60.
 */
package app.profile2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Typeface

class TextImageRenderer(private val text: String) {
    fun render(): ByteArray? {
        val paint = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG).apply {
            color = 0xFF111827.toInt()
            textSize = 140f
            typeface = Typeface.create("cursive", Typeface.ITALIC)
        }
        val width = (paint.measureText(text) + 80).toInt().coerceIn(80, 2400)
        val metrics = paint.fontMetrics
        val height = ((metrics.bottom - metrics.top) + 60).toInt()
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // fontMetrics.top is negative, so a top of -150 puts the baseline at 180, 30 px below the
        // ascent's top.
        Canvas(bitmap).drawText(text, 40f, 30f - metrics.top, paint)
        return BitmapCompressor.compressBitmap(bitmap)
    }
}
