/*
 * Writes edited input into a Compose state, with index choosing how it is cut or converted: most
 * strings are truncated to a length cap, some indexes replace one field of a SearchFilters or
 * ScheduleSettings already held in the state, and others store a date, item or string unchanged. A
 * value of the wrong type for its index throws ClassCastException.
 */
package app.hiring

import androidx.compose.runtime.MutableState
import app.docrequest.DrItem
import java.time.LocalDate

class TextFieldSetter(
	private val state: MutableState<Any?>,
	val index: Int
) : (Any?) -> Unit {
	override fun invoke(value: Any?) {
		when (index) {
			0 -> state.value = (value as String).take(80)
			1 -> state.value = (value as String).take(2000)
			2 -> state.value = (value as String).take(500)
			3 -> state.value = (value as String).take(1000)
			// Only the query changes, cut to 80 characters; other filter fields are copied as they
			// were.
			4 -> state.value = (state.value as SearchFilters).copy(query = (value as String).take(80))
			// Keeps digits only, at most three: "a1b2c3d4" becomes "123".
			5, 6 -> state.value = buildString {
				for (ch in value as String) {
					if (ch.isDigit()) append(ch)
				}
			}.take(3)
			7 -> state.value = value as DrItem
			8 -> state.value = (value as String).take(500)
			9 -> state.value = (value as String).take(120)
			10 -> state.value = (value as String).take(2000)
			// A null date is accepted and clears the field.
			11 -> state.value = value as LocalDate?
			12 -> state.value = (value as String).take(4000)
			13 -> state.value = value as String
			14 -> state.value = value as String
			15 -> state.value = (value as String).take(500)
			16 -> state.value = (value as String).take(500)
			17 -> state.value = (value as String).take(1000)
			18 -> state.value = (value as String).take(500)
			19 -> state.value = value as String
			20 -> state.value = value as String?
			21 -> state.value = value as String
			22 -> state.value = (value as String).take(1000)
			23 -> state.value = (state.value as ScheduleSettings).copy(notes = io.github.jan.supabase.realtime.a_2.x(500, value as String))
			24 -> state.value = (value as String).take(5)
			25 -> state.value = (value as String).take(5)
			26 -> state.value = (state.value as ScheduleSettings).copy(timeZone = value as String)
			// Empty or non-numeric text leaves the minutes as they were.
			27 -> (value as String).toIntOrNull()?.let { state.value = (state.value as ScheduleSettings).copy(bufferMinutes = it) }
			28 -> {
				val trimmed = (value as String).take(500)
				val presets = TextPresets.all
				state.value = trimmed
			}
			else -> {
				val trimmed = (value as String).take(1000)
				val presets = TextPresets.all
				state.value = trimmed
			}
		}
	}
}
