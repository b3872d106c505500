package app.certify.ui2

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import app.features.FeatureId
import app.icons.AppIcons
import app.menu.FeatureModule
import app.menu.MenuEntry
import app.menu.NavController
import app.menu.NavRoute
import app.menu.NavSection
import app.palette.AppPalette
import com.fenlelix.onecareer.feature.certify.CertifyCatalogRoute
import com.fenlelix.onecareer.feature.certify.CertifyProgramRoute
import com.fenlelix.onecareer.feature.certify.CertifyResultRoute
import com.fenlelix.onecareer.feature.certify.CertifyRunnerRoute

/**
 * Certification exams: the GROW launcher card for the Pro Certificate and the
 * Precision Challenge, the paths that lead to the exam screens, and the screens.
 */
object CertifyFeature : FeatureModule {
    override val key = "certify"
    override val cards = listOf(
        MenuEntry(NavSection.GROW, "Certification exams", AppIcons.Certificate, FeatureId.EXAMS,
            CertifyCatalogRoute(),
            "Pro Certificate or Precision Challenge, levels 1–4", AppPalette.CertifyAccent,
            path = "/dashboard/certify", order = 40,
            helpfulQuestion = "Should I take the Pro Certificate or the Precision Challenge next?",
        ),
    )
    /**
     * The placeholder name in braces must match the key read from params. The two
     * /dashboard/skills/exam paths open the Precision program and an attempt result.
     */
    override val routes = listOf(
        NavRoute("/dashboard/certify", null) { CertifyCatalogRoute() },
        NavRoute("/dashboard/certify/attempt/{id}", "cert_attempt") { params ->
            CertifyRunnerRoute(params.getValue("id"))
        },
        NavRoute("/dashboard/certify/result/{id}", null) { params ->
            CertifyResultRoute(params.getValue("id"))
        },
        NavRoute("/dashboard/certify/{program}", null) { params ->
            CertifyProgramRoute(params.getValue("program"))
        },
        NavRoute("/dashboard/skills/exam", null) { CertifyProgramRoute("precision") },
        NavRoute("/dashboard/skills/exam/{id}", "exam") { params ->
            CertifyResultRoute(params.getValue("id"))
        },
    )

    /**
     * Every route class built in routes and cards needs a composable here, or navigating to it has
     * no screen.
     */
    override fun NavGraphBuilder.registerScreens(nav: NavController) {
        composable<CertifyCatalogRoute> { CertifyCatalogScreen(nav) }
        composable<CertifyProgramRoute> {
            // toRoute rebuilds the typed route from this entry's arguments, so the screen gets the
            // value placed in the route.
            CertifyProgramScreen(it.toRoute<CertifyProgramRoute>().program, nav)
        }
        composable<CertifyRunnerRoute> {
            CertifyRunnerScreen(it.toRoute<CertifyRunnerRoute>().attemptId, nav)
        }
        composable<CertifyResultRoute> {
            CertifyResultScreen(it.toRoute<CertifyResultRoute>().attemptId, nav)
        }
    }
}
