/*
 * Action taking no arguments that runs one of eight view-model commands picked by variant:
 * reloading data sources, refreshing, or setting the offer filter.
 */
package alumni;

import com.fenlelix.onecareer.feature.campus.AlumniCampusViewModel;

public final class AlumniToggleLambda implements F8.a_2 {
    public final int variant;
    public final AlumniCampusViewModel alumni;

    public AlumniToggleLambda(AlumniCampusViewModel alumniCampusViewModel, int i) {
        variant = i;
        this.alumni = alumniCampusViewModel;
    }

    @Override
    public final Object e() {
        // Variants 0 and 2 reload directory, eligibility and feed, then call refresh(false).
        // Variant 1 calls refresh(true), and 6 only calls refresh(false). Variant 3 clears the
        // offer filter with null, 4 sets "referrals" and 5 sets "mentoring". Any other variant
        // reloads directory and feed, skipping eligibility, before refresh(false).
        switch (this.variant) {
            case 0:
                alumni.directory.reload(true);
                alumni.eligibility.reload(true);
                alumni.feed.reload(true);
                alumni.refresh(false);
                return app.util.coroutine.B_2.a;
            case 1:
                alumni.refresh(true);
                return app.util.coroutine.B_2.a;
            case 2:
                alumni.directory.reload(true);
                alumni.eligibility.reload(true);
                alumni.feed.reload(true);
                alumni.refresh(false);
                return app.util.coroutine.B_2.a;
            case 3:
                alumni.setOfferFilter(null);
                return app.util.coroutine.B_2.a;
            case 4:
                alumni.setOfferFilter("referrals");
                return app.util.coroutine.B_2.a;
            case 5:
                alumni.setOfferFilter("mentoring");
                return app.util.coroutine.B_2.a;
            case 6:
                alumni.refresh(false);
                return app.util.coroutine.B_2.a;
            default:
                alumni.directory.reload(true);
                alumni.feed.reload(true);
                alumni.refresh(false);
                return app.util.coroutine.B_2.a;
        }
    }
}
