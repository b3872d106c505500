/*
 * Re-invokes JourneyComposablesKt.addToJourneyButton with the captured strings, navController and
 * store, plus the Composer passed to invoke. firstFlags goes through L0.d_2.g0 with bit 0 set,
 * while secondFlags is passed unchanged. Case 0 and the path after the switch make the same call
 * with the same arguments; the second path only gives the fields other local names.
 */
package app.journey.ui2;

import app.journey.ui.JourneyComposablesKt;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlanActionRunner implements Function2 {
    public final int caseIndex;
    public final String firstText;
    public final String secondText;
    public final u6.c_2 navController;
    public final X0.q_2 store;
    public final String label;
    public final String subtitle;
    public final String key;
    public final int firstFlags;
    public final int secondFlags;

    /**
     * Parameters follow the addToJourneyButton argument order: two strings, navController, store,
     * then label, subtitle and key, then both flag values, with caseIndex last.
     */
    public PlanActionRunner(String firstText, String secondText, u6.c_2 navController, X0.q_2 store, String label, String subtitle, String key, int firstFlags, int secondFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.firstText = firstText;
        this.secondText = secondText;
        this.navController = navController;
        this.store = store;
        this.label = label;
        this.subtitle = subtitle;
        this.key = key;
        this.firstFlags = firstFlags;
        this.secondFlags = secondFlags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (caseIndex) {
            case 0: {
                Composer c0 = (Composer) p0;
                ((Integer) p1).getClass();
                // p1 is dereferenced by getClass above, so a null p1 throws NullPointerException;
                // firstFlags 2 becomes 3 before L0.d_2.g0.
                int x1 = L0.d_2.g0(firstFlags | 1);
                String str1 = key;
                int x2 = secondFlags;
                X0.q_2 store$iv = store;
                String topic$iv = label;
                String lifeStage$iv = subtitle;
                JourneyComposablesKt.addToJourneyButton(firstText, secondText, navController, store$iv, topic$iv, lifeStage$iv, str1, c0, x1, x2);
                return Unit.INSTANCE;
            }
            // The empty default leaves the switch for the call below, which serves every caseIndex
            // other than 0.
            default:
        }
        Composer it = (Composer) p0;
        ((Integer) p1).getClass();
        int changed$iv = L0.d_2.g0(firstFlags | 1);
        String key = this.key;
        int i2 = secondFlags;
        u6.c_2 sheet = navController;
        X0.q_2 store2 = store;
        String mode = label;
        String countryCode = subtitle;
        JourneyComposablesKt.addToJourneyButton(firstText, secondText, sheet, store2, mode, countryCode, key, it, changed$iv, i2);
        return Unit.INSTANCE;
    }
}
