/*
 * Turns a ResumeContent into PDF bytes by choosing a template, then walking header and sections
 * top to bottom. Each layout branch creates one or more PdfTextLayouter cursors, and the helper
 * extensions on PdfExporter feed them in three ways: text blocks through
 * PdfTextLayouter.layoutLines, sized drawer objects through layouter.addItem, and page-level
 * drawers through addPageAction or pageDrawers. The header must be laid out before the sections,
 * because every layouter's cursorY and pageIndex carry forward. In TWO_COLUMN the columns start at
 * the header's final cursor. PdfExporter.export runs only after all drawing has been queued.
 */
package app.resume

import android.text.Layout
import app.resume.MonogramDrawer as ActionCallback
import app.ui.PortalLambdas2
import app.resume.editor.ResumeContent
import app.resume.editor.ResumeSection
import app.resume.editor.SectionKind
import app.resume.editor.TemplateLayout
import app.resume.editor.TemplateCatalog as ResumeTemplates
import app.resume.HeaderBandDrawer as PdfCanvasAction
import app.resume.LayoutDrawCallback as ResumeCallbackAdapter
import java.util.Locale

/**
 * Renders a [ResumeContent] into a paginated A4 PDF; it implements the template layouts.
 */
internal object ResumePdfRenderer {
    /**
     * Produces a PDF using the style of [templateCode].
     */
    fun renderPdf(content: ResumeContent, templateCode: String): ByteArray {
        val template = ResumeTemplates.findTemplate(templateCode)
        val exporter = PdfExporter(template.serif, template.accent)
        // A section is dropped if hidden, or if its text is blank and every item is empty; all()
        // is true on an empty list, so blank text with no items also drops it.
        val visible = content.sections.filterNot { it.hidden || (it.text.isBlank() && it.items.all { item -> item.isEmpty }) }
        val basics = content.basics
        // Blank email, phone and location are skipped, and a link falls back to its url when the
        // label is blank, so an empty link adds nothing.
        val contacts = listOf(basics.email, basics.phone, basics.location).filter { it.isNotBlank() } +
            basics.links.map { link -> link.label.ifBlank { link.url } }.filter { it.isNotBlank() }
        val origin = 40f
        // Usable width is 595 - 2 × 40 = 515, which is the page width less equal left and right
        // margins of 40, the same value as origin.
        val innerWidth = 595f - 2 * 40f

        when (template.layout) {
            TemplateLayout.SINGLE, TemplateLayout.TIMELINE, TemplateLayout.GRID ->
                with(exporter) {
                    val layouter = PdfTextLayouter(exporter, origin, innerWidth, 40f)
                    if (template.layout == TemplateLayout.GRID) {
                        drawGridHeader(basics.name, basics.headline, contacts, layouter)
                    } else {
                        // Whether the header is centered is decided by the template code string,
                        // not the layout, so a new centered template must be added to this list.
                        val centered = template.code in listOf("meridian", "ivy", "monogram", "nordic")
                        drawHeader(
                            name = basics.name,
                            headline = basics.headline,
                            contacts = contacts,
                            layouter = layouter,
                            centered = centered,
                            monogram = template.code == "monogram"
                        )
                    }
                    visible.forEach { section ->
                        drawSection(
                            section = section,
                            layouter = layouter,
                            timeline = template.layout == TemplateLayout.TIMELINE,
                            highlightHeader = template.layout == TemplateLayout.GRID
                        )
                    }
                    if (template.layout == TemplateLayout.TIMELINE) {
                        // Only the timeline layout registers this extra page drawer, and it does
                        // so after all sections have been laid out.
                        pageDrawers += PortalLambdas2(2, exporter)
                    }
                }
            TemplateLayout.HEADER_BAND ->
                with(exporter) {
                    val layouter = PdfTextLayouter(exporter, origin, innerWidth, 40f)
                    drawGridHeader(basics.name, basics.headline, contacts, layouter)
                    visible.forEach { drawSection(it, layouter, timeline = false, highlightHeader = false) }
                }
            TemplateLayout.SIDEBAR_LEFT, TemplateLayout.SIDEBAR_RIGHT ->
                with(exporter) {
                    val sidebarLeft = template.layout == TemplateLayout.SIDEBAR_LEFT
                    val sidebarWidth = 134f
                    // The sidebar starts at x 0 for left placement and at x 425 for right, and its
                    // text is inset by 18, giving an x of 18 or 443 with a width of 134.
                    val sidebarX = if (sidebarLeft) 0f else 425f
                    pageDrawers += PageBackgroundDrawer(sidebarX, exporter)
                    val sidebar = PdfTextLayouter(exporter, sidebarX + 18f, sidebarWidth, 40f)
                    // Main content sits at 196 beside a left sidebar or at the normal 40 margin
                    // beside a right one, with a fixed width of 359 in both cases.
                    val mainOrigin = if (sidebarLeft) 196f else origin
                    val main = PdfTextLayouter(exporter, mainOrigin, 359f, 40f)
                    // Contacts are passed as empty here because these layouts list them in the
                    // sidebar under the Contact title.
                    drawHeader(
                        name = basics.name,
                        headline = basics.headline,
                        contacts = emptyList(),
                        layouter = main,
                        centered = false,
                        monogram = false
                    )
                    drawSectionTitle(sidebar, "Contact")
                    contacts.forEach { contact ->
                        PdfTextLayouter.layoutLines(
                            sidebar,
                            buildLayout(
                                contact,
                                createPaint(8.6f, mutedColor),
                                sidebar.width,
                                Layout.Alignment.ALIGN_NORMAL
                            )
                        )
                        // Each contact line is followed by 2 points of spacing, and the whole
                        // block by 10 more before the sidebar sections begin.
                        sidebar.advance(2f)
                    }
                    sidebar.advance(10f)
                    // Sidebar and main use separate layouters with their own cursors, so drawing
                    // the sidebar sections first does not push the main column down.
                    visible.filter { it.kind in ResumeTemplates.SIDEBAR_SECTION_KINDS }
                        .forEach { section -> drawSidebarSection(sidebar, section) }
                    visible.filterNot { it.kind in ResumeTemplates.SIDEBAR_SECTION_KINDS }
                        .forEach { section ->
                            drawSection(section = section, layouter = main, timeline = false, highlightHeader = false)
                        }
                }
            TemplateLayout.TWO_COLUMN ->
                with(exporter) {
                    val layouter = PdfTextLayouter(exporter, origin, innerWidth, 40f)
                    drawHeader(
                        name = basics.name,
                        headline = basics.headline,
                        contacts = contacts,
                        layouter = layouter,
                        centered = false,
                        monogram = false
                    )
                    // Both columns begin 4 points below where the header left the cursor, so they
                    // share a top edge.
                    val top = layouter.cursorY + 4
                    // Worked example with width 515: the split is at 324.45, the main column is
                    // 314.45 wide, and the side column starts at x 374.45 with width 180.55.
                    val columnLeft = innerWidth * 0.63f
                    val gap = 10
                    val main = PdfTextLayouter(exporter, origin, columnLeft - gap, top)
                    val side = PdfTextLayouter(exporter, origin + columnLeft + gap, innerWidth - columnLeft - gap, top)
                    // The divider is queued as a page drawer from the same top and split position,
                    // so it stays aligned with the gap between the two columns.
                    pageDrawers += DividerLineDrawer(top, columnLeft, exporter)
                    visible.filterNot { it.kind in ResumeTemplates.SIDEBAR_SECTION_KINDS }
                        .forEach { drawSection(it, main, timeline = false, highlightHeader = false) }
                    visible.filter { it.kind in ResumeTemplates.SIDEBAR_SECTION_KINDS }
                        .forEach { section -> drawSidebarSection(side, section) }
                }
        }
        return PdfExporter.export(exporter)
    }

