/*
 * One instance is a change callback bound to one MutableState and a case number fixed when it is
 * built. invoke casts the incoming value and writes it, most often cut to a length limit. Cases 0
 * to 8 treat the state as an AppForm and replace one field through copy. The other cases store the
 * value in the state directly, so the type held in the state must match the one the case casts to.
 */
package applications.ui

import androidx.compose.runtime.MutableState
import alumni.ui.CampusAction
import java.time.LocalDate

class FormFieldUpdater(
    private val state: MutableState<Any?>,
    private val switchId: Int
) : (Any?) -> Unit {

    /**
     * Reading casts the state to AppForm, so cases 0 to 8 throw ClassCastException if the state
     * holds another type.
     */
    private var form: AppForm
        get() = state.value as AppForm
        set(newValue) {
            state.value = newValue
        }

    override fun invoke(value: Any?) {
        when (switchId) {
            0 -> form = form.copy(role = (value as String).take(160))
            1 -> form = form.copy(company = (value as String).take(160))
            2 -> form = form.copy(status = value as String)
            // A null date clears appliedOn; any other date is stored in LocalDate's ISO text form.
            3 -> form = form.copy(appliedOn = (value as LocalDate?)?.toString())
            4 -> form = form.copy(jobUrl = (value as String).take(800))
            5 -> form = form.copy(location = (value as String).take(120))
            6 -> form = form.copy(resumeId = value as String?)
            7 -> form = form.copy(jobDescription = (value as String).take(20000))
            8 -> form = form.copy(notes = (value as String).take(4000))
            9 -> state.value = value as String
            10 -> state.value = (value as String).take(160)
            11 -> state.value = (value as String).take(160)
            12 -> {
                // Appends the text to what is already there, separated by a space.
                val text = value as String?
                if (text != null) {
                    // For example, "Hello  " plus "world" becomes "Hello world". An empty state
                    // gives " world", which trimStart turns into "world". The result is capped at
                    // 2000 characters.
                    state.value = ((state.value as String).trimEnd() + " " + text).trimStart().take(2000)
                }
            }
            13 -> {
                val text = value as String
                // Text longer than 2000 characters is ignored rather than cut, so the old value
                // stays.
                if (text.length <= 2000) state.value = text
            }
            14 -> state.value = (value as String).take(1000)
            15 -> state.value = (value as String).take(1000)
            16 -> state.value = (value as String).take(300)
            17 -> state.value = value as String
            18 -> state.value = value as String
            19 -> state.value = value as String
            20 -> state.value = (value as String).take(1500)
            // Keeps only digits, at most four of them.
            21 -> state.value = (value as String).filter { it.isDigit() }.take(4)
            22 -> state.value = (value as String).take(120)
            23 -> state.value = value as Boolean
            24 -> state.value = value as Boolean
            25 -> state.value = value as Boolean
            26 -> state.value = (value as String).take(4000)
            27 -> state.value = value as CampusAction
            28 -> state.value = value as CampusAction
            else -> state.value = value as String
        }
    }
}
