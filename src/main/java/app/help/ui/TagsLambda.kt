/*
 * Builds tag chips for a help article as composable lambdas. tagsItem lays them out in a wrapping
 * FlowRow for use as a lazy-list item, and tagChips emits one chip per keyword, each opening that
 * tag through the Navigator.
 */
package app.help.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.Navigator

/** Chips for the first four keywords of [article]. */
fun tagChips(nav: Navigator, article: HelpArticle): @Composable FlowRowScope.() -> Unit = {
    for (tag in article.keywords.take(4)) {
        // Keyed on nav and tag. With the keywords ["cv", "jobs"], each loop pass keeps its own
        // click lambda, one per tag.
        val onClick = remember(nav, tag) { { nav.openTag(tag) } }
        AssistChip(
            onClick = onClick,
            label = { Text(tag) },
            modifier = Modifier.height(48.dp),
        )
    }
}

/**
 * FlowRow needs this opt-in as an experimental layout API.
 */
@OptIn(ExperimentalLayoutApi::class)
fun tagsItem(nav: Navigator, article: HelpArticle): @Composable LazyItemScope.() -> Unit = {
    FlowRow(
        modifier = Modifier.padding(top = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        content = tagChips(nav, article),
    )
}
