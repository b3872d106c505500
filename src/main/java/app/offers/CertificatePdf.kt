/*
 * Rebuilds a PDF as page images with a signature bitmap stamped on one page, and can append a
 * signing certificate page. renderSignedPdf writes the input bytes to a temporary cache file
 * through withTempPdfRenderer, because PdfRenderer reads from a file descriptor. It then
 * rasterizes each page into a new PdfDocument page of the same size. drawCertificatePage lays out
 * its rows top to bottom, with drawWrappedText returning the next free y each time. textPaint
 * builds every paint used.
 */
package app.offers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.pdf.PdfDocument
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import java.io.ByteArrayOutputStream
import java.io.File

internal object CertificatePdf {

    /**
     * Builds a new anti-aliased TextPaint on each call, defaulting to a dark slate colour; bold
     * switches to the bold variant of the default typeface.
     */
    fun textPaint(size: Float, color: Int = Color.rgb(28, 33, 48), bold: Boolean = false): TextPaint {
        return TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = size
            this.color = color
            typeface = if (bold) Typeface.create(Typeface.DEFAULT, Typeface.BOLD) else Typeface.DEFAULT
        }
    }

    /** [textPaint] under the name the acceptance letter (AcceptanceLetterPdf, as PdfDrawing) calls. */
    fun text(size: Float, color: Int = Color.rgb(28, 33, 48), bold: Boolean = false): TextPaint = textPaint(size, color, bold)

    /**
     * signPageIndex is zero-based, and signX/signY give the centre of the signature in the page's
     * own size units; an index matching no page leaves every page unsigned.
     */
    fun renderSignedPdf(
        context: Context,
        pdf: ByteArray,
        signPageIndex: Int,
        signX: Float,
        signY: Float,
        signer: Signer,
        signature: Bitmap,
        originalSha: String,
        drawDetails: Boolean,
    ): ByteArray = withTempPdfRenderer(context, pdf) { renderer ->
        val document = PdfDocument()
        try {
            // Output pages keep the source order and size, numbered index + 1, so their text
            // becomes part of an image.
            repeat(renderer.pageCount) { index ->
                renderer.openPage(index).use { page ->
                    val info = PdfDocument.PageInfo.Builder(page.width, page.height, index + 1).create()
                    val pdfPage = document.startPage(info)
                    val bitmap = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
                    // Erasing to white first gives the rendered page an opaque background instead
                    // of transparent pixels.
                    bitmap.eraseColor(Color.WHITE)
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    pdfPage.canvas.drawBitmap(bitmap, 0f, 0f, null)
                    if (index == signPageIndex) {
                        // The signature is scaled to 22% of the page width and keeps its aspect
                        // ratio, e.g. a 612-wide page and a 400x100 bitmap give 134.64 by 33.66,
                        // centred on signX/signY.
                        val aspect = signature.width.toFloat() / signature.height
                        val targetWidth = page.width * 0.22f
                        val targetHeight = targetWidth / aspect
                        val destination = android.graphics.RectF(
                            signX - targetWidth / 2f,
                            signY - targetHeight / 2f,
                            signX + targetWidth / 2f,
                            signY + targetHeight / 2f,
                        )
                        pdfPage.canvas.drawBitmap(signature, null, destination, Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG))
                    }
                    // Freeing each page bitmap after drawing keeps only one page-sized bitmap
                    // alive during the loop.
                    bitmap.recycle()
                    document.finishPage(pdfPage)
                }
            }
            if (drawDetails) {
                // The certificate becomes the final page, numbered one past the source page count,
                // and always carries the fixed name "Document".
                drawCertificatePage(document, renderer.pageCount + 1, signer, originalSha, "Document")
            }
            // The whole output is built in memory and returned as one byte array.
            ByteArrayOutputStream().use { output ->
                document.writeTo(output)
                output.toByteArray()
            }
        } finally {
            // Closing in finally releases the document even if rendering or writing throws.
            document.close()
        }
    }

    /**
     * The renderer and descriptor are closed by use and the temp file is deleted in finally, so
     * block must finish its work with the renderer before returning.
     */
    private fun <T> withTempPdfRenderer(context: Context, pdf: ByteArray, block: (PdfRenderer) -> T): T {
        val temp = File.createTempFile("oc-pdf", ".pdf", context.cacheDir)
        try {
            temp.writeBytes(pdf)
            return ParcelFileDescriptor.open(temp, ParcelFileDescriptor.MODE_READ_ONLY).use { fd ->
                PdfRenderer(fd).use(block)
            }
        } finally {
            temp.delete()
        }
    }

    fun drawCertificatePage(
        document: PdfDocument,
        pageNumber: Int,
        signer: Signer,
        originalSha: String?,
        documentName: String,
    ) {
        // The page is a fixed 595 by 842 page whatever the source page size is, with a 64-high
        // navy header band.
        val pageInfo = PdfDocument.PageInfo.Builder(595, 842, pageNumber).create()
        val page = document.startPage(pageInfo)
        val canvas = page.canvas
        val bg = Paint()
        bg.color = Color.rgb(20, 33, 61)
        canvas.drawRect(0f, 0f, 595f, 64f, bg)
        canvas.drawText("Signing certificate", 48f, 40f, textPaint(16f, Color.WHITE, bold = true))

        // y is the top of the next row. A null email, place or hash yields a null entry that
        // mapNotNull drops, so absent fields leave no empty row.
        var y = 96f
        arrayOf(
            Pair("Document", documentName),
            Pair("Signer", signer.name),
            signer.email?.let { Pair("Email", it) },
            Pair("Signed", signer.dateText),
            signer.place?.let { Pair("Place", it) },
            Pair("Envelope", signer.envelopeId),
            originalSha?.let { Pair("Original SHA-256", it) },
            Pair("Method", "Drawn/typed/uploaded signature applied in the One-Career Android app"),
        ).toList().mapNotNull { item -> item }.forEach { (label, value) ->
            canvas.drawText(label, 48f, y + 10f, textPaint(9f, Color.rgb(92, 100, 120), bold = true))
            // Labels sit at x 48 and values wrap from x 190 at width 355, ending at 545. Each row
            // moves y down by the value's wrapped height plus 8.
            y = drawWrappedText(canvas, value, 190f, y, 355, textPaint(10f), 8f)
        }

        y += 16f
        val note = "This is an " + "electronic acceptance recorded by One-Career. It is not a qualified digital signature; " +
            "if the company needs one, sign on the company's own portal."
        // Width 499 spans the page between the two 48-unit margins (595 − 48 − 48).
        drawWrappedText(canvas, note, 48f, y, 499, textPaint(9f, Color.rgb(92, 100, 120)), 6f)
        document.finishPage(page)
    }

    /**
     * The text is wrapped to width with 1.25 line spacing and drawn with its top-left at (x, y).
     * The return value is the y just below the block plus extra, which callers use as their next
     * y.
     */
    fun drawWrappedText(canvas: android.graphics.Canvas, text: String, x: Float, y: Float, width: Int, paint: TextPaint, extra: Float): Float {
        val layout = StaticLayout.Builder.obtain(text, 0, text.length, paint, width)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setLineSpacing(0f, 1.25f)
            .build()
        // Saving and restoring keeps the translate from shifting anything drawn afterwards.
        canvas.save()
        canvas.translate(x, y)
        layout.draw(canvas)
        canvas.restore()
        return y + layout.height + extra
    }
}
