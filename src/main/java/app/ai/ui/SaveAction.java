/*
 * Handles a save-or-rewrite button action. e() checks enabled. When it is true, e() starts
 * ButtonBar.runAiRewrite with the stored values and ActionType.REWRITE. When it is false, e() only
 * sets isSaving to true. Unlike ResetAction, it clears no state before the rewrite.
 */
package app.ai.ui;

import A0.j0_2;

import app.data.remote.AppContainer;
import app.ui3.ButtonBar;

public final class SaveAction implements Q7.a_2 {
    public final boolean enabled;
    public final String name;
    public final p9.c_2 scope;
    public final j0_2 state;
    public final j0_2 text;
    public final j0_2 flag;
    public final String label;
    public final String tag;
    public final AppContainer dialog;
    public final int flags;
    public final FilterLambda status;
    public final j0_2 isSaving;

    /**
     * The constructor parameters arrive in a different order from the fields. mutableState4
     * becomes isSaving, which only the disabled branch of e() uses.
     */
    public SaveAction(int i, j0_2 mutableState, j0_2 mutableState2,
                      j0_2 mutableState3, j0_2 mutableState4, AppContainer appContainer,
                      FilterLambda filterLambda, String str, String str2, String str3,
                      p9.c_2 coroutineScope, boolean z) {
        this.enabled = z;
        this.name = str;
        this.scope = coroutineScope;
        this.state = mutableState;
        this.text = mutableState2;
        this.flag = mutableState3;
        this.label = str2;
        this.tag = str3;
        this.dialog = appContainer;
        this.flags = i;
        this.status = filterLambda;
        this.isSaving = mutableState4;
    }

    @Override
    public final Object e() {
        boolean z = this.enabled;
        if (z) {
            // enabled is also passed on here, and its value is always true because this branch
            // runs only when it is.
            ButtonBar.runAiRewrite(
                    this.name,
                    this.scope,
                    this.state,
                    this.text,
                    this.flag,
                    z,
                    this.label,
                    this.tag,
                    this.dialog,
                    this.flags,
                    this.status,
                    ActionType.REWRITE);
        } else {
            // When disabled, nothing is rewritten; setting isSaving to true is the only effect.
            this.isSaving.setValue(true);
        }
        return B7.D_2.a;
    }
}
