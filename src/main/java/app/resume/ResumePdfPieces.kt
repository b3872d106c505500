package app.resume

import android.graphics.Canvas
import android.graphics.Paint
import android.text.StaticLayout
import com.fenlelix.onecareer.feature.resumes.ResumeRow

/**
 * The resume PDF's draw steps that R8 merged into lambda groups of other parts (app/resume/
 * ResumeCallbackAdapter.kt's case 0, app/resume/PdfCanvasAction.kt's mode 0 and app/ui/ActionCallback.kt's
 * badge case, whose other cases belong to other versions' screens and stay out with them),
 * written from those cases under the forms [ResumePdfRenderer] calls.
 */

/** A section title's layout drawn at the place the layouter gives (ResumeCallbackAdapter's case 0). */
internal class LayoutDrawCallback(private val kind: Int, private val layout: StaticLayout) : (Canvas, Float, Float) -> Unit {
    override fun invoke(canvas: Canvas, left: Float, top: Float) {
        canvas.save()
        canvas.translate(left, top)
        layout.draw(canvas)
        canvas.restore()
    }
}

/** The accent band across the top of the first page, with the name, headline and contacts in it. */
internal class HeaderBandDrawer(
    private val height: Float,
    private val nameLayout: StaticLayout,
    private val headlineLayout: StaticLayout?,
    private val contactLayout: StaticLayout?,
    private val layouter: PdfTextLayouter,
    private val exporter: PdfExporter,
) : (Canvas) -> Unit {
    override fun invoke(canvas: Canvas) {
        // The band spans the page width and is height + 32 tall; the lines stack from y 34, 4 apart.
        canvas.drawRect(0f, 0f, 595f, height + 40f - 8f, Paint().apply { color = exporter.accentColor })
        var y = 34f
        listOfNotNull(nameLayout, headlineLayout, contactLayout).forEach { block ->
            canvas.save()
            canvas.translate(layouter.left, y)
            block.draw(canvas)
            canvas.restore()
            y += block.height + 4f
        }
    }
}

/** The monogram: the initials in an accent ring centred over the column. */
internal class MonogramDrawer(
    private val layouter: PdfTextLayouter,
    private val exporter: PdfExporter,
    private val initials: String,
) : (Canvas, Float, Float) -> Unit {
    override fun invoke(canvas: Canvas, left: Float, top: Float) {
        val cx = left + layouter.width / 2
        val ring = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = 1.4f
            color = exporter.accentColor
        }
        canvas.drawCircle(cx, top + 20f, 20f, ring)
        val ink = exporter.newPaint(14f, exporter.accentColor, true).apply { textAlign = Paint.Align.CENTER }
        canvas.drawText(initials, cx, top + 25f, ink)
    }
}

/** The resume's PDF in its design, or null when it can't be drawn (ResumePdfShareJob's render step). */
internal fun renderResumePdf(resume: ResumeRow): ByteArray? =
    runCatching { ResumePdfRenderer.renderPdf(resume.parsed, resume.template.code) }.getOrNull()

/** An item's dates under the names the PDF renderer reads. */
internal val ResumeItem.startDate: String get() = start
internal val ResumeItem.endDate: String get() = end

/**
 * [PdfTextLayouter.layoutLines] in the letter renderer's call form: the layout from the left edge,
 * onto a new page unless its first line and [keepWithNext] more points still fit.
 */
fun PdfTextLayouter.layoutLines(layout: StaticLayout, keepWithNext: Float = 0f) =
    PdfTextLayouter.layoutLines(this, layout, 0f, keepWithNext, 0)
