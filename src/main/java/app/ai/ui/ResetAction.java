/*
 * Holds everything needed to start an AI rewrite from a button action. Calling e() first sets the
 * status state to false and then passes the stored values to ButtonBar.runAiRewrite, with the
 * stored ActionType last.
 */
package app.ai.ui;

import A0.j0_2;

import app.data.remote.AppContainer;
import app.ui3.ButtonBar;

public final class ResetAction implements Q7.a_2 {
    /**
     * mode is handed to runAiRewrite as its final argument, so this class works for any
     * ActionType. SaveAction, by contrast, always passes REWRITE there.
     */
    public final ActionType mode;
    public final j0_2 status;
    public final String label;
    public final p9.c_2 scope;
    public final j0_2 text;
    public final j0_2 state;
    public final j0_2 flag;
    public final boolean enabled;
    public final String tag;
    public final String hint;
    public final AppContainer dialog;
    public final int changed;
    public final FilterLambda holder;

    public ResetAction(ActionType actionType, j0_2 mutableState, String str, p9.c_2 coroutineScope, j0_2 mutableState2, j0_2 mutableState3, j0_2 mutableState4, boolean z, String str2, String str3, AppContainer appContainer, int i, FilterLambda filterLambda) {
        this.mode = actionType;
        this.status = mutableState;
        this.label = str;
        this.scope = coroutineScope;
        this.text = mutableState2;
        this.state = mutableState3;
        this.flag = mutableState4;
        this.enabled = z;
        this.tag = str2;
        this.hint = str3;
        this.dialog = appContainer;
        this.changed = i;
        this.holder = filterLambda;
    }

    @Override
    public final Object e() {
        // status is cleared before runAiRewrite is called, so anything that reads it during or
        // after the call sees false.
        this.status.setValue(false);
        ButtonBar.runAiRewrite(
                this.label,
                this.scope,
                this.text,
                this.state,
                this.flag,
                this.enabled,
                this.tag,
                this.hint,
                this.dialog,
                this.changed,
                this.holder,
                this.mode);
        return B7.D_2.a;
    }
}
