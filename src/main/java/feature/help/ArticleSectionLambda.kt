/*
 * Supplies lazy-list item content for the top of a help article: a summary card built from its
 * title, category and summary, and a small line showing when it was last updated.
 */
package feature.help

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import components.SkillMatch
import app.ui.semantics.Formatters
import icons.AppIcons
import palette.AppPalette

/**
 * Returns the lambda rather than drawing it, so a LazyColumn item() call can take it directly as
 * content.
 */
fun ArticleSection(article: HelpArticle): @Composable LazyItemScope.() -> Unit = {
    SkillMatch(
        title = article.title,
        subtitle = article.category,
        summary = article.summary,
        icon = AppIcons.HelpCentre,
        accent = AppPalette.HELP,
    )
}

fun ArticleUpdated(article: HelpArticle): @Composable LazyItemScope.() -> Unit = {
    Text(
        "Updated ${Formatters.formatDate(article.updated)}",
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.labelSmall,
    )
}
