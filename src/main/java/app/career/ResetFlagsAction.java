/*
 * Action that calls a(true) on the NewsViewModel's news, digest and newsletter members, in that
 * order, then returns B_2.a.
 */
package app.career;

import com.fenlelix.onecareer.feature.grow.NewsViewModel;

public final class ResetFlagsAction implements F8.a_2 {
    // Selects which of the merged lambda bodies this instance runs.
    public final int variant;
    public final NewsViewModel presenter;

    public ResetFlagsAction(NewsViewModel newsViewModel, int variant) {
        this.variant = variant;
        this.presenter = newsViewModel;
    }

    @Override
    public final Object e() {
        switch (this.variant) {
            case 0:
                NewsViewModel newsViewModel = this.presenter;
                // The variant does not change the behaviour; each call runs only after the
                // previous one returns, so if one throws, the later members are left untouched.
                newsViewModel.news.a(true);
                newsViewModel.digest.a(true);
                newsViewModel.newsletter.a(true);
                return app.util.coroutine.B_2.a;
            default:
                NewsViewModel newsViewModel2 = this.presenter;
                newsViewModel2.news.a(true);
                newsViewModel2.digest.a(true);
                newsViewModel2.newsletter.a(true);
                return app.util.coroutine.B_2.a;
        }
    }
}
