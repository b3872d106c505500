/*
 * Sanitizes one raw form input by integer kind and writes the result into the shared Compose
 * state, which it overwrites on every call. Depending on the kind it caps text length, keeps only
 * digits (some kinds also keep dots), passes a value through, or converts a date.
 */
package alumni.ui

import androidx.compose.runtime.MutableState
import java.time.LocalDate

/** Normalizes the input of the form field selected by [kind] before storing it in [state]. */
class FieldSanitizer(private val state: MutableState<Any?>, private val kind: Int) : (Any?) -> Unit {
  override fun invoke(obj: Any?) {
    // Each branch casts obj to the type its kind expects. A value of another type, or a null under
    // a non-null String cast, throws instead of being skipped.
    when (kind) {
      0 -> state.value = (obj as String).take(160)
      1 -> state.value = (obj as String).take(160)
      2 -> state.value = obj as String?
      3 -> state.value = obj as String?
      4 -> state.value = (obj as String).filter { ch -> ch.isDigit() || ch == '.' }.take(5)
      5 -> state.value = (obj as String).filter { ch -> ch.isDigit() }.take(4)
      6 -> state.value = (obj as String).take(120)
      7 -> state.value = (obj as String).filter { ch -> ch.isDigit() }.take(4)
      8 -> state.value = (obj as String).filter { ch -> ch.isDigit() }.take(2)
      9 -> state.value = obj as Boolean
      10 -> state.value = (obj as String).filter { ch -> ch.isDigit() || ch == '.' }.take(5)
      // A null input stays null. Other input must be an ISO yyyy-MM-dd date, or LocalDate.parse
      // throws.
      11 -> state.value = (obj as String?)?.let { CampusFormat.mondayOf(LocalDate.parse(it)).toString() }
      12 -> state.value = (obj as String).filter { ch -> ch.isDigit() || ch == '.' }.take(5)
      13 -> state.value = (obj as String).take(4000)
      14 -> state.value = (obj as String).take(4000)
      15 -> state.value = obj as String
      16 -> state.value = (obj as String).take(60)
      17 -> state.value = obj as String
      18 -> state.value = obj as String
      19 -> state.value = (obj as String).take(200)
      20 -> state.value = (obj as String).take(120)
      21 -> state.value = (obj as String).filter { ch -> ch.isDigit() || ch == '.' }.take(6)
      22 -> state.value = obj as String?
      23 -> state.value = obj as String?
      24 -> state.value = (obj as String).take(300)
      25 -> state.value = (obj as String).take(120)
      26 -> state.value = (obj as String).take(20)
      27 -> state.value = (obj as String).filter { ch -> ch.isDigit() || ch == '.' }
      28 -> state.value = (obj as String).filter { ch -> ch.isDigit() || ch == '.' }
      else -> state.value = obj as String?
    }
  }
}
