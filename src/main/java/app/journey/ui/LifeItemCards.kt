/*
 * Renders one life item as a card and formats its dates; the card picks a style, builds a date
 * label and an accessibility description, then hands the visible layout to JourneyContent.
 */
package app.journey.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.feature.Navigator
import app.ui.JourneyContent
import app.ui3.ShapedSurface
import com.fenlelix.onecareer.feature.journey.LifeItem

/** Life-item card and formatting helpers. */
object LifeItemCards {
    val moodEmojis = listOf("😞", "😕", "🙂", "😄", "🤩")

    /** Turns a "yyyy-MM…" date into "<month> <year>"; empty when missing or too short. */
    fun formatDate(s: String?): String {
        if (s == null || s.length < 7) return ""
        // For "2021-03-15" the digits "03" pick the third abbreviation, followed by the year
        // "2021".
        return "${Months.abbreviations[s.substring(5, 7).toInt() - 1]} ${s.take(4)}"
    }

    @Composable
    fun LifeItemCard(it: LifeItem, navigator: Navigator, onDetail: () -> Unit) {
        val style = JourneyHelpers.findStyle(it.kind, it.src)
        // Education and job items show a range: the start, then "now" when current, else the
        // formatted end, or "…" when there is none.
        val dateLabel = if (it.src == "education" || it.src == "job") {
            "${formatDate(it.d)} – ${if (it.current) "now" else it.dEnd?.let(::formatDate) ?: "…"}"
        } else formatDate(it.d)
        val route = JourneyHelpers.moduleRoutes[it.src]
        // Moments never navigate; other items act only with an entity type or a route for their
        // source.
        val hasAction = it.src != "moment" && (it.entityType != null || route != null)
        // Null parts are dropped, but an empty date label is kept as an empty segment.
        val description = listOfNotNull(
            style.label,
            it.title,
            dateLabel,
            it.detail,
            if (it.fileCount > 0) "${it.fileCount} files" else null,
        ).joinToString(". ")
        ShapedSurface(
            modifier = Modifier
                .fillMaxWidth()
                .semantics(mergeDescendants = true) { contentDescription = description },
            onClick = if (hasAction) { { navigator.open(it, route) } } else null,
        ) {
            JourneyContent(it, hasAction, onDetail, style, dateLabel)
        }
    }
}
