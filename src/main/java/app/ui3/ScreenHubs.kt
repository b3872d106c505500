package app.ui3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import app.action.HubEntryComparator
import app.action.LocalShellState
import app.action.ShellState
import app.analytics.filterHubEntries
import app.feature.FeatureArea
import app.feature.FeatureRegistry
import app.feature.Navigator
import app.feature.VisibleEntry

/** A resource (secondary) sub-tab row: title, first-line body, badge and live-count chip. */
@Composable
fun ResourceItem(e: VisibleEntry, nav: Navigator) {
    val entry = e.entry
    val tone = entry.tone
    // A blank badge falls back to "web" for entries handed off to the web.
    val badge: String? = e.badgeText().takeIf { it.isNotBlank() } ?: "web".takeIf { entry.handoff }
    // Live count chip renders only above zero.
    val showLive = (e.count?.due ?: 0) > 0
    val accessibility = if (entry.handoff) e.label + ". Best on a bigger screen" else e.label
    AppCard(
        heading = e.label,
        tone = tone,
        icon = entry.icon,
        subtitle = entry.description,
        badgeText = badge,
        showLiveCount = showLive,
        accessibility = accessibility,
        onClick = { nav.openRoute(entry.route) }
    )
}

/** A resource (secondary) chapter row: a collapsible header card for the entry. */
@Composable
fun ResourceCard(e: VisibleEntry, nav: Navigator) {
    val entry = e.entry
    SectionHeader(
        title = e.label,
        subtitle = entry.description,
        icon = entry.icon,
        trailing = { ResourceSubTabs(e) },
        accent = entry.tone,
        onClick = { nav.openRoute(entry.route) }
    )
}

/**
 * Generic hub screen: the hub's own visible entries, and for the ME hub the Explore,
 * Organisation (members only) and Account sections beneath; empty sections are dropped.
 */
@Composable
fun HubScreen(
    hub: FeatureArea,
    nav: Navigator,
    /** true hides the back affordance. */
    hideBack: Boolean = false,
) {
    val clock = LocalShellState.current
    val label = clock.hubLabel(hub)
    // A width of 600dp or more counts as a wide layout.
    val wide = LocalConfiguration.current.screenWidthDp >= 600
    // Rebuilt only when clock or hub changes by equality; otherwise the sorted sections are reused
    // across recompositions.
    val sections = remember(clock, hub) {
        buildList<Pair<String?, List<VisibleEntry>>> {
            // The untitled first section holds the hub's own entries. Every section is sorted with
            // HubEntryComparator, and empty ones are dropped after building.
            add(Pair(null, tabItemsFor(clock, hub).sortedWith(HubEntryComparator())))
            if (hub == FeatureArea.ME) {
                add(Pair("Explore", tabItemsFor(clock, FeatureArea.EXPLORE).sortedWith(HubEntryComparator())))
                // Organisation is built only for members; for others the section never exists.
                if (clock.orgMember) {
                    add(Pair("Organisation", tabItemsFor(clock, FeatureArea.ORG).sortedWith(HubEntryComparator())))
                }
                add(Pair("Account", tabItemsFor(clock, FeatureArea.ACCOUNT).sortedWith(HubEntryComparator())))
            }
        }.filter { it.second.isNotEmpty() }
    }
    val backAffordance: (() -> Unit)? = if (!hideBack) {
        // Remembered so the bound reference keeps one identity per nav instead of becoming a new
        // function on each recomposition.
        remember(nav) { nav::back }
    } else {
        null
    }
    SwipeActionCard(
        title = label,
        onBack = backAffordance,
        icon = hub.icon,
        actions = { NotificationsSection(nav) },
        content = { HubSections(sections, nav, wide, label, hub) }
    )
}

/** A hub's visible sub-screens. */
fun tabItemsFor(clock: ShellState, hub: FeatureArea): List<VisibleEntry> {
    val hubRegistryProvider = FeatureRegistry.getFeatureList()
    val hubScreensResolution = clock.visibility
    val layoutCreator = clock.counts
    // SearchScreen uses the same filter with the same arguments, so hubs and search list the same
    // entries.
    return filterHubEntries(
        hub,
        hubRegistryProvider,
        clock.pack,
        clock.stage,
        hubScreensResolution,
        layoutCreator
    )
}
