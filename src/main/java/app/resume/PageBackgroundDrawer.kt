package app.resume

import android.graphics.Canvas
import android.graphics.Paint

/** Fills a tinted 170-point-wide column from [left] down the full 842-point page height. */
class PageBackgroundDrawer(
    val left: Float,
    val theme: PdfExporter,
) : (Canvas, Int) -> Unit {
    override fun invoke(canvas: Canvas, pageIndex: Int) {
        // pageIndex is unused, so every page gets the same faint column at 9% accent alpha.
        val paint = Paint().apply { color = PdfExporter.withAlpha(theme.accentColor, 0.09f) }
        canvas.drawRect(left, 0f, left + 170f, 842f, paint)
    }
}
