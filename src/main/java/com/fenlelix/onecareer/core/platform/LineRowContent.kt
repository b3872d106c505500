package com.fenlelix.onecareer.core.platform

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceTheme
import androidx.glance.layout.ColumnScope
import androidx.glance.text.Text
import androidx.glance.text.TextStyle

import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneId
import java.util.Locale

/** One line: the title plus an optional smaller "date · sub" line. Purely presentational. */
fun lineRowContent(line: WidgetSnapshot.Line): @Composable ColumnScope.() -> Unit = {
    Text(line.title, style = TextStyle(GlanceTheme.colors.onSurface, 14.sp), maxLines = 2)
    // A bare YYYY-MM-DD → "Sat 21 Jun", a full instant → "Sat 21 Jun, 14:30" in local time.
    // A value that fails to parse is shown as-is; an absent one drops out.
    val at = line.at?.let { raw ->
        runCatching {
            // Ten characters or fewer is treated as a date only. Longer values need an offset,
            // since OffsetDateTime rejects a zone-less date-time, which then shows raw.
            if (raw.length <= 10) {
                val date = LocalDate.parse(raw)
                // Enum names are uppercase English (SATURDAY → Sat), so labels ignore the device
                // locale.
                val day = date.dayOfWeek.name.take(3).lowercase(Locale.ROOT).replaceFirstChar { it.titlecase() }
                val month = date.month.name.take(3).lowercase(Locale.ROOT).replaceFirstChar { it.titlecase() }
                "$day ${date.dayOfMonth} $month"
            } else {
                // Shifted to the device zone, so the hour shown is local rather than the stored
                // offset's.
                val time = OffsetDateTime.parse(raw).atZoneSameInstant(ZoneId.systemDefault())
                val day = time.dayOfWeek.name.take(3).lowercase(Locale.ROOT).replaceFirstChar { it.titlecase() }
                val month = time.month.name.take(3).lowercase(Locale.ROOT).replaceFirstChar { it.titlecase() }
                String.format("$day ${time.dayOfMonth} $month, %02d:%02d", time.hour, time.minute)
            }
        }.getOrDefault(raw)
    }
    // "date · sub" — absent pieces just drop.
    val sub = listOfNotNull(at, line.sub).joinToString(" · ")
    if (sub.isNotBlank()) Text(sub, style = TextStyle(GlanceTheme.colors.onSurfaceVariant, 12.sp), maxLines = 1)
}
