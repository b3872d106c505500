package app.feature

import androidx.navigation.NavGraphBuilder

/**
 * A feature module: its [key] (unique in [FeatureRegistry]), its menu entries ([links]), the web
 * paths it opens natively ([literals]), and the destinations it adds to the navigation graph.
 */
interface Feature {
    val key: String
    val links: List<MenuEntry>
    val literals: List<DeepLink>

    fun NavGraphBuilder.attach(nav: Navigator)
}
