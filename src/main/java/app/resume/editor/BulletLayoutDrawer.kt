package app.resume.editor

import android.graphics.Canvas
import android.graphics.Paint
import android.text.StaticLayout
import android.text.TextPaint

/**
 * One bullet paragraph. A bullet dot is drawn first when [showBullet];
 * [textLayout] is drawn at horizontal [indent]. A non-blank [trailing] text is
 * drawn right-aligned against the page's content width, offset by
 * [trailingWidth].
 */
class BulletLayoutDrawer(
    val showBullet: Boolean,
    val indent: Float,
    val textLayout: StaticLayout,
    val trailing: String,
    val page: PageMetrics,
    val trailingWidth: Float,
    val trailingPaint: TextPaint,
    val style: ResumePdfRenderer2,
) : Function3<Canvas, Float, Float, Unit> {
    /**
     * [textX] is the text column's left edge and [top] the paragraph's top.
     */
    override operator fun invoke(canvas: Canvas, textX: Float, top: Float) {
        if (showBullet) {
            val dot = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = style.accent }
            // A dot of radius 3.4 centered 2.8 right of textX spans roughly textX-0.6 to
            // textX+6.2.
            canvas.drawCircle(textX + 2.8f, top + 6f, 3.4f, dot)
        }
        // Save and restore keep the translation from shifting the trailing text and later drawing.
        canvas.save()
        canvas.translate(textX + indent, top)
        textLayout.draw(canvas)
        canvas.restore()
        if (!trailing.isBlank()) {
            // For textX 40, contentWidth 500 and trailingWidth 60, the text starts at x = 488.
            canvas.drawText(
                trailing,
                textX + page.contentWidth - trailingWidth + 8f,
                top + 9.6f,
                trailingPaint,
            )
        }
    }
}
