package app.records

import com.fenlelix.onecareer.feature.records.RecordsRoute

/**
 * The records links of RecordsFeature: kinds 3 to 8 of app.navigation.RouteMapper, the R8-merged
 * lambda group that stays on left-out.tsv (its other kinds wait for other parts). Dropped when
 * that class joins.
 */
class RouteMapper(private val index: Int) : (Map<String, String>) -> Any {
    override fun invoke(a: Map<String, String>): Any = when (index) {
        // "jobs" and "employment" open "work", and "salary" opens "payslips"; "focus" wins over "id".
        3 -> RecordsRoute(
            tab = when (val t = a["tab"]) {
                "jobs", "employment" -> "work"
                "salary" -> "payslips"
                else -> t
            },
            focus = a["focus"] ?: a["id"],
        )
        4 -> RecordsRoute(tab = "ids")
        5 -> RecordsRoute(tab = "work", focus = a["id"])
        6 -> RecordsRoute(tab = "education", focus = a["id"])
        7 -> RecordsRoute(tab = "rewards", focus = a["id"])
        else -> RecordsRoute(tab = "work", focus = null)
    }
}
