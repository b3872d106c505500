/*
 * Builds an ordered list of seven DeepLink entries for dashboard paths. Each entry pairs a path
 * pattern and an optional type string with an ActionDispatcher numbered from 4 to 10.
 */
package applications.ui;

import app.ai.setup.ActionDispatcher;
import app.feature.DeepLink;
import java.util.List;

public abstract class DashboardRoutes {
    /**
     * The three paths with an {id} placeholder carry a type string, and the four paths without one
     * pass null in that position.
     */
    public static final List routes = C7.q_2.h(
            new DeepLink("/dashboard/applications",                    null, new ActionDispatcher(4)),
            new DeepLink("/dashboard/applications/{id}",               "application", new ActionDispatcher(5)),
            new DeepLink("/dashboard/applications/new",                null, new ActionDispatcher(6)),
            new DeepLink("/dashboard/applications/rounds/{id}",        "interview_round", new ActionDispatcher(7)),
            new DeepLink("/dashboard/requests",                        null, new ActionDispatcher(8)),
            new DeepLink("/dashboard/requests/contact/{id}",           "contact_reveal", new ActionDispatcher(9)),
            new DeepLink("/dashboard/security/contact-access",         null, new ActionDispatcher(10)));
}
