package app.resume

import android.graphics.Canvas
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import app.resume.editor.ResumePdfRenderer2

/**
 * The drawing surface of the resume and letter PDFs under the name their renderers call
 * ([ResumePdfRenderer], alumni.ui2.renderLetterPdf, [PdfTextLayouter] and the drawers), written from
 * those calls over the built [ResumePdfRenderer2], which owns the paints and writes the A4
 * PdfDocument pages. The letter renderer reads the same colours under its own names.
 */
class PdfExporter(serif: Boolean, accent: String) {
    private val surface = ResumePdfRenderer2(serif, accent)

    val accentColor: Int get() = surface.accentColor
    val textColor: Int get() = surface.inkColor
    val mutedColor: Int get() = surface.bodyColor
    val lightColor: Int get() = surface.mutedColor
    val accent: Int get() = accentColor
    val primaryText: Int get() = textColor
    val mutedText: Int get() = mutedColor
    val light: Int get() = lightColor

    /** Drawn first on every page, given the page's index (sidebar bands, column rules, the timeline). */
    val pageDrawers = mutableListOf<(Canvas, Int) -> Unit>()

    fun createPaint(size: Float, color: Int = textColor, bold: Boolean = false): TextPaint = surface.createPaint(size, color, bold)

    fun newPaint(size: Float, color: Int = textColor, bold: Boolean = false): TextPaint = createPaint(size, color, bold)

    fun buildLayout(text: CharSequence, paint: TextPaint, width: Float, alignment: Layout.Alignment): StaticLayout =
        ResumePdfRenderer2.buildLayout(text, paint, width, alignment)

    /** Draws [drawer] on page [pageIndex]; the highest page given sets the page count. */
    fun addPageAction(pageIndex: Int, drawer: (Canvas) -> Unit) = surface.addPageDecoration(pageIndex, drawer)

    companion object {
        fun withAlpha(color: Int, alpha: Float): Int = ResumePdfRenderer2.withAlpha(color, alpha)

        fun buildLayout(text: CharSequence, paint: TextPaint, width: Float, alignment: Layout.Alignment): StaticLayout =
            ResumePdfRenderer2.buildLayout(text, paint, width, alignment)

        /** The document's PDF bytes: every page's backgrounds, then what was placed on it. */
        fun export(exporter: PdfExporter): ByteArray {
            exporter.pageDrawers.forEach { exporter.surface.addPageBackground(it) }
            return exporter.surface.renderPdf()
        }
    }
}
