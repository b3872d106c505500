package alumni

import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder

/**
 * Shared body of several one-argument lambdas: index-based lookups for lazy lists
 * and the navigation options used when switching to another destination.
 */
class IndexedAccessLambda(
    private val capture: Any?,
    private val site: Int,
    private val list: Any?,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(argument: Any?): Any? = when (site) {
        // The argument is a list index; a non-Number argument or an index outside the list throws.
        8, 9 -> (capture as (Any?) -> Any?)((list as List<*>)[(argument as Number).toInt()])
        10, 11 -> (capture as (Any?) -> Any?)((list as List<*>)[(argument as Number).toInt()])
        12, 13, 14, 16, 17 -> (capture as (Any?) -> Any?)((list as List<*>)[(argument as Number).toInt()])
        // This site alone also passes the index to the callback.
        15 -> {
            val index = (argument as Number).toInt()
            (capture as (Int, Any?) -> Any?)(index, (list as List<*>)[index])
        }
        26 -> {
            val options = argument as NavOptionsBuilder
            options.anim {
                // Zero animation resources switch the enter and exit transitions off.
                enter = 0
                exit = 0
            }
            val destination = capture as NavDestination
            val navController = list as NavController
            // Pop back to the start destination unless the current entry already lies inside the target graph.
            if (destination is NavGraph &&
                destination.hierarchy.none { it == navController.currentBackStackEntry?.destination?.parent }
            ) {
                // saveState keeps the popped entries' state so it can be restored.
                options.popUpTo(navController.graph.findStartDestination().id) { saveState = true }
            }
            // The options builder returns nothing, so Unit is the result.
            Unit
        }
        else -> (capture as (Any?) -> Any?)((list as List<*>)[(argument as Number).toInt()])
    }
}
