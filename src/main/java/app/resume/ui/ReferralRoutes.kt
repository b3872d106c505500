package app.resume.ui

import B6.AppPalette

import E4.A2_2

import T0.a_2

import W2.z

import X2.i_2

import com.fenlelix.onecareer.feature.referrals.JoinRoute
import com.fenlelix.onecareer.feature.referrals.ReferralsRoute

import app.hiring.RouteScreens

import t6.FeatureId

import app.menu.FeatureModule
import app.menu.MenuEntry
import app.menu.NavController
import app.menu.NavRoute
import app.menu.NavSection

import app.proof.DeepLinkRoutes

/**
 * Referrals feature: the "Invite & earn" menu entry, the `/join/{code}` deep link
 * and the referrals and join destinations.
 */
object ReferralRoutes : FeatureModule {

    override val key = "referrals"

    override val routes = listOf(
        MenuEntry(
            hub = NavSection.ACCOUNT, label = "Invite & earn", icon = A2_2.a(),
            module = FeatureId.CREDITS, route = ReferralsRoute,
            description = "Your referral code and link; credits when people you invite set up their vault, get their Lumen ID, or bring a verified organisation",
            webPath = "/dashboard/referrals", ask = "How do I earn free credits?",
            tone = AppPalette.referrals,
            order = 11,
        ),
    )

    /**
     * The {code} segment lines up with the /join/$code path that ReferralCodes.joinLink builds.
     */
    override val deepLinks = listOf(
        NavRoute(pattern = "/join/{code}", null, DeepLinkRoutes(29)),
    )

    override fun registerDestinations(builder: z, navigator: NavController) {
        // Both destinations use the same i_2 provider lookup and share one navigator; only the
        // RouteScreens integer and the a_2 key differ.
        val referralsContent = a_2(RouteScreens(navigator, 21), true, -448431515)
        // provider is read once and reused for both destinations.
        val provider = builder.g
        builder.d(X2.j(provider.b(i_2::class), ReferralsRoute::class, referralsContent))
        val joinContent = a_2(RouteScreens(navigator, 22), true, -947962916)
        builder.d(X2.j(provider.b(i_2::class), JoinRoute::class, joinContent))
    }
}
