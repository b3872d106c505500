/*
 * Turns a double into display text: whole values print without decimals, and others print with one
 * decimal place using Locale.ROOT.
 */
package app.certificates;

import java.util.Arrays;
import java.util.Locale;

public final class NumberFormatter {

    public static final NumberFormatter INSTANCE = new NumberFormatter();

    public static String formatDouble(double value) {
        // Example: 3.0 gives "3" and 2.5 gives "2.5". 1.04 is not whole, yet it prints "1.0".
        if (value % 1.0 != 0.0) {
            Object boxed = value;
            Object formatted = String.format(Locale.ROOT, "%.1f", Arrays.copyOf(new Object[]{boxed}, 1));
            return (String) formatted;
        } else {
            return String.valueOf((long) value);
        }
    }
}
