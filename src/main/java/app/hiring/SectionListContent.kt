/*
 * Lays out section cards in one row with fixed spacing, giving each card equal weight. Counts for
 * the interviews and inbox sections become a badge and a "waiting" note in the summary text. The
 * inbox card is also highlighted when it has a badge. Each click handler is remembered per nav
 * controller and section.
 */
package app.hiring

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.actions2.Dimens
import app.menu.NavController

class SectionListContent(
    private val sections: List<Pair<String, SectionItem>>,
    private val interviewCount: Int,
    private val inboxCount: Int,
    private val navController: NavController
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val done = 1
        val zero = 0
        Row(horizontalArrangement = Arrangement.spacedBy(Dimens.sectionSpacing)) {
            // Only the "interviews" and "inbox" keys can get a badge, and only when their count is
            // above zero. For example, inboxCount 3 gives badge "3", highlight on, and summary
            // "title, subtitle, 3 waiting" (a null subtitle is dropped). A count of 0 gives no
            // badge and no highlight.
            sections.forEach { pair ->
                val rightLabel = when (pair.first) {
                    "interviews" -> interviewCount.takeIf { it > zero }?.toString()
                    "inbox" -> inboxCount.takeIf { it > zero }?.toString()
                    else -> null
                }
                val highlight = rightLabel != null && pair.first == "inbox"
                val rightText = rightLabel?.let { "$it waiting" }
                SectionCard(
                    title = pair.second.title,
                    icon = pair.second.icon,
                    color = pair.second.color,
                    modifier = Modifier.weight(1.0f, fill = true),
                    subtitle = pair.second.subtitle,
                    badge = rightLabel,
                    highlight = highlight,
                    summary = listOfNotNull(pair.second.title, pair.second.subtitle, rightText).joinToString(", "),
                    onClick = remember(navController, pair.second) {
                        // LifeStageOption is built with 8 and the section item. It is rebuilt only
                        // when the nav controller or item changes.
                        LifeStageOption(navController, 8, pair.second)
                    }
                )
            }
            // A single section only takes half the row
            if (sections.size == done) {
                // The spacer's weight of 1 matches the card's weight of 1, which produces the even
                // split.
                Spacer(modifier = Modifier.weight(1.0f))
            }
        }
    }
}
