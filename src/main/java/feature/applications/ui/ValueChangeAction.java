/*
 * Reads two state holders and passes their values to a two-argument callback when invoked as a
 * no-argument action. $callback holds the first value, $text the second, and $source is what gets
 * invoked. Variants 0 and 2 pass both strings as read, and variant 1 passes an Instant and a
 * string, but only when the Instant is set. Any other variant first runs the first string through
 * V9.q_2.e0.
 */
package feature.applications.ui;

import java.time.Instant;

public final class ValueChangeAction implements F8.a_2 {
    public final int variant;
    public final L0.b0_2 $callback;
    public final F8.n_2 $source;
    public final L0.b0_2 $text;

    public ValueChangeAction(F8.n_2 source, L0.b0_2 callback, L0.b0_2 text, int i) {
        this.variant = i;
        this.$source = source;
        this.$callback = callback;
        this.$text = text;
    }

    /**
     * Always builds variant 1 and takes the first holder before the callback, the reverse of the
     * general constructor's order.
     */
    public ValueChangeAction(L0.b0_2 callback, F8.n_2 source, L0.b0_2 text) {
        this.variant = 1;
        this.$callback = callback;
        this.$source = source;
        this.$text = text;
    }

    @Override
    public final Object e() {
        switch (this.variant) {
            case 0: {
                String value = (String) this.$callback.getValue();
                String value2 = (String) this.$text.getValue();
                this.$source.invoke(value, value2);
                return app.util.coroutine.B_2.a;
            }
            case 1: {
                // Only reports once a time has been picked.
                Instant instant = (Instant) this.$callback.getValue();
                // With a null instant the callback is never called and the text holder is never
                // read.
                if (instant != null) {
                    String value2 = (String) this.$text.getValue();
                    this.$source.invoke(instant, value2);
                }
                return app.util.coroutine.B_2.a;
            }
            case 2: {
                String value = (String) this.$callback.getValue();
                String value2 = (String) this.$text.getValue();
                this.$source.invoke(value, value2);
                return app.util.coroutine.B_2.a;
            }
            default: {
                // Variant 3 or any other unmatched value lands here, so for example 5 behaves like
                // 3, and only the first value goes through e0.
                String trimmed = V9.q_2.e0((String) this.$callback.getValue()).toString();
                String value2 = (String) this.$text.getValue();
                this.$source.invoke(trimmed, value2);
                return app.util.coroutine.B_2.a;
            }
        }
    }
}
