/*
 * Writes an untyped value from a form callback into one MutableState, and the integer key picks
 * how the value is cast, capped or merged. Most keys replace the state outright, many of them
 * after cutting a string to a maximum length. Key 3 toggles an id in a string list. Keys 9-15 copy
 * a LifeStageOption with one field changed, and keys 26-28 and every other key copy an AppForm. If
 * the value or the current state does not match the cast for a key, a ClassCastException is
 * raised.
 */
package app.activities.flow

import androidx.compose.runtime.MutableState
import app.assessment.AppDefaults
import feature.applications.ui.AppForm
import feature.applications.ui.LifeStageOption
import java.time.Instant
import java.time.LocalDate

/**
 * The key is fixed for each instance, so one instance always edits the same field of the same
 * state.
 */
private class FieldSetter(
    private val state: MutableState<Any?>,
    private val key: Int
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (key) {
            0 -> state.value = (p1 as LocalDate?)
            1 -> state.value = (p1 as Boolean)
            2 -> state.value = (p1 as String)
            3 -> {
                val id = p1 as String
                val list = state.value as List<String>
                // Toggle example: with [a, b], passing b gives [a] and passing c gives [a, b, c];
                // the minus removes only the first match.
                state.value = if (id in list) list - id else list + id
            }
            // Cuts the string to 200 characters, so a 250-character input keeps its first 200.
            4 -> state.value = ((p1 as String)).take(200)
            5 -> state.value = (p1 as String)
            6 -> state.value = p1 as String
            7 -> {
                // Cuts the string to 8000 characters before storing it.
                val str = (p1 as String).take(8000)
                val obj = AppDefaults.defaults
                state.value = str
            }
            8 -> state.value = p1 as String
            // Keys 9-15 copy the current value so its other fields stay as they are; the state
            // must already hold a LifeStageOption.
            9 -> state.value = (state.value as LifeStageOption).copy(type = (p1 as String))
            10 ->  {
                val str = (p1 as String).take(120)
                state.value = (state.value as LifeStageOption).copy(title = str)
            }
            11 -> state.value = (state.value as LifeStageOption).copy(at = (p1 as Instant?))
            12 -> state.value = (state.value as LifeStageOption).copy(mode = (p1 as Int))
            13 -> state.value = (state.value as LifeStageOption).copy(place = (p1 as String))
            14 -> state.value = (state.value as LifeStageOption).copy(notes = (p1 as String).take(200))
            15 -> state.value = (state.value as LifeStageOption).copy(details = (p1 as String).take(2000))
            // Stored with no cast, so any type, including null, is accepted.
            16 -> state.value = p1
            17 -> state.value = p1 as String
            18 ->  {
                val str = (p1 as String).take(500)
                state.value = str
            }
            19 -> state.value = p1 as String
            // Keys 20 and 21 need a Float; a boxed Int or Double fails the cast.
            20 -> state.value = p1 as Float
            21 -> state.value = p1 as Float
            22 ->  {
                val str = (p1 as String).take(4000)
                state.value = str
            }
            23 ->  {
                val str = (p1 as String).take(1000)
                state.value = str
            }
            24 -> state.value = (p1 as Instant?)
            25 ->  {
                val str = (p1 as String).take(500)
                state.value = str
            }
            26 -> state.value = (state.value as AppForm).copy(role = (p1 as String).take(160))
            27 -> state.value = (state.value as AppForm).copy(company = (p1 as String).take(160))
            // A key above 28 takes the last branch, which stores the date's toString text, or null
            // when the date is null.
            28 -> state.value = (state.value as AppForm).copy(status = (p1 as String))
            else -> state.value = (state.value as AppForm).copy(appliedOn = (p1 as LocalDate?)?.toString())
        }
    }
}
