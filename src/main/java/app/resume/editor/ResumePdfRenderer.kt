/*
 * Turns resume content into PDF bytes. renderPdf maps the template name to a layout and builds one
 * ResumePdfRenderer2, then hands it with LabelBounds cursors to drawHeader or drawTopBand and to
 * drawSection or drawSidebarSection. Each draw call advances its cursor, so the order of calls is
 * the vertical order on the page. Page-level artwork goes into the renderer's pageBackgrounds or
 * into addPageDecoration. ResumePdfRenderer2.renderPdf turns everything collected into bytes at
 * the end.
 */
package app.resume.editor

import android.graphics.Color
import android.text.Layout
import badges.MonogramDrawerLocal
import decor.DividerDrawerLocal
import drawing.LayoutDrawer
import header.BannerDrawer
import timeline.TimelineBackground

internal object ResumePdfRenderer {
    /**
     * Each layout branch only fills the shared renderer. Nothing is rendered until the final call,
     * so backgrounds added after the sections are drawn, as in TIMELINE, still appear.
     */
    fun renderPdf(content: ResumeContent, template: String): ByteArray {
        val mapped = ParsedTemplate.find(template)
        val renderer = ResumePdfRenderer2(serif = mapped.serif, accentHex = mapped.accent)
        val margin = 40f
        // Sections that are hidden, or have neither text nor a visible item, are skipped
        val sections = content.sections.filterNot { it.hidden || (it.text.isBlank() && it.items.all { item -> item.hidden }) }
        // Blank phone, email or location entries are dropped. A link shows its label, or its url
        // when the label is blank, and is dropped when both are blank. For example, a blank phone,
        // an email and a link with an empty label give [email, url].
        val contacts = listOf(content.basics.phone, content.basics.email, content.basics.location)
            .filter { !it.isBlank() } + content.basics.links.map { it.label.ifBlank { it.url } }.filter { !it.isBlank() }
        when (mapped.layout) {
            TemplateLayout.SIDEBAR_LEFT, TemplateLayout.SIDEBAR_RIGHT -> {
                val left = mapped.layout == TemplateLayout.SIDEBAR_LEFT
                // The sidebar sits at x=0 or x=425, and its text starts 18 points in with width
                // 134. The main column is 359 wide at x=196 when the sidebar is on the left and at
                // x=40 when it is on the right.
                val sidebarX = if (left) 0f else 425f
                renderer.pageBackgrounds += SidebarBackground(sidebarX, renderer)
                val sidebarBounds = LabelBounds(renderer, sidebarX + 18f, 134f, margin)
                val mainBounds = LabelBounds(renderer, if (left) 196f else 40f, 359f, margin)
                // No contacts are passed to the header here because they are listed in the sidebar
                // under the Contact title instead.
                drawHeader(renderer, content.basics.name, content.basics.headline, emptyList(), mainBounds, false, false)
                drawSectionTitle(renderer, sidebarBounds, "Contact")
                for (c in contacts) {
                    sidebarBounds.drawLayout(ResumePdfRenderer2.buildLayout(c, renderer.createPaint(8.6f, renderer.bodyColor), sidebarBounds.width, Layout.Alignment.ALIGN_NORMAL))
                    sidebarBounds.advance(2f)
                }
                sidebarBounds.advance(10f)
                // Sections whose kind is in ParsedTemplate.kinds go to the sidebar and all others
                // to the main column. Each column moves its own cursor, so the two flow
                // independently from the top.
                for (s in sections.filter { it.kind in ParsedTemplate.kinds }) drawSidebarSection(renderer, sidebarBounds, s)
                for (s in sections.filterNot { it.kind in ParsedTemplate.kinds }) drawSection(renderer, mainBounds, s, false, false)
            }
            TemplateLayout.TOP_BAND -> {
                val bounds = LabelBounds(renderer, margin, 595f - 2 * margin, margin)
                // Only the listed template ids get a centered header, and only "monogram" gets the
                // initials badge.
                drawHeader(renderer, content.basics.name, content.basics.headline, contacts, bounds, mapped.id in setOf("meridian", "ivy", "monogram", "nordic"), mapped.id == "monogram")
                for (s in sections) drawSection(renderer, bounds, s, false, false)
            }
            TemplateLayout.GRID -> {
                val bounds = LabelBounds(renderer, margin, 595f - 2 * margin, margin)
                drawTopBand(renderer, content.basics.name, content.basics.headline, contacts, bounds)
                for (s in sections) drawSection(renderer, bounds, s, false, true)
            }
            TemplateLayout.TIMELINE -> {
                val bounds = LabelBounds(renderer, margin, 595f - 2 * margin, margin)
                drawHeader(renderer, content.basics.name, content.basics.headline, contacts, bounds, mapped.id in setOf("meridian", "ivy", "monogram", "nordic"), mapped.id == "monogram")
                for (s in sections) drawSection(renderer, bounds, s, true, false)
                // The timeline background is registered after the sections, which has no effect on
                // order because drawing happens at the final render.
                renderer.pageBackgrounds += TimelineBackground(9, renderer)
            }
            TemplateLayout.TIMELINE_DIVIDER -> {
                val contentWidth = 595f - 2 * margin
                val bounds = LabelBounds(renderer, margin, contentWidth, margin)
                drawHeader(renderer, content.basics.name, content.basics.headline, contacts, bounds, false, false)
                // Both columns start 4 points below the header's end, so neither overlaps it.
                val startY = bounds.y + 4f
                // With margin 40 the content width is 515, so splitWidth is 324.45. The main
                // column is then 314.45 wide at x=40, and the side column is 180.55 wide at
                // x=374.45.
                val splitWidth = 0.63f * contentWidth
                val mainBounds = LabelBounds(renderer, margin, splitWidth - 10f, startY)
                val sideBounds = LabelBounds(renderer, margin + splitWidth + 10f, contentWidth - splitWidth - 10f, startY)
                renderer.pageBackgrounds += TimelineDivider(startY, splitWidth, renderer)
                for (s in sections.filterNot { it.kind in ParsedTemplate.kinds }) drawSection(renderer, mainBounds, s, false, false)
                for (s in sections.filter { it.kind in ParsedTemplate.kinds }) drawSidebarSection(renderer, sideBounds, s)
            }
            TemplateLayout.BANNER -> {
                val bounds = LabelBounds(renderer, margin, 595f - 2 * margin, margin)
                drawTopBand(renderer, content.basics.name, content.basics.headline, contacts, bounds)
                for (s in sections) drawSection(renderer, bounds, s, false, false)
            }
        }
        return ResumePdfRenderer2.renderPdf(renderer)
    }

