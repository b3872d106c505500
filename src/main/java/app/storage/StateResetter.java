/*
 * Click handler that writes a value chosen by kind into the given state holder each time e is
 * called, then returns the shared unit value. Kinds map to Boolean.TRUE, Boolean.FALSE, null, an
 * empty string, "today" or "open", so one class serves many toggles and resets. Each holder must
 * accept the value type its kind writes, or the write is given a mismatched type.
 */
package app.storage;

/**
 * Click handlers that write a fixed value into a state holder; {@code kind} selects the value.
 */
public final class StateResetter implements F8.a_2 {
    /**
     * Kinds 0, 4, 8 and 23 to 26 write TRUE, while kinds 1, 2, 7, 9, 20 to 22 and 28 write FALSE.
     */
    public final int kind;
    /**
     * A final reference; e only replaces the held value and never swaps the holder.
     */
    public final L0.b0_2 state;

    public StateResetter(L0.b0_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object e() {
        // Kinds 3, 5, 6, 10 to 12, 18, 19 and 27 write null. The default branch also writes null
        // for 29 and above and for any negative kind.
        switch (kind) {
            case 0:
                // Several kinds write the same value, so editing one case changes only the holders
                // built with that kind number.
                state.setValue(Boolean.TRUE);
                return app.util.coroutine.B_2.a;
            case 1:
                state.setValue(Boolean.FALSE);
                return app.util.coroutine.B_2.a;
            case 2:
                state.setValue(Boolean.FALSE);
                return app.util.coroutine.B_2.a;
            case 3:
                state.setValue(null);
                return app.util.coroutine.B_2.a;
            case 4:
                state.setValue(Boolean.TRUE);
                return app.util.coroutine.B_2.a;
            case 5:
                state.setValue(null);
                return app.util.coroutine.B_2.a;
            case 6:
                state.setValue(null);
                return app.util.coroutine.B_2.a;
            case 7:
                state.setValue(Boolean.FALSE);
                return app.util.coroutine.B_2.a;
            case 8:
                state.setValue(Boolean.TRUE);
                return app.util.coroutine.B_2.a;
            case 9:
                state.setValue(Boolean.FALSE);
                return app.util.coroutine.B_2.a;
            case 10:
                state.setValue(null);
                return app.util.coroutine.B_2.a;
            case 11:
                state.setValue(null);
                return app.util.coroutine.B_2.a;
            case 12:
                state.setValue(null);
                return app.util.coroutine.B_2.a;
            case 13:
                // Kinds 13 and 17 write an empty string, kinds 14 and 15 write "today", and kind
                // 16 writes "open".
                state.setValue("");
                return app.util.coroutine.B_2.a;
            case 14:
                state.setValue("today");
                return app.util.coroutine.B_2.a;
            case 15:
                state.setValue("today");
                return app.util.coroutine.B_2.a;
            case 16:
                state.setValue("open");
                return app.util.coroutine.B_2.a;
            case 17:
                state.setValue("");
                return app.util.coroutine.B_2.a;
            case 18:
                state.setValue(null);
                return app.util.coroutine.B_2.a;
            case 19:
                state.setValue(null);
                return app.util.coroutine.B_2.a;
            case 20:
                state.setValue(Boolean.FALSE);
                return app.util.coroutine.B_2.a;
            case 21:
                state.setValue(Boolean.FALSE);
                return app.util.coroutine.B_2.a;
            case 22:
                state.setValue(Boolean.FALSE);
                return app.util.coroutine.B_2.a;
            case 23:
                state.setValue(Boolean.TRUE);
                return app.util.coroutine.B_2.a;
            case 24:
                state.setValue(Boolean.TRUE);
                return app.util.coroutine.B_2.a;
            case 25:
                state.setValue(Boolean.TRUE);
                return app.util.coroutine.B_2.a;
            case 26:
                state.setValue(Boolean.TRUE);
                return app.util.coroutine.B_2.a;
            case 27:
                state.setValue(null);
                return app.util.coroutine.B_2.a;
            case 28:
                state.setValue(Boolean.FALSE);
                return app.util.coroutine.B_2.a;
            default:
                state.setValue(null);
                return app.util.coroutine.B_2.a;
        }
    }
}
