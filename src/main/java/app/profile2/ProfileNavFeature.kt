/*
 * Registers the profile area with the app's feature system: two menu entries in the ME hub, one
 * deep link and two navigation destinations. Both menu entries belong to FeatureId.PROFILE and
 * sort by order, 10 for the profile entry and 12 for the signature entry. attach adds one
 * composable destination to the graph for each route type, and each is rendered by
 * RouteDestination with the shared navigator.
 */
package app.profile2

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.data.load.FeatureIcons
import app.feature.FeatureId
import app.feature.DeepLink
import app.feature.Feature
import app.feature.FeatureArea
import app.feature.MenuEntry
import app.feature.Navigator
import app.ui.RouteDestination
import app.ui.theme.Accent
import com.fenlelix.onecareer.feature.profile.ProfileRoute
import com.fenlelix.onecareer.feature.profile.SignatureRoute

object ProfileNavFeature : Feature {
    override val key: String
        get() = "profile"

    /**
     * Only the profile entry has an ask prompt; the signature entry leaves that argument out.
     */
    override val links: List<MenuEntry> = listOf(
        MenuEntry(
            hub = FeatureArea.ME,
            label = "My profile",
            icon = FeatureIcons.profile,
            module = FeatureId.PROFILE,
            route = ProfileRoute(),
            description = "Photo, about you, links, contact",
            tone = Accent.Profile,
            webPath = "/dashboard/profile",
            order = 10,
            ask = "What's missing from my profile?",
        ),
        // Signature is owned by the profile module; surfaced as its own hub entry.
        MenuEntry(
            hub = FeatureArea.ME,
            label = "My signature",
            icon = FeatureIcons.signature,
            module = FeatureId.PROFILE,
            route = SignatureRoute,
            description = "Draw, type or upload \u2014 used to sign offers",
            tone = Accent.Signature,
            webPath = "/dashboard/profile#signature",
            order = 12,
        ),
    )
    /**
     * Only "/dashboard/profile" is mapped, and the lambda builds a new ProfileRoute each time it
     * resolves. The signature entry's "#signature" web path has no literal of its own in this
     * list.
     */
    override val literals: List<DeepLink> = listOf(
        DeepLink(
            "/dashboard/profile",
            entityType = "profile",
            route = { ProfileRoute() },
        )
    )

    /**
     * The type arguments of composable<> must match the route types used in the menu entries and
     * deep link, or navigation to those routes finds no destination.
     */
    override fun NavGraphBuilder.attach(nav: Navigator) {
        composable<ProfileRoute> {
            RouteDestination<ProfileRoute>(it, nav)
        }
        composable<SignatureRoute> {
            RouteDestination<SignatureRoute>(it, nav)
        }
    }
}
