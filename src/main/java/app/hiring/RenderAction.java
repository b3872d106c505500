/*
 * Replays HiringCards.indexedRow with the captured kind, flags and index whenever it is invoked
 * with a composer.
 */
package app.hiring;

import app.util.coroutine.Unit;
import functions.Function2;
import runtime.Composer;
import runtime.ComposerUpdater;

public final class RenderAction implements Function2 {
    public final int kind;

    public final int flags;
    public final int index;

    public RenderAction(int kind, int flags, int index) {
        this.kind = kind;
        this.flags = flags;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        HiringCards.indexedRow(this.kind, composer, ComposerUpdater.changedFlags(this.flags | 1), this.index);
        return Unit.INSTANCE;
    }
}
