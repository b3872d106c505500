/*
 * Builds an editor route from letterHolder.b and passes it to navigator.f: a CoverLetterRoute for
 * mode 0 and a ProjectEditRoute for every other mode.
 */
package app.garvenex;

import com.fenlelix.onecareer.feature.garvenex.CoverLetterRoute;
import com.fenlelix.onecareer.feature.projects.ProjectEditRoute;

public final class NavigateToEditorAction implements F8.a_2 {
    public final int mode;
    public final u6.c_2 navigator;
    public final r6.e_2 letterHolder;

    public NavigateToEditorAction(u6.c_2 navigator, r6.e_2 letterHolder, int mode) {
        this.mode = mode;
        this.navigator = navigator;
        this.letterHolder = letterHolder;
    }

    @Override
    public final Object e() {
        switch (this.mode) {
            case 0:
                // Both branches feed the same letterHolder.b into their route, so that value must
                // suit whichever route the mode picks.
                CoverLetterRoute coverLetterRoute = new CoverLetterRoute(this.letterHolder.b);
                this.navigator.f(coverLetterRoute);
                return app.util.coroutine.B_2.a;
            default:
                ProjectEditRoute projectEditRoute = new ProjectEditRoute(this.letterHolder.b);
                this.navigator.f(projectEditRoute);
                return app.util.coroutine.B_2.a;
        }
    }
}
