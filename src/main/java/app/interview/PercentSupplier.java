/*
 * Returns the stored whole-number percentage as a boxed Float fraction with no clamping, so 75
 * gives 0.75f and 150 gives 1.5f.
 */
package app.interview;

import kotlin.jvm.functions.Function0;

public final class PercentSupplier implements Function0 {
    public final int value;

    public PercentSupplier(int value) {
        this.value = value;
    }

    @Override
    public final Object invoke() {
        return Float.valueOf(this.value / 100.0f);
    }
}
