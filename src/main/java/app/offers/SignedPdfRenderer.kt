/*
 * Builds a signed copy of a PDF as bytes. Each source page is rasterised at twice its size and
 * drawn back onto a new page of the original dimensions. The page at signPageIndex also gets the
 * signature image and text lines, in either a compact centred stamp or a fuller block. A
 * certificate page from CertificatePdf is then appended and the whole document is written out.
 * Being a (PdfRenderer) -> ByteArray, an instance can be passed wherever such a function is
 * expected.
 */
package app.offers

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import android.graphics.pdf.PdfRenderer
import java.io.ByteArrayOutputStream
import kotlin.math.max
import kotlin.math.min

/** Redraws the offer PDF's pages with the signature stamped on the sign
 *  page, then appends the certificate page. */
class SignedPdfRenderer(
    private val details: SigningDetails,
    private val acceptor: String,
    private val signPageIndex: Int,
    private val wideSignLayout: Boolean,
    private val sigBitmap: Bitmap,
    private val signX: Float,
    private val signY: Float,
) : (android.graphics.pdf.PdfRenderer) -> ByteArray {

    /**
     * The renderer r is not closed here. Each page is opened with use, so it is closed before the
     * next one opens, as PdfRenderer allows only one open page at a time.
     */
    override fun invoke(r: PdfRenderer): ByteArray {
        val pdf = PdfDocument()
        val ink = Color.rgb(0x5C, 0x64, 0x78)
        val n = r.pageCount
        for (i in 0 until n) {
            r.openPage(i).use { page ->
                val pw = page.width
                val ph = page.height
                // Rendering at 2x and drawing into a pw by ph rect gives sharper output. For
                // example, a 612 by 792 page becomes a 1224 by 1584 bitmap.
                val bmp = android.graphics.Bitmap.createBitmap(
                    pw * 2,
                    ph * 2,
                    android.graphics.Bitmap.Config.ARGB_8888,
                )
                // The white fill makes any area the page leaves unpainted come out white rather
                // than transparent.
                bmp.eraseColor(Color.WHITE)
                page.render(bmp, null, null, android.graphics.pdf.PdfRenderer.Page.RENDER_MODE_FOR_PRINT)
                // PdfDocument page numbers here start at 1, hence i + 1.
                val pi = PdfDocument.PageInfo.Builder(pw, ph, i + 1).create()
                val out = pdf.startPage(pi)
                val c = out.canvas
                c.drawBitmap(
                    bmp,
                    null,
                    android.graphics.Rect(0, 0, pw, ph),
                    Paint(Paint.FILTER_BITMAP_FLAG),
                )
                // Recycling right after drawing keeps only one page raster in memory at a time.
                bmp.recycle()
                val env = details.envelopeId
                val loc = details.place
                val on = details.dateText
                if (i == signPageIndex && wideSignLayout) {
                    // Wide signature stamp, centered at the sign point.
                    val targetH = 26f
                    // Keeps the signature's aspect ratio at a height of 26, capped at 170 wide;
                    // max(...,1) avoids dividing by a zero height. For example, 400 by 100 gives
                    // 104, and 800 by 100 is capped at 170.
                    val targetW = min(sigBitmap.width.toFloat() / max(sigBitmap.height, 1) * targetH, 170f)
                    // signX and signY are fractions of the page, clamped to 0..1 before scaling.
                    val cx = signX.coerceIn(0f, 1f) * pw
                    val cy = signY.coerceIn(0f, 1f) * ph
                    val top = cy - targetH / 2 - 5f
                    c.drawBitmap(
                        sigBitmap, null,
                        android.graphics.RectF(cx - targetW / 2, top, cx + targetW / 2, top + targetH),
                        Paint(Paint.FILTER_BITMAP_FLAG),
                    )
                    // Only the last 8 characters of the envelope id appear, and the place is added
                    // only when it is non-null.
                    val tag = "e-signed $on${if (loc == null) "" else ", $loc"} - " +
                        "One-Career ${env.takeLast(8)}"
                    val small = CertificatePdf.textPaintWithDefaults(6.0f, color = Color.rgb(0x6D, 0x4C, 0xFF))
                    c.drawText(tag, cx - small.measureText(tag) / 2, cy + targetH / 2 + 3, small)
                } else if (i == signPageIndex) {
                    // Signature block with name and date lines, kept inside the page.
                    val sigW = 170f
                    val blockH = 46f
                    // Clamped so 170 points fit on the page. For example, signX 0.9 on a 612-wide
                    // page gives 550.8, which is pulled back to 442.
                    val x = min(signX.coerceIn(0f, 1f) * pw, pw - sigW)
                    // Leaves room below the 46-high image for the three text lines.
                    val topRaw = min(signY.coerceIn(0f, 1f) * ph, ph - blockH - 40f)
                    // The right edge follows the aspect ratio at height 46, capped at 170 wide;
                    // the bottom is topRaw + 46.
                    val block = (min(sigBitmap.width.toFloat() / max(sigBitmap.height, 1) * blockH, sigW) + x) to (blockH + topRaw)
                    val right = block.first
                    val bottom = block.second
                    c.drawBitmap(sigBitmap, null, android.graphics.RectF(x, topRaw, right, bottom), Paint(Paint.FILTER_BITMAP_FLAG))
                    val lx = x
                    val l1 = bottom + 12
                    c.drawText(details.signerName, lx, l1, CertificatePdf.textPaintWithDefaults(9.0f, true))
                    c.drawText("Signed $on${if (loc == null) "" else ", $loc"}", lx, bottom + 22, CertificatePdf.textPaintWithDefaults(7.5f, color = ink))
                    c.drawText("e-signed via One-Career - ${env.takeLast(8)}", lx, bottom + 31, CertificatePdf.textPaintWithDefaults(6.5f, color = Color.rgb(0x6D, 0x4C, 0xFF)))
                }
                pdf.finishPage(out)
            }
        }
        // The certificate is numbered after every copied page.
        CertificatePdf.drawCertificatePage(pdf, r.pageCount + 1, details, acceptor, "Offer letter (signed copy)")
        val bos = ByteArrayOutputStream()
        pdf.writeTo(bos)
        pdf.close()
        return bos.toByteArray()
    }
}
