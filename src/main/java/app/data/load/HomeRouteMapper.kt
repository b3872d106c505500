package app.data.load

import com.fenlelix.onecareer.feature.transitions.TransitionRoute
import com.fenlelix.onecareer.feature.transitions.TransitionsRoute

/**
 * The route factories of the transitions links (app/jobs/ui/DashboardRoutes), picked by [kind] as
 * app.ui.MappingLambdas' kinds 4 and 5 build them; written from DashboardRoutes' calls.
 */
class HomeRouteMapper(val kind: Int) : (Map<String, String>) -> Any {
    override fun invoke(args: Map<String, String>): Any =
        // An absent offer gives the plain list; the pack flag is on only for "1".
        if (kind == 4) TransitionsRoute(args["offer"]) else TransitionRoute(args.getValue("id"), args["pack"] == "1")
}
