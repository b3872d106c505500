/*
 * Draws a day header row: a bold heading made of the prefix, the weekday name and the formatted
 * date, followed by an item count badge on the right when the count is positive.
 */
package app.calendar

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.money.DateFormat
import app.money.formatDateWithMonthName
import java.time.LocalDate

class DayLabelRow(
    val prefix: String,
    val date: LocalDate,
    val dateFormat: DateFormat,
    val today: LocalDate,
    val count: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // DayOfWeek.value runs Monday = 1 .. Sunday = 7, so Sunday maps to index 0
            val dayIndex = date.dayOfWeek.value % 7
            // SkillMatchDays must hold seven names, starting with Sunday; for example, a Saturday
            // (value 6) reads SkillMatchDays[6].
            val dayName = SkillMatchDays[dayIndex]
            val year = date.year
            // The year appears only for dates outside today's year. A date in the current year
            // shows only the day and month.
            val showYear = year != today.year
            val formattedDate = formatDateWithMonthName(date, dateFormat, showYear)
            // The heading takes the remaining width, so the count badge sits at the right edge. It
            // is coloured primary only when the date equals today.
            Text(
                text = "$prefix$dayName, $formattedDate",
                modifier = Modifier.weight(1f).semantics { heading() },
                color = if (date == today) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleSmall
            )
            val count = this@DayLabelRow.count
            // A count of zero or less hides the badge entirely.
            if (count > 0) {
                Text(
                    text = count.toString(),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelMedium
                )
            }
        }
    }
}
