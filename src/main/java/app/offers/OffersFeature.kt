/*
 * Registers the offer desk as a feature: one menu entry in the jobs area that opens OffersRoute,
 * the route literals taken from OfferRoutes, the key "offers", and four typed composable
 * destinations that each receive the same Navigator.
 */
package app.offers

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.data.load.Icons
import app.feature.Feature
import app.feature.FeatureArea
import app.feature.FeatureId
import app.feature.MenuEntry
import app.feature.Navigator
import app.ui.theme.Accent
import com.fenlelix.onecareer.feature.offers.AddOfferRoute
import com.fenlelix.onecareer.feature.offers.OfferRoute
import com.fenlelix.onecareer.feature.offers.OffersRoute
import com.fenlelix.onecareer.feature.offers.SignOfferRoute

/* ============================== Offer desk ================================ */

object OffersFeature : Feature {
    /**
     * The single entry carries the dashboard path "/dashboard/offers", sort order 60 and a
     * suggested question, and targets OffersRoute, which attach registers as a destination.
     */
    override val links = listOf(
        MenuEntry(
            FeatureArea.JOBS, "Offer Desk", Icons.Work, FeatureId.OFFERS, OffersRoute,
            "Compare, clarify, decide, sign", Accent.Primary,
            "/dashboard/offers",
            order = 60,
            ask = "Which offer should I take?"
        ),
    )

    override val literals = OfferRoutes.routes

    override val key = "offers"

    /**
     * Registers the offer destinations: offer list, details, add/edit and signing.
     */
    override fun NavGraphBuilder.attach(nav: Navigator) {
        // Each destination is keyed by its route type, so navigating with an instance of that
        // route class shows the matching screen.
        composable<OffersRoute> { OffersScreen(nav) }
        composable<OfferRoute> { OfferScreen(nav) }
        composable<AddOfferRoute> { AddOfferScreen(nav) }
        composable<SignOfferRoute> { SignOfferScreen(nav) }
    }
}
