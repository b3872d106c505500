/*
 * Stores a fixed set of arguments for one of three card-style composables and replays them when
 * invoked with a composer. The lambdaId chosen at construction selects the target: 0 calls
 * OrgScreenKt.showStatusCard, 1 calls UiComponentsKt.ActionButton, and any other id calls
 * AppCard.appCard. Both constructors fill the same fields and differ in what the content slot
 * receives, and invoke casts that slot back to the type its branch expects.
 */
package app.ui;

import app.functional.Callback2;
import app.functional.ValueProvider;
import app.ui.theme.Accent;
import app.ui3.AppCard;
import app.ui3.UiComponentsKt;
import base.UnitValue;
import composition.ComposeUtils;
import composition.UiComposer;
import graphics.IconGraphic;
import layout.UiModifier;

public final class ActionCallLambda implements Callback2 {
    public final int lambdaId;
    public final String title;
    public final IconGraphic icon;
    public final Accent accent;
    // Holds the modifier for lambdaId 2, the trailing content otherwise.
    public final Object content;
    public final String subtitle;
    public final String label;
    public final boolean enabled;
    public final String hint;
    public final ValueProvider onClick;
    public final int changed;
    public final int defaults;

    /**
     * Always sets lambdaId to 2, so invoke reaches the default branch, whose cast of content to
     * UiModifier matches what this constructor stores.
     */
    public ActionCallLambda(String str, IconGraphic iconGraphic, Accent accent, UiModifier modifier, String str2, String str3, boolean z, String str4, ValueProvider valueProvider, int i, int i2) {
        this.lambdaId = 2;
        this.title = str;
        this.icon = iconGraphic;
        this.accent = accent;
        this.content = modifier;
        this.subtitle = str2;
        this.label = str3;
        this.enabled = z;
        this.hint = str4;
        this.onClick = valueProvider;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * Pass 0 or 1 as i3, since content then holds a Callback2 and the default branch would cast it
     * to UiModifier instead.
     */
    public ActionCallLambda(String str, IconGraphic iconGraphic, Accent accent, ValueProvider valueProvider, String str2, String str3, boolean z, String str4, Callback2 callback2, int i, int i2, int i3) {
        this.lambdaId = i3;
        this.title = str;
        this.icon = iconGraphic;
        this.accent = accent;
        this.onClick = valueProvider;
        this.subtitle = str2;
        this.label = str3;
        this.enabled = z;
        this.hint = str4;
        this.content = callback2;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * The second argument must be an Integer, because each branch casts and unboxes it even though
     * the value is dropped; each branch ORs 1 into the stored changed bits before
     * ComposeUtils.updateFlags, so 4 becomes 5.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.lambdaId) {
            case 0:
                UiComposer o = (UiComposer) obj;
                ((Integer) obj2).intValue();
                int flags = ComposeUtils.updateFlags(this.changed | 1);
                Callback2 callback2 = (Callback2) this.content;
                int i = this.defaults;
                OrgScreenKt.showStatusCard(this.title, this.icon, this.accent, this.onClick, this.subtitle, this.label, this.enabled, this.hint, callback2, o, flags, i);
                return UnitValue.INSTANCE;
            case 1:
                UiComposer o2 = (UiComposer) obj;
                ((Integer) obj2).intValue();
                int flags2 = ComposeUtils.updateFlags(this.changed | 1);
                Callback2 callback22 = (Callback2) this.content;
                int i2 = this.defaults;
                UiComponentsKt.ActionButton(this.title, this.icon, this.accent, this.onClick, this.subtitle, this.label, this.enabled, this.hint, callback22, o2, flags2, i2);
                return UnitValue.INSTANCE;
            default:
                UiComposer o3 = (UiComposer) obj;
                ((Integer) obj2).intValue();
                int flags3 = ComposeUtils.updateFlags(this.changed | 1);
                ValueProvider valueProvider3 = this.onClick;
                int i3 = this.defaults;
                // Here onClick is passed ninth, after the modifier and text fields, whereas
                // branches 0 and 1 pass it fourth.
                AppCard.appCard(this.title, this.icon, this.accent, (UiModifier) this.content, this.subtitle, this.label, this.enabled, this.hint, valueProvider3, o3, flags3, i3);
                return UnitValue.INSTANCE;
        }
    }
}
