/*
 * Lists seven dashboard navigation routes in a fixed order. Each route pairs a path pattern with
 * an optional name and a RouteMapper built from its own number, 22 through 28.
 */
package feature.applications.ui;

import app.activities.flow.RouteMapper;
import app.menu.NavRoute;

import java.util.List;

public abstract class DashboardRoutes {
    /**
     * Only the three paths with an {id} placeholder carry a name; the other four pass null.
     */
    public static final List ROUTES = r8.n_2.i(new NavRoute[]{new NavRoute("/dashboard/applications", (String) null, new RouteMapper(22)), new NavRoute("/dashboard/applications/{id}", "application", new RouteMapper(23)), new NavRoute("/dashboard/applications/new", (String) null, new RouteMapper(24)), new NavRoute("/dashboard/applications/rounds/{id}", "interview_round", new RouteMapper(25)), new NavRoute("/dashboard/requests", (String) null, new RouteMapper(26)), new NavRoute("/dashboard/requests/contact/{id}", "contact_reveal", new RouteMapper(27)), new NavRoute("/dashboard/security/contact-access", (String) null, new RouteMapper(28))});
}
