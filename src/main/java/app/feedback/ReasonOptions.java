package app.feedback;

import java.util.List;

import app.ui3.RangeCoercionsKt;

public abstract class ReasonOptions {
    public static final List reasonOptions;
    public static final List noneOptions;

    /**
     * Turns a percent into a fraction between 0 and 1, with null counted as 0. For example, 42.5
     * gives 0.425, 150 gives 1.0 and -5 gives 0.0.
     */
    public static float percentToFraction(Double value) {
        return RangeCoercionsKt.coerceIn((float) ((value != null ? value.doubleValue() : 0.0) / 100), 0.0F, 1.0F);
    }

    static {
        // Each entry pairs a key string with its label, and list order follows array order.
        noneOptions = C7.q_2.h(new B7.m_2[]{new B7.m_2("none", "Nobody"),
                new B7.m_2("applied", "Orgs I apply to"), new B7.m_2("verified_orgs", "All verified orgs")});

        reasonOptions = C7.q_2.h(new B7.m_2[]{new B7.m_2("layoff", "Layoff"),
                new B7.m_2("student_job", "Student / part-time job"), new B7.m_2("project_end", "Project ended"),
                new B7.m_2("relocation", "Relocation"), new B7.m_2("health_or_care", "Health or caring"),
                new B7.m_2("other", "Other")});
    }
}
