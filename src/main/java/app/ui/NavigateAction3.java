/*
 * Runs one navigation action on a Navigator using two stored strings, chosen by branch, and
 * returns Unit. Branch 0 opens an external path, 1 opens an entity or link, 2 opens a
 * CoachChatRoute, and any other value asks a question in a jobs context.
 */
package app.ui;

import app.account2.AskContext;
import app.feature.Navigator;
import app.functional.ValueProvider;
import com.fenlelix.onecareer.feature.coach.CoachChatRoute;
import kotlin.Unit;

public final class NavigateAction3 implements ValueProvider {
    public final int branch;
    public final Navigator navigator;
    public final String arg1;
    public final String arg2;

    public NavigateAction3(Navigator navigator, String str, String str2, int i) {
        this.branch = i;
        this.navigator = navigator;
        this.arg1 = str;
        this.arg2 = str2;
    }

    @Override // app.functional.ValueProvider
    public final Object provide() {
        switch (this.branch) {
            case 0:
                // arg1 comes first in the path: arg1 "abc" and arg2 "42" give
                // "/org/integrity/abc/42".
                String str = this.arg2;
                String str2 = this.arg1;
                this.navigator.openExternal("/org/integrity/" + str2 + "/" + str);
                return Unit.INSTANCE;
            case 1:
                this.navigator.openEntityOrLink(this.arg1, this.arg2, null);
                return Unit.INSTANCE;
            case 2:
                Navigator navigator = this.navigator;
                CoachChatRoute coachChatRoute = new CoachChatRoute(this.arg1, this.arg2, null, 4, null);
                navigator.openRoute(coachChatRoute);
                return Unit.INSTANCE;
            default:
                // Here arg2 goes into the context, and arg1 is the first argument of ask.
                AskContext askContext = new AskContext("/dashboard/jobs", "Jobs", this.arg2, null, null, 56);
                Navigator navigator2 = this.navigator;
                String str3 = this.arg1;
                navigator2.ask(str3, askContext);
                return Unit.INSTANCE;
        }
    }
}
