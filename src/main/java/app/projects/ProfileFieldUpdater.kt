/*
 * Turns a single field-change callback into a write on one state, and fieldIndex, fixed at
 * construction, picks the key, length cap and conversion for each incoming value. Indexes 0–1 go
 * to ProjectScreens.putStateEntry and 3–14 and 16–19 go to RecordFormScreens.putLabel, each with a
 * named key. The other indexes write to state.value directly. Because it implements (Any?) ->
 * Unit, an instance can be passed anywhere a value-change lambda is expected.
 */
package app.projects

import androidx.compose.runtime.MutableState
import app.analytics.ProjectScreens
import app.records.RecordFormScreens

// Form field updates, chosen by fieldIndex
internal class ProfileFieldUpdater(private val state: MutableState<Any?>, private val fieldIndex: Int) : (Any?) -> Unit {
    /**
     * The caller must send the type each branch casts to: Boolean for 15, String or null for 13,
     * 14, 16, 21 and else, and a non-null String for the rest. Any other value makes the cast
     * throw.
     */
    override fun invoke(value: Any?) {
            when (fieldIndex) {
                0 -> ProjectScreens.putStateEntry(state, "description", value as String)
                1 -> ProjectScreens.putStateEntry(state, "highlights", value as String)
                // The string is cut to at most its first 600 characters, so a 650-character entry
                // is stored as 600 and shorter text is unchanged.
                2 -> state.value = (value as String).take(600)
                // The 200-character cap is applied before putLabel, so the label that is passed on
                // never exceeds 200 characters.
                3 -> RecordFormScreens.putLabel(state, "title", (value as String).take(200))
                4 -> RecordFormScreens.putLabel(state, "employment_type", value as String)
                5 -> RecordFormScreens.putLabel(state, "location", (value as String).take(200))
                6 -> RecordFormScreens.putLabel(state, "institution_name", (value as String).take(200))
                7 -> RecordFormScreens.putLabel(state, "level", value as String)
                8 -> RecordFormScreens.putLabel(state, "course", (value as String).take(200))
                9 -> RecordFormScreens.putLabel(state, "field_of_study", (value as String).take(200))
                10 -> RecordFormScreens.putLabel(state, "grade", (value as String).take(40))
                11 -> RecordFormScreens.putLabel(state, "title", (value as String).take(200))
                12 -> RecordFormScreens.putLabel(state, "issuer", (value as String).take(200))
                // The date keys (13, 14, 16) pass null through uncut, so a cleared date reaches
                // putLabel as null.
                13 -> RecordFormScreens.putLabel(state, "awarded_on", value as String?)
                14 -> RecordFormScreens.putLabel(state, "start_date", value as String?)
                // A Boolean replaces whatever state held, which works because the state is typed
                // Any?.
                15 -> {
                    val ongoing = value as Boolean
                    state.value = ongoing
                }
                16 -> RecordFormScreens.putLabel(state, "end_date", value as String?)
                17 -> RecordFormScreens.putLabel(state, "description", value as String)
                18 -> RecordFormScreens.putLabel(state, "achievements", value as String)
                19 -> RecordFormScreens.putLabel(state, "employer_name", (value as String).take(200))
                // Only leading and trailing whitespace is removed, with no length cap.
                20 -> state.value = (value as String).trim()
                21 -> state.value = value as String?
                22 -> state.value = (value as String).take(14)
                23 -> state.value = (value as String).take(14)
                // Uppercasing comes before the cut, so "usdx" becomes "USDX" and then "USD", and
                // "eu" becomes "EU".
                24 -> state.value = (value as String).uppercase().take(3)
                25 -> state.value = (value as String).take(200)
                26 -> state.value = value as String
                27 -> state.value = (value as String).take(40)
                28 -> state.value = (value as String).take(160)
                else -> state.value = value as String?
            }
    }
}
