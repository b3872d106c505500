/*
 * Builds, for one of two alert actions chosen by variant, a CallbackRef bound to the owning
 * MeetViewModel2 and passes it with a label from AlertStyles to H0.u3_2.o. Variant 0 binds
 * ackWarning with ackWarningLabel; any other variant binds dismissAlert with dismissAlertLabel.
 * The callback is kept through the composer between invocations, so repeated calls reuse one
 * reference while the owner is unchanged.
 */
package app.meet;

import app.journey.ui2.CallbackRef;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AlertActionHandler implements Function2 {
    /**
     * Picks the branch in invoke: 0 for the acknowledge action, any other value for dismiss.
     */
    public final int variant;
    public final MeetViewModel2 owner;

    public AlertActionHandler(MeetViewModel2 meetViewModel, int i) {
        this.variant = i;
        this.owner = meetViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                L0.p_2 composer = (L0.p_2) obj;
                int intValue = ((Number) obj2).intValue();
                // When the low two bits of the int argument equal 2 and C() returns true, only P()
                // runs and no callback is built or passed. For example, an argument of 6 (binary
                // 110) has low bits 2.
                if ((intValue & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    composer.W(1602753934);
                    MeetViewModel2 meetViewModel = this.owner;
                    boolean changed = composer.i(meetViewModel);
                    Object remembered = composer.L();
                    // A new CallbackRef is built and stored through g0 only when i() reports the
                    // owner as changed or L() returns the L0.l_2.a marker. Otherwise the one
                    // stored on an earlier invoke is reused.
                    if (changed || remembered == L0.l_2.a) {
                        MeetViewModel2 meetViewModel2 = this.owner;
                        remembered = new CallbackRef(0, meetViewModel2, MeetViewModel2.class, "ackWarning", "ackWarning()V", 0, 24);
                        composer.g0(remembered);
                    }
                    L8.g_2 callback = (L8.g_2) remembered;
                    composer.q(false);
                    H0.u3_2.o((Function0) callback, null, false, null, null, null, null, null, null, AlertStyles.ackWarningLabel, composer, 805306368, 510);
                }
                return Unit.INSTANCE;
            // Every non-zero variant lands here. It mirrors case 0 but binds dismissAlert, uses
            // dismissAlertLabel and passes its own key to W.
            default:
                L0.p_2 composer2 = (L0.p_2) obj;
                int intValue2 = ((Number) obj2).intValue();
                if ((intValue2 & 3) == 2 && composer2.C()) {
                    composer2.P();
                } else {
                    composer2.W(1602765104);
                    MeetViewModel2 meetViewModel3 = this.owner;
                    boolean changed2 = composer2.i(meetViewModel3);
                    Object remembered2 = composer2.L();
                    if (changed2 || remembered2 == L0.l_2.a) {
                        MeetViewModel2 meetViewModel4 = this.owner;
                        remembered2 = new CallbackRef(0, meetViewModel4, MeetViewModel2.class, "dismissAlert", "dismissAlert()V", 0, 26);
                        composer2.g0(remembered2);
                    }
                    L8.g_2 callback2 = (L8.g_2) remembered2;
                    composer2.q(false);
                    H0.u3_2.o((Function0) callback2, null, false, null, null, null, null, null, null, AlertStyles.dismissAlertLabel, composer2, 805306368, 510);
                }
                return Unit.INSTANCE;
        }
    }
}
