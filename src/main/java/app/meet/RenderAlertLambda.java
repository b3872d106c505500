/*
 * Re-invokes PermissionsKt.RequestAudioPermissions with the captured action, style, modifier and
 * enabled flag, plus the composer it receives. Both variants make exactly the same call.
 */
package app.meet;

import app.campaigns.PermissionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RenderAlertLambda implements Function2 {
    public final X0.q_2 modifier;
    public final boolean enabled;
    /**
     * This value is ORed with 1 before each call, so 6 becomes 7 and 7 stays 7 before L0.d_2.g0
     * sees it.
     */
    public final int changedBits;
    public final Function0 action;
    public final T0.a_2 style;
    public final int variant;

    public RenderAlertLambda(int changedBits, int i, Function0 action, T0.a_2 composableLambda, X0.q_2 modifier, boolean z) {
        this.variant = i;
        this.modifier = modifier;
        this.enabled = z;
        this.action = action;
        this.style = composableLambda;
        this.changedBits = changedBits;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                L0.p_2 composer = (L0.p_2) obj;
                ((Number) obj2).intValue();
                // The argument order differs from the constructor: the composer sits between
                // action and style.
                PermissionsKt.RequestAudioPermissions(L0.d_2.g0(this.changedBits | 1), this.action, composer, this.style, this.modifier, this.enabled);
                return Unit.INSTANCE;
            default:
                L0.p_2 composer2 = (L0.p_2) obj;
                ((Number) obj2).intValue();
                PermissionsKt.RequestAudioPermissions(L0.d_2.g0(this.changedBits | 1), this.action, composer2, this.style, this.modifier, this.enabled);
                return Unit.INSTANCE;
        }
    }
}
