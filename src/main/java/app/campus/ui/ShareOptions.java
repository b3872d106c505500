/*
 * Fixed option lists for sharing visibility and leave reasons, each entry built from a lower-case
 * key and a display label, plus a helper that turns a percent into a fraction.
 */
package app.campus.ui;

import app.assess.ui.FloatMath;

import java.util.List;

public abstract class ShareOptions {
    public static final List<q8.l_2> visibilityOptions = r8.n_2.i(new q8.l_2[]{
        new q8.l_2("none", "Nobody"),
        new q8.l_2("applied", "Orgs I apply to"),
        new q8.l_2("verified_orgs", "All verified orgs")
    });

    public static final List<q8.l_2> leaveReasons = r8.n_2.i(new q8.l_2[]{
        new q8.l_2("layoff", "Layoff"),
        new q8.l_2("student_job", "Student / part-time job"),
        new q8.l_2("project_end", "Project ended"),
        new q8.l_2("relocation", "Relocation"),
        new q8.l_2("health_or_care", "Health or caring"),
        new q8.l_2("other", "Other")
    });

    // percent (0–100) -> fraction (0–1), clamped -> Float
    static public float toFraction(final Double percent) {
        // A null percent counts as 0.0; e.g. 42.5 becomes 0.425 and 250 becomes 2.5 before
        // FloatMath.clamp gets the bounds 0 and 1.
        final double value = (null != percent) ? percent : 0.0;
        return FloatMath.clamp((float)(value/100), (float)0, (float)1);
    }
}
