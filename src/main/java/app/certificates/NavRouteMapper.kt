package app.certificates

import app.feature.DeepLink
import com.fenlelix.onecareer.feature.certificates.CertificatesRoute

/**
 * Web dashboard paths and record kinds that open the in-app certificates
 * screen.
 */
val CERTIFICATE_ROUTES: List<DeepLink> = listOf(
    DeepLink("/dashboard/certificates", "certificate") { CertificatesRoute() },
    DeepLink("/dashboard/certificates/renewals", "credential_renewal") {
        CertificatesRoute(tab = "renewals")
    },
    DeepLink("/dashboard/certificates/renewals", "cpd_requirement") {
        // Only cpd_requirement passes the record's "id"; credential_renewal shares this path but
        // opens the renewals view without one.
        CertificatesRoute("renewals", it["id"])
    },
)
