package app.shield

import com.fenlelix.onecareer.feature.shield.ShieldRoute

/**
 * The shield link of ShieldFeature: kind 5 of app.settings.RouteMapper, the R8-merged lambda
 * group that stays on left-out.tsv (its other kinds wait for other parts). Dropped when that
 * class joins.
 */
class RouteMapper(private val index: Int) : (Map<String, String>) -> Any {
    override fun invoke(a: Map<String, String>): Any = ShieldRoute
}
