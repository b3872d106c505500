/*
 * Supplies text for a StaffAlert to H0.b7_2.b. Variant 0 gives a title built from the "Integrity
 * alert: " prefix and the alert's who field. Any other variant gives the alert's message combined
 * with a fixed note. Both branches call only P() when the low two bits of the int argument are 2
 * and C() returns true.
 */
package app.meet;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IntegrityTextLambda implements Function2 {
    public final int variant;
    public final StaffAlert alert;

    public IntegrityTextLambda(StaffAlert staffAlert, int i) {
        this.variant = i;
        this.alert = staffAlert;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                L0.p_2 composer = (L0.p_2) obj;
                int intValue = ((Number) obj2).intValue();
                if ((intValue & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    // The prefix goes first and who second in the call to u.s_2.e.
                    H0.b7_2.b(u.s_2.e("Integrity alert: ", this.alert.who), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            default:
                L0.p_2 composer2 = (L0.p_2) obj;
                int intValue2 = ((Number) obj2).intValue();
                if ((intValue2 & 3) == 2 && composer2.C()) {
                    composer2.P();
                } else {
                    // The message goes first and the note second in the call to A0.q_2.k. The note
                    // string itself begins with two newline characters.
                    H0.b7_2.b(A0.q_2.k(this.alert.message, "\n\nA signal to discuss, not proof."), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
                }
                return Unit.INSTANCE;
        }
    }
}
