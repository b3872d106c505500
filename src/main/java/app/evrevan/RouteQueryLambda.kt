/*
 * Supplies initial mutable state from a board route. Variant 0 gives "mine" only when tab equals
 * it, otherwise "browse". Other variants give the query, or an empty string.
 */
package app.evrevan

import androidx.compose.runtime.mutableStateOf
import com.fenlelix.onecareer.feature.evrevan.JobBoardRoute

class RouteQueryLambda(
    private val route: JobBoardRoute,
    private val variant: Int,
) : () -> Any {

    override fun invoke(): Any {
        return when (variant) {
            0 -> mutableStateOf(if (route.tab != "mine") "browse" else "mine")
            else -> mutableStateOf(route.q ?: "")
        }
    }
}
