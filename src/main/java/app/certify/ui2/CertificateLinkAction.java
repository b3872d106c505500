/*
 * Navigates to a certificate's page when e() is called. It builds the path "/c/" plus the stored
 * certificate's serial and hands it to the stored NavController. The variant field is stored, but
 * both switch branches perform the same navigation.
 */
package app.certify.ui2;

import app.menu.NavController;

import com.fenlelix.onecareer.feature.certify.CertCertificateRef;

public final class CertificateLinkAction implements F8.a_2 {
    public final int variant;
    public final CertCertificateRef certificate;
    public final NavController navController;

    public CertificateLinkAction(NavController navController, CertCertificateRef certCertificateRef, int i) {
        this.variant = i;
        this.navController = navController;
        this.certificate = certCertificateRef;
    }

    @Override
    public final Object e() {
        switch (this.variant) {
            case 0:
                NavController navController = this.navController;
                CertCertificateRef certCertificateRef = this.certificate;
                // The serial is joined to the path as returned, with no check first, so a serial
                // of ABC123 gives "/c/ABC123".
                navController.navigateTo("/c/" + certCertificateRef.getSerial());
                return app.util.coroutine.B_2.a;
            default:
                NavController navController2 = this.navController;
                CertCertificateRef certCertificateRef2 = this.certificate;
                navController2.navigateTo("/c/" + certCertificateRef2.getSerial());
                return app.util.coroutine.B_2.a;
        }
    }
}
