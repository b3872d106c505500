package app.action

import app.feature.Feature
import app.feature.FeatureRegistry
import app.feature.MenuEntry

/**
 * A lazily built value of the registry. [kind] 21, the one the registry asks for, is the menu:
 * every registered feature's entries, in registry order.
 */
class DefaultActionFactory(val kind: Int) : () -> List<MenuEntry> {
    override fun invoke(): List<MenuEntry> = FeatureRegistry.features.flatMap { (it as Feature).links }
}
