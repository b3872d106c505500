/*
 * Draws a one-page signing certificate into a PdfDocument and opens PDF bytes with a PdfRenderer
 * through a temporary cache file. drawPage builds its paints with createPaint and passes a running
 * Y coordinate through drawWrappedText, so each row starts below the wrapped height of the
 * previous one. withRenderer does not depend on the drawing helpers and deletes its file however
 * the block ends.
 */
package app.offers

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.pdf.PdfDocument
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import java.io.File

// Text paints, wrapped text drawing, temporary-file PDF rendering and the signing certificate page.
internal object SigningCertificatePdf {

    fun createPaint(sizePt: Float, color: Int, bold: Boolean): TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = sizePt
        this.color = color
        typeface = if (bold) Typeface.create(Typeface.DEFAULT, Typeface.BOLD) else Typeface.DEFAULT
    }

    /**
     * Regular weight and a dark blue-grey color unless the caller overrides them.
     */
    fun createPaintWithDefaults(sizePt: Float, bold: Boolean = false, color: Int = Color.rgb(28, 33, 48)): TextPaint =
        createPaint(sizePt, color, bold)

    // Draws [text] word-wrapped to [width] at ([x], [y]) and returns the Y coordinate below it plus [gapAfter].
    fun drawWrappedText(
        canvas: Canvas,
        text: String,
        x: Float,
        y: Float,
        width: Int,
        paint: TextPaint,
        gapAfter: Float,
    ): Float {
        // With a 1.25 line-spacing multiplier, the layout height, and so the returned Y, is taller
        // than the line count times the text size.
        val layout = StaticLayout.Builder.obtain(text, 0, text.length, paint, width)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setLineSpacing(0f, 1.25f)
            .build()
        // Saving and restoring undoes the translate, so later drawing on the same canvas uses the
        // original origin.
        canvas.save()
        canvas.translate(x, y)
        layout.draw(canvas)
        canvas.restore()
        // For example, y = 96, a layout 30 high and gapAfter 8 return 134.
        return y + layout.height + gapAfter
    }

    // Writes [bytes] to a temporary file, opens it with a PdfRenderer for [block], then deletes the file.
    fun <T> withRenderer(context: Context, bytes: ByteArray, block: (PdfRenderer) -> T): T {
        // PdfRenderer reads from a file descriptor, so the bytes are written to a file in the
        // cache directory first.
        val temp = File.createTempFile("oc-pdf", ".pdf", context.cacheDir)
        return try {
            temp.writeBytes(bytes)
            ParcelFileDescriptor.open(temp, ParcelFileDescriptor.MODE_READ_ONLY).use { descriptor ->
                PdfRenderer(descriptor).use(block)
            }
        } finally {
            // Runs after `use` has closed the renderer and descriptor, and also when writing or
            // the block throws.
            temp.delete()
        }
    }

    fun drawPage(
        document: PdfDocument,
        pageNumber: Int,
        signer: Signer,
        originalSha256: String?,
        documentName: String,
    ) {
        // 595 by 842 points is an A4 page.
        val pageInfo = PdfDocument.PageInfo.Builder(595, 842, pageNumber).create()
        val page = document.startPage(pageInfo)
        val canvas = page.canvas
        val left = 48f
        var y = 96f
        val header = Paint().apply { color = Color.rgb(20, 33, 61) }
        // A header band 64 points tall; the title baseline at 40 sits inside it.
        canvas.drawRect(0f, 0f, 595f, 64f, header)
        canvas.drawText("Signing certificate", left, 40f, createPaint(16f, Color.WHITE, true))
        // Rows whose value is null are dropped, so a missing hash leaves no blank row.
        val rows = listOf(
            "Document" to documentName,
            "Signer" to signer.name,
            "Email" to signer.email,
            "Signed" to signer.dateText,
            "Place" to signer.place,
            "Envelope" to signer.envelopeId,
            "Original SHA-256" to originalSha256,
            "Method" to "Drawn/typed/uploaded signature applied in the Offerbook Android app",
        ).filter { it.second != null }.mapNotNull { (label, value) ->
            value?.let { label to it }
        }
        for ((label, value) in rows) {
            // The label baseline sits 10 below y, level with the first line of the value, which is
            // drawn from its top at y.
            canvas.drawText(label, left, y + 10f, createPaint(9f, Color.rgb(92, 100, 120), true))
            // The value column starts at x = 190 and is 355 points wide (595 − 48 − 192); y moves
            // down by the wrapped height plus 8.
            y = drawWrappedText(canvas, value, 190f, y, 595 - 48 - 192, createPaintWithDefaults(10f), 8f)
        }
        // The disclaimer starts 16 below the last row and spans 499 points (595 − 96, a 48-point
        // margin each side); its returned Y is not used.
        drawWrappedText(
            canvas,
            "This is an electronic acceptance recorded by Offerbook. It is not a " +
                "qualified digital signature; if the company needs one, sign on the " +
                "company's own portal.",
            left,
            y + 16f,
            595 - 96,
            createPaintWithDefaults(9f, color = Color.rgb(92, 100, 120)),
            6f,
        )
        // A page must be finished before another page is started on the document.
        document.finishPage(page)
    }
}
