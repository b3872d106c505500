/*
 * Callback over a composable boolean state and a long state. Variant 0 flips the flag and stamps
 * wall-clock time. Variant 1 resets the flag to null and the time to 0. Any other value sets the
 * flag true and stamps time since boot.
 */
package app.meet;

import functions.Function0;
import runtime.ConfigState;
import runtime.MutableState;
import android.os.SystemClock;
import base.Unit;

public final class TimerToggleAction implements Function0 {

    public final int variant;

    public final MutableState state;

    public final ConfigState timestamp;

    public TimerToggleAction(MutableState mutableState, ConfigState longState, int i) {
        this.variant = i;
        this.state = mutableState;
        this.timestamp = longState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                MutableState mutableState = this.state;
                // Requires the state to hold a non-null Boolean, since the value is unboxed before
                // it is negated.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                long jCurrentTimeMillis = System.currentTimeMillis();
                ConfigState longState = this.timestamp;
                longState.setLongValue(jCurrentTimeMillis);
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(null);
                this.timestamp.setLongValue(0L);
                return Unit.INSTANCE;
            default:
                this.state.setValue(Boolean.TRUE);
                // elapsedRealtime counts from boot, unlike the wall-clock value variant 0 stores,
                // so the two stamps are on different scales.
                this.timestamp.setLongValue(SystemClock.elapsedRealtime());
                return Unit.INSTANCE;
        }
    }
}
