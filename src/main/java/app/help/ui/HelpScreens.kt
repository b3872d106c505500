/*
 * Two screens over the offline help data. HelpScreen runs search again on each query change, lists
 * the hits and opens an article through OpenHelpArticle. HelpArticleScreen looks an article up by
 * slug in helpData. It renders the article's body lines, one button for each of its routes, and
 * two feedback actions that HelpArticleActions handles under codes 0 and 1.
 */
package app.help.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Button
import androidx.compose.material3.TextButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.ScreenScaffold
import app.feature.Navigator

/** Help centre: the offline articles, searched as the query is typed; a hit opens its article. */
@Composable
fun HelpScreen(nav: Navigator) {
    // rememberSaveable keeps the typed query across configuration changes and a recreated
    // activity.
    var query by rememberSaveable { mutableStateOf("") }
    // Keyed on the query, so the search runs only when the text changes, not on every
    // recomposition.
    val hits = remember(query) { search(query) }
    ScreenScaffold(title = "Help centre", onBack = nav::back, subtitle = "Guides and answers — works offline", scrollable = false) {
        OutlinedTextField(
            value = query,
            onValueChange = { query = it },
            placeholder = { Text("Search help") },
            singleLine = true,
            modifier = Modifier.fillMaxWidth().padding(16.dp),
        )
        // When search returns nothing, the message quotes the query exactly as typed.
        if (hits.isEmpty()) Text("No article matches “$query”.", Modifier.padding(16.dp))
        LazyColumn {
            // Rows are keyed by slug. LazyColumn needs unique keys, and HelpSearchInit builds the
            // article list distinct by slug. Each row's click is a bound reference to a new
            // OpenHelpArticle built for that hit.
            items(hits, key = { it.article.slug }) { hit ->
                ListItem(
                    headlineContent = { Text(hit.article.title) },
                    supportingContent = { Text(hit.article.summary) },
                    overlineContent = { Text(hit.article.category) },
                    modifier = Modifier.clickable(onClick = OpenHelpArticle(nav, hit, 0)::invoke),
                )
            }
        }
    }
}

/** One article by [slug]: its text and a button to the screen it tells of. */
@Suppress("UNCHECKED_CAST")
@Composable
fun HelpArticleScreen(slug: String, nav: Navigator) {
    // The unchecked cast relies on helpData holding the slug-keyed map. An unknown slug gives null
    // and the "not available" text.
    val article = (helpData.value as Map<String, HelpArticle>)[slug]
    ScreenScaffold(title = article?.title ?: "Help centre", onBack = nav::back, subtitle = article?.category) {
        if (article == null) {
            Text("This article isn't available.", Modifier.padding(16.dp))
            // Leaves the content lambda early, so nothing below renders for a missing article.
            return@ScreenScaffold
        }
        // Body lines and routes are stored untyped and cast to String as they are drawn.
        for (line in article.body) Text(line as String, Modifier.padding(horizontal = 16.dp, vertical = 4.dp))
        for (route in article.routes) {
            // Every route gets its own button, each opened through nav.openLink and each labelled
            // with the article's title.
            Button(onClick = { nav.openLink(route as String) }, modifier = Modifier.padding(16.dp)) {
                Text("Open ${article.title}", style = MaterialTheme.typography.labelLarge)
            }
        }
        Text("Did this help?", style = MaterialTheme.typography.titleMedium, modifier = Modifier.padding(horizontal = 16.dp))
        Row {
            // The number picks the action in HelpArticleActions: 0 under the AI follow-up label, 1
            // under "Tell the team".
            TextButton(onClick = { HelpArticleActions(0, nav, article).invoke() }) { Text("Ask AI a follow-up") }
            TextButton(onClick = { HelpArticleActions(1, nav, article).invoke() }) { Text("Tell the team") }
        }
    }
}
