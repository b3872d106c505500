/*
 * Implements one-argument input handlers that store a cast value, sometimes shortened, into a
 * shared MutableState. The kind chooses the cast, the length cap and whether a single ReviewFilter
 * field is replaced. A value of the wrong type fails its cast.
 */
package app.credits

import androidx.compose.runtime.MutableState
import app.attachments.PickedFile
import app.reviews.ReviewFilter

/** Input handlers that write into [target], trimming text to a maximum length where needed. */
internal class StateSetter(val target: MutableState<Any?>, val kind: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // take keeps at most the first 200 characters, and shorter text is stored unchanged.
            0 -> target.value = (p1 as String).take(200)
            1 -> target.value = p1 as Boolean
            2 -> target.value = p1 as String
            3 -> target.value = p1 as String
            // The filter kinds copy the current ReviewFilter and change one field, so target must
            // already hold a ReviewFilter.
            4 -> target.value =
                (target.value as ReviewFilter).copy(role = (p1 as String).take(80))
            5 -> target.value =
                (target.value as ReviewFilter).copy(location = (p1 as String).take(80))
            6 -> target.value =
                (target.value as ReviewFilter).copy(verifiedOnly = p1 as Boolean)
            7 -> target.value =
                (target.value as ReviewFilter).copy(sort = p1 as String)
            8 -> target.value = (p1 as String).take(1200)
            9 -> target.value = (p1 as String).take(600)
            10 -> target.value = (p1 as String).take(120)
            11 -> target.value = (p1 as String).take(120)
            12 -> target.value = (p1 as String).take(80)
            13 -> target.value = (p1 as String).take(1500)
            14 -> target.value = (p1 as String).take(1500)
            15 -> target.value = (p1 as String).take(800)
            // A null file is ignored, and the file picked earlier stays in place.
            16 -> (p1 as PickedFile?)?.let { target.value = it }
            // Zero is stored as 1 and any other number, negatives included, is kept, so 0 gives 1
            // and 3 gives 3.
            17 -> target.value = (p1 as Int).let { if (it == 0) 1 else it }
            18 -> target.value = (p1 as String).take(600)
            19 -> target.value = (p1 as String).take(60)
            20 -> target.value = (p1 as String).take(100)
            21 -> target.value = p1 as Boolean
            22 -> target.value = (p1 as String).take(4000)
            23 -> target.value = (p1 as String).take(200)
            24 -> target.value = p1 as Int
            25 -> target.value = (p1 as String).take(80)
            26 -> target.value = p1 as Boolean
            27 -> target.value = p1 as String
            28 -> target.value = p1 as String
            else -> target.value = p1 as Boolean
        }
        // Every kind returns Unit, so callers get no value back.
        return Unit
    }
}
