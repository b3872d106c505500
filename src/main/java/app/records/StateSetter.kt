/*
 * Applies a value coming from an editor to one state holder, using a fixed rule picked by an
 * integer kind.
 */
package app.records

import A0.MutableState
import app.resume.ItemSection
import app.resume.RenameSection
import app.resume.ResumeItem
import app.resume.ResumeSection
import app.resume.SectionKind
import app.resume.TextSection

/** Writes the incoming value into [state], clamped or converted as [kind] selects. */
class StateSetter(
    private val state: MutableState<Any?>,
    private val kind: Int,
) : (Any?) -> Unit {
    /**
     * A value of the wrong type, or null, makes the cast throw before the state changes.
     */
    override fun invoke(value: Any?) {
        // Most kinds cut strings to their first n characters with take, so shorter input is stored
        // unchanged. Kind 3 keeps at most 120 characters, so a 130-character string loses its last
        // 10.
        when (kind) {
            0 -> state.value = value as String
            // Only digits are kept, at most 12 of them, so "12a-34" is stored as "1234".
            1 -> state.value = (value as String).filter { it.isDigit() }.take(12)
            2 -> state.value = (value as String).take(40)
            3 -> state.value = (value as String).take(120)
            4 -> state.value = value as Boolean
            5 -> state.value = value as String
            6 -> state.value = (value as String).take(4_000)
            7 -> state.value = (value as String).take(120)
            // Only a SUMMARY section opens a TextSection. Any other section kind clears the state
            // to null.
            8 -> { val section = value as ResumeSection; state.value = if (section.kind == SectionKind.SUMMARY) TextSection(section.id) else null }
            // This always starts an ItemSection with a fresh, empty ResumeItem for the section's
            // id.
            9 -> { val section = value as ResumeSection; state.value = ItemSection(section.id, ResumeItem()) }
            10 -> { val section = value as ResumeSection; state.value = RenameSection(section.id) }
            11 -> state.value = (value as String).take(120)
            12 -> state.value = (value as String).take(160)
            13 -> state.value = (value as String).take(8_000)
            14 -> state.value = value as String
            15 -> state.value = value as String
            // Leading and trailing whitespace is removed, so "  x " is stored as "x".
            16 -> state.value = (value as String).trim().toString()
            17 -> state.value = value as String
            18 -> state.value = value as String
            19 -> state.value = value as String
            20 -> state.value = value as String
            21 -> state.value = value as String
            22 -> state.value = value as String
            23 -> state.value = value as String
            24 -> state.value = value as String
            25 -> state.value = value as String
            26 -> state.value = (value as String).take(20_000)
            27 -> state.value = value as String
            28 -> state.value = (value as String).take(500)
            else -> state.value = value as String
        }
    }
}
