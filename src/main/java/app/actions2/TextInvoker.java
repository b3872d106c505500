/*
 * Captures the arguments for PhoneInputComposables.AmountInWords and replays them in constructor
 * order each time invoke is given a composer. Only flags is adjusted before the call.
 */
package app.actions2;

import app.jobs.ui.PhoneInputComposables;

public final class TextInvoker implements F8.n_2 {
    public final int flags;
    public final int extraFlags;
    public final X0.q_2 modifier;
    public final String label;
    public final String hint;
    public final String currency;
    /**
     * state and readOnly are both booleans and are passed in that order. Swapping them at a call
     * site compiles but hands AmountInWords different values.
     */
    public final boolean state;
    public final boolean readOnly;
    public final F8.k_2 onValue;

    public TextInvoker(String label, F8.k_2 onValue, String hint, String currency, X0.q_2 modifier, boolean state, boolean readOnly, int flags, int extraFlags) {
        this.label = label;
        this.onValue = onValue;
        this.hint = hint;
        this.currency = currency;
        this.modifier = modifier;
        this.state = state;
        this.readOnly = readOnly;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        String label = this.label;
        F8.k_2 onValue = this.onValue;
        String hint = this.hint;
        String currency = this.currency;
        X0.q_2 modifier = this.modifier;
        boolean state = this.state;
        boolean readOnly = this.readOnly;
        // flags is ORed with 1 before L0.d_2.g0, so 12 becomes 13 and 13 stays 13. extraFlags
        // passes through as given.
        PhoneInputComposables.AmountInWords(label, onValue, hint, currency, modifier, state, readOnly, (L0.p_2) composer, L0.d_2.g0(this.flags | 1), this.extraFlags);
        return app.util.coroutine.B_2.a;
    }
}
