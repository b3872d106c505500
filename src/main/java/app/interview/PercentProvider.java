/*
 * Turns a whole percent into a fraction when invoked; for example, 45 gives 0.45f. Values are not
 * clamped, so 150 gives 1.5f.
 */
package app.interview;

import kotlin.jvm.functions.Function0;

public final class PercentProvider implements Function0 {
    public final int percent;

    public PercentProvider(int percent) {
        this.percent = percent;
    }

    @Override
    public final Object invoke() {
        return Float.valueOf(this.percent / 100.0f);
    }
}
