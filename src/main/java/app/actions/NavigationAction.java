/*
 * Applies one fixed change to a shared f0_2 state each time e() is called, choosing the change by
 * the variant number given at construction. Most variants pass the state and 1 to F0.a_2.v, and
 * variant 8 passes 30 instead. Variants 9 and 10 call the state's own f method with 2 and 1.
 * Variants 13 and 14 hand CertificatesScreen.scrollTo the state's current e() value plus one.
 * Every branch returns Unit.
 */
package app.actions;

import app.legal.LegalSections;

import app.assess.ui.CertificatesScreen;

import L0.f0_2;

import kotlin.Unit;

public final class NavigationAction implements F8.a_2 {
    public final int variant;
    public final f0_2 state;

    /**
     * The same f0_2 instance is kept for the action's lifetime, so every call acts on that one
     * state.
     */
    public NavigationAction(f0_2 state, int i) {
        this.variant = i;
        this.state = state;
    }

    @Override
    public final Object e() {
        Unit unit = Unit.INSTANCE;
        f0_2 intState = this.state;
        // Variants above 28, and negative ones, reach the default branch, which makes the same
        // call as variant 0.
        switch (this.variant) {
            case 0:
                F0.a_2.v(intState, 1);
                return unit;
            case 1:
                F0.a_2.v(intState, 1);
                return unit;
            case 2:
                F0.a_2.v(intState, 1);
                return unit;
            case 3:
                F0.a_2.v(intState, 1);
                return unit;
            case 4:
                F0.a_2.v(intState, 1);
                return unit;
            case 5:
                F0.a_2.v(intState, 1);
                return unit;
            case 6:
                F0.a_2.v(intState, 1);
                return unit;
            case 7:
                F0.a_2.v(intState, 1);
                return unit;
            case 8:
                // Variant 8 is the only branch that passes 30 instead of 1 to F0.a_2.v.
                F0.a_2.v(intState, 30);
                return unit;
            case 9:
                // Variants 9 and 10 bypass F0.a_2.v and pass their number straight to the state's
                // f method.
                intState.f(2);
                return unit;
            case 10:
                intState.f(1);
                return unit;
            case 11:
                F0.a_2.v(intState, 1);
                return unit;
            case 12:
                F0.a_2.v(intState, 1);
                return unit;
            case 13:
                // The target is read from intState.e() when e() runs, not when the action is
                // built, so if e() returns 4 then scrollTo gets 5.
                CertificatesScreen.scrollTo(intState, intState.e() + 1);
                return unit;
            case 14:
                CertificatesScreen.scrollTo(intState, intState.e() + 1);
                return unit;
            case 15:
                Object old = LegalSections.sections;
                F0.a_2.v(intState, 1);
                return unit;
            case 16:
                Object old2 = LegalSections.sections;
                F0.a_2.v(intState, 1);
                return unit;
            case 17:
                Object old3 = LegalSections.sections;
                F0.a_2.v(intState, 1);
                return unit;
            case 18:
                Object old4 = LegalSections.sections;
                F0.a_2.v(intState, 1);
                return unit;
            case 19:
                F0.a_2.v(intState, 1);
                return unit;
            case 20:
                F0.a_2.v(intState, 1);
                return unit;
            case 21:
                F0.a_2.v(intState, 1);
                return unit;
            case 22:
                F0.a_2.v(intState, 1);
                return unit;
            case 23:
                F0.a_2.v(intState, 1);
                return unit;
            case 24:
                F0.a_2.v(intState, 1);
                return unit;
            case 25:
                F0.a_2.v(intState, 1);
                return unit;
            case 26:
                F0.a_2.v(intState, 1);
                return unit;
            case 27:
                F0.a_2.v(intState, 1);
                return unit;
            case 28:
                F0.a_2.v(intState, 1);
                return unit;
            default:
                F0.a_2.v(intState, 1);
                return unit;
        }
    }
}
