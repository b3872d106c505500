/*
 * Re-invokes JourneyComposablesKt.relatedRecords with the captured values plus the Composer given
 * to invoke. Cases 0, 1 and 2 and the path after the switch for any other caseIndex make the same
 * call with the same arguments in the same order; only the local names given to label differ.
 * firstFlags goes through L0.d_2.g0 with its lowest bit set, while secondFlags is passed
 * unchanged.
 */
package app.journey.ui2;

import app.journey.ui.JourneyComposablesKt;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FlagActionRunner implements Function2 {
    public final int caseIndex;
    public final String firstText;
    public final String secondText;
    public final u6.c_2 navController;
    public final X0.q_2 store;
    public final boolean enabled;
    /**
     * Passed as the sixth argument of relatedRecords in every branch, whatever local name a branch
     * gives it.
     */
    public final String label;
    public final int firstFlags;
    public final int secondFlags;

    /**
     * Parameter order follows the relatedRecords argument order, with caseIndex last.
     */
    public FlagActionRunner(String firstText, String secondText, u6.c_2 navController, X0.q_2 store, boolean enabled, String label, int firstFlags, int secondFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.firstText = firstText;
        this.secondText = secondText;
        this.navController = navController;
        this.store = store;
        this.enabled = enabled;
        this.label = label;
        this.firstFlags = firstFlags;
        this.secondFlags = secondFlags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (caseIndex) {
            case 0: {
                Composer c0 = (Composer) p0;
                ((Integer) p1).intValue();
                // p1 is unboxed and discarded above, so a null p1 throws NullPointerException;
                // only firstFlags | 1 reaches L0.d_2.g0, so 4, for example, becomes 5.
                int x1 = L0.d_2.g0(firstFlags | 1);
                // Unlike firstFlags, this value is forwarded unchanged as the last argument.
                int x2 = secondFlags;
                X0.q_2 store$iv = store;
                String topic$iv = label;
                JourneyComposablesKt.relatedRecords(firstText, secondText, navController, store$iv, enabled, topic$iv, c0, x1, x2);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer c0 = (Composer) p0;
                ((Integer) p1).intValue();
                int x1 = L0.d_2.g0(firstFlags | 1);
                int x2 = secondFlags;
                X0.q_2 store$iv = store;
                String lifeStage$iv = label;
                JourneyComposablesKt.relatedRecords(firstText, secondText, navController, store$iv, enabled, lifeStage$iv, c0, x1, x2);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer c0 = (Composer) p0;
                ((Integer) p1).intValue();
                int x1 = L0.d_2.g0(firstFlags | 1);
                int x2 = secondFlags;
                String countryCode$iv = label;
                JourneyComposablesKt.relatedRecords(firstText, secondText, navController, store, enabled, countryCode$iv, c0, x1, x2);
                return Unit.INSTANCE;
            }
        }
        // Reached for any caseIndex other than 0, 1 or 2; it builds the same call as the cases
        // above.
        Composer it = (Composer) p0;
        ((Integer) p1).intValue();
        int changed$iv = L0.d_2.g0(firstFlags | 1);
        boolean enabled = this.enabled;
        int i2 = secondFlags;
        u6.c_2 navController = this.navController;
        X0.q_2 store2 = store;
        String label2 = label;
        JourneyComposablesKt.relatedRecords(firstText, secondText, navController, store2, enabled, label2, it, changed$iv, i2);
        return Unit.INSTANCE;
    }
}
