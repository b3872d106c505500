package app.home.ui

/** Orders pairs whose second value is "open" after all others. */
class OpenFirstComparator : Comparator<Pair<*, *>> {
    /**
     * "open" maps to 1 and everything else to 0, so an ascending sort puts open pairs last.
     */
    override fun compare(
        a: Pair<*, *>,
        b: Pair<*, *>
    ): Int = compareValues(if (a.second == "open") 1 else 0, if (b.second == "open") 1 else 0)
}
