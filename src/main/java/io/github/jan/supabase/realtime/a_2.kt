package io.github.jan.supabase.realtime

/**
 * R8-merged helpers: the text cap the repositories use (at most [max] characters of [text]), and the
 * outlined steps of the data classes' hashCode (accumulator plus the field's hash, times [m]).
 */
object a_2 {
    fun x(max: Int, text: String): String = text.take(max)

    @JvmStatic
    fun a(value: Int, acc: Int, m: Int): Int = (acc + Integer.hashCode(value)) * m

    @JvmStatic
    fun b(acc: Int, value: Any, m: Int): Int = (acc + value.hashCode()) * m
}
