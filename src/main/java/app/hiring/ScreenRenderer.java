/*
 * Replays AccessRequestUi.CallStatusPanel with a captured marker, title, dismiss and confirm
 * callbacks and flags whenever it is invoked with a composer. The variant field is stored, but
 * both branches make the identical call, so every variant renders the same panel.
 */
package app.hiring;

import app.campaigns.AccessRequestUi;
import app.util.coroutine.Unit;
import functions.Function0;
import functions.Function2;
import runtime.Composer;
import runtime.ComposerUpdater;

public final class ScreenRenderer implements Function2 {
    public final int variant;
    public final Marker modifier;

    public final Function0 onConfirm;

    public final int flags;

    public final String title;

    public final Function0 onDismiss;

    /**
     * variant is the last parameter but is assigned first; flags are stored raw and get bit 0 set
     * only at call time.
     */
    public ScreenRenderer(Marker modifier, String title, Function0 onDismiss, Function0 onConfirm, int flags, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.title = title;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                AccessRequestUi.CallStatusPanel(this.modifier, this.title, this.onDismiss, this.onConfirm, composer, ComposerUpdater.changedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                Composer defaultComposer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                AccessRequestUi.CallStatusPanel(this.modifier, this.title, this.onDismiss, this.onConfirm, defaultComposer, ComposerUpdater.changedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
