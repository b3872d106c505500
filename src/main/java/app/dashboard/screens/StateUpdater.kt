/*
 * Writes one input value into a single MutableState, with the selector choosing the expected type
 * and, for text, the maximum length kept. Selectors 5 to 8 instead copy the ReviewFilter already
 * held in the state with one field replaced, so that state must hold a ReviewFilter. A value of
 * the wrong type throws ClassCastException.
 */
package app.dashboard.screens

import androidx.compose.runtime.MutableState
import app.review.ReviewFilter
import app.uploads.UploadedFile

/** Input callback writing into one state; [subtitle] selects the target field and its length limit. */
class StateUpdater(private val title: MutableState<Any?>, private val subtitle: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (subtitle) {
            // take truncates rather than rejects, so a 250-character input keeps its first 200
            // characters.
            0 -> title.value = (p1 as String).take(200)
            1 -> title.value = (p1 as String).take(1000)
            2 -> title.value = p1 as Boolean
            3, 4 -> title.value = p1 as String
            5 -> title.value = (title.value as ReviewFilter).copy(role = (p1 as String).take(80))
            6 -> title.value = (title.value as ReviewFilter).copy(location = (p1 as String).take(80))
            7 -> title.value = (title.value as ReviewFilter).copy(verifiedOnly = p1 as Boolean)
            8 -> title.value = (title.value as ReviewFilter).copy(sort = p1 as String)
            9 -> title.value = (p1 as String).take(1200)
            10 -> title.value = (p1 as String).take(600)
            11, 12 -> title.value = (p1 as String).take(120)
            13 -> title.value = (p1 as String).take(80)
            14, 15 -> title.value = (p1 as String).take(1500)
            16 -> title.value = (p1 as String).take(800)
            // A null upload leaves the current state untouched.
            17 -> (p1 as UploadedFile?)?.let { title.value = it }
            // Zero is stored as 1, so a value of 0 becomes 1 while 3 stays 3.
            18 -> title.value = if (p1 as Int == 0) 1 else p1
            19 -> title.value = (p1 as String).take(600)
            20 -> title.value = (p1 as String).take(60)
            21 -> {
                title.value = (p1 as String).take(100)
            }
            22, 27 -> title.value = p1 as Boolean
            23 -> title.value = (p1 as String).take(4000)
            24 -> title.value = (p1 as String).take(200)
            25 -> title.value = p1 as Int
            26 -> title.value = (p1 as String).take(80)
            // Selector 28 and every unlisted selector store the string with no length limit.
            28 -> title.value = p1 as String
            else -> title.value = p1 as String
        }
    }
}
