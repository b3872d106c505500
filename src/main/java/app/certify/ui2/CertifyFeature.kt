/*
 * Plugs the certification exams into the app's shared feature framework. It contributes one GROW
 * menu entry that opens the catalog, and a table of web paths that each build a typed route. It
 * also registers the four composable destinations (catalog, program, runner and result). Each
 * destination reads its id back out of the route it was given.
 */
package app.certify.ui2

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import app.feature.DeepLink
import app.feature.Feature
import app.feature.FeatureArea
import app.feature.FeatureId
import app.feature.MenuEntry
import app.feature.Navigator
import app.ui.icons.AppIcons
import app.ui.theme.Accent
import com.fenlelix.onecareer.feature.certify.CertifyCatalogRoute
import com.fenlelix.onecareer.feature.certify.CertifyProgramRoute
import com.fenlelix.onecareer.feature.certify.CertifyResultRoute
import com.fenlelix.onecareer.feature.certify.CertifyRunnerRoute

/**
 * Certification exams: the GROW launcher card for the Pro Certificate and the
 * Precision Challenge, the paths that lead to the exam screens, and the screens.
 */
object CertifyFeature : Feature {
    override val key = "certify"
    /**
     * The menu entry's webPath is the same path as the first deep link below, so both the menu and
     * that web link open CertifyCatalogRoute.
     */
    override val links = listOf(
        MenuEntry(FeatureArea.GROW, "Certification exams", AppIcons.certificate, FeatureId.EXAMS,
            CertifyCatalogRoute(),
            "Pro Certificate or Precision Challenge, levels 1–4", Accent.Assessment,
            webPath = "/dashboard/certify", order = 40,
            ask = "Should I take the Pro Certificate or the Precision Challenge next?",
        ),
    )
    /**
     * Values in braces in each pattern are read by name with params.getValue. The two older
     * skills/exam paths are sent to certify screens: the bare path opens the "precision" program,
     * and the one with an id opens the result screen for that id.
     */
    override val literals = listOf(
        DeepLink("/dashboard/certify", null) { CertifyCatalogRoute() },
        DeepLink("/dashboard/certify/attempt/{id}", "cert_attempt") { params ->
            CertifyRunnerRoute(params.getValue("id"))
        },
        DeepLink("/dashboard/certify/result/{id}", null) { params ->
            CertifyResultRoute(params.getValue("id"))
        },
        DeepLink("/dashboard/certify/{program}", null) { params ->
            CertifyProgramRoute(params.getValue("program"))
        },
        DeepLink("/dashboard/skills/exam", null) { CertifyProgramRoute("precision") },
        DeepLink("/dashboard/skills/exam/{id}", "exam") { params ->
            CertifyResultRoute(params.getValue("id"))
        },
    )

    /**
     * Every destination except the catalog rebuilds its typed route from the back-stack entry with
     * toRoute. It then passes only the route's id string, along with the shared Navigator, to its
     * screen.
     */
    override fun NavGraphBuilder.attach(nav: Navigator) {
        composable<CertifyCatalogRoute> { CertifyCatalogScreen(nav) }
        composable<CertifyProgramRoute> {
            CertifyProgramScreen(it.toRoute<CertifyProgramRoute>().id, nav)
        }
        composable<CertifyRunnerRoute> {
            CertifyRunnerScreen(it.toRoute<CertifyRunnerRoute>().id, nav)
        }
        composable<CertifyResultRoute> {
            CertifyResultScreen(it.toRoute<CertifyResultRoute>().id, nav)
        }
    }
}