    /**
     * The name falls back to "Your name" and is drawn in the accent color only when centered. The
     * headline and contacts are drawn only when present, and the header always closes with a
     * 6-point gap and a 10-point divider block.
     */
    fun drawHeader(
        renderer: ResumePdfRenderer2,
        name: String,
        headline: String,
        contacts: List<String>,
        bounds: LabelBounds,
        centered: Boolean,
        monogram: Boolean,
    ) {
        val alignment = if (centered) Layout.Alignment.ALIGN_CENTER else Layout.Alignment.ALIGN_NORMAL
        if (monogram && !name.isBlank()) {
            // The name is split on whitespace and the first letter of its first two words is kept,
            // so "ada  lovelace byron" becomes "AL".
            val initials = name.split("\\s+".toRegex()).filter { it.isNotEmpty() }.take(2).joinToString("") { it.take(1).uppercase() }
            bounds.addBlock(46f, MonogramDrawerLocal(3, bounds, renderer, initials))
        }
        val width = bounds.width
        bounds.drawLayout(ResumePdfRenderer2.buildLayout(name.ifBlank { "Your name" }, renderer.createPaint(22f, if (centered) renderer.accentColor else renderer.inkColor, bold = true), width, alignment))
        if (!headline.isBlank()) {
            bounds.advance(2f)
            bounds.drawLayout(ResumePdfRenderer2.buildLayout(headline, renderer.createPaint(11f, renderer.bodyColor), width, alignment))
        }
        if (contacts.isNotEmpty()) {
            bounds.advance(4f)
            bounds.drawLayout(ResumePdfRenderer2.buildLayout(contacts.joinToString("  ·  "), renderer.createPaint(8.8f, renderer.mutedColor), width, alignment))
        }
        bounds.advance(6f)
        bounds.addBlock(10f, DividerDrawerLocal(bounds, renderer, 1))
    }

