package app.certify.ui2;

import java.util.Comparator;

// Orders strings by their integer value; strings that are not numbers sort last.
public final class NumericStringComparator implements Comparator {
    @Override
    public final int compare(Object left, Object right) {
        Integer leftNumber = kotlin.text.StringsKt.toIntOrNull((String) left);
        // A null lookup maps to Integer.MAX_VALUE. Two non-numbers therefore compare equal and
        // keep their relative order under a stable sort.
        int leftKey = leftNumber != null ? leftNumber.intValue() : Integer.MAX_VALUE;
        Integer rightNumber = kotlin.text.StringsKt.toIntOrNull((String) right);
        return kotlin.comparisons.ComparisonsKt.compareValues(Integer.valueOf(leftKey), Integer.valueOf(rightNumber != null ? rightNumber.intValue() : Integer.MAX_VALUE));
    }
}
