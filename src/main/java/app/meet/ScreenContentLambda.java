/*
 * Re-invokes PermissionRequests.RequestAvPermissions with the arguments captured at construction.
 * It takes the composer from invoke's first argument and ignores the second. Both switch branches
 * make the same call, so $$default does not change the outcome.
 */
package app.meet;

import app.learn.PermissionRequests;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    public final int $$changed;
    public final int $$default;
    public final I0.d_2 $content;
    public final boolean $showRationale;
    public final M0.q_2 $this_RequestAvPermissions;
    public final Q7.a_2 $viewModel;

    /**
     * The constructor order (changed, default, content, receiver, view model, flag) differs from
     * RequestAvPermissions' order (flags, composer, content, receiver, view model, flag), so keep
     * the two aligned when editing either.
     */
    public ScreenContentLambda(int $$changed, int $$default, I0.d_2 content, M0.q_2 this_RequestAvPermissions, Q7.a_2 viewModel, boolean showRationale) {
        this.$$default = $$default;
        this.$showRationale = showRationale;
        this.$this_RequestAvPermissions = this_RequestAvPermissions;
        this.$viewModel = viewModel;
        this.$content = content;
        this.$$changed = $$changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch ($$default) {
            case 0:
                A0.s_2 composer = (A0.s_2) obj;
                // The lowest bit of $$changed is set before the value passes through A0.e_2.e0;
                // for example, 4 becomes 5 and 5 stays 5.
                int updateChangedFlags = A0.e_2.e0(this.$$changed | 1);
                I0.d_2 composableLambda = this.$content;
                boolean z = this.$showRationale;
                PermissionRequests.RequestAvPermissions(updateChangedFlags, composer, composableLambda, this.$this_RequestAvPermissions, this.$viewModel, z);
                return Unit.INSTANCE;
            default:
                A0.s_2 composer2 = (A0.s_2) obj;
                // Same flag handling as the first branch; this branch covers every $$default other
                // than 0.
                int updateChangedFlags2 = A0.e_2.e0(this.$$changed | 1);
                I0.d_2 composableLambda2 = this.$content;
                boolean z2 = this.$showRationale;
                PermissionRequests.RequestAvPermissions(updateChangedFlags2, composer2, composableLambda2, this.$this_RequestAvPermissions, this.$viewModel, z2);
                return Unit.INSTANCE;
        }
    }
}
