/*
 * Packs two unrelated callbacks into one class: a PDF header painter that takes a Canvas and a
 * calendar tap handler that takes an Offset. Each secondary constructor fixes mode and places its
 * arguments in the five generic slots, and invoke casts them back according to mode, so passing a
 * payload of the wrong kind throws ClassCastException. The tap path converts the point into layout
 * units, checks pins, then year markers, then month cells, and calls at most one callback.
 */
package app.resume

import android.graphics.Canvas
import android.graphics.Paint
import android.text.StaticLayout
import androidx.compose.ui.geometry.Offset
import app.journey.ui.CalendarLayout
import app.journey.ui.MonthHit
import app.journey.ui.Pin
import app.journey.ui.YearHit
import app.journey.ui.isPinAbove
import kotlin.math.abs
import kotlin.math.max

/** Mode 0 paints the PDF header band; mode 1 resolves a tap on the calendar to a pin, year or month. */
private class PdfCanvasAction private constructor(
    private val mode: Int,
    private val scale: Float,
    private val primary: Any,
    private val secondary: Any,
    private val tertiary: Any,
    private val quaternary: Any,
    private val quinary: Any,
) : Function1<Any?, Unit> {
    /**
     * Header mode: scale is not a divisor here, only extra height added to the band.
     */
    internal constructor(
        scale: Float,
        title: StaticLayout,
        subtitle: StaticLayout,
        footer: StaticLayout,
        left: PdfTextLayouter,
        palette: PdfExporter,
    ) : this(
        mode = 0,
        scale = scale,
        primary = title,
        secondary = subtitle,
        tertiary = footer,
        quaternary = left,
        quinary = palette,
    )

    /**
     * Tap mode: only the keys of monthsByPin are read, never its values.
     */
    internal constructor(
        calendar: CalendarLayout,
        scale: Float,
        monthsByPin: Map<String, *>,
        onPin: (String) -> Unit,
        onYear: (Int?) -> Unit,
        onMonth: (String) -> Unit,
    ) : this(
        mode = 1,
        scale = scale,
        primary = calendar,
        secondary = monthsByPin,
        tertiary = onPin,
        quaternary = onYear,
        quinary = onMonth,
    )

    @Suppress("UNCHECKED_CAST")
    override fun invoke(payload: Any?) {
        when (mode) {
            0 -> {
                val canvas = payload as Canvas
                val title = primary as StaticLayout
                val subtitle = secondary as StaticLayout
                val footer = tertiary as StaticLayout
                val bounds = quaternary as PdfTextLayouter
                val palette = quinary as PdfExporter
                // The band's height is scale + 32; e.g. scale 100 gives a 132-tall band starting
                // at the page top.
                canvas.drawRect(0f, 0f, 595f, scale + 40f - 8f, Paint().apply { color = palette.accentColor })
                var y = 34f
                // Blocks stack down from y 34, each one 4 below the previous; e.g. a 20-tall title
                // puts the subtitle at 58.
                listOf(title, subtitle, footer).forEach { block ->
                    canvas.save()
                    canvas.translate(bounds.left, y)
                    block.draw(canvas)
                    canvas.restore()
                    y += block.height + 4f
                }
            }
            else -> {
                val onPin = tertiary as (String) -> Unit
                val onYear = quaternary as (Int?) -> Unit
                val onMonth = quinary as (String) -> Unit
                val point = payload as Offset
                // Dividing by scale maps screen pixels back to calendar units; e.g. a tap at x 300
                // with scale 2 becomes 150.
                val x = point.x / scale
                val y = point.y / scale
                val calendar = primary as CalendarLayout
                val monthsByPin = secondary as Map<String, *>
                // Pins win over year dots, year dots over month dashes; the nearest one in reach is taken.
                val pinHit = monthsByPin.keys
                    .mapNotNull { key ->
                        calendar.monthsByKey[key]?.let { month ->
                            val pinY = month.cy + (if (isPinAbove(month)) -26f else 26f)
                            // The pin sits 26 above or below the month centre, and distances stay
                            // squared, so the reach is 22 squared = 484. E.g. a month at (100, 50)
                            // with its pin above gives pinY 24, and a tap at (110, 30) scores 36 +
                            // 100 = 136, which is a hit. Keys missing from monthsByKey are
                            // dropped.
                            key to ((pinY - y) * (pinY - y) + (month.cx - x) * (month.cx - x))
                        }
                    }
                    .filter { (_, distance) -> distance <= 22f * 22f }
                    .minByOrNull { (_, distance) -> distance }
                    ?.first
                val hit = if (pinHit != null) {
                    Pin(pinHit)
                } else {
                    // Year markers use the same 22-unit circular reach around each year's x and y;
                    // on equal distances the first one listed wins.
                    val yearHit = calendar.years
                        .map { year -> year to ((year.y - y) * (year.y - y) + (year.x - x) * (year.x - x)) }
                        .filter { (_, distance) -> distance <= 22f * 22f }
                        .minByOrNull { (_, distance) -> distance }
                        ?.first
                    if (yearHit != null) {
                        YearHit(yearHit.year)
                    } else {
                        // Month cells use a box test instead of a circle: 22 vertically, and half
                        // a slot horizontally but never less than 8; e.g. a slot of 10 still
                        // allows 8. The nearest centre wins.
                        calendar.months
                            .filter { abs(it.cy - y) <= 22f && abs(it.cx - x) <= max(calendar.slot / 2f, 8f) }
                            .minByOrNull { (it.cy - y) * (it.cy - y) + (it.cx - x) * (it.cx - x) }
                            ?.let { MonthHit(it.key) }
                    }
                }
                when (hit) {
                    is Pin -> onPin(hit.key)
                    is YearHit -> onYear(hit.year)
                    is MonthHit -> onMonth(hit.key)
                    // When no target is in reach, none of the three callbacks runs.
                    null -> Unit
                }
            }
        }
    }
}
