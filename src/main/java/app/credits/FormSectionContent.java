/*
 * Draws one ledger row from the stored state and callbacks through
 * CreditsScreenKt.CreditLedgerRow. Both switch branches are identical, so kind has no effect on
 * the output.
 */
package app.credits;

import A0.e_2;
import A0.s_2;

import B7.D_2;

import Q7.n_2;

import alumni.ui2.CreditsScreenKt;

import app.data.LocalRecord;

public final class FormSectionContent implements n_2 {
    public final LocalRecord callbacks;
    public final int changedFlags;
    public final LedgerRow state;

    public final int kind;

    public FormSectionContent(LedgerRow state, LocalRecord callbacks, int changedFlags, int kind) {
        super();
        this.kind = kind;
        this.state = state;
        this.callbacks = callbacks;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object value) {
        int kind = this.kind;
        s_2 composer2 = (s_2) composer;
        ((Integer) value).intValue();
        switch (kind) {
            case 0: {
                int changedFlags = this.changedFlags;
                // Bit 0 is set before e_2.e0 sees the flags: changedFlags 4 becomes 5, while 5
                // stays 5.
                int flags = e_2.e0(changedFlags | 0x1);
                CreditsScreenKt.CreditLedgerRow(state, callbacks, composer2, flags);
                return D_2.a;
            }

            default: {
                int changedFlags = this.changedFlags;
                int flags = e_2.e0(changedFlags | 0x1);
                CreditsScreenKt.CreditLedgerRow(state, callbacks, composer2, flags);
                return D_2.a;
            }
        }
    }
}
