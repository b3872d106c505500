package app.ui

import android.graphics.Canvas
import android.graphics.Paint
import app.resume.PdfExporter

/**
 * A page drawer of the resume PDF's timeline design, under the lambda group's name that
 * app.resume.ResumePdfRenderer calls (case 2, given the exporter): written from that call. The rail
 * runs down every page's content height through the items' dots (2.8 right of the 40-point margin).
 */
class PortalLambdas2(private val kind: Int, private val target: Any) : (Canvas, Int) -> Unit {
    override fun invoke(canvas: Canvas, page: Int) {
        val exporter = target as PdfExporter
        canvas.drawRect(42.4f, 40f, 43.2f, 802f, Paint().apply { color = PdfExporter.withAlpha(exporter.accentColor, 0.3f) })
    }
}
