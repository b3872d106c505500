/*
 * Draws one D2_2.m element whose callback, enabled flag and content depend on kind. Kinds 0 and 1
 * derive the enabled flag from g9.o_2.D over the String in state and use a FieldActionCallback;
 * any other kind reads state as a Boolean and uses NavigationActions. In each branch the callback
 * is kept in the composer and rebuilt only when g reports a change or the stored slot equals
 * A0.n_2.a. When the low two bits of the second argument are 2 and C() returns true, P() is called
 * and nothing is built.
 */
package app.jobs.ui;

import A0.d0_2;
import A0.j0_2;

import app.auth.NavigationActions;
import app.journey.ui.JourneyComposables;
import app.meet.ChatComposables;
import app.ui.FieldActionCallback;

import w0.D2_2;

import kotlin.Unit;

public final class FormFieldComposable implements Q7.n_2 {
    /**
     * Selects the branch in invoke and fixes the type state must hold: String for 0 and 1, Boolean
     * for anything else; a mismatch fails the cast.
     */
    public final int kind;
    public final Q7.k_2 onChange;
    public final j0_2 state;

    public FormFieldComposable(Q7.k_2 function1, j0_2 mutableState, int i) {
        this.kind = i;
        this.onChange = function1;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        j0_2 mutableState = this.state;
        d0_2 composerEmpty = A0.n_2.a;
        Q7.k_2 function1 = this.onChange;
        switch (this.kind) {
            case 0:
                A0.s_2 composer = (A0.s_2) obj;
                // Example: a flags value of 6 has low bits 2, so with C() true this branch only
                // calls P(); a value of 5 has low bits 1 and always builds.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    // The element is enabled when g9.o_2.D returns false for the state's current
                    // text.
                    boolean z = !g9.o_2.D((String) mutableState.getValue());
                    composer.W(-1294320183);
                    boolean changed2 = composer.g(function1);
                    Object objRememberedValue = composer.L();
                    if (changed2 || objRememberedValue == composerEmpty) {
                        objRememberedValue = new FieldActionCallback(function1, mutableState, 5);
                        composer.g0(objRememberedValue);
                    }
                    composer.q(false);
                    D2_2.m((Q7.a_2) objRememberedValue, null, z, null, null, null, null, null, null, ComposableSingletons.joinedLambda, composer, 805306368, 506);
                }
                return unit;
            case 1:
                A0.s_2 composer2 = (A0.s_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.C()) {
                    composer2.P();
                } else {
                    composer2.W(1771397241);
                    // Both the callback and the state object are checked; a change in either
                    // rebuilds the FieldActionCallback with code 12.
                    boolean changed = composer2.g(function1) | composer2.g(mutableState);
                    Object objRememberedValue2 = composer2.L();
                    if (changed || objRememberedValue2 == composerEmpty) {
                        objRememberedValue2 = new FieldActionCallback(function1, mutableState, 12);
                        composer2.g0(objRememberedValue2);
                    }
                    composer2.q(false);
                    D2_2.m((Q7.a_2) objRememberedValue2, null, !g9.o_2.D((String) mutableState.getValue()), null, null, null, null, null, null, JourneyComposables.JourneyEightComposable, composer2, 805306368, 506);
                }
                return unit;
            default:
                A0.s_2 composer3 = (A0.s_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer3.C()) {
                    composer3.P();
                } else {
                    composer3.W(210151988);
                    boolean zChanged = composer3.g(function1);
                    Object objRememberedValue3 = composer3.L();
                    if (zChanged || objRememberedValue3 == composerEmpty) {
                        objRememberedValue3 = new NavigationActions(25, function1);
                        composer3.g0(objRememberedValue3);
                    }
                    composer3.q(false);
                    // The Boolean in state is passed straight through as the enabled flag, with no
                    // text check.
                    D2_2.m((Q7.a_2) objRememberedValue3, null, (Boolean) mutableState.getValue(), null, null, null, null, null, null, ChatComposables.leaveLabel, composer3, 805306368, 506);
                }
                return unit;
        }
    }
}
