/*
 * Shows the Me screen, which combines a cached summary with a list of navigation entries. The
 * summary is loaded through fetchCached under the "me_summary" key. The entries are the ME-section
 * items visible for the current country settings, except the Me route. Both go to MeScreenContent
 * together with the refresh counter.
 */
package app.campaigns

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import app.di.LocalAppContainer
import app.me.MeSummaryDecoder
import app.me.SessionLoader
import app.menu.NavController
import app.menu.NavSection
import app.menu.allNavEntries
import app.scaffold.Screen
import app.screens.ShapeHolder
import com.fenlelix.onecareer.feature.me.MeRoute

@Composable
fun MeScreen(nav: NavController) {
    val container = LocalAppContainer.current
    val country = ShapeHolder.current

    // Incrementing this counter changes fetchCached's refresh key, which discards the old state
    // and fetches again.
    val refresh = remember { mutableIntStateOf(0) }
    val summaryState = fetchCached(
        key = "me_summary", refresh = refresh.intValue,
        decode = MeSummaryDecoder::decode, fetch = { SessionLoader(container) },
    )
    val summary = summaryState.data

    // The Me entry itself is left out, since this screen is that entry.
    val entries = remember(country) {
        // Because the list is remembered on country, it is rebuilt only when the ShapeHolder value
        // changes.
        visibleEntries(NavSection.ME, allNavEntries(), country.country, country.locale, country.visibility, country.extra)
            .filterNot { it.entry.route == MeRoute }
    }

    Screen(
        title = country.label(NavSection.ME),
        onBack = remember(nav) { { nav.back() } },
        actions = { MeScreenActions(nav) },
    ) {
        MeScreenContent(summaryState, summary, refresh, nav, entries)
    }
}
