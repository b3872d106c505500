package util

/** R8-outlined step of the data classes' hashCode: the accumulator plus [value]'s hash, times [m]. */
object ArgBinder {
    @JvmStatic
    fun mix(value: Any, acc: Int, m: Int): Int = (acc + value.hashCode()) * m
}
