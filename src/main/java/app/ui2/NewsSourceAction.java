/*
 * Builds a screen route from the NewsRoute. For classId 0 the route is topics when the route has a
 * topic and feed when it does not. Any other classId uses the route's item, and both branches pass
 * EmptyMarker.MARKER to ScreenRoutes.create.
 */
package app.ui2;

import com.fenlelix.onecareer.feature.grow.NewsRoute;

import app.functional.ValueProvider;
import app.runtime.EmptyMarker;
import app.runtime.ScreenRoutes;

public final class NewsSourceAction implements ValueProvider {

    public final int classId;

    public final NewsRoute route$tripwire;

    public NewsSourceAction(NewsRoute route, int i) {
        this.classId = i;
        this.route$tripwire = route;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return ScreenRoutes.create(this.route$tripwire.getTopic() != null ? "topics" : "feed", EmptyMarker.MARKER);
            default:
                return ScreenRoutes.create(this.route$tripwire.getItem(), EmptyMarker.MARKER);
        }
    }
}
