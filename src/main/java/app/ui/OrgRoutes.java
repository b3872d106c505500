package app.ui;

import com.fenlelix.onecareer.core.nav.WebRoute;

/** Web routes for the organisation's billing and developer pages. */
public abstract class OrgRoutes {
    /**
     * Each route pairs a path with its display title.
     */
    public static final WebRoute billingRoute = new WebRoute("/org/billing", "Plan & billing");
    public static final WebRoute developersRoute = new WebRoute("/org/developers", "Developers");
}
