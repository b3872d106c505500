/*
 * Turns a picked value into a selection on the view model. Cases 0 and 1 wrap an Int year in a
 * MonthFilter, and any other case wraps a String key in a MonthDetailRoute.
 */
package app.journey.ui

internal class ValueCallback(private val handler: JourneyViewModel, private val caseIndex: Int) :
    Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> {
            val m0 = MonthFilter(year = p1 as Int)
            handler.selectFilter(m0)
            Unit
        }
        1 -> {
            val m1 = MonthFilter(year = p1 as Int)
            handler.selectFilter(m1)
            Unit
        }
        else -> {
            val route = MonthDetailRoute(key = p1 as String)
            handler.selectFilter(route)
            Unit
        }
    }
}
