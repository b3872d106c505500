/*
 * Produces the starting text for one of three intern-log fields chosen by variant (hours, summary
 * or learnings), each wrapped through L0.d_2.R with L0.V_2.T. A null log or null field gives an
 * empty string.
 */
package alumni;

import com.fenlelix.onecareer.feature.campus.InternLog;

import java.util.Arrays;
import java.util.Locale;

public final class InternLogFields implements F8.a_2 {
    public final int variant;
    public final InternLog log;

    public InternLogFields(InternLog internLog, int i) {
        variant = i;
        this.log = internLog;
    }

    @Override
    public final Object e() {
        // Any variant other than 0 or 1 reads the learnings.
        switch (this.variant) {
            case 0: {
                String v = null;
                InternLog internLog = this.log;
                if (internLog != null) {
                    double hours = internLog.getHours();
                    // Whole hours are shown without a decimal part.
                    if (hours == Math.floor(hours)) {
                        // For example, 8.0 becomes "8", while 7.5 goes through %.1f with Locale.US
                        // and becomes "7.5", always with a dot as separator.
                        v = String.valueOf((long) hours);
                    } else {
                        v = String.format(Locale.US, "%.1f", Arrays.copyOf(new Object[]{Double.valueOf(hours)}, 1));
                    }
                }
                return L0.d_2.R(v == null ? "" : v, L0.V_2.T);
            }
            case 1: {
                String summary = null;
                if (this.log != null) {
                    summary = this.log.getSummary();
                }
                return L0.d_2.R(summary == null ? "" : summary, L0.V_2.T);
            }
            default: {
                String learnings = null;
                if (this.log != null) {
                    learnings = this.log.getLearnings();
                }
                return L0.d_2.R(learnings == null ? "" : learnings, L0.V_2.T);
            }
        }
    }
}
