/*
 * Writes a value from an input callback into a Compose MutableState after reshaping it according
 * to kind. Most kinds cut text to a maximum length. Some first keep only digits, or digits and
 * dots, and a few pass strings or a Boolean through unchanged. Any kind above 28 cuts to 3000
 * characters. A value of the wrong type for its kind fails at the cast.
 */
package alumni

import androidx.compose.runtime.MutableState
import java.time.LocalDate

class InputSanitizer(private val target: MutableState<Any?>, public val kind: Int) : (Any?) -> Unit {
  public override fun invoke(it: Any?) {
    when (kind) {
      0 -> target.value = (it as String).take(160)
      1 -> target.value = it as String?
      2 -> target.value = it as String?
      3 -> target.value = (it as String).filter { c -> c.isDigit() || c == '.' }.take(5)
      4 -> target.value = (it as String).filter { c -> c.isDigit() }.take(4)
      5 -> target.value = (it as String).take(120)
      6 -> target.value = (it as String).filter { c -> c.isDigit() }.take(4)
      7 -> target.value = (it as String).filter { c -> c.isDigit() }.take(2)
      8 -> target.value = it as Boolean
      9 -> target.value = (it as String).filter { c -> c.isDigit() || c == '.' }.take(5)
      // A null value stays null; otherwise the text must be an ISO yyyy-MM-dd date for
      // LocalDate.parse, and the state receives DateRules.normalize's result as a string.
      10 -> target.value = (it as String?)?.let { date -> DateRules.normalize(LocalDate.parse(date)).toString() }
      11 -> target.value = (it as String).filter { c -> c.isDigit() || c == '.' }.take(5)
      12 -> target.value = (it as String).take(4000)
      13 -> target.value = (it as String).take(4000)
      14 -> target.value = (it as String).take(60)
      15 -> target.value = it as String
      16 -> target.value = it as String
      17 -> target.value = (it as String).take(200)
      18 -> target.value = (it as String).take(120)
      19 -> target.value = (it as String).filter { c -> c.isDigit() || c == '.' }.take(6)
      20 -> target.value = it as String?
      21 -> target.value = it as String?
      22 -> target.value = (it as String).take(300)
      23 -> target.value = (it as String).take(120)
      24 -> target.value = (it as String).take(20)
      // Unlike kinds 3, 9, 11 and 19, these two put no cap on length.
      25 -> target.value = (it as String).filter { c -> c.isDigit() || c == '.' }
      26 -> target.value = (it as String).filter { c -> c.isDigit() || c == '.' }
      27 -> target.value = it as String?
      28 -> target.value = it as String?
      else -> target.value = (it as String).take(3000)
    }
  }
}
