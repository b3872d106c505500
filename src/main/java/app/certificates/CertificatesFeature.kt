/*
 * Registers the certificates feature. It adds one menu entry under the ME area that points at
 * CertificatesRoute, exposes the deep links from CERTIFICATE_ROUTES, and adds a navigation
 * destination that renders CertificatesScreen.
 */
package app.certificates

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import alumni.ui2.CertificatesScreen
import app.feature.DeepLink
import app.feature.Feature
import app.feature.FeatureArea
import app.feature.FeatureId
import app.feature.MenuEntry
import app.feature.Navigator
import app.ui.icons.AppIcons
import app.ui.theme.Accent
import com.fenlelix.onecareer.feature.certificates.CertificatesRoute

object CertificatesFeature : Feature {
    override val key: String get() = "certificates"

    override val links: List<MenuEntry> = listOf(
        MenuEntry(
            hub = FeatureArea.ME,
            label = "Certificates",
            description = "Verified, shareable proof",
            icon = AppIcons.certificate,
            tone = Accent.DEFAULT,
            module = FeatureId.CERTIFICATES,
            route = CertificatesRoute(),
            webPath = "/dashboard/certificates",
            order = 90,
        ),
    )

    override val literals: List<DeepLink> = CERTIFICATE_ROUTES

    /**
     * Decodes the back stack entry back into the typed CertificatesRoute and passes it, together
     * with the navigator, to the screen.
     */
    override fun NavGraphBuilder.attach(nav: Navigator) {
        composable<CertificatesRoute> { CertificatesScreen(nav, it.toRoute<CertificatesRoute>()) }
    }
}
