/*
 * When e() is called, sends the navigator to one of three destinations built from the same stored
 * string. The string is read as a term key for kind 0, a talent profile key for kind 1, or a URL
 * for any other kind. The navigator and string are fixed at construction.
 */
package app.review;

import app.menu.AppNavigator;
import com.fenlelix.onecareer.feature.explore.TermRoute;
import com.fenlelix.onecareer.feature.org.OrgTalentProfileRoute;

/**
 * Navigation callback: kind 0 opens a term page, kind 1 a talent profile, any other kind opens the value as a URL.
 */
public final class RouteNavigation implements F8.a_2 {
    public final int kind;
    public final AppNavigator navigator;
    public final String value;

    public RouteNavigation(AppNavigator navigator, String value, int kind) {
        this.kind = kind;
        this.navigator = navigator;
        this.value = value;
    }

    @Override
    public final Object e() {
        switch (kind) {
            case 0:
                {
                    TermRoute route = new TermRoute(value);
                    navigator.navigate(route);
                    return app.util.coroutine.B_2.a;
                }
            case 1:
                {
                    // Only the stored value varies; the null, 2 and null arguments are passed
                    // unchanged for every profile opened here.
                    OrgTalentProfileRoute route = new OrgTalentProfileRoute(value, null, 2, null);
                    navigator.navigate(route);
                    return app.util.coroutine.B_2.a;
                }
            default:
                navigator.openUrl(value);
                return app.util.coroutine.B_2.a;
        }
    }
}
