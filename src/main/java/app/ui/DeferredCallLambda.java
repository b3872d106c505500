/*
 * Captures a button's text, modifier, enabled and emphasized flags, click callback and composition
 * bit masks, then renders one of three buttons when invoked with a composer. lambdaId 0 targets
 * OrgScreenKt.showActionButton, 1 targets UiComponentsKt.OptionButton, and any other id targets
 * ButtonBar.barButton; all three receive the same argument order.
 */
package app.ui;

import app.functional.Callback2;
import app.functional.ValueProvider;
import app.ui3.ButtonBar;
import app.ui3.UiComponentsKt;
import base.UnitValue;
import composition.ComposeUtils;
import composition.UiComposer;
import layout.UiModifier;

public final class DeferredCallLambda implements Callback2 {
    public final int lambdaId;
    public final String text;
    public final UiModifier modifier;
    public final boolean enabled;
    public final boolean emphasized;
    public final ValueProvider onClick;
    public final int changed;
    public final int defaults;

    /**
     * Fixes lambdaId at 2, so invoke always renders ButtonBar.barButton; its parameters put the
     * modifier before onClick, the reverse of the other constructor.
     */
    public DeferredCallLambda(String str, UiModifier modifier, boolean z, boolean z2, ValueProvider valueProvider, int i, int i2) {
        this.lambdaId = 2;
        this.text = str;
        this.modifier = modifier;
        this.enabled = z;
        this.emphasized = z2;
        this.onClick = valueProvider;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * Takes the branch id from the last parameter, so 0 or 1 picks a specific button and any other
     * value falls through to barButton.
     */
    public DeferredCallLambda(String str, ValueProvider valueProvider, UiModifier modifier, boolean z, boolean z2, int i, int i2, int i3) {
        this.lambdaId = i3;
        this.text = str;
        this.onClick = valueProvider;
        this.modifier = modifier;
        this.enabled = z;
        this.emphasized = z2;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * Each branch unboxes the second argument only to enforce that it is an Integer, and forwards
     * the stored changed bits with 1 ORed in, so 2 becomes 3, through ComposeUtils.updateFlags.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.lambdaId) {
            case 0:
                UiComposer o = (UiComposer) obj;
                ((Integer) obj2).intValue();
                int flags = ComposeUtils.updateFlags(this.changed | 1);
                boolean z = this.emphasized;
                int i = this.defaults;
                String str = this.text;
                ValueProvider valueProvider = this.onClick;
                OrgScreenKt.showActionButton(flags, i, o, this.modifier, valueProvider, str, this.enabled, z);
                return UnitValue.INSTANCE;
            case 1:
                UiComposer o2 = (UiComposer) obj;
                ((Integer) obj2).intValue();
                int flags2 = ComposeUtils.updateFlags(this.changed | 1);
                boolean z2 = this.emphasized;
                int i2 = this.defaults;
                String str2 = this.text;
                ValueProvider valueProvider2 = this.onClick;
                UiComponentsKt.OptionButton(flags2, i2, o2, this.modifier, valueProvider2, str2, this.enabled, z2);
                return UnitValue.INSTANCE;
            default:
                UiComposer o3 = (UiComposer) obj;
                ((Integer) obj2).intValue();
                int flags3 = ComposeUtils.updateFlags(this.changed | 1);
                ValueProvider valueProvider3 = this.onClick;
                int i3 = this.defaults;
                String str3 = this.text;
                ButtonBar.barButton(flags3, i3, o3, this.modifier, valueProvider3, str3, this.enabled, this.emphasized);
                return UnitValue.INSTANCE;
        }
    }
}
