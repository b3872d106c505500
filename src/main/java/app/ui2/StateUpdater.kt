/*
 * Turns a target MutableState and a case number into a setter callback. invoke casts the argument
 * to the type that case expects, then writes it, in many cases after trimming, filtering or a
 * length check.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import app.meet.InterviewMode

class StateUpdater(private val target: MutableState<Any?>,
    private val caseIndex: Int
) : (Any?) -> Unit {
    override fun invoke(s2: Any?) {
        when (caseIndex) {
0 -> target.value = s2 as String
// Stores a Boolean that is true only for the exact string "fixed".
1 -> target.value = (s2 as String) == "fixed"
2 -> target.value = (s2 as String).take(600)
3 -> target.value = s2 as String
4 -> target.value = (s2 as String).take(120)
5 -> target.value = s2 as String
// Too-long input is dropped whole and the previous value stays, unlike take, which truncates.
6 -> if (((s2 as String).length<=1000)) target.value = s2
7 -> target.value = s2 as String
8 -> target.value = s2 as String
9 -> target.value = false
// Null or blank text leaves the target unchanged; otherwise the text is stored paired with true.
10 -> { val text = s2 as String?; if (!text.isNullOrBlank()) target.value = Pair(text, true) }
11 -> target.value = s2 as String
12 -> target.value = s2 as String
13 -> if (((s2 as String).length<=4000)) target.value = s2
// Keeps only digits and dots, then the first 14, so "12,5a.0" becomes "125.0".
14 -> target.value = (s2 as String).filter { c -> c.isDigit() || c=='.' }.take(14)
15 -> if (((s2 as String).length<=160)) target.value = s2
16 -> if (((s2 as String).length<=160)) target.value = s2
17 -> if (((s2 as String).length<=400)) target.value = s2
18 -> target.value = s2 as Boolean
19 -> target.value = s2 as String
// "12-34 56 78" becomes "123456".
20 -> target.value = (s2 as String).filter { it.isDigit() }.take(6)
21 -> target.value = s2 as String
22 -> target.value = s2 as InterviewMode
23 -> target.value = s2 as InterviewMode
24 -> target.value = (s2 as String).take(2000)
25 -> target.value = (s2 as String).take(500)
26 -> target.value = s2 as Boolean
27 -> target.value = s2 as Boolean
28 -> target.value = s2 as Boolean
else -> target.value = (s2 as String).take(160)
        }
    }
}
