/*
 * Composer callback that holds every argument of RecordingScreenKt.RecordingPanel. When invoked,
 * it calls the panel again with those same values. Both variants make the identical call.
 */
package app.meet;

import functions.Function1;
import functions.Function2;
import runtime.Composer;
import runtime.ComposerUpdater;
import app.campaigns.RecordingScreenKt;
import base.Unit;

public final class ControlBarLambda implements Function2 {

    /**
     * Picks the switch branch; both branches do the same thing.
     */
    public final int variant;

    public final boolean isRecording;

    public final boolean isPaused;

    public final boolean isUploading;

    public final boolean isAvailable;

    public final boolean isExpanded;

    public final Function1 onStartStop;

    public final Function1 onPauseResume;

    /**
     * The caller's change flags; invoke sets their lowest bit and passes them through
     * updateChangedFlags before calling the panel again.
     */
    public final int changed;

    public ControlBarLambda(boolean z, boolean z2, boolean z3, boolean z4, boolean z5, Function1 function1, Function1 function12, int i, int i2) {
        this.variant = i2;
        this.isRecording = z;
        this.isPaused = z2;
        this.isUploading = z3;
        this.isAvailable = z4;
        this.isExpanded = z5;
        this.onStartStop = function1;
        this.onPauseResume = function12;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                RecordingScreenKt.RecordingPanel(this.isRecording, this.isPaused, this.isUploading, this.isAvailable, this.isExpanded, this.onStartStop, this.onPauseResume, composer, ComposerUpdater.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                RecordingScreenKt.RecordingPanel(this.isRecording, this.isPaused, this.isUploading, this.isAvailable, this.isExpanded, this.onStartStop, this.onPauseResume, composer2, ComposerUpdater.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
