/*
 * Reads five form states and hands their values to a five-argument submit callback, with kind
 * choosing the conversion. Kind 0 splits the tags into lines and truncates the two year values to
 * Int. Any other kind passes all five as nullable strings but requires the first one to be
 * non-null.
 */
package feature.applications.ui

import androidx.compose.runtime.MutableState

class SubmitFormAction(
    private val onSubmit: (Any?, Any?, Any?, Any?, Any?) -> Unit,
    private val nameState: MutableState<*>,
    private val tagsState: MutableState<*>,
    private val minYearsState: MutableState<*>,
    private val maxYearsState: MutableState<*>,
    private val notesState: MutableState<*>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val name = nameState.value as String?
                val tags = (tagsState.value as String).lines()
                // Going through toFloat and then toInt truncates toward zero, so 3.7 becomes 3 and
                // -1.5 becomes -1.
                val minYears = (minYearsState.value as Number).toFloat().toInt()
                val maxYears = (maxYearsState.value as Number).toFloat().toInt()
                val notes = notesState.value as String?
                onSubmit(
                    name,
                    tags,
                    minYears,
                    maxYears,
                    notes,
                )
            }
            else -> {
                // A null first value throws here, before onSubmit is called.
                val first = (nameState.value as String?)!!
                val second = tagsState.value as String?
                val third = minYearsState.value as String?
                val fourth = maxYearsState.value as String?
                val fifth = notesState.value as String?
                onSubmit(
                    first,
                    second,
                    third,
                    fourth,
                    fifth,
                )
            }
        }
    }
}
