/*
 * Builds composable lambdas for the help article page. helpArticleBody produces the scaffold body:
 * a padded LazyColumn whose items come from helpArticleItems. helpfulPanelItem wraps the "Did this
 * help?" content in a panel so it can be placed as a list item. The same article, nav and onAskAi
 * values flow down to every part.
 */
package app.help.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.Navigator
import app.ui.components.OcPanel
import app.ui.layout.Spacing
import app.ui.layout.screenContentPadding

/** "Did this help?" prompt with its two follow-up actions. */
fun helpfulPanelContent(onAskAi: () -> Unit, nav: Navigator, article: HelpArticle): @Composable ColumnScope.() -> Unit = {
    Text("Did this help?", style = MaterialTheme.typography.titleMedium)
    Row(verticalAlignment = Alignment.CenterVertically) {
        // A 48dp height gives each button the common minimum touch-target size.
        TextButton(
            onClick = onAskAi,
            modifier = Modifier.height(48.dp),
            content = HelpComposables.askAiFollowUpLabel,
        )
        // Remembered on nav and article, so recompositions reuse the same click lambda until
        // either value changes.
        val onTellTeam = remember(nav, article) { { nav.openFeedback(article) } }
        TextButton(
            onClick = onTellTeam,
            modifier = Modifier.height(48.dp),
            content = HelpComposables.tellTheTeamLabel,
        )
    }
}

/**
 * Adds 12dp of top padding to separate the panel from the content above it.
 */
fun helpfulPanelItem(onAskAi: () -> Unit, nav: Navigator, article: HelpArticle): @Composable LazyItemScope.() -> Unit = {
    OcPanel(
        modifier = Modifier.padding(top = 12.dp),
        content = helpfulPanelContent(onAskAi, nav, article),
    )
}

/**
 * The pad from the enclosing scaffold is combined with the standard screen padding, so content
 * clears the bars and still has side margins.
 */
fun helpArticleBody(article: HelpArticle, nav: Navigator, onAskAi: () -> Unit): @Composable (PaddingValues) -> Unit = { pad ->
    val contentPadding = screenContentPadding(pad, Spacing.screenPadding)
    val items: LazyListScope.() -> Unit = remember(article, nav, onAskAi) {
        { helpArticleItems(article, nav, onAskAi) }
    }
    LazyColumn(
        contentPadding = contentPadding,
        verticalArrangement = Arrangement.spacedBy(Spacing.itemGap),
        content = items,
    )
}