    /** Draws the standard header (name, headline, contacts and a rule below). */
    private fun PdfExporter.drawHeader(
        name: String,
        headline: String,
        contacts: List<String>,
        layouter: PdfTextLayouter,
        centered: Boolean,
        monogram: Boolean
    ): Unit {
        if (monogram && name.isNotBlank()) {
            // Initials come from the first two whitespace-separated words; empty tokens from
            // leading spaces are filtered out, so "  ada lovelace king" gives "AL".
            val initials = name.split(Regex("\\s+"))
                .filter { it.isNotEmpty() }
                .take(2)
                .joinToString("") { it.first().uppercase() }
            // A 46-point item is reserved for the monogram before the name, so the name text is
            // placed below it.
            layouter.addItem(46f, ActionCallback(layouter, this@drawHeader, initials))
        }
        // A blank name is shown as the placeholder, so the header never lays out empty text.
        val resolvedName = if (name.isBlank()) "Your name" else name
        val alignment = if (centered) Layout.Alignment.ALIGN_CENTER else Layout.Alignment.ALIGN_NORMAL
        // Centered headers color the name with the template accent; left-aligned headers use the
        // normal text color.
        val nameColor = if (centered) accentColor else textColor
        val nameLayout = buildLayout(resolvedName, createPaint(22f, nameColor, bold = true), layouter.width, alignment)
        PdfTextLayouter.layoutLines(layouter, nameLayout)
        if (headline.isNotBlank()) {
            layouter.advance(2f)
            PdfTextLayouter.layoutLines(
                layouter,
                buildLayout(headline, createPaint(11f, mutedColor), layouter.width, alignment)
            )
        }
        if (contacts.isNotEmpty()) {
            layouter.advance(4f)
            PdfTextLayouter.layoutLines(
                layouter,
                buildLayout(contacts.joinToString("  \u00B7  "), createPaint(8.8f, lightColor), layouter.width, alignment)
            )
        }
        // Six points of space plus a 10-point item for the rule end the header, so the first
        // section starts below the line.
        layouter.advance(6f)
        layouter.addItem(10f, UnderlineRuleDrawer(layouter, this@drawHeader, 0))
    }

