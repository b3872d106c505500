/*
 * Replays either AppFloatingAction.showShortcut, for kind 0, or ActionBar.showTitleBar, for any
 * other kind. Both calls receive the same title, icon, modifier, composer, adjusted flags and
 * extraFlags.
 */
package app.actions2;

import app.jobs.ui.ActionBar;
import app.jobs.ui.AppFloatingAction;
import app.ui.theme.AppPalette;

public final class ShortcutInvoker implements F8.n_2 {
    /**
     * Supplied by the caller. Only 0 is distinguished, so 1, or any other value, selects the title
     * bar.
     */
    public final int kind;
    public final AppPalette icon;
    public final X0.q_2 modifier;
    public final String title;
    public final int flags;
    public final int extraFlags;

    public ShortcutInvoker(String title, AppPalette icon, X0.q_2 modifier, int flags, int extraFlags, int kind) {
        this.kind = kind;
        this.title = title;
        this.icon = icon;
        this.modifier = modifier;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                // flags is ORed with 1 before L0.d_2.g0, so 4 becomes 5. extraFlags passes through
                // unchanged.
                AppFloatingAction.showShortcut(this.title, this.icon, this.modifier, (L0.p_2) composer, L0.d_2.g0(this.flags | 1), this.extraFlags);
                return app.util.coroutine.B_2.a;
            default:
                String str = this.title;
                AppPalette appPalette = this.icon;
                X0.q_2 modifier = this.modifier;
                ActionBar.showTitleBar(str, appPalette, modifier, (L0.p_2) composer, L0.d_2.g0(this.flags | 1), this.extraFlags);
                return app.util.coroutine.B_2.a;
        }
    }
}
