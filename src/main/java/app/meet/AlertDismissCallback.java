/*
 * Runs the supplied onConfirm and then starts a call on the owner. Variant 0 passes false to
 * startCall, and any other variant passes true.
 */
package app.meet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AlertDismissCallback implements Function0 {
    public final Function0 onConfirm;
    public final int variant;
    public final MeetViewModel2 owner;

    public AlertDismissCallback(Function0 function0, MeetViewModel2 meetViewModel, int i) {
        this.variant = i;
        this.onConfirm = function0;
        this.owner = meetViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // onConfirm runs before startCall in both branches.
                this.onConfirm.invoke();
                this.owner.startCall(false);
                return Unit.INSTANCE;
            default:
                this.onConfirm.invoke();
                this.owner.startCall(true);
                return Unit.INSTANCE;
        }
    }
}
