/*
 * Shows a status badge for the stored StatusInfo. invoke takes the composer from its first
 * argument and, unless the skip check passes, sends the status label and the tone resolved by
 * CertifyScreenKt.toneForName to AppFloatingAction.showStatus. Both variant values run identical
 * code.
 */
package app.certify.ui2;

import app.assess.ui.CertifyScreenKt;
import app.jobs.ui.AppFloatingAction;

public final class HostComposable implements F8.n_2 {
    public final StatusInfo statusInfo;
    public final int variant;

    public HostComposable(StatusInfo statusInfo, int i) {
        this.variant = i;
        this.statusInfo = statusInfo;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Number num = (Number) obj2;
        // Only the low two bits of the second argument are checked. A value of 6 gives 6 & 3 = 2,
        // so the skip path is considered, while 3 or 0 always render.
        switch (i) {
            case 0:
                L0.p_2 composer = (L0.p_2) obj;
                // Skip recomposition when nothing changed and the composer allows skipping.
                if ((num.intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    StatusInfo statusInfo = this.statusInfo;
                    // The tone is stored as a name and converted on every render; the literal
                    // null, 0 and 4 are passed unchanged in every call.
                    AppFloatingAction.showStatus(statusInfo.label, CertifyScreenKt.toneForName(statusInfo.tone), null, composer, 0, 4);
                }
                return app.util.coroutine.B_2.a;
            default:
                L0.p_2 composer2 = (L0.p_2) obj;
                if ((num.intValue() & 3) == 2 && composer2.C()) {
                    composer2.P();
                } else {
                    StatusInfo statusInfo2 = this.statusInfo;
                    AppFloatingAction.showStatus(statusInfo2.label, CertifyScreenKt.toneForName(statusInfo2.tone), null, composer2, 0, 4);
                }
                return app.util.coroutine.B_2.a;
        }
    }
}
