/*
 * Composer callback holding one boolean and the change flags. Variant 0 calls
 * CallScreenKt.recordingEffect again, and any other value calls ActionBar.StatusIndicator. Each
 * call gets the flags with their lowest bit set via updateChangedFlags, the composer and the
 * stored boolean.
 */
package app.meet;

import functions.Function2;
import runtime.Composer;
import runtime.ComposerUpdater;
import app.jobs.ui.ActionBar;
import base.Unit;

public final class ToggleLambda implements Function2 {

    public final int variant;

    public final boolean enabled;

    public final int changed;

    public ToggleLambda(boolean z, int i, int i2) {
        this.variant = i2;
        this.enabled = z;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (variant) {
            case 0:
                CallScreenKt.recordingEffect(ComposerUpdater.updateChangedFlags(this.changed | 1), composer, this.enabled);
                return Unit.INSTANCE;
            default:
                ActionBar.StatusIndicator(ComposerUpdater.updateChangedFlags(this.changed | 1), composer, this.enabled);
                return Unit.INSTANCE;
        }
    }
}
