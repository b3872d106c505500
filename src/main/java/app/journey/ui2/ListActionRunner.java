/*
 * Re-invokes JourneyComposablesKt.lifeMapTimeline with a captured list and count, the Composer
 * from invoke, and flags with bit 0 set through L0.d_2.g0; both branches make that same call.
 */
package app.journey.ui2;

import app.journey.ui.JourneyComposablesKt;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ListActionRunner implements Function2 {
    public final int caseIndex;
    public final List items;
    public final Integer count;
    public final int flags;

    /**
     * Parameter order differs from field order: count comes before items, so callers must pass the
     * Integer third and the List fourth.
     */
    public ListActionRunner(int flags, int caseIndex, Integer count, List items) {
        this.caseIndex = caseIndex;
        this.items = items;
        this.count = count;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer $composer = (Composer) p0;
        ((Integer) p1).intValue();
        switch (caseIndex) {
            case 0: {
                int changed$iv = L0.d_2.g0(flags | 1);
                JourneyComposablesKt.lifeMapTimeline(items, count, $composer, changed$iv);
                return Unit.INSTANCE;
            }
            default:
                int changed$iv = L0.d_2.g0(flags | 1);
                List eventItems = items;
                Integer eventCount = count;
                JourneyComposablesKt.lifeMapTimeline(eventItems, eventCount, $composer, changed$iv);
                return Unit.INSTANCE;
        }
    }
}
