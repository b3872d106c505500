/*
 * When e() is called, writes one fixed string into a state and calls haptics.perform(4). Which
 * constructor was used sets kind. Haptics-first gives kind 0, which gives feedback before the
 * write. Value-first gives kind 1, which writes before the feedback.
 */
package app.review;

import app.config.ConfigDefaults;
import app.data.Config;
import app.feedback.Haptics;

/**
 * Callback that stores a value in a state and gives haptic feedback.
 */
public final class SetValueAction implements F8.a_2 {
    public final int kind;
    public final Haptics haptics;
    public final String value;
    public final L0.b0_2 state;

    public SetValueAction(Haptics haptics, String value, L0.b0_2 state) {
        this.kind = 0;
        this.haptics = haptics;
        this.value = value;
        this.state = state;
    }

    /**
     * Only argument order tells the two constructors apart, since both take the same three types;
     * swapping arguments at a call site changes the order of feedback and write.
     */
    public SetValueAction(String value, Haptics haptics, L0.b0_2 state) {
        this.kind = 1;
        this.value = value;
        this.haptics = haptics;
        this.state = state;
    }

    @Override
    public final Object e() {
        app.util.coroutine.B_2 unit = app.util.coroutine.B_2.a;
        Haptics haptics = this.haptics;
        String value = this.value;
        L0.b0_2 state = this.state;
        switch (this.kind) {
            case 0:
                haptics.perform(4);
                state.setValue(value);
                return unit;
            default:
                {
                    Config config = ConfigDefaults.CONFIG;
                    state.setValue(value);
                    haptics.perform(4);
                    return unit;
                }
        }
    }
}
