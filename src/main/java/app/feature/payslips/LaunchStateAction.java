/*
 * Handles one action with two outcomes, chosen by enabled. When enabled is true, it stores a
 * q8.l_2 built from text and result into stateHolder. When false, it builds a task from repository
 * and hands it with scope to Z9.D_2.B. kind 0 builds AppContextKt, any other kind builds
 * ModeItems, and the two branches are otherwise identical.
 */
package app.feature.payslips;

import H0.k6_2;

public final class LaunchStateAction implements F8.a_2 {
    public final String text;

    public final L0.b0_2 stateHolder;

    public final k6_2 repository;
    public final r6.e_2 result;
    public final ea.c_2 scope;
    public final boolean enabled;
    public final int kind;

    public LaunchStateAction(boolean enabled, String text, r6.e_2 result, ea.c_2 scope, L0.b0_2 stateHolder, k6_2 repository, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.text = text;
        this.result = result;
        this.scope = scope;
        this.stateHolder = stateHolder;
        this.repository = repository;
    }

    @Override
    public final Object e() {
        switch (kind) {
            case 0:
                // Each outcome reads only its own fields: the enabled side uses text, result and
                // stateHolder, and the other side uses repository and scope.
                if (enabled) {
                    q8.l_2 pair = new q8.l_2(text, result);
                    stateHolder.setValue(pair);
                } else {
                    // The second constructor argument is null here, as it is for ModeItems below.
                    AppContextKt appContext = new AppContextKt(repository, null);
                    Z9.D_2.B(scope, null, null, appContext, 3);
                }
                return app.util.coroutine.B_2.a;
            default:
                if (enabled) {
                    q8.l_2 pair = new q8.l_2(text, result);
                    stateHolder.setValue(pair);
                } else {
                    ModeItems modeItems = new ModeItems(repository, null);
                    Z9.D_2.B(scope, null, null, modeItems, 3);
                }
                return app.util.coroutine.B_2.a;
        }
    }
}
