package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.feature.Navigator
import app.theme.Dimens
import app.ui3.AppCard

/**
 * One row of tool cards. The interviews and inbox cards show their count when it is above
 * zero; a lone card is followed by a spacer so it keeps half of the row's width.
 */
@Composable
internal fun LazyItemScope.CampaignRowsContent(
    rows: List<Pair<String, ToolItem>>,
    interviewCount: Int,
    inboxCount: Int,
    onOpen: Navigator,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(Dimens.cardGap),
        verticalAlignment = M0.b_2.U,
    ) {
        // Only interviews and inbox can carry a count; zero or negative becomes null, so no badge
        // shows.
        rows.forEach { (id, tool) ->
            val count = when (id) {
                "interviews" -> interviewCount.takeIf { it > 0 }
                "inbox" -> inboxCount.takeIf { it > 0 }
                else -> null
            }
            val countText = count?.toString()
            AppCard(
                tool.label,
                tool.icon,
                tool.tone,
                Modifier.weight(1f),
                tool.sub,
                badge = countText,
                attention = countText != null && id == "inbox",
                contentDescription = buildString {
                    // Null parts are dropped, e.g. label "Inbox", no sub, count 3 gives "Inbox, 3
                    // waiting".
                    append(listOfNotNull(tool.label, tool.sub, countText?.let { "$it waiting" })
                        .joinToString(", "))
                },
                onClick = { onOpen.navigate(tool.route) },
            )
        }
        // Cards take weight 1f each, so this spacer holds a lone card at half width.
        if (rows.size == 1) Spacer(Modifier.weight(1f))
    }
}
