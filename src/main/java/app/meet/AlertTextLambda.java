/*
 * Supplies one of two texts for a CallWarning to H0.b7_2.b. Variant 0 gives a heading chosen from
 * the warning's level, and any other variant gives the warning's message as is. Both branches call
 * only P() when the low two bits of the int argument are 2 and C() returns true.
 */
package app.meet;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AlertTextLambda implements Function2 {
    public final int variant;
    public final CallWarning warning;

    public AlertTextLambda(CallWarning callWarning, int i) {
        this.variant = i;
        this.warning = callWarning;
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
                    int level = this.warning.level;
                    // Levels of 3 or more give "Interviewer alerted" and exactly 2 gives "Final
                    // warning". Anything else, including 1, 0 or a negative level, gives "Friendly
                    // reminder". For example, level 5 takes the first text.
                    H0.b7_2.b(level >= 3 ? "Interviewer alerted" : level == 2 ? "Final warning" : "Friendly reminder", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            default:
                L0.p_2 composer2 = (L0.p_2) obj;
                int intValue2 = ((Number) obj2).intValue();
                if ((intValue2 & 3) == 2 && composer2.C()) {
                    composer2.P();
                } else {
                    H0.b7_2.b(this.warning.message, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
                }
                return Unit.INSTANCE;
        }
    }
}
