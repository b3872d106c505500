/*
 * Holds the ten arguments for AppFloatingAction.showLabeled and replays them each time invoke is
 * called with a composer. The fields are set once in the constructor and passed in that same
 * order, followed by the composer, the adjusted flags and extraFlags.
 */
package app.actions2;

import app.jobs.ui.AppFloatingAction;
import app.ui.theme.AppPalette;

public final class LabeledInvoker implements F8.n_2 {
    public final k1.f_2 caption;
    /**
     * Named content, but it holds the modifier argument and is passed second to showLabeled.
     */
    public final X0.q_2 content;
    public final String title;
    public final String caption2;
    public final String caption3;
    public final F8.n_2 caption4;
    public final int flags;
    public final int extraFlags;
    public final AppPalette icon;
    public final F8.a_2 onClick;

    public LabeledInvoker(String title, X0.q_2 modifier, String caption2, String caption3, k1.f_2 caption, AppPalette icon, F8.a_2 onClick, F8.n_2 caption4, int flags, int extraFlags) {
        this.title = title;
        this.content = modifier;
        this.caption2 = caption2;
        this.caption3 = caption3;
        this.caption = caption;
        this.icon = icon;
        this.onClick = onClick;
        this.caption4 = caption4;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        String title = this.title;
        X0.q_2 modifier = this.content;
        String caption2 = this.caption2;
        String caption3 = this.caption3;
        k1.f_2 caption = this.caption;
        AppPalette appPalette = this.icon;
        F8.a_2 onClick = this.onClick;
        F8.n_2 caption4 = this.caption4;
        // flags is ORed with 1 before going to L0.d_2.g0. For example, flags 6 becomes 7 and flags
        // 7 stays 7. extraFlags is passed on unchanged.
        AppFloatingAction.showLabeled(title, modifier, caption2, caption3, caption, appPalette, onClick, caption4, (L0.p_2) composer, L0.d_2.g0(this.flags | 1), this.extraFlags);
        return app.util.coroutine.B_2.a;
    }
}
