package app.profile

import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.Typeface

// Renders a typed name in a cursive face onto a transparent bitmap and encodes the result.
internal class SignatureTextBitmap(private val text: String) {
    fun render(): ByteArray {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = 0xFF111827.toInt(); textSize = 140f; typeface = Typeface.create("cursive", Typeface.ITALIC)
        }
        // Leaves a 40 px margin on each side; the clamp still gives empty text an 80 px wide
        // bitmap.
        val w = (paint.measureText(text) + 80).toInt().coerceIn(80, 2400)
        val fm = paint.fontMetrics
        val h = (fm.bottom - fm.top + 60).toInt()
        val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        // fm.top is negative, so the baseline sits 30 px below the tallest glyph, and the 60 added
        // to the height leaves 30 px below the descent too.
        android.graphics.Canvas(bmp).drawText(text, 40f, 30f - fm.top, paint)
        return encodePng(bmp)
    }
}
