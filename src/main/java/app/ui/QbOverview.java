/*
 * Holder of four counts, two flags and a list of merges in final fields, with equals, hashCode and
 * toString written out over all seven fields so two overviews with the same values compare equal.
 */
package app.ui;

import java.util.ArrayList;

import app.util.HashUtils;
import strings.Appender;

// Question bank overview counts.
public final class QbOverview {

    public final int questions;

    public final int drafts;

    public final int flagged;

    public final int assigned;

    public final boolean sharing;

    public final boolean canCurate;

    public final ArrayList merges;

    public QbOverview(int questions, int drafts, int flagged, int assigned, boolean sharing, boolean canCurate, ArrayList merges) {
        this.questions = questions;
        this.drafts = drafts;
        this.flagged = flagged;
        this.assigned = assigned;
        this.sharing = sharing;
        this.canCurate = canCurate;
        this.merges = merges;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QbOverview)) {
            return false;
        }
        QbOverview qbOverview = (QbOverview) obj;
        // The six primitive fields are checked before the list, so merges.equals runs only once
        // every count and flag already matches.
        if (this.questions != qbOverview.questions || this.drafts != qbOverview.drafts || this.flagged != qbOverview.flagged || this.assigned != qbOverview.assigned || this.sharing != qbOverview.sharing || this.canCurate != qbOverview.canCurate) {
            return false;
        }
        // A null merges on this object throws NullPointerException here; ArrayList equality is
        // order-sensitive, so the same merges in a different order are unequal.
        return this.merges.equals(qbOverview.merges);
    }

    @Override
    public final int hashCode() {
        // Seeds with Integer.hashCode(questions) * 31 (questions 2 gives 62), threads it through
        // mixInt for drafts, flagged and assigned and mixBoolean for sharing and canCurate in that
        // order, then adds merges.hashCode().
        return this.merges.hashCode() + HashUtils.mixBoolean(HashUtils.mixBoolean(HashUtils.mixInt(this.assigned, HashUtils.mixInt(this.flagged, HashUtils.mixInt(this.drafts, Integer.hashCode(this.questions) * 31, 31), 31), 31), 31, this.sharing), 31, this.canCurate);
    }

    @Override
    public final String toString() {
        // The builder ends with ", merges=" and Appender.closeWith is handed ")" and the list.
        return Appender.closeWith(")",
                new StringBuilder("QbOverview(questions=").append(this.questions).append(", drafts=").append(this.drafts)
                .append(", flagged=").append(this.flagged).append(", assigned=").append(this.assigned)
                .append(", sharing=").append(this.sharing).append(", canCurate=").append(this.canCurate)
                .append(", merges="), this.merges);
    }
}
