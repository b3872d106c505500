/*
 * Draws a year calendar of months with coloured ranges and date-keyed pins, plus small drawing
 * helpers. PinCalendar derives the months from today and the optional year, places the ranges on
 * those months, groups pins by key and resolves an anchor date. Each of these is remembered, so it
 * is recomputed only when its own inputs change. PinCalendar also runs an endlessly reversing
 * pulse and builds a light or dark palette, then hands everything, with the callbacks, to
 * MonthRows. The free functions centre labels, scale offsets and map pin kinds to colours.
 */
package app.image

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import app.journey.ui.ItemStyles
import app.journey.ui.JourneyHelpers
import app.journey.ui.LifePin
import app.journey.ui.PinAnchors
import app.journey.ui.PinKind
import app.span.CalendarRange
import app.ui.theme.ThemeColors

@Composable
fun PinCalendar(
    year: Int?,
    today: String,
    ranges: List<CalendarRange>,
    pins: List<LifePin>,
    fromEndLabel: String?,
    toEndLabel: String?,
    onYear: (Int) -> Unit,
    onMonth: (String) -> Unit,
    onPins: (List<LifePin>) -> Unit,
    modifier: Modifier = Modifier,
) {
    // fillMonths supplies both the month keys and the year that the range placement below reads.
    val months = remember(today, year) {
        JourneyHelpers.fillMonths(today, year)
    }
    val calendarMonths = remember(ranges, months) {
        JourneyHelpers.placeRanges(months.monthKeys, months.year, ranges)
    }
    // Pins grouped by their date key, rebuilt only when `pins` changes.
    val byKey = remember(pins) {
        pins.groupBy { it.key }
    }
    // Recomputed when pins, ranges or months change, which are the three inputs resolveAnchor
    // reads.
    val hereDate = remember(pins, ranges, months) {
        PinAnchors.resolveAnchor(pins, ranges, months.monthKeys)
    }
    // Up to 8 measured layouts are cached, so labels drawn again with the same text and style skip
    // re-measuring.
    val textMeasurer = rememberTextMeasurer(cacheSize = 8)
    // The value rises from 0 to 1 over 1400 ms and then falls back, so one full cycle lasts 2800
    // ms.
    val todayPulse = rememberInfiniteTransition(label = "here").animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1400, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse,
        ),
        label = "pulse",
    )
    val colorScheme = MaterialTheme.colorScheme
    // A dark background switches the calendar to its dark palette.
    val isTerminal = colorScheme.background.luminance() < 0.3f
    // Each positional slot picks a dark or light colour by isTerminal. The surface,
    // onSurfaceVariant and ThemeColors.secondary colours are used unchanged in both palettes.
    val palette = ItemStyles(
        if (isTerminal) ThemeColors.success else Color(0xFFEEF0F5),
        Color(if (isTerminal) 0xFF3A4562 else 0xFFC9CDD9),
        Color(if (isTerminal) 0xFF6E7891 else 0xFF9AA0B4),
        colorScheme.surface,
        Color(if (isTerminal) 0xFF263149 else 0xFFECEEF4),
        if (isTerminal) ThemeColors.highlight else Color(0xFF1B2230),
        colorScheme.onSurfaceVariant,
        ThemeColors.secondary,
        if (isTerminal) Color(0xFFE8ECF5) else Color(0xFF1B2230),
        if (isTerminal) Color(0xFF1B2230) else Color.White,
    )
    BoxWithConstraints(modifier = modifier.fillMaxWidth()) {
        MonthRows(
            months,
            pins,
            byKey,
            onPins,
            onYear,
            onMonth,
            calendarMonths,
            hereDate,
            toEndLabel,
            fromEndLabel,
            todayPulse,
            palette,
            textMeasurer,
        )
    }
}

// Draws the text centred on `center`, kept horizontally inside the drawing area.
fun DrawScope.drawCenteredLabel(textMeasurer: TextMeasurer, text: String, center: Offset, style: TextStyle) {
    val layoutResult = textMeasurer.measure(text, style)
    val width = layoutResult.size.width.toFloat()
    val height = layoutResult.size.height.toFloat()
    // For example, a 40px-wide label centred at x=10 would start at -10 and is pushed to 0. When
    // the text is wider than the area, the upper bound is 0 and the label starts at the left edge.
    val x = (center.x - width / 2f).coerceIn(0f, (size.width - width).coerceAtLeast(0f))
    drawText(layoutResult, topLeft = Offset(x, center.y - height / 2f))
}

/**
 * Both coordinates use one factor, so scale 2 turns (3, 4) into (6, 8).
 */
fun scaledOffset(scale: Float, x: Float, y: Float): Offset = Offset(x * scale, y * scale)

/**
 * The colour follows each PinKind's declaration position, so reordering the enum changes which
 * colour every kind gets.
 */
fun kindColor(f: PinKind): Color = when (f.ordinal) {
    0 -> Color(0xFF2C86F5)
    1 -> Color(0xFF6D4CFF)
    2 -> Color(0xFF0E9A80)
    3 -> Color(0xFFC9CDD9)
    4 -> Color(0xFFECEEF4)
    else -> throw NoWhenBranchMatchedException()
}
