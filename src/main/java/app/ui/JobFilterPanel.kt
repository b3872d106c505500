/*
 * Builds composable content for a job filter button and for month group headers. A month key's
 * last two characters, minus one, index TimelineUtils.monthNames, so "07" picks index 6, and its
 * first four characters give the year.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import app.image.dropdownIcon
import app.journey.ui.TimelineUtils
import app.ui3.SectionHeader

/**
 * Falls back to "All jobs" when no job in the list has a matching id.
 */
internal fun jobFilterLabel(
    jobs: List<OpenJob>,
    jobId: String,
): @Composable RowScope.() -> Unit = {
    val select = jobs.firstOrNull { it.id == jobId }
    Text(select?.title ?: "All jobs", overflow = TextOverflow.Ellipsis, maxLines = 1)
    Icon(dropdownIcon, contentDescription = "Choose a job")
}

/** Header for a "yyyy-MM" month group, followed by the group's size. */
internal fun monthHeader(
    monthKey: String,
    entries: List<*>,
): @Composable LazyItemScope.() -> Unit = {
    val name = TimelineUtils.monthNames[monthKey.takeLast(2)
        .toInt() - 1]
    val year = monthKey.take(4)
    SectionHeader("$name $year · ${entries.size}")
}