    /** Draws a header block with white text. */
    private fun PdfExporter.drawGridHeader(
        name: String,
        headline: String,
        contacts: List<String>,
        layouter: PdfTextLayouter
    ): Unit {
        // Text here is white (color -1) and sits on the header band drawn by the page action
        // below.
        val resolvedName = if (name.isBlank()) "Your name" else name
        val alignment = Layout.Alignment.ALIGN_NORMAL
        val width = layouter.width
        val nameLayout = buildLayout(
            text = resolvedName,
            paint = createPaint(
                size = 22f,
                color = -1,
                bold = true
            ),
            width = width,
            alignment = alignment
        )
        val headlineLayout = headline.takeIf { it.isNotBlank() }?.let { text ->
            buildLayout(
                text = text,
                paint = createPaint(
                    size = 11f,
                    color = -1
                ),
                width = width,
                alignment = alignment
            )
        }
        val contactLayout = contacts.takeIf { it.isNotEmpty() }?.let { lines ->
            buildLayout(
                text = lines.joinToString("  \u00B7  "),
                paint = createPaint(
                    size = 8.8f,
                    color = PdfExporter.withAlpha(
                        color = -1,
                        alpha = 0.9f
                    )
                ),
                width = width,
                alignment = alignment
            )
        }
        // Band height is the sum of the laid-out text heights plus 24 points of padding; for
        // example, 30 + 14 + 12 + 24 = 80 when all three lines are present.
        val height = nameLayout.height + (headlineLayout?.height ?: 0) + (contactLayout?.height ?: 0) + 24f
        // The band is queued only for the first page, where the header appears.
        addPageAction(
            pageIndex = 0,
            drawer = PdfCanvasAction(
                height = height,
                nameLayout = nameLayout,
                headlineLayout = headlineLayout,
                contactLayout = contactLayout,
                layouter = layouter,
                exporter = this@drawGridHeader
            )
        )
        // The band is drawn as a page action rather than a layouter item, so the cursor is moved
        // past it by hand, with 6 points of extra space.
        layouter.advance(height + 6)
    }

