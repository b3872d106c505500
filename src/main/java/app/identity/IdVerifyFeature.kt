/*
 * Registers the identity feature with the app's feature system: a fixed key, two menu entries,
 * four deep-link patterns and the destinations they lead to. Menu entries and deep links both
 * produce route objects, and attach binds those route types to screens. Any route produced here
 * therefore needs a matching composable registration.
 */
package app.identity

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.data.load.Icons
import app.feature.FeatureId
import app.ui.theme.Accent
import com.fenlelix.onecareer.core.nav.AppNavigator
import app.feature.DeepLink
import app.feature.Feature
import app.feature.FeatureArea
import app.feature.MenuEntry
import com.fenlelix.onecareer.feature.idverify.IdCheckRoute
import com.fenlelix.onecareer.feature.idverify.IdRoute
import com.fenlelix.onecareer.feature.idverify.IdVerifyRoute
import com.fenlelix.onecareer.feature.idverify.VerificationRoute

/**
 * IdVerify — identity / credential verification: the digital ID card, identity
 * verification, the public ID check and the verification badges.
 */
object IdVerifyFeature : Feature {

    /**
     * The getter returns the same constant on every read.
     */
    override val key: String
        get() = "idverify"

    /**
     * Both entries sit in the ME area, and each shortcut path matches one of the deep-link
     * patterns below.
     */
    override val links: List<MenuEntry> = listOf(
        MenuEntry(
            area = FeatureArea.ME, title = "Digital ID",
            icon = Icons.IdCard, feature = FeatureId.ID, route = IdRoute,
            sub = "Verified ID with live QR", color = Accent.Identity,
            shortcut = "/dashboard/id", field = 120,
        ),
        MenuEntry(
            area = FeatureArea.ME, title = "Get verified",
            icon = Icons.Verified, feature = FeatureId.VERIFICATION, route = VerificationRoute,
            sub = "ID, education and job badges", color = Accent.Verification,
            shortcut = "/dashboard/verification", field = 130,
        ),
    )

    override val literals: List<DeepLink> = listOf(
        DeepLink("/dashboard/id", "id_card") { IdRoute },
        DeepLink("/dashboard/id/verify", "identity_verification") { IdVerifyRoute() },
        DeepLink("/dashboard/verification", "profile_verification") { VerificationRoute },
        DeepLink("/id/{card}", "id_check") { params -> IdCheckRoute(params["card"].orEmpty()) },
    )

    /**
     * Destinations are registered by route type, so any IdVerifyRoute instance, whatever it was
     * built with, opens the same screen.
     */
    override fun NavGraphBuilder.attach(nav: AppNavigator) {
        composable<IdRoute> { IdScreen(nav) }
        composable<IdVerifyRoute> { IdVerifyScreen(nav) }
        composable<VerificationRoute> { VerificationScreen(nav) }
        composable<IdCheckRoute> { IdCheckScreen(nav) }
    }
}
