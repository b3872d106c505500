/*
 * Defers a list-rendering call until a composer is supplied. Kinds 0 and 1 both call
 * CalendarScreen.unscheduledChips with the stored list, and any other kind calls
 * IdCardScreens.showPageList with it.
 */
package app.calendar;

import A0.e_2;
import A0.s_2;

import app.identity.IdCardScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;

public final class RowLambda implements Function2 {
    public final int kind;
    public final ArrayList $unscheduled;
    public final int $$changed;

    /**
     * Arguments come as list, then changed value, then kind, so callers must pass kind last.
     */
    public RowLambda(ArrayList arrayList, int i, int i2) {
        this.kind = i2;
        this.$unscheduled = arrayList;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                s_2 composer = (s_2) obj;
                ((Number) obj2).intValue();
                // changed goes through e_2.e0 with its lowest bit set, so 2 becomes 3; the int
                // argument itself is ignored.
                CalendarScreen.unscheduledChips(this.$unscheduled, composer, e_2.e0(this.$$changed | 1));
                return Unit.INSTANCE;
            case 1:
                s_2 composer2 = (s_2) obj;
                ((Number) obj2).intValue();
                CalendarScreen.unscheduledChips(this.$unscheduled, composer2, e_2.e0(this.$$changed | 1));
                return Unit.INSTANCE;
            default:
                s_2 composer3 = (s_2) obj;
                ((Number) obj2).intValue();
                IdCardScreens.showPageList(this.$unscheduled, composer3, e_2.e0(this.$$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
