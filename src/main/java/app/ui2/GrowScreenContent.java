/*
 * Captures the arguments for EventComposables.dateTimeText so the call can be replayed later
 * against whatever composer invoke receives. invoke forwards the stored planId, enabled flag,
 * uiState and options unchanged, and uses changedArg only to check its type.
 */
package app.ui2;

import A0.e_2;
import A0.s_2;
import B7.D_2;
import M0.q_2;
import Q7.n_2;
import alumni.ui2.EventComposables;
import app.display.ActionCallback;

public final class GrowScreenContent implements n_2 {
    public final int index;
    public final Long planId;
    public final boolean enabled;
    public final ActionCallback uiState;
    public final int changedFlags;
    public final q_2 options;

    public GrowScreenContent(Long planId, boolean enabled, ActionCallback uiStateBridge, q_2 modifier, int changedFlags, int index) {
        this.index = index;
        this.planId = planId;
        this.enabled = enabled;
        this.uiState = uiStateBridge;
        this.options = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.index) {
            case 0: {
                s_2 composer = (s_2) composerArg;
                ((Integer) changedArg).getClass();
                // changedFlags is ORed with 1 before e_2.e0 derives the flags passed on; for
                // example, a stored 6 becomes 7 before that call.
                int changed = e_2.e0(this.changedFlags | 1);
                boolean enabled = this.enabled;
                EventComposables.dateTimeText(
                        this.planId,
                        enabled,
                        this.uiState,
                        this.options,
                        composer,
                        changed);
                return D_2.a;
            }
            // Index 0 and every other index make the identical call, so the stored index never
            // changes the output.
            default: {
                s_2 composer = (s_2) composerArg;
                ((Integer) changedArg).getClass();
                int changed = e_2.e0(this.changedFlags | 1);
                boolean enabled = this.enabled;
                EventComposables.dateTimeText(
                        this.planId,
                        enabled,
                        this.uiState,
                        this.options,
                        composer,
                        changed);
                return D_2.a;
            }
        }
    }
}