    /**
     * All header text is laid out in white before anything is drawn, because the band's height
     * must be known first. The band is registered as a decoration on page 0, and the cursor is
     * moved past it plus 6 points.
     */
    fun drawTopBand(
        renderer: ResumePdfRenderer2,
        name: String,
        headline: String,
        contacts: List<String>,
        bounds: LabelBounds,
    ) {
        val nameText = name.ifBlank { "Your name" }
        val namePaint = renderer.createPaint(22f, Color.WHITE, bold = true)
        val alignment = Layout.Alignment.ALIGN_NORMAL
        val width = bounds.width
        val nameLayout = ResumePdfRenderer2.buildLayout(nameText, namePaint, width, alignment)
        val headlineText = if (!headline.isBlank()) headline else null
        val headlineLayout = if (headlineText != null) {
            ResumePdfRenderer2.buildLayout(headlineText, renderer.createPaint(11f, Color.WHITE), width, alignment)
        } else {
            null
        }
        val contactList = if (contacts.isNotEmpty()) contacts else null
        val contactsLayout = if (contactList != null) {
            val contactText = contactList.joinToString("  ·  ")
            ResumePdfRenderer2.buildLayout(contactText, renderer.createPaint(8.8f, ResumePdfRenderer2.withAlpha(Color.WHITE, 0.9f)), width, alignment)
        } else {
            null
        }
        // Band height covers all header lines plus padding
        val bandHeight = nameLayout.height + (headlineLayout?.height ?: 0) + (contactsLayout?.height ?: 0) + 24f
        renderer.addPageDecoration(0, BannerDrawer(bandHeight, nameLayout, headlineLayout, contactsLayout, bounds, renderer))
        bounds.advance(bandHeight + 6f)
    }

    /**
     * Draws a title bar, the optional section text, and then either one line per item for skills
     * and languages or a full entry per item. timeline indents all body text by 14, and grid draws
     * the title in white.
     */
    fun drawSection(
        renderer: ResumePdfRenderer2,
        bounds: LabelBounds,
        section: ResumeSection,
        timeline: Boolean,
        grid: Boolean,
    ) {
        val titlePaint = renderer.createPaint(10.5f, if (grid) Color.WHITE else renderer.accentColor, bold = true)
        titlePaint.letterSpacing = 0.08f
        val width = bounds.width
        val titleLayout = ResumePdfRenderer2.buildLayout(
            section.title.uppercase(),
            titlePaint,
            width - 12f,
            Layout.Alignment.ALIGN_NORMAL,
        )
        bounds.advance(8f)
        // The title block reserves titleLayout.height + 34, and the next line moves the cursor
        // back 26, so these two numbers must change together.
        bounds.addBlock(titleLayout.height + 8f + 26f, TitleBarDrawerLocal(grid, bounds, titleLayout, renderer))
        bounds.advance(-26f)
        val indent = if (timeline) 14f else 0f
        if (!section.text.isBlank()) {
            bounds.drawLayout(
                ResumePdfRenderer2.buildLayout(section.text.trim(), renderer.createPaint(9.6f, renderer.inkColor), width - indent, Layout.Alignment.ALIGN_NORMAL),
                x = indent,
            )
            bounds.advance(4f)
        }
        val items = section.items.filterNot { it.hidden }
        // Each entry becomes one line. Title "Kotlin", subtitle "Expert" and tags [a, b] give
        // "Kotlin (Expert): a, b". With tags only, the colon is skipped and the line is "a, b".
        if (section.kind == SectionKind.SKILLS || section.kind == SectionKind.LANGUAGES) {
            items.forEach { item ->
                val text = buildString {
                    if (item.title.isNotBlank()) append(item.title)
                    if (item.subtitle.isNotBlank()) append(" (${item.subtitle})")
                    if (item.tags.isNotEmpty()) {
                        if (isNotEmpty()) append(": ")
                        append(item.tags.joinToString(", "))
                    }
                }
                bounds.drawLayout(
                    ResumePdfRenderer2.buildLayout(text, renderer.createPaint(9.6f), width - indent, Layout.Alignment.ALIGN_NORMAL),
                    x = indent,
                )
                bounds.advance(2f)
            }
            return
        }
        items.forEach { item ->
            bounds.advance(4f)
            val dates = DateFormatter.formatRange(item.startDate, item.endDate)
            val datePaint = renderer.createPaint(8.8f, renderer.mutedColor)
            // The space for the dates is the text's measured width plus an 8-point gap, and the
            // title wraps in what remains. With width 515, no indent and dates 60 wide, the title
            // gets 447.
            val dateWidth = if (dates.isBlank()) 0f else datePaint.measureText(dates) + 8f
            val itemPageText = item.title.ifBlank { "Untitled" }
            val textWidth = width - indent
            val itemPageTitle = ResumePdfRenderer2.buildLayout(
                itemPageText,
                renderer.createPaint(10.2f, renderer.inkColor, bold = true),
                textWidth - dateWidth,
                Layout.Alignment.ALIGN_NORMAL,
            )
            // The block height is the title's height alone, and the dates are drawn inside it by
            // ItemTitleDrawerLocal on the same line.
            bounds.addBlock(
                itemPageTitle.height.toFloat(),
                ItemTitleDrawerLocal(timeline, indent, itemPageTitle, dates, bounds, dateWidth, datePaint, renderer),
            )
            // A blank subtitle or location is left out, so a single value appears without a
            // separator.
            val meta = listOf(item.subtitle, item.location).filter { it.isNotBlank() }.joinToString(" · ")
            if (meta.isNotBlank()) {
                bounds.drawLayout(
                    ResumePdfRenderer2.buildLayout(meta, renderer.createPaint(9.2f, renderer.bodyColor), textWidth, Layout.Alignment.ALIGN_NORMAL),
                    x = indent,
                )
            }
            item.bullets.filterNot { it.isBlank() }.forEach { bullet ->
                bounds.advance(1.5f)
                val textLayout = ResumePdfRenderer2.buildLayout(bullet.trim(), renderer.createPaint(9.4f), textWidth - 10f, Layout.Alignment.ALIGN_NORMAL)
                // The page and y are recorded before drawing so the marker can be placed against
                // the bullet's first line if it stays on the same page.
                val beforePage = bounds.page
                val beforeY = bounds.y
                bounds.drawLayout(textLayout, x = indent + 10f)
                val afterPage = bounds.page
                // When the bullet moved to a new page, the marker goes beside its new position
                val (markerPage, markerY) = if (afterPage == beforePage) beforePage to beforeY else afterPage to (bounds.y - textLayout.height).coerceAtLeast(40f)
                // One decoration is added per bullet, on the page where the bullet ended up,
                // because the marker is drawn separately from the bullet text.
                renderer.addPageDecoration(markerPage, BulletDrawerLocal(bounds, indent, markerY, renderer))
            }
            if (item.tags.isNotEmpty()) {
                bounds.drawLayout(
                    ResumePdfRenderer2.buildLayout(item.tags.joinToString("  ·  "), renderer.createPaint(8.6f, renderer.accentColor), textWidth, Layout.Alignment.ALIGN_NORMAL),
                    x = indent,
                )
            }
        }
    }

