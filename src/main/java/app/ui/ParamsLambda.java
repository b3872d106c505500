/*
 * Deferred recomposition callback for the call dialog. invoke casts the first argument to a
 * Composer and calls RequestScreensKt.ShowCallDialog with the stored event, text, confirm and
 * dismiss actions and updated changed flags. Both variants make the identical call, so the variant
 * value does not change the result.
 */
package app.ui;

import app.core.Unit;
import app.functional.Function2;
import app.functional.ValueProvider;
import app.request.ui.RequestScreensKt;
import app.runtime.ComposeUtils;
import app.runtime.Composer;

public final class ParamsLambda implements Function2 {
    public final int variant;
    public final int changed;
    public final OrgEvent params;
    public final String text;
    public final ValueProvider onConfirm;
    public final ValueProvider onDismiss;

    public ParamsLambda(OrgEvent params, String text, ValueProvider onConfirm, ValueProvider onDismiss, int i, int i2) {
        this.variant = i2;
        this.params = params;
        this.text = text;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.changed = i;
    }

    /**
     * The Integer second argument is unboxed and its value dropped; bit 1 is ORed into the stored
     * flags first, so stored 0 becomes 1 before updateChangedFlags.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                RequestScreensKt.ShowCallDialog(this.params, this.text, this.onConfirm, this.onDismiss, composer, ComposeUtils.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                RequestScreensKt.ShowCallDialog(this.params, this.text, this.onConfirm, this.onDismiss, composer2, ComposeUtils.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
