/*
 * Holds every argument of a form-row composable and replays that call when invoked with a
 * composer. The stored arguments are label, icon, palette, click handler, subtitle, hint, enabled
 * flag, tag, content, flags and index. The kind field selects the target: 0 renders
 * HiringCards.formRow and any other value renders ActionBar.formRow. Both receive identical
 * arguments, with the composer inserted just before the flags.
 */
package app.hiring;

import app.jobs.ui.ActionBar;
import app.util.coroutine.Unit;
import functions.Function0;
import functions.Function2;
import graphics.IconRef;
import runtime.Composer;
import runtime.ComposerUpdater;
import theme.AppPalette;

public final class FormRenderer implements Function2 {
    public final int kind;

    public final String label;
    public final IconRef iconRef;
    public final AppPalette palette;
    public final Function0 onClick;
    public final String subtitle;
    public final String hint;

    public final boolean enabled;

    public final String tag;
    public final Function2 content;
    public final int flags;
    public final int index;

    /**
     * kind is the last parameter but is stored first; all other values are kept exactly as given,
     * with no null checks.
     */
    public FormRenderer(String label, IconRef iconRef, AppPalette palette, Function0 onClick, String subtitle, String hint, boolean enabled, String tag, Function2 content, int flags, int index, int kind) {
        this.kind = kind;
        this.label = label;
        this.iconRef = iconRef;
        this.palette = palette;
        this.onClick = onClick;
        this.subtitle = subtitle;
        this.hint = hint;
        this.enabled = enabled;
        this.tag = tag;
        this.content = content;
        this.flags = flags;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int currentKind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (currentKind) {
            case 0:
                HiringCards.formRow(this.label, this.iconRef, this.palette, this.onClick, this.subtitle, this.hint, this.enabled, this.tag, this.content, composer, ComposerUpdater.changedFlags(this.flags | 1), this.index);
                return Unit.INSTANCE;
            default:
                ActionBar.formRow(this.label, this.iconRef, this.palette, this.onClick, this.subtitle, this.hint, this.enabled, this.tag, this.content, composer, ComposerUpdater.changedFlags(this.flags | 1), this.index);
                return Unit.INSTANCE;
        }
    }
}
