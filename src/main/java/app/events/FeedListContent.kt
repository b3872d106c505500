/*
 * Shows the feed as a padded, evenly spaced LazyColumn and leaves item creation to the feedItems
 * list-scope extension, which receives every argument unchanged.
 */
package app.events

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.feature.Navigator
import app.feed.FeedFilter
import app.feed.FeedState
import app.feed.feedItems
import app.ui.layout.Spacing
import app.ui.layout.withPadding

@Composable
internal fun FeedListContent(
    innerPadding: PaddingValues,
    expanded: MutableState<Boolean>,
    feed: FeedState,
    query: String,
    items: List<*>,
    filter: FeedFilter,
    signedIn: Boolean,
    navigator: Navigator,
) {
    // withPadding combines the scaffold's innerPadding with the screen padding, and spacedBy puts
    // ItemGap only between items, not before the first or after the last.
    LazyColumn(
        contentPadding = innerPadding.withPadding(Spacing.ScreenPadding),
        verticalArrangement = Arrangement.spacedBy(Spacing.ItemGap),
    ) {
        feedItems(expanded, navigator, query, items, feed, filter, signedIn)
    }
}
