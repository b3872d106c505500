package app.feature

/** A link opened on the web instead of a native screen. */
data class UrlRoute(val url: String) : LinkTarget {
    /**
     * Prints as `Web(url=…)` instead of the class name.
     */
    override fun toString(): String = "Web(url=$url)"
}
