package app.nav.routes

/**
 * Small function objects chosen by [opcode]: index lookups that yield no content type,
 * a fan-out to a list of listeners, an equality test and constant results.
 */
class IndexedListLambda(
    private val opcode: Int,
    private val captured: Any,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = when (opcode) {
        // These lookups only check the index: an index outside the list throws, otherwise the
        // result is null.
        0 -> {
            (captured as List<*>)[(p1 as Number).toInt()]
            null
        }
        1 -> {
            (captured as List<*>)[(p1 as Number).toInt()]
            null
        }
        2 -> {
            val list = captured as List<*>
            var i = 0
            // Each listener gets the same argument in list order; an empty list calls none.
            while (i < list.size) {
                @Suppress("UNCHECKED_CAST")
                (list[i] as (Any?) -> Any?).invoke(p1)
                i++
            }
            Unit
        }
        3 -> p1 == captured
        // The number is ignored, but p1 must still be one or the cast throws.
        4 -> {
            (p1 as Number).toInt()
            captured
        }
        5 -> {
            (p1 as Number).toInt()
            captured
        }
        6 -> {
            (p1 as Number).toInt()
            captured
        }
        7 -> {
            (p1 as Number).toInt()
            captured
        }
        8 -> {
            (captured as List<*>)[(p1 as Number).toInt()]
            null
        }
        else -> {
            (captured as List<*>)[(p1 as Number).toInt()]
            null
        }
    }
}
