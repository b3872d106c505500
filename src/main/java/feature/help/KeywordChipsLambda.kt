/*
 * Shows up to four chips, one for each route listed on the article, and each chip navigates to
 * that route when tapped.
 */
package feature.help

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import navigation.Navigator

/**
 * FlowRow needs the experimental layout opt-in. Chips are spaced 8dp apart and wrap onto new lines
 * when they overflow the row width. An article with no routes yields an empty row that still
 * carries its 12dp top padding.
 */
@OptIn(ExperimentalLayoutApi::class)
fun keywordChips(article: HelpArticle, navigator: Navigator): @Composable LazyItemScope.() -> Unit = {
    FlowRow(
        modifier = Modifier.padding(top = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // At most four of the article's routes are offered as chips.
        article.routes.take(4).forEach { route ->
            AssistChip(
                onClick = { navigator.navigate(route) },
                label = { Text(route) },
                modifier = Modifier.height(48.dp),
            )
        }
    }
}
