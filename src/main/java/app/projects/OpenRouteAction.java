/*
 * Deferred navigation action: invoking it reads the held record's row id, sends the navigator to
 * one of two routes chosen by kind, and returns Unit.
 */
package app.projects;

import app.data.LocalRecord;
import app.feature.Navigator;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.fenlelix.onecareer.feature.garvenex.CoverLetterRoute;
import com.fenlelix.onecareer.feature.projects.ProjectEditRoute;

public final class OpenRouteAction implements Function0 {

    public final int kind;
    public final Navigator navigator;
    public final LocalRecord holder;

    public OpenRouteAction(Navigator navigator, LocalRecord holder, int kind) {
        this.kind = kind;
        this.navigator = navigator;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        Object result = null;
        // Only kind 0 opens the project edit route; every other value, for example 1, falls to the
        // cover letter route with the same row id.
        switch (kind) {
            case 0:
                ProjectEditRoute route = new ProjectEditRoute(holder.rowId);
                navigator.navigate(route);
                result = Unit.INSTANCE;
                return result;
            default:
                CoverLetterRoute route2 = new CoverLetterRoute(holder.rowId);
                navigator.navigate(route2);
                result = Unit.INSTANCE;
                return result;
        }
    }
}
