/*
 * Renders a cover letter to PDF bytes. The template is chosen by the row's code and supplies the
 * serif choice and accent colour for the exporter. One layouter then lays out, in order, the name
 * and contact header, a rule, the date and addressee, an optional subject line, the greeting, the
 * paragraphs, the closing and the signature. Each block is built as a text layout and placed, and
 * the cursor moves down by explicit advance calls. Blank fields are skipped, but most of the
 * spacing is still applied.
 */
package alumni.ui2

import android.text.Layout
import app.garvenex.LetterBody
import app.resume.editor.ResumeBasics
import app.resume.editor.TemplateCatalog as ResumeTemplates
import app.resume.PdfExporter
import app.resume.PdfTextLayouter
import app.resume.UnderlineRuleDrawer
import app.resume.layoutLines
import com.fenlelix.onecareer.feature.garvenex.LetterRow
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

fun renderLetterPdf(
    body: LetterBody,
    row: LetterRow,
    basics: ResumeBasics?,
): ByteArray {
    val template = ResumeTemplates.findTemplate(row.templateCode)
    val accent = template.accent
    val serif = template.serif
    val exporter = PdfExporter(serif, accent)
    val margin = 56.0f
    // The left margin and top offset are both 56, and the content width is 595 − 2×56 = 483.
    val layouter = PdfTextLayouter(exporter, margin, 595.0f - 2 * margin, margin)

    // Header (single column).
    val name = basics?.name?.takeIf { !it.isBlank() } ?: body.signature
    val contact =
        listOfNotNull(basics?.email, basics?.phone, basics?.location)
            .filter { !it.isBlank() }
    layouter.layoutLines(
        PdfExporter.buildLayout(
            name.ifBlank { "Your name" },
            exporter.newPaint(20f, exporter.accent, bold = true),
            layouter.width,
            Layout.Alignment.ALIGN_NORMAL,
        ),
    )
    if (contact.isNotEmpty()) {
        layouter.layoutLines(
            PdfExporter.buildLayout(
                contact.joinToString("  \u00b7  "),
                exporter.newPaint(9f, exporter.light),
                layouter.width,
                Layout.Alignment.ALIGN_NORMAL,
            ),
        )
    }
    // Space above and below the rule, which takes 8 units itself.
    layouter.advance(4f)
    layouter.addItem(8f, UnderlineRuleDrawer(layouter, exporter))
    layouter.advance(10f)

    // Date + addressee block.
    val letterDate =
        runCatching { LocalDate.parse(row.letterDate) }
            .getOrNull() ?: LocalDate.now()
    layouter.layoutLines(
        PdfExporter.buildLayout(
            letterDate.format(DateTimeFormatter.ofPattern("d MMMM yyyy", Locale.ENGLISH)),
            exporter.newPaint(10f, exporter.mutedText),
            layouter.width,
            Layout.Alignment.ALIGN_NORMAL,
        ),
    )
    layouter.advance(8f)
    // The manager line comes before the company line, and each is skipped when null or blank.
    listOfNotNull(
        row.manager?.takeIf { !it.isBlank() },
        row.company?.takeIf { !it.isBlank() },
    ).forEach { line ->
        layouter.layoutLines(
            PdfExporter.buildLayout(
                line,
                exporter.newPaint(10.5f),
                layouter.width,
                Layout.Alignment.ALIGN_NORMAL,
            ),
        )
    }
    // The subject line and the 10 units of space above it appear only when a role is set.
    row.role?.takeIf { !it.isBlank() }?.let { role ->
        layouter.advance(10f)
        layouter.layoutLines(
            PdfExporter.buildLayout(
                "Re: Application for $role",
                exporter.newPaint(10.5f, exporter.primaryText, bold = true),
                layouter.width,
                Layout.Alignment.ALIGN_NORMAL,
            ),
        )
    }
    layouter.advance(14f)

    // Greeting + paragraphs + closing + signature.
    val textPaint = exporter.newPaint(10.8f)
    if (!body.greeting.isBlank()) {
        layouter.layoutLines(
            PdfExporter.buildLayout(
                body.greeting,
                textPaint,
                layouter.width,
                Layout.Alignment.ALIGN_NORMAL,
            ),
        )
        layouter.advance(10f)
    }
    // Blank paragraphs are dropped, the rest are trimmed, and each is followed by 10 units of
    // space.
    body.paragraphs.filter { !it.isBlank() }.forEach { para ->
        layouter.layoutLines(
            PdfExporter.buildLayout(
                para.trim(),
                textPaint,
                layouter.width,
                Layout.Alignment.ALIGN_NORMAL,
            ),
        )
        layouter.advance(10f)
    }
    layouter.advance(4f)
    if (!body.closing.isBlank()) {
        layouter.layoutLines(
            PdfExporter.buildLayout(body.closing, textPaint, layouter.width, Layout.Alignment.ALIGN_NORMAL),
            keepWithNext = 28f,
        )
    }
    // This gap comes before the signature and is added even when the closing is blank.
    layouter.advance(18f)
    if (!body.signature.isBlank()) {
        layouter.layoutLines(
            PdfExporter.buildLayout(
                body.signature,
                exporter.newPaint(
                    11f,
                    exporter.primaryText,
                    bold = true,
                ),
                layouter.width,
                Layout.Alignment.ALIGN_NORMAL,
            ),
        )
    }

    // The header, body and signature have all been laid out through the exporter, which now yields
    // the document's bytes.
    return PdfExporter.export(exporter)
}
