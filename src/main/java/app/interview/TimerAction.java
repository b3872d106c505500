/*
 * Resets, starts or toggles a timer made of a MutableState flag and a ScreenState2 elapsed
 * timestamp. Kind 0 clears the flag to null and the time to 0. Kind 1 sets the flag to true and
 * stamps the current elapsedRealtime. Any other kind flips the flag and restamps the time.
 */
package app.interview;

import app.runtime.MutableState;

import app.runtime.ScreenState2;

import app.core.Unit;

import app.functional.ValueProvider;

import android.os.SystemClock;

public final class TimerAction implements ValueProvider {
    public final int kind;
    public final ScreenState2 clock;
    public final MutableState flag;

    public TimerAction(MutableState mutableState, ScreenState2 screenState2, int i) {
        this.kind = i;
        this.flag = mutableState;
        this.clock = screenState2;
    }

    @Override // app.functional.ValueProvider
    public final Object provide() {
        MutableState mutableState = this.flag;
        ScreenState2 screenState2 = this.clock;
        switch (this.kind) {
            case 0:
                mutableState.setValue(null);
                // Zero pairs with the null flag to form the reset state.
                screenState2.setElapsed(0L);
                return Unit.INSTANCE;
            case 1:
                mutableState.setValue(Boolean.TRUE);
                // Uses elapsedRealtime, a clock counted from boot, as the toggle case does.
                screenState2.setElapsed(SystemClock.elapsedRealtime());
                return Unit.INSTANCE;
            default:
                // The flag must already hold a non-null Boolean. A null, such as the one kind 0
                // writes, fails when it is unboxed.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                screenState2.setElapsed(SystemClock.elapsedRealtime());
                return Unit.INSTANCE;
        }
    }
}
