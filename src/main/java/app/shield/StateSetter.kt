/*
 * Writes a changed value into a shared MutableState. The integer kind picks a cast, length cap,
 * filter or wrapping step before the write; kind 16 logs an event instead.
 */
package app.shield

import androidx.compose.runtime.MutableState
import app.analytics.logEvent
import com.fenlelix.onecareer.core.nav.WebRoute

/** Value-change callback that stores its argument in [state]; [kind] selects the conversion applied first. */
class StateSetter(private val state: MutableState<Any?>, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            // take never throws, so a 500-character string keeps its first 400.
            3 -> state.value = (value as String).take(400)
            4 -> state.value = (value as String).take(80)
            7 -> {
                // Keep only digits and decimal separators.
                val digits = (value as String).filter { it.isDigit() || it == '.' || it == ',' }
                // Filtering runs first and the cap comes after, so "1,250" becomes "1,25".
                state.value = digits.take(4)
            }
            8, 9, 11, 12, 13, 14, 15 -> state.value = value as Boolean
            16 -> logEvent(state, "camera_off", 0L, mapOf("reason" to (value as String)))
            // A null value throws here.
            17, 24 -> state.value = value!!
            18 -> state.value = value as Set<*>
            19 -> state.value = listOf(value as String)
            21, 26 -> state.value = (value as String).take(200)
            22 -> state.value = value as String?
            23 -> state.value = value as WebRoute
            25 -> {
                // Null or blank text leaves the previous value in place.
                val text = value as String?
                if (text != null && !text.isBlank()) state.value = Pair(text, true)
            }
            27 -> state.value = (value as String).take(4000)
            else -> state.value = value as String
        }
    }
}
