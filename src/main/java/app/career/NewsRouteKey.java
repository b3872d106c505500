/*
 * Action that returns the result of L0.d_2.R called with L0.V_2.T and a key taken from the
 * captured NewsRoute.
 */
package app.career;

import com.fenlelix.onecareer.feature.grow.NewsRoute;

public final class NewsRouteKey implements F8.a_2 {
    // Selects which of the merged lambda bodies this instance runs.
    public final int variant;
    public final NewsRoute route;

    public NewsRouteKey(NewsRoute newsRoute, int variant) {
        this.variant = variant;
        this.route = newsRoute;
    }

    @Override
    public final Object e() {
        switch (this.variant) {
            case 0:
                // A route with a non-null topic uses "topics", otherwise "feed"; the default
                // branch passes getItem() instead.
                return L0.d_2.R(this.route.getTopic() != null ? "topics" : "feed", L0.V_2.T);
            default:
                return L0.d_2.R(this.route.getItem(), L0.V_2.T);
        }
    }
}
