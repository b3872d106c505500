/*
 * Re-invokes a labeled-section composable with the label, modifier, content and index captured at
 * construction, so the call can be replayed later with a composer. The kind field picks the
 * implementation: 0 selects HiringCards.labeledSection and any other value selects
 * ActionBar.labeledSection, with the same arguments in the same order.
 */
package app.hiring;

import app.jobs.ui.ActionBar;
import app.util.coroutine.Unit;
import functions.Function2;
import runtime.Composer;
import runtime.ComposerUpdater;
import ui.Modifier;

public final class ActionRenderer implements Function2 {
    public final int kind;

    public final String label;
    public final Modifier state;
    public final Function2 content;
    public final int flags;
    public final int index;

    public ActionRenderer(String label, Modifier state, Function2 content, int flags, int index, int kind) {
        this.kind = kind;
        this.label = label;
        this.state = state;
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
                HiringCards.labeledSection(this.label, this.state, this.content, composer, ComposerUpdater.changedFlags(this.flags | 1), this.index);
                return Unit.INSTANCE;
            default:
                ActionBar.labeledSection(this.label, this.state, this.content, composer, ComposerUpdater.changedFlags(this.flags | 1), this.index);
                return Unit.INSTANCE;
        }
    }
}
