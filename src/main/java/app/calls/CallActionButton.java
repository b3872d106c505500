/*
 * Supplies icon content for call-control buttons as a two-argument composable lambda, picked by
 * kind. Kind 0 draws the hang-up icon described as "Cancel call" with 34 passed to the modifier.
 * Kind 1 draws the same icon described as "Decline call" with 36. Any other kind draws a tinted
 * icon with no description, also with 36. The three shared instances are what the cached
 * composable holders wrap.
 */
package app.calls;

import app.core.Unit;
import app.functional.Function2;
import app.graphics.ColorDefaults;
import app.image.CallIcons;
import app.image.IconTint;
import app.material.ButtonIconRow;
import app.runtime.ComposerState;
import app.ui.ModifierChain;
import app.vector.VectorIcon;

/**
 * Icon content for the call controls: the cancel and decline icons and an
 * undescribed tinted icon, chosen by {@link #kind}.
 */
public final class CallActionButton implements Function2 {

    /**
     * One shared instance per kind, so callers reuse these instead of constructing new ones.
     */
    public static final CallActionButton CANCEL = new CallActionButton(0);
    public static final CallActionButton DECLINE = new CallActionButton(1);
    public static final CallActionButton DECLINE_ALT = new CallActionButton(2);

    public final int kind;

    public CallActionButton(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0: {
                ComposerState c = (ComposerState) composer;
                int p1 = ((Number) changed).intValue();
                // When the low two bits of changed equal 2, nothing changed; the icon is then
                // redrawn only if the composer is not skipping. For example, changed=2 while
                // skipping jumps to the group end, and changed=0 always draws.
                if ((p1 & 3) != 2 || !c.isSkipping()) {
                    VectorIcon icon = CallIcons.hangUp();
                    long tint = ColorDefaults.defaultTint;
                    ButtonIconRow.render(icon, "Cancel call", androidx.compose.foundation.layout.c_2.n(ModifierChain.empty, 34), tint, c, 3504, 0);
                } else {
                    c.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ComposerState c = (ComposerState) composer;
                int p2 = ((Number) changed).intValue();
                if ((p2 & 3) != 2 || !c.isSkipping()) {
                    VectorIcon icon = CallIcons.hangUp();
                    long tint = ColorDefaults.defaultTint;
                    ButtonIconRow.render(icon, "Decline call", androidx.compose.foundation.layout.c_2.n(ModifierChain.empty, 36), tint, c, 3504, 0);
                } else {
                    c.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                ComposerState c = (ComposerState) composer;
                int p3 = ((Number) changed).intValue();
                if ((p3 & 3) != 2 || !c.isSkipping()) {
                    VectorIcon icon = IconTint.tintedIcon();
                    long tint = ColorDefaults.defaultTint;
                    // A null description leaves this icon without an accessibility label, unlike
                    // kinds 0 and 1.
                    ButtonIconRow.render(icon, null, androidx.compose.foundation.layout.c_2.n(ModifierChain.empty, 36), tint, c, 3504, 0);
                } else {
                    c.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
