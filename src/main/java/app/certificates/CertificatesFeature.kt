package app.certificates

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.menu.FeatureModule
import app.menu.MenuEntry
import app.menu.NavController
import app.menu.NavRoute
import app.menu.NavSection
import com.fenlelix.onecareer.feature.certificates.CertificatesRoute

object CertificatesFeature : FeatureModule {
    override val key: String get() = "certificates"

    override val navItems: List<MenuEntry> = listOf(
        MenuEntry(
            hub = NavSection.ME,
            label = "Certificates",
            description = "Verified, shareable proof",
            icon = AppIcons.certificate,
            tone = AppPalette.DEFAULT,
            module = FeatureId.CERTIFICATES,
            route = CertificatesRoute(),
            webPath = "/dashboard/certificates",
            order = 90,
        ),
    )

    /**
     * Two routes share the renewals path and are told apart only by their second argument and
     * target.
     */
    override val deepLinks: List<NavRoute> = listOf(
        NavRoute("/dashboard/certificates", "certificate", DeepLinks.credentialPresentation),
        NavRoute("/dashboard/certificates/renewals", "credential_renewal", DeepLinks.credentialRenewalsAnchor),
        NavRoute("/dashboard/certificates/renewals", "cpd_requirement", DeepLinks.credentialRenewalsRoot),
    )

    override fun NavGraphBuilder.registerRoutes(nav: NavController) {
        // Matched by the CertificatesRoute type, the same route the menu entry navigates to.
        composable<CertificatesRoute> { CertificatesScreen(nav) }
    }
}
