/*
 * Defers building a route until invoke() runs, reading the stored map at that moment, so entries
 * changed after construction are seen.
 */
package app.reviews;

import com.fenlelix.onecareer.feature.explore.CatalogueRoute;
import com.fenlelix.onecareer.feature.explore.CompaniesRoute;
import com.fenlelix.onecareer.feature.explore.InstitutionsRoute;

import java.util.Map;

// Builds the explore route selected by variant from the navigation arguments.
public final class RouteFactory implements kotlin.jvm.functions.Function0<Object> {

    public final int variant;

    public final Map arguments;

    public RouteFactory(Map map, int variant) {
        this.variant = variant;
        this.arguments = map;
    }

    @Override
    public final Object invoke() {
        Map map = this.arguments;
        // Variant 0 reads "kind" and "q", variant 1 reads only "q", and any other value builds an
        // institutions route. A missing key passes null to the route, and a value that is not a
        // String fails the cast.
        switch (this.variant) {
            case 0:
                return new CatalogueRoute((String) map.get("kind"), (String) map.get("q"));
            case 1:
                return new CompaniesRoute((String) map.get("q"));
            default:
                return new InstitutionsRoute((String) map.get("q"));
        }
    }
}
