/*
 * Adapts one of two ProfileSections calls to the two-argument Q7.n_2 invoke shape. It captures the
 * JSON object, the action, the callback and the caller's flags at construction, and invoke chooses
 * the call by kind and forwards the A0.s_2 it receives.
 */
package app.profile2;

import app.analytics.ProfileSections;

import kotlinx.serialization.json.JsonObject;

public final class ProfileFooterComposable implements Q7.n_2 {
    /**
     * 0 selects linksSection; every other value selects reportUserSheet.
     */
    public final int kind;
    public final JsonObject json;
    public final Q7.a_2 action;
    public final Q7.k_2 callback;
    public final int changedFlags;

    public ProfileFooterComposable(JsonObject json, Q7.a_2 action, Q7.k_2 callback, int changedFlags, int kind) {
        this.kind = kind;
        this.json = json;
        this.action = action;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        // changed must be an Integer, or the unboxing cast throws ClassCastException.
        int kind = this.kind;
        A0.s_2 composer = (A0.s_2)composerArg;
        ((Integer)changed).intValue();
        switch(kind) {
            case 0: {
                // The low bit is forced on before A0.e_2.e0 is applied: for changedFlags = 6 the
                // value passed in is 7.
                int updatedFlags = A0.e_2.e0(this.changedFlags | 1);
                ProfileSections.linksSection(this.json, this.action, this.callback, composer, updatedFlags);
                return B7.D_2.a;
            }
            default: {
                int updatedFlags = A0.e_2.e0(this.changedFlags | 1);
                ProfileSections.reportUserSheet(this.json, this.action, this.callback, composer, updatedFlags);
                return B7.D_2.a;
            }
        }
    }
}
