/*
 * Wires the referrals feature into navigation: a menu entry yields ReferralsRoute, a deep-link
 * pattern yields JoinRoute, and attach binds each route type to its screen. The entry and link
 * only produce routes, so attach must run on the graph before either can reach InviteEarnScreen or
 * InviteCodeScreen.
 */
package app.resume.ui

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import app.feature.DeepLink
import app.feature.Feature
import app.feature.FeatureArea
import app.feature.FeatureId
import app.feature.MenuEntry
import app.feature.Navigator
import app.jobs.ui.InviteCodeScreen
import app.jobs.ui.InviteEarnScreen
import app.ui.icons.AppIcons
import app.ui.theme.Accent

import com.fenlelix.onecareer.feature.referrals.JoinRoute
import com.fenlelix.onecareer.feature.referrals.ReferralsRoute

/**
 * Referrals feature: the "Invite & earn" menu entry, the `/join/{code}` deep link
 * and the referrals and join destinations.
 */
object ReferralRoutes : Feature {

    override val key = "referrals"

    override val links = listOf(
        MenuEntry(
            hub = FeatureArea.ACCOUNT, label = "Invite & earn", icon = AppIcons.Referrals,
            module = FeatureId.CREDITS, route = ReferralsRoute,
            description = "Your referral code and link; credits when people you invite set up their vault, get their Lumen ID, or bring a verified organisation",
            webPath = "/dashboard/referrals", ask = "How do I earn free credits?",
            tone = Accent.Credits,
            order = 11,
        ),
    )

    /**
     * A missing code becomes an empty string while channel may stay null; neither value is checked
     * here.
     */
    override val literals = listOf(
        DeepLink("/join/{code}", null) { params -> JoinRoute(params["code"].orEmpty(), params["channel"]) },
    )

    override fun NavGraphBuilder.attach(nav: Navigator) {
        composable<ReferralsRoute> { InviteEarnScreen(nav) }
        // toRoute rebuilds the typed JoinRoute from this entry's arguments, so the screen gets the
        // code and channel that were supplied.
        composable<JoinRoute> { val join = it.toRoute<JoinRoute>(); InviteCodeScreen(join.code, join.channel, nav) }
    }
}
