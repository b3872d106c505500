package app.resume.editor

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.pdf.PdfDocument
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import java.io.ByteArrayOutputStream
import java.util.TreeMap

/** Low-level drawing surface shared by every template. Owns the colours, the
 *  paints and the page lifecycle; callers register draw calls by page index
 *  or for every page, and `renderPdf` paints them into an A4 document. */
class ResumePdfRenderer2(
    val useSerif: Boolean,
    accentHex: String,
) {
    /**
     * An accent string that Color.parseColor rejects falls back to a fixed default colour instead
     * of failing the whole render.
     */
    val accentColor = runCatching { Color.parseColor(accentHex) }.getOrElse { Color.parseColor("#1f4e79") }
    val inkColor = Color.parseColor("#111827")
    val bodyColor = Color.parseColor("#4b5563")
    val mutedColor = Color.parseColor("#6b7280")
    val regularTypeface: Typeface = if (useSerif) Typeface.SERIF else Typeface.SANS_SERIF
    val boldTypeface: Typeface = Typeface.create(regularTypeface, Typeface.BOLD)

    /**
     * Every call returns a new paint, so callers can change size or colour without affecting other
     * blocks.
     */
    fun createPaint(size: Float, color: Int = inkColor, bold: Boolean = false): TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = size
        this.color = color
        typeface = if (bold) boldTypeface else regularTypeface
    }

    /** Draw calls keyed by page index; the highest key decides how many pages
     *  the document gets. */
    private val pageDecorations = TreeMap<Int, MutableList<(Canvas) -> Unit>>()
    fun addPageDecoration(page: Int, decoration: (Canvas) -> Unit) {
        pageDecorations.getOrPut(page) { mutableListOf() }.add(decoration)
    }

    /** Draw calls with no page key — e.g. the sidebar band — paint first on
     *  EVERY page and receive the page index. */
    private val pageBackgrounds = mutableListOf<(Canvas, Int) -> Unit>()
    fun addPageBackground(draw: (Canvas, Int) -> Unit) { pageBackgrounds.add(draw) }

    fun renderPdf(): ByteArray {
        // There is one page per index up to the highest decoration key, so keys {0, 2} give 3
        // pages and page 1 gets only backgrounds. With no decorations, one blank page is still
        // produced.
        val pageCount = (pageDecorations.keys.lastOrNull() ?: 0) + 1
        val pdf = PdfDocument()
        try {
            for (index in 0 until pageCount) {
                // 595 × 842 points is A4. Page numbers are 1-based, while the draw-call index
                // stays 0-based.
                val pageInfo = PdfDocument.PageInfo.Builder(
                    595,
                    842,
                    index + 1,
                ).create()
                val page = pdf.startPage(pageInfo)
                // Paint order is white fill, then every background, then that page's decorations,
                // so decorations always sit on top.
                page.canvas.drawColor(Color.WHITE)
                for (draw in pageBackgrounds) {
                    draw(page.canvas, index)
                }
                pageDecorations[index]?.forEach { it(page.canvas) }
                pdf.finishPage(page)
            }
            // The document is written to the stream before the finally block closes it. close also
            // runs when a draw call throws.
            return ByteArrayOutputStream().also { stream -> pdf.writeTo(stream) }.toByteArray()
        } finally {
            pdf.close()
        }
    }

    companion object {
        /** The same colour with its alpha set to the given fraction. */
        fun withAlpha(color: Int, alpha: Float): Int =
            Color.argb((alpha * 255).toInt(), Color.red(color), Color.green(color), Color.blue(color))

        fun buildLayout(
            text: CharSequence,
            paint: TextPaint,
            width: Float,
            align: Layout.Alignment,
        ): StaticLayout {
            // Widths are truncated, and anything under 10, including negative, becomes 10 so the
            // layout always gets a positive width.
            val safeWidth = width.toInt().coerceAtLeast(10)
            return StaticLayout.Builder.obtain(text, 0, text.length, paint, safeWidth)
                .setAlignment(align)
                .setLineSpacing(0f, 1.12f)
                .setIncludePad(false)
                .build()
        }
    }
}
