package app.feature

/** A link that maps to a native route. */
data class NativeRoute(val route: Any) : LinkTarget {
    /**
     * Prints as `Native(route=…)` instead of the class name.
     */
    override fun toString(): String = "Native(route=$route)"
}
