/*
 * UI content for a date picker's confirm button, in three variants. The variants differ only in
 * the DateMillisCallback variant they create and the label they show. Each caches its
 * DateMillisCallback in the composer and builds a new one only when millisState or onSelected
 * change. It then passes the callback with its label to u3_2.o, so confirming runs that callback
 * with the same state and showState.
 */
package alumni;

import H0.l2_2;
import H0.u3_2;

public final class DatePickerContent implements F8.n_2 {
    public final int variant;
    public final F8.k_2 onSelected;
    public final l2_2 millisState;
    public final L0.b0_2 showState;

    /**
     * The three-argument constructor yields variant 0, matching the three-argument
     * DateMillisCallback it later creates.
     */
    public DatePickerContent(F8.k_2 function1, l2_2 state, L0.b0_2 showState) {
        variant = 0;
        onSelected = function1;
        millisState = state;
        this.showState = showState;
    }

    public DatePickerContent(l2_2 state, F8.k_2 function1, L0.b0_2 showState, int variant) {
        this.variant = variant;
        millisState = state;
        onSelected = function1;
        this.showState = showState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any variant other than 0 or 1 takes the last branch, which uses the forms label.
        switch (this.variant) {
            case 0: {
                L0.p_2 composer = (L0.p_2) obj;
                // When the low two bits of the second argument are 2 and composer.C() is true,
                // only composer.P() runs and no button is emitted; each variant starts with this
                // check.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    composer.W(-721911495);
                    F8.k_2 function1 = onSelected;
                    boolean changed = composer.g(function1);
                    l2_2 state = millisState;
                    changed = changed | composer.g(state);
                    Object p = composer.L();
                    // Rebuild the remembered callback only when its inputs changed.
                    if (changed || p == L0.l_2.a) {
                        // The variant 0 callback also calls onSelected with null when no date is
                        // picked.
                        p = new DateMillisCallback(function1, state, showState);
                        composer.g0(p);
                    }
                    F8.a_2 action = (F8.a_2) p;
                    composer.q(false);
                    // This branch uses DatePickerComposables.confirmLabel; the other branches use
                    // the jobs and forms labels.
                    u3_2.o(action, null, false, null, null, null, null, null, null,
                            DatePickerComposables.confirmLabel, composer, 805306368, 510);
                }
                return app.util.coroutine.B_2.a;
            }
            case 1: {
                L0.p_2 composer = (L0.p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    composer.W(2113348345);
                    l2_2 state = millisState;
                    boolean changed = composer.g(state);
                    F8.k_2 function1 = onSelected;
                    changed = changed | composer.g(function1);
                    Object p = composer.L();
                    if (changed || p == L0.l_2.a) {
                        // The variant 1 callback hands onSelected a LocalDate and skips it when no
                        // date is picked.
                        p = new DateMillisCallback(state, function1, showState, 1);
                        composer.g0(p);
                    }
                    F8.a_2 action = (F8.a_2) p;
                    composer.q(false);
                    u3_2.o(action, null, false, null, null, null, null, null, null,
                            com.fenlelix.onecareer.feature.jobs.common.JobsComposables.confirmLabel,
                            composer, 805306368, 510);
                }
                return app.util.coroutine.B_2.a;
            }
            default: {
                L0.p_2 composer = (L0.p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    composer.W(1394292272);
                    l2_2 state = millisState;
                    boolean changed = composer.g(state);
                    F8.k_2 function1 = onSelected;
                    changed = changed | composer.g(function1);
                    Object p = composer.L();
                    if (changed || p == L0.l_2.a) {
                        // The variant 2 callback hands onSelected an ISO string and, like variant
                        // 1, skips a missing selection.
                        p = new DateMillisCallback(state, function1, showState, 2);
                        composer.g0(p);
                    }
                    F8.a_2 action = (F8.a_2) p;
                    composer.q(false);
                    u3_2.o(action, null, false, null, null, null, null, null, null,
                            forms.FormComposables.confirmLabel, composer, 805306368, 510);
                }
                return app.util.coroutine.B_2.a;
            }
        }
    }
}
