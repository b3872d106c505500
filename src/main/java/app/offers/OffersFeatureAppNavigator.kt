/*
 * Registers the offers feature with the app menu and the navigation graph. One menu tile points at
 * OffersRoute, and registerRoutes wires four typed destinations to their screens. Screen callbacks
 * are translated into AppNavigator calls, so the screens never touch navigation directly.
 */
package app.offers

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.menu.AppNavigator
import app.menu.FeatureModule
import app.menu.MenuEntry
import app.menu.NavSection
import com.fenlelix.onecareer.feature.offers.AddOfferRoute
import com.fenlelix.onecareer.feature.offers.OfferRoute
import com.fenlelix.onecareer.feature.offers.OffersRoute
import com.fenlelix.onecareer.feature.offers.SignOfferRoute

object OffersFeature : FeatureModule {
    override val key = "offers"
    override val tiles = listOf(
        MenuEntry(
            section = NavSection.JOBS,
            label = "Offer Desk",
            icon = AppIcons.offerDesk,
            destination = OffersRoute,
            feature = FeatureId.OFFERS,
            blurb = "Compare, clarify, decide, sign",
            tint = AppPalette.offerDesk,
            webPath = "/dashboard/offers",
            sortOrder = 60,
            tip = "Which offer should I take?",
        ),
    )
    override val destinations = OfferDestinations.all
    override fun NavGraphBuilder.registerRoutes(nav: AppNavigator) {
        composable<OffersRoute> {
            OffersScreen(onOpenOffer = { id -> nav.navigate(OfferRoute(id)) })
        }
        composable<OfferRoute> {
            OfferDetailScreen(
                onBack = { nav.popBackStack() },
                onSign = { id -> nav.navigate(SignOfferRoute(id)) },
                dependencies = nav.dependencies,
                agent = nav.agentSession,
                onJobMatched = { job -> nav.navigate(JobDetailRoute(job)) },
            )
        }
        // After saving, the new offer opens with popUpTo(OffersRoute), which drops the add form
        // and anything else above the list from the back stack, so Back returns to the list.
        composable<AddOfferRoute> { AddOfferScreen(onBack = { nav.popBackStack() }, onSaved = { offerId -> nav.navigate(OfferRoute(offerId)) { popUpTo(OffersRoute) } }) }
        composable<SignOfferRoute> {
            // Uses the same popUpTo pattern: opening the offer after signing makes Back return to
            // the list rather than to the signing screen.
            SignOfferScreen(onBack = { nav.popBackStack() }, onOpenOffer = { id -> nav.navigate(OfferRoute(id)) { popUpTo(OffersRoute) } }, dependencies = nav.dependencies)
        }
    }
}
