/*
 * Registers the ID-verification feature with the app's menu and navigation. It adds two menu
 * entries under the ME section, four path mappings and one composable destination per typed route.
 * The two menu entries' paths match the first and third route paths. Each route object a menu
 * entry points to is also registered as a destination in registerDestinations.
 */
package app.idcard

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.actions2.AppNavigator
import app.menu.FeatureModule
import app.menu.MenuEntry
import app.menu.NavRoute
import app.menu.NavSection
import app.screens.AppIcons
import app.screens.AppPalette
import app.screens.FeatureId
import com.fenlelix.onecareer.feature.idverify.IdCheckRoute
import com.fenlelix.onecareer.feature.idverify.IdRoute
import com.fenlelix.onecareer.feature.idverify.IdVerifyRoute
import com.fenlelix.onecareer.feature.idverify.VerificationRoute

object IdVerifyFeature : FeatureModule {

    override val key = "idverify"

    override val navItems = listOf(
        MenuEntry(NavSection.ME, "Member ID", AppIcons.idCard, FeatureId.ID, IdRoute,
            "Verified ID with live QR", AppPalette.idAccent, "/dashboard/id", 120),
        MenuEntry(NavSection.ME, "Get verified", AppIcons.verified, FeatureId.VERIFICATION, VerificationRoute,
            "ID, education and job badges", AppPalette.verificationAccent, "/dashboard/verification", 130))

    /**
     * Each path maps to a string name and a link object. In "/id/{card}", the card is a
     * placeholder segment of the path.
     */
    override val routes = listOf(
        NavRoute("/dashboard/id", "id_card", IdCardLink),
        NavRoute("/dashboard/id/verify", "identity_verification", IdVerifyLink),
        NavRoute("/dashboard/verification", "profile_verification", VerificationLink),
        NavRoute("/id/{card}", "id_check", IdCheckLink))

    /**
     * Every route type here must be registered as a destination, or navigating to it has no screen
     * to show.
     */
    override fun registerDestinations(builder: NavGraphBuilder, nav: AppNavigator) {
        builder.composable<IdRoute> { IdScreen(nav) }
        builder.composable<IdVerifyRoute> { IdVerifyScreen(nav) }
        builder.composable<VerificationRoute> { VerificationScreen(nav) }
        builder.composable<IdCheckRoute> { IdCheckScreen(nav) }
    }
}
