package app.coach

import androidx.compose.runtime.MutableState
import app.actions2.ActionHandler

// Mode 0 submits a given question if there is one; mode 1 is the keyboard action that submits the current query.
class CoachKeyboardAction private constructor(
    private val mode: Int,
    private val host: ActionHandler,
    private val nav: u6.c_2,
    private val query: MutableState<String>,
) : Function1<Any?, Unit> {

    /**
     * Argument order alone selects the mode: host first gives mode 0.
     */
    constructor(host: ActionHandler, nav: u6.c_2, query: MutableState<String>) : this(0, host, nav, query)

    /**
     * Query first gives mode 1.
     */
    constructor(query: MutableState<String>, host: ActionHandler, nav: u6.c_2) : this(1, host, nav, query)

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                // A null question is ignored. A non-String argument throws.
                val question = p1 as String?
                if (question != null) {
                    submitQuestion(host, nav, query, question)
                }
            }
            else -> {
                // The argument is ignored, and the current query text is submitted.
                submitQuestion(host, nav, query, query.value)
            }
        }
    }
}
