/*
 * Turns one MutableState into a one-argument callback whose behaviour is picked by an integer kind
 * fixed at construction. String kinds 0, 1 and 4–7 write a named field through setField, and kinds
 * 21–28 and every unlisted kind write one through putFieldValue, most of them cut to a per-field
 * length. Boolean kinds 2, 3 and 9–18, and the string kind 8, overwrite the state directly. Kind
 * 19 forwards an IntegrityEvent to the function held in the state, and kind 20 logs a camera_off
 * event with the given reason. Every branch returns Unit, and an argument of the wrong type for
 * the kind throws ClassCastException.
 */
package app.project

import androidx.compose.runtime.MutableState
import app.forms.setField
import app.profile.putFieldValue
import proctor.IntegrityEvent
import proctor.logEvent

/**
 * kind is never checked against a range; any value outside 0–28 reaches the else branch.
 */
class FieldUpdater(private val target: MutableState<Any?>, private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(v: Any?): Any {
        when (kind) {
            0 -> {
                val s = v as String
                // take keeps only the first 500 characters, so a 620-character URL is stored as
                // its first 500 and shorter input is unchanged.
                setField(target, "url", s.take(500))
                return Unit
            }
            1 -> {
                val s = v as String
                setField(target, "repo_url", s.take(500))
                return Unit
            }
            2 -> { target.value = v as Boolean; return Unit }
            3 -> { target.value = v as Boolean; return Unit }
            4 -> {
                val s = v as String
                setField(target, "tagline", s.take(200))
                return Unit
            }
            5 -> {
                val s = v as String
                setField(target, "role", s.take(120))
                return Unit
            }
            6 -> {
                val s = v as String
                // Description and highlights are written here with no length cap.
                setField(target, "description", s)
                return Unit
            }
            7 -> {
                val s = v as String
                setField(target, "highlights", s)
                return Unit
            }
            8 -> {
                val s = v as String
                // Kind 8 replaces the whole state with the cut string instead of setting a named
                // field, so the state must hold a plain String for this kind.
                target.value = s.take(600)
                return Unit
            }
            // Kinds 9 through 18 share one body; the only thing that separates them is which state
            // was passed in.
            9 -> { target.value = v as Boolean; return Unit }
            10 -> { target.value = v as Boolean; return Unit }
            11 -> { target.value = v as Boolean; return Unit }
            12 -> { target.value = v as Boolean; return Unit }
            13 -> { target.value = v as Boolean; return Unit }
            14 -> { target.value = v as Boolean; return Unit }
            15 -> { target.value = v as Boolean; return Unit }
            16 -> { target.value = v as Boolean; return Unit }
            17 -> { target.value = v as Boolean; return Unit }
            18 -> { target.value = v as Boolean; return Unit }
            19 -> {
                val it = v as IntegrityEvent
                (target.value as Function1<IntegrityEvent, Unit>).invoke(it)
                return Unit
            }
            20 -> {
                val reason = v as String
                // The reason is sent as the only entry of the event's extra map.
                logEvent(target, "camera_off", 0L, mapOf("reason" to reason))
                return Unit
            }
            21 -> {
                val s = v as String
                putFieldValue(target, "title", s.take(200))
                return Unit
            }
            22 -> {
                val s = v as String
                // employment_type and level are stored untrimmed and uncapped, unlike the fields
                // around them.
                putFieldValue(target, "employment_type", s)
                return Unit
            }
            23 -> {
                val s = v as String
                putFieldValue(target, "location", s.take(200))
                return Unit
            }
            24 -> {
                val s = v as String
                putFieldValue(target, "institution_name", s.take(200))
                return Unit
            }
            25 -> {
                val s = v as String
                putFieldValue(target, "level", s)
                return Unit
            }
            26 -> {
                val s = v as String
                putFieldValue(target, "course", s.take(200))
                return Unit
            }
            27 -> {
                val s = v as String
                putFieldValue(target, "field_of_study", s.take(200))
                return Unit
            }
            28 -> {
                val s = v as String
                // Grade has the tightest cap of all the fields, 40 characters.
                putFieldValue(target, "grade", s.take(40))
                return Unit
            }
            else -> {
                // Unlisted kinds, negatives included, fall back to a 200-character title write,
                // the same as kind 21.
                val s = v as String
                putFieldValue(target, "title", s.take(200))
                return Unit
            }
        }
    }
}
