/*
 * Stateless numeric helpers for career-path scenarios: bounding doubles, building the three
 * default path inputs, interpolated percentiles over a list, and whole-percent labels. Nothing
 * here holds state beyond the constant defaultSteps list.
 */
package app.tortevan;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import java.util.List;

/**
 * Career-path math helpers.
 */
public abstract class CareerPathUtils {
    /**
     * Fixed steps 1, 3 and 5, built once when the class loads.
     */
    public static final List defaultSteps = CollectionsKt.listOf(new Integer[]{1, 3, 5});

    /**
     * Clamp [value] into [[min], [max]]; non-finite input (NaN/∞) maps to [fallback].
     */
    public static final double clamp(double value, double min, double max, double fallback) {
        // If min exceeds max, the result is always max: with min 5, max 2 and value 3, max(5, 3)
        // is 5 and then min(2, 5) is 2.
        return !Double.isInfinite(value) && !Double.isNaN(value)
                ? Math.min(max, Math.max(min, value))
                : fallback;
    }

    /**
     * Always returns three inputs in the order STAY, SWITCH, UPSKILL; only the switch label
     * depends on scenarioName, so "Paris" yields "Switch to Paris".
     */
    public static List buildPathOptions(String scenarioName) {
        // Falls back to "Switch company" when the name is null or blank.
        String switchLabel = (scenarioName == null || StringsKt.isBlank(scenarioName))
                ? "Switch company"
                : "Switch to ".concat(scenarioName);
        return CollectionsKt.listOf(new PathInput[]{
                new PathInput("Stay and grow", PathKind.STAY, 0.08, 0.03, 0.0, 1.0, 0.0, null),
                new PathInput(switchLabel, PathKind.SWITCH, 0.08, 0.05, 0.3, 0.6, 4.0, null),
                new PathInput("Upskill, then move", PathKind.UPSKILL, 0.07, 0.05, 0.45, 0.5, 9.0, null)
        });
    }

    /**
     * Reads values in list order without sorting. q must keep pos within 0..size-1, so q outside
     * [0, 1] makes get throw IndexOutOfBoundsException. For [10, 20, 30, 40] and q 0.5, pos is 1.5
     * and the result is 20 + 0.5 × 10 = 25.
     */
    public static double percentile(List values, double q) {
        if (values.isEmpty()) {
            return 0.0;
        }
        // Linear interpolation between the two nearest ranks.
        double pos = ((double) (values.size() - 1)) * q;
        int lo = (int) Math.floor(pos);
        int hi = (int) Math.ceil(pos);
        double loValue = ((Number) values.get(lo)).doubleValue();
        return ((pos - lo) * (((Number) values.get(hi)).doubleValue() - ((Number) values.get(lo)).doubleValue())) + loValue;
    }

    public static final String formatPercent(double value) {
        // Rounds half up: 0.125 gives 12.5 + 0.5 = 13, so "13%", and -0.125 gives -12, so "-12%";
        // NaN casts to 0 and yields "0%".
        long rounded = (long) Math.floor((value * 100) + 0.5d);
        return rounded + "%";
    }
}
