package app.nav

import app.feature.FeatureArea
import app.feature.FeatureRegistry
import app.feature.MenuEntry

/** A hub of the menu ([FeatureArea]) under the name the Today screen's hubs grid uses. */
typealias Hub = FeatureArea

/** Every registered feature's menu entries, which the hubs filter. */
fun allHubEntries(): List<MenuEntry> = FeatureRegistry.getFeatureList()
