/*
 * A two-argument composable body that calls a CallScreenKt section again with the captured UI
 * state and click action. Selector 0 draws showConnectionStatus and any other value draws
 * transcriptButton.
 */
package app.meet;

public final class ResumeSection implements F8.n_2 {
    public final int $r8$classId;
    public final int $$changed;
    public final F8.a_2 $onClick;
    public final CallUiState $state;

    public ResumeSection(CallUiState state, F8.a_2 function0, int i, int i2) {
        this.$r8$classId = i2;
        this.$state = state;
        this.$onClick = function0;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        L0.p_2 composer = (L0.p_2) obj;
        ((Integer) obj2).intValue();
        int i = this.$$changed;
        F8.a_2 function0 = this.$onClick;
        CallUiState callUiState = this.$state;
        switch (this.$r8$classId) {
            case 0:
                // Both branches pass $$changed with bit 0 forced on through L0.d_2.g0, so 0
                // becomes 1; the second argument is unboxed and ignored.
                CallScreenKt.showConnectionStatus(callUiState, function0, composer, L0.d_2.g0(i | 1));
                return app.util.coroutine.B_2.a;
            default:
                CallScreenKt.transcriptButton(callUiState, function0, composer, L0.d_2.g0(i | 1));
                return app.util.coroutine.B_2.a;
        }
    }
}
