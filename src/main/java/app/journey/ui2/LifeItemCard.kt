package app.journey.ui2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.menu.NavController
import app.ui.lists.OcCard
import com.fenlelix.onecareer.feature.journey.LifeItem

private val moodEmojis = listOf("\ud83d\ude1e", "\ud83d\ude15", "\ud83d\ude42", "\ud83d\ude04", "\ud83e\udd29")

/**
 * A single milestone in the journey. Tapping the row opens its source when it
 * has one; logged moments are not tappable.
 *
 * @param item The milestone to render (system-derived or a logged moment).
 * @param navController Opens the milestone's source.
 * @param onEdit Passed to the card content.
 */
@Composable
internal fun LifeItemCard(
    item: LifeItem,
    navController: NavController,
    onEdit: () -> Unit,
) {
    val style = JourneyHelper.milestoneStyle(item.kind, item.src)
    // Only education and job get a range: it ends with "now" when current, else the end month,
    // else "…", e.g. "Sep 2019 – now".
    val dates = if (item.src == "education" || item.src == "job") {
        buildString {
            append(formatMonthYear(item.d))
            append(" – ")
            append(
                when {
                    item.current -> "now"
                    item.dEnd != null -> formatMonthYear(item.dEnd)
                    else -> "…"
                },
            )
        }
    } else {
        formatMonthYear(item.d)
    }
    val route = JourneyHelper.routeByKind[item.src]
    // Moments are never tappable, even when they have an entityType or a route.
    val tappable = item.src != "moment" && (item.entityType != null || route != null)

    // Null parts are dropped and the rest joined with ". " into one description for the merged
    // card.
    val a11y = listOfNotNull(
        style.label,
        item.title,
        dates,
        item.detail,
        if (item.fileCount > 0) "${item.fileCount} files" else null,
    ).joinToString(". ")

    val modifier = Modifier
        .fillMaxWidth()
        .semantics(mergeDescendants = true) { contentDescription = a11y }
    val onClick: (() -> Unit)? = if (tappable) {
        // Remembered per navController, item and route, so OcCard gets the same lambda across
        // recompositions.
        remember(navController, item, route) { { navController.openLifeItem(item, route) } }
    } else {
        null
    }

    OcCard(modifier, onClick) {
        LifeItemCardContent(item, tappable, onEdit, style, dates)
    }
}

/**
 * Expects "yyyy-MM…": e.g. "2021-03" gives months[2] followed by "2021". Null or shorter input
 * gives "". Non-digit month characters throw, and so does a month outside 1..12.
 */
private fun formatMonthYear(isoMonth: String?): String {
    if (isoMonth.isNullOrEmpty() || isoMonth.length < 7) {
        return ""
    }

    val month = LifePathLabels.months[isoMonth.substring(5, 7).toInt() - 1]
    return "$month ${isoMonth.substring(0, 4)}"
}
