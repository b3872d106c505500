/*
 * Callback that maps a CertEligibility to a navigator call and then returns Unit; the two-argument
 * constructor fixes kind at 0, and the other takes kind from the caller.
 */
package app.certify.ui2;

import com.fenlelix.onecareer.feature.certify.CertEligibility;
import com.fenlelix.onecareer.feature.certify.CertifyRunnerRoute;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CertifyRunnerAction implements Function0 {
    // 0 = resume an open attempt if any, 1 = open the attempt, otherwise show the certificate.
    public final int kind;
    public final CertEligibility eligibility;
    public final u6.c_2 navigator;

    public CertifyRunnerAction(CertEligibility certEligibility, u6.c_2 navController) {
        this.kind = 0;
        this.eligibility = certEligibility;
        this.navigator = navController;
    }

    public CertifyRunnerAction(u6.c_2 navController, CertEligibility certEligibility, int kind) {
        this.kind = kind;
        this.navigator = navController;
        this.eligibility = certEligibility;
    }

    @Override
    public final Object invoke() {
        u6.c_2 navController = this.navigator;
        CertEligibility certEligibility = this.eligibility;
        switch (this.kind) {
            case 0: {
                String openAttempt = certEligibility.getOpenAttempt();
                // With no open attempt, kind 0 passes nothing to the navigator, so the call has no
                // effect.
                if (openAttempt != null) {
                    navController.f(new CertifyRunnerRoute(openAttempt));
                }
                return Unit.INSTANCE;
            }
            case 1:
                // Kind 1 passes the open attempt without a null check, so it relies on one
                // existing.
                navController.f(new CertifyRunnerRoute(certEligibility.getOpenAttempt()));
                return Unit.INSTANCE;
            default:
                // Any other kind, say 2, passes g the string "/c/" plus the certificate serial; a
                // null certificate throws here.
                navController.g("/c/" + certEligibility.getCertificate().getSerial());
                return Unit.INSTANCE;
        }
    }
}
