/*
 * Re-invokes JourneyComposablesKt.lifeMapContent with a captured LifeMap, q6.d_2 and u6.c_2 plus
 * the Composer given to invoke. flags is passed with bit 0 set through L0.d_2.g0.
 */
package app.journey.ui2;

import app.journey.ui.JourneyComposablesKt;

import androidx.compose.runtime.Composer;

import com.fenlelix.onecareer.feature.journey.LifeMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LifeMapActionRunner implements Function2 {
    public final int caseIndex;
    public final LifeMap lifeMap;
    public final q6.d_2 target;
    public final u6.c_2 navController;
    public final int flags;

    public LifeMapActionRunner(LifeMap lifeMap, q6.d_2 target, u6.c_2 navController, int flags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.lifeMap = lifeMap;
        this.target = target;
        this.navController = navController;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // p1 is unboxed before the switch, so a null p1 throws NullPointerException whatever
        // caseIndex is.
        Composer $composer = (Composer) p0;
        ((Integer) p1).intValue();
        switch (caseIndex) {
            case 0: {
                int changed$iv = L0.d_2.g0(flags | 1);
                JourneyComposablesKt.lifeMapContent(lifeMap, target, navController, $composer, changed$iv);
                return Unit.INSTANCE;
            }
            // Every caseIndex except 0 lands here and makes the same call as case 0; the locals
            // onRetrySync and sheet are only the target and navController fields under other
            // names.
            default:
                int changed$iv = L0.d_2.g0(flags | 1);
                LifeMap lifeMap2 = lifeMap;
                q6.d_2 onRetrySync = target;
                u6.c_2 sheet = navController;
                JourneyComposablesKt.lifeMapContent(lifeMap2, onRetrySync, sheet, $composer, changed$iv);
                return Unit.INSTANCE;
        }
    }
}