    /**
     * A compact variant for narrow columns. Bullets carry an inline "•" instead of a separate
     * marker, hidden items are skipped, and each item ends with 4 points of space and the section
     * with 8.
     */
    fun drawSidebarSection(renderer: ResumePdfRenderer2, bounds: LabelBounds, section: ResumeSection) {
        drawSectionTitle(renderer, bounds, section.title)
        if (!section.text.isBlank()) {
            bounds.drawLayout(ResumePdfRenderer2.buildLayout(section.text.trim(), renderer.createPaint(8.8f), bounds.width, Layout.Alignment.ALIGN_NORMAL))
        }
        section.items.filterNot { it.hidden }.forEach { item ->
            val head = listOf(item.title, item.subtitle).filter { it.isNotBlank() }.joinToString(" · ")
            if (head.isNotBlank()) {
                bounds.drawLayout(
                    ResumePdfRenderer2.buildLayout(head, renderer.createPaint(8.8f, renderer.inkColor, bold = true), bounds.width, Layout.Alignment.ALIGN_NORMAL),
                )
            }
            val startDate = item.startDate
            val endDate = item.endDate
            // The date range is formatted twice, once to test whether it is blank and once to draw
            // it.
            if (DateFormatter.formatRange(startDate, endDate).isNotBlank()) {
                bounds.drawLayout(ResumePdfRenderer2.buildLayout(DateFormatter.formatRange(startDate, endDate), renderer.createPaint(8.0f, renderer.mutedColor), bounds.width, Layout.Alignment.ALIGN_NORMAL))
            }
            if (item.tags.isNotEmpty()) {
                bounds.drawLayout(ResumePdfRenderer2.buildLayout(item.tags.joinToString(", "), renderer.createPaint(8.6f, renderer.bodyColor), bounds.width, Layout.Alignment.ALIGN_NORMAL))
            }
            item.bullets.filterNot { it.isBlank() }.forEach { bullet ->
                bounds.drawLayout(ResumePdfRenderer2.buildLayout("• ${bullet.trim()}", renderer.createPaint(8.4f, renderer.bodyColor), bounds.width, Layout.Alignment.ALIGN_NORMAL))
            }
            bounds.advance(4f)
        }
        bounds.advance(8f)
    }

    /**
     * Shared by the sidebar sections and the Contact list. The title is uppercased, 4 points of
     * space are added above it, and its block is made 4 points taller than its layout.
     */
    fun drawSectionTitle(renderer: ResumePdfRenderer2, bounds: LabelBounds, title: String) {
        val text = title.uppercase()
        val paint = renderer.createPaint(9.4f, renderer.accentColor, bold = true)
        paint.letterSpacing = 0.08f
        val layout = ResumePdfRenderer2.buildLayout(text, paint, bounds.width, Layout.Alignment.ALIGN_NORMAL)
        bounds.advance(4f)
        bounds.addBlock(layout.height + 4f, LayoutDrawer(6, layout))
    }

}