    /** Draws one resume section; [timeline] adds the timeline indentation, [highlightHeader] the grid band. */
    private fun PdfExporter.drawSection(
        section: ResumeSection,
        layouter: PdfTextLayouter,
        timeline: Boolean,
        highlightHeader: Boolean
    ): Unit {
        val title = section.title
        // The title is laid out 12 points narrower than the column and uppercased with
        // Locale.ROOT, so the case change does not depend on the device locale.
        val label = buildLayout(
            text = title.uppercase(Locale.ROOT),
            paint = createPaint(
                size = 10.5f,
                color = if (highlightHeader) -1 else accentColor,
                bold = true
            ).also { paint -> paint.letterSpacing = 0.08f },
            width = layouter.width - 12,
            alignment = Layout.Alignment.ALIGN_NORMAL
        )
        layouter.advance(8f)
        // The item reserves the label height plus 8 plus an extra 26 points. The following advance
        // of -26 gives the extra back, so the cursor ends label.height + 16 below where it was
        // before the preceding 8-point advance; a 14-point label moves it 30 in total.
        layouter.addItem(label.height + 8f + 26f, LabelBlockDrawer(highlightHeader, layouter, label, this@drawSection))
        layouter.advance(-26f)
        // Timeline sections indent all body content by 14 points; every width below subtracts this
        // indent so the text still fits the column.
        val indent = if (timeline) 14f else 0f
        if (!section.text.isBlank()) {
            val body = buildLayout(
                text = section.text.trim(),
                paint = createPaint(9.6f, textColor),
                width = layouter.width - indent,
                alignment = Layout.Alignment.ALIGN_NORMAL
            )
            PdfTextLayouter.layoutLines(layouter, body, indent)
            layouter.advance(4f)
        }
        when (section.kind) {
            SectionKind.SKILLS, SectionKind.LANGUAGES -> {
                section.items.filterNot { it.isEmpty }.forEach { entry ->
                    val line = buildString {
                        if (entry.title.isNotBlank()) append(entry.title)
                        if (entry.subtitle.isNotBlank()) append(" (").append(entry.subtitle).append(")")
                        if (entry.tags.isNotEmpty()) {
                            if (isNotEmpty()) append(": ")
                            append(entry.tags.joinToString(", "))
                        }
                    }
                    // No color is passed here, so this paint uses createPaint's default color.
                    val paint = createPaint(9.6f)
                    PdfTextLayouter.layoutLines(
                        layouter,
                        buildLayout(line, paint, layouter.width - indent, Layout.Alignment.ALIGN_NORMAL),
                        indent
                    )
                    layouter.advance(2f)
                }
            }
            else -> {
                section.items.filterNot { it.isEmpty }.forEach { entry ->
                    layouter.advance(4f)
                    val datePaint = createPaint(8.8f, lightColor)
                    val dateRange = ResumeDateFormat.formatDateRange(entry.startDate, entry.endDate)
                    // The date column is the measured date text plus 8 points of gap; a blank
                    // range takes no width, so the title can use the full line.
                    val dateColumnWidth = if (dateRange.isBlank()) 0f else datePaint.measureText(dateRange) + 8f
                    val headingLayout = buildLayout(
                        text = entry.title.ifBlank { "Untitled" },
                        paint = createPaint(10.2f, textColor, bold = true),
                        width = layouter.width - indent - dateColumnWidth,
                        alignment = Layout.Alignment.ALIGN_NORMAL
                    )
                    // Title and date share one item whose height is the title layout's height; the
                    // drawer receives the date range and column width to place the date beside the
                    // title.
                    layouter.addItem(
                        headingLayout.height.toFloat(),
                        ItemLabelDrawer(timeline, indent, headingLayout, dateRange, layouter, dateColumnWidth, datePaint, this@drawSection)
                    )
                    // Subtitle and location join with a middle dot, and blank parts are left out,
                    // so no dangling separator appears.
                    val line2 = listOf(entry.subtitle, entry.location).filter { it.isNotBlank() }.joinToString(" \u00B7 ")
                    if (line2.isNotBlank()) {
                        PdfTextLayouter.layoutLines(
                            layouter,
                            buildLayout(
                                line2,
                                createPaint(9.2f, mutedColor),
                                layouter.width - indent,
                                Layout.Alignment.ALIGN_NORMAL
                            ),
                            indent
                        )
                    }
                    entry.bullets.filterNot { it.isBlank() }.forEach { bullet ->
                        layouter.advance(1.5f)
                        val lines = buildLayout(
                            text = bullet.trim(),
                            paint = createPaint(9.4f),
                            width = layouter.width - indent - 10,
                            alignment = Layout.Alignment.ALIGN_NORMAL
                        )
                        // The page and y are recorded before layout so the mark can be placed on
                        // the bullet's first line.
                        val startPage = layouter.pageIndex
                        val startY = layouter.cursorY
                        PdfTextLayouter.layoutLines(layouter, lines, indent + 10)
                        val (bulletPage, bulletTop) = if (layouter.pageIndex == startPage) {
                            startPage to startY
                        } else {
                            // If layout moved to a new page, the top is taken back from the cursor
                            // by the text height, but not above 40. For example, a cursor at 70
                            // with height 40 would give 30, which is raised to 40.
                            layouter.pageIndex to (layouter.cursorY - lines.height).coerceAtLeast(40f)
                        }
                        // The mark is queued as a page action on whichever page the bullet text
                        // starts.
                        addPageAction(bulletPage, BulletDrawer(layouter, indent, bulletTop, this@drawSection))
                    }
                    if (entry.tags.isNotEmpty()) {
                        PdfTextLayouter.layoutLines(
                            layouter,
                            buildLayout(
                                entry.tags.joinToString("  \u00B7  "),
                                createPaint(8.6f, accentColor),
                                layouter.width - indent,
                                Layout.Alignment.ALIGN_NORMAL
                            ),
                            indent
                        )
                    }
                }
            }
        }
    }

