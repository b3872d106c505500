/*
 * Supplies, on demand, part divided by total as a Float kept within 0 to 1.
 */
package app.certificates;

import app.functional.ValueProvider;

import app.ui3.RangeCoercionsKt;

public final class RatioCalculator implements ValueProvider {
    public final double total;
    public final double part;

    public RatioCalculator(double total, double part) {
        this.total = total;
        this.part = part;
    }

    @Override
    public final Object provide() {
        double total = this.total;
        // A total of zero or less, or NaN, returns 0 without dividing. Otherwise, part 3 over
        // total 4 gives 0.75, and part 6 over 4 gives 1.5 before coerceIn applies bounds 0 and 1.
        return total > 0.0 ? RangeCoercionsKt.coerceIn((float) (part / total), 0.0f, 1.0f) : 0.0f;
    }
}
