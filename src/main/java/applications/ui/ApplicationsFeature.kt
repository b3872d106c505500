package applications.ui

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.data.load.Icons
import app.feature.Feature
import app.feature.FeatureArea
import app.feature.MenuEntry
import app.feature.Navigator
import app.feature.FeatureId
import app.feature.DeepLink
import androidx.navigation.toRoute
import app.ui3.ApplicationsScreen
import app.ui.theme.Accent
import com.fenlelix.onecareer.feature.applications.ApplicationEditRoute
import com.fenlelix.onecareer.feature.applications.ApplicationRoute
import com.fenlelix.onecareer.feature.applications.ApplicationsRoute
import com.fenlelix.onecareer.feature.applications.ContactAccessRoute
import com.fenlelix.onecareer.feature.applications.ContactRequestsRoute

/**
 * Screens and menu entries for job applications and contact sharing.
 */
object ApplicationsFeature : Feature {
    override val key = "applications"

    override fun NavGraphBuilder.attach(nav: Navigator) {
        composable<ApplicationsRoute> { ApplicationsScreen(it.toRoute(), nav) }
    }

    /**
     * The applications entry, with its docs path and suggested question. The two contact entries
     * (account area, PRIVACY, sort keys 25 and 26) come back with their pages.
     */
    override val links: List<MenuEntry> = listOf(
        MenuEntry(
            hub=FeatureArea.JOBS,
            label="Applications & interviews",
            icon=Icons.Briefcase,
            module=FeatureId.APPLICATIONS,
            route=ApplicationsRoute(),
            description="Track jobs, rounds and in-app interviews",
            tone=Accent.Applications,
            webPath = "/dashboard/applications",
            ask = "How do I prepare for my next round?",
            order=10
        ),
    )

    override val literals: List<DeepLink> = emptyList()
}