    private fun PdfExporter.drawSidebarSection(
        layouter: PdfTextLayouter,
        section: ResumeSection
    ): Unit {
        drawSectionTitle(layouter, section.title)
        if (!section.text.isBlank()) {
            PdfTextLayouter.layoutLines(
                layouter,
                buildLayout(
                    section.text.trim(),
                    createPaint(8.8f),
                    layouter.width,
                    Layout.Alignment.ALIGN_NORMAL
                )
            )
        }
        section.items.filterNot { it.isEmpty }.forEach { entry ->
            val heading = listOf(entry.title, entry.subtitle).filter { it.isNotBlank() }.joinToString(" \u00B7 ")
            if (heading.isNotBlank()) {
                PdfTextLayouter.layoutLines(
                    layouter,
                    buildLayout(
                        heading,
                        createPaint(8.8f, textColor, bold = true),
                        layouter.width,
                        Layout.Alignment.ALIGN_NORMAL
                    )
                )
            }
            // The formatted range is checked for blankness first so entries without dates add no
            // empty line.
            if (ResumeDateFormat.formatDateRange(entry.startDate, entry.endDate).isNotBlank()) {
                PdfTextLayouter.layoutLines(
                    layouter,
                    buildLayout(
                        ResumeDateFormat.formatDateRange(entry.startDate, entry.endDate),
                        createPaint(8f, lightColor),
                        layouter.width,
                        Layout.Alignment.ALIGN_NORMAL
                    )
                )
            }
            if (entry.tags.isNotEmpty()) {
                PdfTextLayouter.layoutLines(
                    layouter,
                    buildLayout(
                        entry.tags.joinToString(", "),
                        createPaint(8.6f, mutedColor),
                        layouter.width,
                        Layout.Alignment.ALIGN_NORMAL
                    )
                )
            }
            // Sidebar bullets put the bullet character into the text itself rather than using a
            // separate drawer.
            entry.bullets.filterNot { it.isBlank() }.forEach { bullet ->
                PdfTextLayouter.layoutLines(
                    layouter,
                    buildLayout(
                        "\u2022 ${bullet.trim()}",
                        createPaint(8.4f, mutedColor),
                        layouter.width,
                        Layout.Alignment.ALIGN_NORMAL
                    )
                )
            }
            // Each entry is followed by 4 points of spacing and the whole section by 8, separating
            // sidebar blocks.
            layouter.advance(4f)
        }
        layouter.advance(8f)
    }

    private fun PdfExporter.drawSectionTitle(
        layouter: PdfTextLayouter,
        text: String
    ): Unit {
        val layout = buildLayout(
            text = text.uppercase(Locale.ROOT),
            paint = createPaint(
                size = 9.4f,
                color = accentColor,
                bold = true
            ).also { paint -> paint.letterSpacing = 0.08f },
            width = layouter.width,
            alignment = Layout.Alignment.ALIGN_NORMAL
        )
        layouter.advance(4f)
        // Four points of space come before the title, and the item reserves the title's height
        // plus 4, so the next content starts below it.
        layouter.addItem(layout.height + 4f, ResumeCallbackAdapter(0, layout))
    }
}
