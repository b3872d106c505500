/*
 * Reads the list element at the position passed in and then returns null. The constructor's index
 * only picks a branch of the when, and every branch performs the same read.
 */
package app.garvenex

/**
 * Reads the list item at the given position; the result is always null.
 */
class ListIndexLambda(
    private val list: List<*>,
    private val index: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        // The argument must be a Number, so null or any other type throws a cast exception. toInt
        // truncates, so 2.9 reads element 2.
        val index = (value as Number).toInt()
        when (this.index) {
            0 -> list[index]
            1 -> list[index]
            2 -> list[index]
            3 -> list[index]
            4 -> list[index]
            5 -> list[index]
            6 -> list[index]
            7 -> list[index]
            8 -> list[index]
            9 -> list[index]
            10 -> list[index]
            11 -> list[index]
            12 -> list[index]
            13 -> list[index]
            14 -> list[index]
            15 -> list[index]
            16 -> list[index]
            17 -> list[index]
            18 -> list[index]
            19 -> list[index]
            20 -> list[index]
            21 -> list[index]
            22 -> list[index]
            23 -> list[index]
            24 -> list[index]
            25 -> list[index]
            26 -> list[index]
            27 -> list[index]
            28 -> list[index]
            else -> list[index]
        }
        // The element read above is dropped. The caller can only see an exception thrown for a
        // position outside the list.
        return null
    }
}
