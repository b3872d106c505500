/*
 * Renders one of four fixed text prompts, chosen by kind, by passing the string to T5_2.b with the
 * composer. The shared instances WHERE, PICK_TIME, DONE_AS_AGREED and SHOW_ALL cover kinds 0 to 3
 * and are wrapped by the CalendarComposables classes.
 */
package app.calendar;

import A0.s_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import w0.T5_2;

public final class LabelLambda implements Function2 {
    public static final LabelLambda WHERE = new LabelLambda(0);
    public static final LabelLambda PICK_TIME = new LabelLambda(1);
    public static final LabelLambda DONE_AS_AGREED = new LabelLambda(2);
    public static final LabelLambda SHOW_ALL = new LabelLambda(3);
    /**
     * Any kind above 2 reaches the default branch and shows "Show all".
     */
    public final int kind;

    public LabelLambda(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                s_2 composer = (s_2) obj;
                // The text is emitted unless the int argument's low bits equal 2 and composer.C()
                // returns true; then only composer.P() runs. An argument of 0 or 1 (low bits 0 or
                // 1) therefore always emits.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.C()) {
                    T5_2.b("Where? (place or meeting link)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                } else {
                    composer.P();
                }
                return Unit.INSTANCE;
            case 1:
                s_2 composer2 = (s_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.C()) {
                    T5_2.b("Pick a time", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 6, 0, 131070);
                } else {
                    composer2.P();
                }
                return Unit.INSTANCE;
            case 2:
                s_2 composer3 = (s_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer3.C()) {
                    T5_2.b("Done as agreed?", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 6, 0, 131070);
                } else {
                    composer3.P();
                }
                return Unit.INSTANCE;
            default:
                s_2 composer4 = (s_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer4.C()) {
                    T5_2.b("Show all", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 6, 0, 131070);
                } else {
                    composer4.P();
                }
                return Unit.INSTANCE;
        }
    }
}
