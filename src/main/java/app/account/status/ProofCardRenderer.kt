/*
 * Draws a fixed 1080 by 1080 image for one card and returns it as PNG bytes. The image has a
 * gradient backdrop, a translucent rounded panel, a header, title, subtitle, a badge pill, an
 * optional name and a footer. render carries a running y coordinate down the canvas. Each text
 * block goes through drawWrappedText, which returns the bottom of what it drew, so the next block
 * starts below it.
 */
package app.account.status

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import java.io.ByteArrayOutputStream
import java.util.Locale

/** Draws a [ProofCard] as a square PNG, entirely in memory. */
class ProofCardRenderer(val card: ProofCard) {

    fun render(): ByteArray {
        val width = 1080
        val height = 1080
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        // Background gradient.
        val bg = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = LinearGradient(
                0f, 0f, width.toFloat(), height.toFloat(),
                intArrayOf(0xFF1B2A3A.toInt(), 0xFF5B3FD0.toInt(), 0xFF0E8C6B.toInt()),
                null, Shader.TileMode.CLAMP
            )
        }
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), bg)

        // Card surface.
        val surface = RectF(72f, 72f, width - 72f, height - 72f)
        canvas.drawRoundRect(surface, 56f, 56f, Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = 0x26FFFFFF
        })

        val bold = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
        val white = TextPaint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
        val left = 140f

        var y = 150f
        // Starting at 150, each block's top is the previous block's bottom plus a gap; for
        // example, a one-line header of height h ends at 150 + h, and the title starts 70 below
        // that.
        y = drawText(white, canvas, "ONE-CAREER · ${card.kind.uppercase(Locale.ROOT)}",
            34f, y, alpha = 210) + 70f
        y = drawText(white, canvas, card.title, 82f, y, maxLines = 3) + 24f
        y = drawWrappedText(white, canvas, card.subtitle, 44f, bold = false, y, 225, 2) + 60f

        // Badge pill; its right edge is clamped to the card.
        val badgePaint = TextPaint(white).apply {
            textSize = 40f; typeface = bold
        }
        val badgeText = "✓  ${card.badge}"
        // The text is drawn 36 in from the pill's left edge, so adding 72 leaves 36 of padding on
        // both sides.
        val badgeW = badgePaint.measureText(badgeText) + 72f
        // 940 is the right edge of the 800-wide text area that starts at 140, so however wide the
        // badge text is, the pill is at most 800 wide.
        val badgeRect = RectF(left, y, (left + badgeW).coerceAtMost(940f), y + 92f)
        canvas.drawRoundRect(badgeRect, 46f, 46f,
            Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF0E8C6B.toInt() })
        canvas.drawText(badgeText, left + 36f, y + 60f, badgePaint)
        y += 160f

        // Name line, skipped when blank.
        val name = card.name?.takeIf { it.isNotBlank() }
        if (name != null) {
            y = drawText(white, canvas, name, 48f, y, maxLines = 1)
        }

        // Footer: the verify link without its scheme, or a fallback line.
        val verifyLine = card.verifyUrl
            ?.removePrefix("https://")?.removePrefix("http://")
            ?.takeIf { it.isNotBlank() }
            ?.let { "Check it: $it" }
            ?: "Verified on One-Career"
        // The footer sits at a top of 850, or lower when y has already passed it.
        drawWrappedText(white, canvas, verifyLine, 34f, bold = false, maxOf(850f, y), 220, 2)

        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        // Recycled only after compress has written every byte into out; the bitmap must not be
        // used after this line.
        bitmap.recycle()
        return out.toByteArray()
    }

    /**
     * Same as drawWrappedText but always bold, fully opaque and limited to three lines unless the
     * caller passes other values.
     */
    fun drawText(
        paint: TextPaint, canvas: Canvas, text: String, size: Float, top: Float,
        alpha: Int = 255, maxLines: Int = 3
    ) = drawWrappedText(paint, canvas, text, size, bold = true, top, alpha, maxLines)

    fun drawWrappedText(
        paint: TextPaint, canvas: Canvas, text: String, size: Float, bold: Boolean,
        top: Float, alpha: Int, maxLines: Int
    ): Float {
        // Works on a copy, so the size, typeface and alpha set here never reach the caller's
        // paint, which render reuses for every block.
        val p = TextPaint(paint).apply {
            textSize = size
            typeface = Typeface.create(Typeface.SANS_SERIF, if (bold) Typeface.BOLD else Typeface.NORMAL)
            this.alpha = alpha
        }
        // Wraps at 800 pixels and ends the last allowed line with an ellipsis, so a long title
        // stops after maxLines lines.
        val layout = StaticLayout.Builder.obtain(text, 0, text.length, p, 800)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setMaxLines(maxLines)
            .setEllipsize(TextUtils.TruncateAt.END)
            .setLineSpacing(0f, 1.08f)
            .build()
        canvas.save()
        canvas.translate(140f, top)
        layout.draw(canvas)
        canvas.restore()
        return top + layout.height
    }
}
