/*
 * Renders a form field label through T5_2.b, taking the text from the held AuthUi's mode and kind,
 * which invoke reads afresh on every call.
 */
package app.auth;

import A0.s_2;

import B7.D_2;

import app.account2.AccountKind;

import w0.T5_2;

public final class FieldLabelLambda implements Q7.n_2 {
    public final int variant;
    public final AuthUi state;

	public FieldLabelLambda(AuthUi state, int n) {
        this.variant = n;
        this.state = state;
    }

	@Override
    public final Object invoke(final Object o, final Object o2) {
        // Variant 0 yields the name label, and any other value yields the email label.
        switch (this.variant) {
            default: {
                // For the skip test, o2 = 6 gives 6 & 3 = 2, so if C() returns true only P() runs;
                // o2 = 7 gives 3, and the label is drawn.
                final s_2 composer = (s_2)o;
                // skip when the inputs are unchanged and the composer allows skipping
                if ((((Number)o2).intValue() & 0x3) == 2 && composer.C()) {
                    composer.P();
                    return D_2.a;
                }
                String s2;
                // Both conditions must hold, so a personal sign-up, or any other mode, keeps plain
                // "Email".
                if (this.state.mode == AuthMode.SIGN_UP && this.state.kind == AccountKind.ORG) {
                    s2 = "Work email";
                } else {
                    s2 = "Email";
                }
                T5_2.b(s2, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 0x1fffe);
                return D_2.a;
            }
            case 0: {
                final s_2 composer2 = (s_2)o;
                if ((((Number)o2).intValue() & 0x3) == 2 && composer2.C()) {
                    composer2.P();
                    return D_2.a;
                }
                String str = "Full name";
                // ORG gives "Your name", and mode is not consulted in this branch.
                if (this.state.kind == AccountKind.ORG) {
                    str = "Your name";
                }
                T5_2.b(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 0x1FFFE);
                return D_2.a;
            }
        }
    }
}
