/*
 * Binds the inputs of one follow-up card so they can be passed around as a two-argument function
 * and rendered later through InterviewSections.FollowUpCard. The inputs are a row, three strings,
 * click and action callbacks, and a change mask. All three variant branches make the same call.
 * The first argument is cast to L0.p_2 and the second is never read.
 */
package feature.applications.ui;

import app.assess.ui.InterviewSections;

import com.fenlelix.onecareer.feature.applications.AppRow;

public final class ApplicationRowComposable implements F8.n_2 {
    public final int $changed;
    public final String $detail;
    public final F8.n_2 $onAction;
    public final F8.k_2 $onClick;
    public final AppRow $row;
    public final String $subtitle;
    public final String $title;
    public final int variant;

    /**
     * Stores every argument unchanged, so the row and callbacks given here are the ones the card
     * receives on every invoke.
     */
    public ApplicationRowComposable(AppRow appRow, String title, String subtitle, String detail, F8.k_2 onClick, F8.n_2 onAction, int changed, int variant) {
        this.variant = variant;
        this.$row = appRow;
        this.$title = title;
        this.$subtitle = subtitle;
        this.$detail = detail;
        this.$onClick = onClick;
        this.$onAction = onAction;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // The stored mask is ORed with 1 before it goes through L0.d_2.g0; for example, a
                // mask of 6 becomes 7, and 7 stays 7.
                InterviewSections.FollowUpCard(this.$row, this.$title, this.$subtitle, this.$detail, this.$onClick, this.$onAction, (L0.p_2) obj, L0.d_2.g0(this.$changed | 1));
                return app.util.coroutine.B_2.a;
            case 1:
                InterviewSections.FollowUpCard(this.$row, this.$title, this.$subtitle, this.$detail, this.$onClick, this.$onAction, (L0.p_2) obj, L0.d_2.g0(this.$changed | 1));
                return app.util.coroutine.B_2.a;
            default:
                InterviewSections.FollowUpCard(this.$row, this.$title, this.$subtitle, this.$detail, this.$onClick, this.$onAction, (L0.p_2) obj, L0.d_2.g0(this.$changed | 1));
                return app.util.coroutine.B_2.a;
        }
    }
}
