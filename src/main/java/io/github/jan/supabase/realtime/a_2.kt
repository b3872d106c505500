package io.github.jan.supabase.realtime

/** R8-merged text helper the repositories cap their fields with: at most [max] characters of [text]. */
object a_2 {
    fun x(max: Int, text: String): String = text.take(max)
}
