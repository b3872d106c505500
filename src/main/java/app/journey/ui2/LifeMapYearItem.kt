/*
 * Draws one column of the life map for the year at index. Its bar is coloured and sized by whether
 * the year is current, after pivotYear, or has a positive count. Year and age labels sit
 * underneath, and a 📍 marker sits above the current year.
 */
package app.journey.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.fenlelix.onecareer.feature.journey.LifeMapYear

@Composable
fun LifeMapYearItem(
    years: List<LifeMapYear>,
    index: Int,
    pivotYear: Int?,
    currentColor: Color,
    futureColor: Color,
    pastColor: Color,
    emptyColor: Color,
) {
    // index must be a valid position in years, or this throws.
    val year = years[index]
    // Year and age labels only for the current year and every fifth age
    val show = year.current || year.age % 5 == 0
    Column(
        modifier = Modifier
            .width(26.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (year.current) {
            Text(
                text = "📍",
                style = MaterialTheme.typography.labelSmall,
            )
        }
        // The checks run in order, so current wins first. With pivotYear 2024, year 2030 is an 8dp
        // bar in futureColor even if it has a count. Year 2020 with count 3 is 16dp in pastColor,
        // and with count 0 it is 10dp in emptyColor. A null pivotYear makes no year future.
        Box(
            modifier = Modifier
                .width(8.dp)
                .height(if (year.current) 20.dp else if (pivotYear != null && year.year > pivotYear) 8.dp else if (year.count > 0) 16.dp else 10.dp)
                .background(
                    if (year.current) currentColor
                    else if (pivotYear != null && year.year > pivotYear) futureColor
                    else if (year.count > 0) pastColor else emptyColor
                ),
        )
        // Blank text is used instead of leaving the Text out, so every column keeps the same label
        // height.
        Text(
            text = if (show) "${year.year}" else "",
            style = MaterialTheme.typography.labelSmall,
            softWrap = false,
            maxLines = 1,
        )
        Text(
            text = if (show) "${year.age}" else "",
            style = MaterialTheme.typography.labelSmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            maxLines = 1,
        )
    }
}
