/*
 * Produces the text of one InternLog field, chosen by variant, through A0.e_2.P with A0.d0_2.Q.
 * Variant 0 formats the hours, 1 gives the summary, and any other value gives the learnings. A
 * null log, or a null summary or learnings, yields an empty string.
 */
package alumni.ui;

import com.fenlelix.onecareer.feature.campus.InternLog;

import java.util.Arrays;
import java.util.Locale;

public final class InternLogField implements Q7.a_2 {
    public final int variant;
    public final InternLog log;

    public InternLogField(InternLog log, int i) {
        this.variant = i;
        this.log = log;
    }

    @Override
    public final Object e() {
        switch (this.variant) {
            case 0:
                // Whole hours are shown without a fraction, others with one decimal.
                InternLog internLog = this.log;
                String hours = null;
                if (internLog != null) {
                    double value = internLog.getHours();
                    // For example, 8.0 gives "8" through the long cast, while 7.5 gives "7.5" and
                    // 3.14 gives "3.1". Locale.US keeps the decimal point a dot in any device
                    // locale.
                    if (value == Math.floor(value)) {
                        hours = String.valueOf((long) value);
                    } else {
                        hours = String.format(Locale.US, "%.1f", Arrays.copyOf(new Object[]{Double.valueOf(value)}, 1));
                    }
                }
                return A0.e_2.P(hours != null ? hours : "", A0.d0_2.Q);
            case 1:
                InternLog internLog2 = this.log;
                String value2 = null;
                if (internLog2 != null) {
                    value2 = internLog2.getSummary();
                }
                return A0.e_2.P(value2 != null ? value2 : "", A0.d0_2.Q);
            default:
                InternLog internLog3 = this.log;
                String learnings = null;
                if (internLog3 != null) {
                    learnings = internLog3.getLearnings();
                }
                return A0.e_2.P(learnings != null ? learnings : "", A0.d0_2.Q);
        }
    }
}
