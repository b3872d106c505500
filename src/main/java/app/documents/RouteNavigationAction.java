/*
 * Navigation handler in which kind selects the destination built from two captured strings. Kind 0
 * passes them straight to navigateWithArgs, kind 1 wraps them in a coach chat route, and kind 2
 * sends a chat mode tied to the jobs dashboard. Any other kind joins them into a path.
 */
package app.documents;

import app.util.function.Function0;

public final class RouteNavigationAction implements Function0 {
    public final int kind;
    public final app.menu.NavController navigator;
    public final String id;
    public final String extra;

    public RouteNavigationAction(app.menu.NavController navigator, String id, String extra, int kind) {
        this.kind = kind;
        this.navigator = navigator;
        this.id = id;
        this.extra = extra;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                app.menu.NavController navigator = this.navigator;
                String docId = this.id;
                String query = this.extra;
                navigator.navigateWithArgs(docId, query, null);
                return app.util.coroutine.Unit.INSTANCE;
            }
            case 1: {
                app.menu.NavController navigator2 = this.navigator;
                String jobId = this.id;
                String context = this.extra;
                com.fenlelix.onecareer.feature.coach.CoachChatRoute route = new com.fenlelix.onecareer.feature.coach.CoachChatRoute(jobId, context, null, 4, null);
                navigator2.navigate(route);
                return app.util.coroutine.Unit.INSTANCE;
            }
            case 2: {
                app.menu.NavController navigator3 = this.navigator;
                // Kind 2 reverses the roles of the two strings: extra becomes the id inside
                // ChatMode, and id is passed as the route argument.
                String docId = this.extra;
                String query = this.id;
                app.auth.ChatMode chat = new app.auth.ChatMode("/dashboard/jobs", "Jobs", docId, null, null, 56);
                navigator3.navigateWithRoute(query, chat);
                return app.util.coroutine.Unit.INSTANCE;
            }
            default: {
                app.menu.NavController navigator4 = this.navigator;
                String org = this.id;
                String extra = this.extra;
                // This is plain concatenation, so id "abc" and extra "x" produce
                // "/org/integrity/abc/x". A null in either string becomes the text "null".
                String route = "/org/integrity/" + org + "/" + extra;
                navigator4.navigateToPath(route);
                return app.util.coroutine.Unit.INSTANCE;
            }
        }
    }
}
