/*
 * Composer callback for the call session header. It keeps the meet state, UI state, participant
 * count, duration and change flags, and calls CallScreenKt.SessionHeader again with them when
 * invoked.
 */
package app.meet;

import com.fenlelix.onecareer.feature.meet.MeetState;
import functions.Function2;
import runtime.Composer;
import runtime.ComposerUpdater;
import base.Unit;

public final class MeetStateLambda implements Function2 {

    public final MeetState meetState;

    public final MeetUi ui;

    public final int participantCount;

    public final int durationSeconds;

    /**
     * Flags from the first call; invoke sets their lowest bit and passes them through
     * updateChangedFlags.
     */
    public final int changed;

    public MeetStateLambda(MeetState meetState, MeetUi meetUi, int i, int i2, int i3) {
        this.meetState = meetState;
        this.ui = meetUi;
        this.participantCount = i;
        this.durationSeconds = i2;
        this.changed = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        CallScreenKt.SessionHeader(this.meetState, this.ui, this.participantCount, this.durationSeconds, composer, ComposerUpdater.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
