/*
 * Holds four question-bank counters, two permission flags and a list of pending merges, with
 * field-by-field equality, a matching hash and a readable string form. All fields are final, but
 * merges keeps the list reference it was given, so changes made through another reference show up
 * here.
 */
package app.hiring;

import java.util.ArrayList;

/** Question bank overview counters and pending merges. */
public final class QbOverview {
    public final int questions;
    public final int drafts;
    public final int flagged;
    public final int assigned;
    public final boolean sharing;
    public final boolean canCurate;
    public final ArrayList merges;

    public QbOverview(int questions, int drafts, int flagged, int assigned, boolean sharing, boolean canCurate,
            ArrayList merges) {
        this.questions = questions;
        this.drafts = drafts;
        this.flagged = flagged;
        this.assigned = assigned;
        this.sharing = sharing;
        this.canCurate = canCurate;
        this.merges = merges;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof QbOverview)) {
            return false;
        }
        QbOverview other = (QbOverview) o;
        if (questions != other.questions) {
            return false;
        }
        if (drafts != other.drafts) {
            return false;
        }
        if (flagged != other.flagged) {
            return false;
        }
        if (assigned != other.assigned) {
            return false;
        }
        if (sharing != other.sharing) {
            return false;
        }
        if (canCurate != other.canCurate) {
            return false;
        }
        // merges is compared last, with its own equals. A null merges on this instance throws
        // NullPointerException, but only after every scalar field matches.
        if (!merges.equals(other.merges)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from questions times 31 (questions 2 gives 62), then folds in drafts, flagged,
        // assigned, sharing and canCurate in that order, each with multiplier 31, and finally adds
        // merges.hashCode(). Any field added to equals must be folded in here too.
        int result = Integer.hashCode(questions) * 31;
        int withDrafts = io.github.jan.supabase.realtime.a_2.a(drafts, result, 31);
        int withFlagged = io.github.jan.supabase.realtime.a_2.a(flagged, withDrafts, 31);
        int withFlags = androidx.datastore.preferences.protobuf.P_2.f(androidx.datastore.preferences.protobuf.P_2.f(
                io.github.jan.supabase.realtime.a_2.a(assigned, withFlagged, 31), 31, sharing), 31, canCurate);
        return merges.hashCode() + withFlags;
    }

    @Override
    public final String toString() {
        // The builder holds everything up to "merges=". The closing ")" and the merges list are
        // passed separately to u.s_2.h.
        return u.s_2.h(")",
                new StringBuilder("QbOverview(questions=").append(questions).append(", drafts=").append(drafts)
                        .append(", flagged=").append(flagged).append(", assigned=").append(assigned)
                        .append(", sharing=").append(sharing).append(", canCurate=").append(canCurate)
                        .append(", merges="),
                merges);
    }
}
