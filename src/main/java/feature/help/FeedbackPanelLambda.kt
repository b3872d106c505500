/*
 * Lays out a help article screen as one scrolling list. articleScaffoldContent takes the
 * scaffold's padding and places five items: the summary card, the updated date, keyword chips, a
 * feedback panel and a Related heading. The feedback panel asks whether the article helped and
 * offers two buttons: one runs the caller's onAskAi callback, and the other opens feedback for
 * this article through the navigator.
 */
package feature.help

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import components.OcPanel
import navigation.Navigator
import theme.Spacing
import theme.screenPadding

fun feedbackPanel(
    article: HelpArticle,
    navigator: Navigator,
    onAskAi: () -> Unit,
): @Composable LazyItemScope.() -> Unit = {
    OcPanel(Modifier.padding(top = 12.dp)) {
        Text("Did this help?", style = MaterialTheme.typography.titleMedium)
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Both buttons are fixed at 48dp tall, and their labels come from the shared askAi and
            // tellTeam lambdas.
            TextButton(onClick = onAskAi, modifier = Modifier.height(48.dp), content = askAi)
            TextButton(
                onClick = { navigator.openFeedback(article) },
                modifier = Modifier.height(48.dp),
                content = tellTeam,
            )
        }
    }
}

fun articleScaffoldContent(
    article: HelpArticle,
    navigator: Navigator,
    onAskAi: () -> Unit,
): @Composable (PaddingValues) -> Unit = { pad ->
    LazyColumn(
        contentPadding = screenPadding(pad, Spacing.screenEdge),
        verticalArrangement = Arrangement.spacedBy(Spacing.itemGap),
    ) {
        // Items appear in this order from top to bottom, so reordering these calls reorders the
        // screen.
        item(content = ArticleSection(article))
        item(content = ArticleUpdated(article))
        item(content = keywordChips(article, navigator))
        item(content = feedbackPanel(article, navigator, onAskAi))
        item(content = related)
    }
}
