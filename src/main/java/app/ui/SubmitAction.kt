/*
 * Passes five shared state values to a five-argument handler when invoked, converting them by
 * kind. Kind 0 passes all five as nullable strings. Any other kind splits the second value into
 * lines and truncates the third and fourth numbers to Int by way of Float.
 */
package app.ui

import androidx.compose.runtime.MutableState

class SubmitAction(
    private val handler: Function5<Any?, Any?, Any?, Any?, Any?, Unit>,
    private val first: MutableState<*>,
    private val second: MutableState<*>,
    private val third: MutableState<*>,
    private val fourth: MutableState<*>,
    private val fifth: MutableState<*>,
    private val kind: Int,
) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            // The !! throws NullPointerException when first holds null.
            0 -> handler(
                    (first.value as String?)!!,
                    second.value as String?,
                    third.value as String?,
                    fourth.value as String?,
                    fifth.value as String?,
                )

            else -> handler(
                first.value as String?,
                (second.value as String)
                    .lines(),
                (third.value as Number).toFloat().toInt(),
                (fourth.value as Number).toFloat().toInt(),
                fifth.value as String?,
            )

        }
    }

}
