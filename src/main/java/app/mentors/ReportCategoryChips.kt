package app.mentors

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** The report form's kinds of problem, as (category sent with mentor_report, label). */
internal val reportCategories = listOf(
    "inappropriate" to "Inappropriate behaviour",
    "no_show" to "Didn't show up",
    "spam" to "Selling or spam",
    "other" to "Something else",
)

/** One chip per report category; the chosen one is held in [category]. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun FlowRowScope.ReportCategoryChips(category: MutableState<String>) {
    for ((key, label) in reportCategories) {
        FilterChip(selected = category.value == key, onClick = { category.value = key }, label = { Text(label) })
    }
}
