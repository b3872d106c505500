/*
 * Builds a two-page PDF in memory and returns its bytes: a letter page laid out top to bottom,
 * then a signature-details page. render moves a running y cursor down the page. Each
 * drawWrappedText call returns the y where the next block starts, and fixed increments add the
 * gaps between sections. Optional values such as email, place, role, compensation and joining date
 * drop their whole phrase when null. The signer info from buildSignerInfo feeds both the letter
 * and the second page.
 */
package app.offers

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.pdf.PdfDocument
import androidx.compose.runtime.State
import app.display.formatDate
import app.display.parseLocalDate
import app.money.DateFormat
import app.offers.CertificatePdf as PdfDrawing
import com.fenlelix.onecareer.feature.jobs.common.CurrencyFormatter
import com.fenlelix.onecareer.feature.offers.OfferDto
import java.io.ByteArrayOutputStream
import java.time.LocalDate

/**
 * Renders the signed acceptance letter for an offer as a PDF: the letter page first,
 * followed by a page with the signature details.
 */
class AcceptanceLetterPdf(
    private val offer: OfferDto,
    private val formatter: DateFormat,
    private val candidate: SignSetup,
    private val signature: Bitmap,
    private val settings: State<String>,
) {
    fun render(): ByteArray {
        val company = offer.company
        val role = offer.role
        // Null when the offer's date does not parse, which removes the joining-date clause further
        // down.
        val joiningDate = parseLocalDate(offer.joiningDate)?.let { formatDate(it, formatter) }
        val ctc = offer.ctcTotal
            ?.let { CurrencyFormatter.formatAmount(offer.currency, it) + " per year" }
        // The letter date is the device's current date at render time, not a date taken from the
        // offer.
        val issuedAt = formatDate(LocalDate.now(), formatter)
        val signer = buildSignerInfo(formatter, settings, candidate)

        val document = PdfDocument()
        val page = document.startPage(PdfDocument.PageInfo.Builder(PAGE_WIDTH,
            PAGE_HEIGHT, 1).create())
        val canvas = page.canvas
        // The page width minus both margins: 595 - 2 × 56 = 483 points.
        val contentWidth = 483
        val muted = Color.rgb(92, 100, 120)
        // Baseline of the first line of the sender block; every later y value is derived from this
        // one.
        var y = 64f

        y = PdfDrawing.drawWrappedText(canvas, signer.name, MARGIN, y,
            contentWidth, PdfDrawing.text(16f, bold = true), 2f)
        signer.email?.let {
            y = PdfDrawing.drawWrappedText(canvas, it, MARGIN, y, contentWidth,
                PdfDrawing.text(10f, color = muted), 2f)
        }
        signer.place?.let {
            y = PdfDrawing.drawWrappedText(canvas, it, MARGIN, y, contentWidth,
                PdfDrawing.text(10f, color = muted), 2f)
        }
        y += 14f

        y = PdfDrawing.drawWrappedText(canvas, issuedAt, MARGIN, y, contentWidth,
            PdfDrawing.text(11f), LINE_GAP)
        y += 4f
        y = PdfDrawing.drawWrappedText(canvas, "To the Human Resources team", MARGIN, y,
            contentWidth, PdfDrawing.text(11f), 2f)
        y = PdfDrawing.drawWrappedText(canvas, company, MARGIN, y, contentWidth,
            PdfDrawing.text(11f, bold = true), LINE_GAP)
        y += 10f
        // With no role the subject reads just "Subject: Acceptance of the offer".
        val rolePart = role?.let { " for $it" } ?: ""
        y = PdfDrawing.drawWrappedText(canvas, "Subject: Acceptance of the offer$rolePart",
            MARGIN, y, contentWidth, PdfDrawing.text(12f, bold = true),
            LINE_GAP)
        y += 4f
        y = PdfDrawing.drawWrappedText(canvas, "Dear Hiring Team,", MARGIN, y, contentWidth,
            PdfDrawing.text(11f), LINE_GAP)
        val roleNote = role?.let { " as $it" } ?: ""
        // Each note is either an empty string or a phrase with its own leading separator, so the
        // sentence below joins them with no extra spaces.
        val ctcNote = ctc?.let { ", with the compensation stated in the offer ($it)" } ?: ""
        val joiningNote = joiningDate?.let { " and a joining date of $it" } ?: ""
        y = PdfDrawing.drawWrappedText(canvas,
            "Thank you for the offer to join $company$roleNote. I am pleased to " +
                "formally accept it$ctcNote$joiningNote.",
            MARGIN, y, contentWidth, PdfDrawing.text(11f), LINE_GAP)
        y = PdfDrawing.drawWrappedText(canvas, "Please let me know the joining formalities and any " +
            "documents you need from me before my first day. I look forward to " +
            "contributing to the team.", MARGIN, y, contentWidth,
            PdfDrawing.text(11f), LINE_GAP)
        y = PdfDrawing.drawWrappedText(canvas, "Thank you again for this opportunity.",
            MARGIN, y, contentWidth, PdfDrawing.text(11f), LINE_GAP)
        y += 8f
        y = PdfDrawing.drawWrappedText(canvas, "Sincerely,", MARGIN, y, contentWidth,
            PdfDrawing.text(11f), LINE_GAP)

        // Signature image, scaled to a fixed height with a capped width.
        val aspectRatio = signature.width.toFloat() / signature.height.coerceAtLeast(1)
        // Example: a 400×100 bitmap gives a ratio of 4 and a width of 216, under the cap. A
        // 600×100 bitmap gives 324, capped to 220 while the height stays 54, so the image is
        // squeezed horizontally.
        val imageWidth = (aspectRatio * SIGNATURE_HEIGHT).coerceAtMost(SIGNATURE_MAX_WIDTH)
        val dest = RectF(
            MARGIN, y,
            imageWidth + MARGIN, SIGNATURE_HEIGHT + y,
        )
        // A null source rect draws the whole bitmap scaled into dest, and the filter flag smooths
        // that scaling.
        canvas.drawBitmap(signature, null, dest, Paint(Paint.FILTER_BITMAP_FLAG))
        // Moves the cursor past the image plus a 6-point gap before the printed name.
        y += SIGNATURE_HEIGHT + 6f

        y = PdfDrawing.drawWrappedText(canvas, signer.name, MARGIN, y, contentWidth,
            PdfDrawing.text(11f, bold = true), 2f)
        val placeNote = signer.place?.let { " at $it" } ?: ""
        // The returned y is not kept, because the footer below uses a fixed position.
        PdfDrawing.drawWrappedText(canvas, "Signed electronically on ${signer.dateText}$placeNote",
            MARGIN, y, contentWidth, PdfDrawing.text(9f, color = muted), LINE_GAP)
        // The footer baseline is fixed at 802, which is 40 points above the bottom edge of the
        // 842-point page, whatever the height of the letter text.
        canvas.drawText("One-Career e-signature - envelope ${signer.envelopeId}",
            MARGIN, 802f,
            PdfDrawing.text(8f, color = muted))

        // The page must be finished before the certificate page is started, since PdfDocument
        // allows only one open page at a time.
        document.finishPage(page)
        PdfDrawing.drawCertificatePage(document, 2, signer, null, "Acceptance letter for $company")

        val out = ByteArrayOutputStream()
        document.writeTo(out)
        // Closing must come after writeTo, because a closed PdfDocument cannot be written.
        document.close()
        return out.toByteArray()
    }

    /**
     * Sizes are in PDF points, and 595×842 is A4.
     */
    private companion object {
        const val PAGE_WIDTH = 595
        const val PAGE_HEIGHT = 842
        const val MARGIN = 56f
        const val SIGNATURE_HEIGHT = 54f
        const val SIGNATURE_MAX_WIDTH = 220f
        const val LINE_GAP = 6f
    }
}
