package app.certify.ui2;

import java.util.Comparator;

// Orders strings by their integer value; strings that are not numbers sort last.
public final class NumericStringComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        Integer parseIntOrNull = kotlin.text.StringsKt.toIntOrNull((String) obj);
        // A null lookup maps to Integer.MAX_VALUE. Two non-numbers therefore compare equal and
        // keep their relative order under a stable sort.
        int intValue = parseIntOrNull != null ? parseIntOrNull.intValue() : Integer.MAX_VALUE;
        Integer parseIntOrNull2 = kotlin.text.StringsKt.toIntOrNull((String) obj2);
        return kotlin.comparisons.ComparisonsKt.compareValues(Integer.valueOf(intValue), Integer.valueOf(parseIntOrNull2 != null ? parseIntOrNull2.intValue() : Integer.MAX_VALUE));
    }
}
