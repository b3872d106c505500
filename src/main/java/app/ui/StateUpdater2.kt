/*
 * Writes an edited value into one Compose state slot, with kind choosing how. Many kinds cut
 * strings to a maximum length, some store text or a Boolean as is, and one normalises a username.
 * Kinds 10 to 14 replace one field of a FormDraft. The caller must pass a value of the type its
 * kind casts to, or the cast throws.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.profile.UsernameRules

class StateUpdater2(val kind: Int, val s: MutableState<Any?>) : Function1<Any?, Unit> {
    override fun invoke(v: Any?) {
        when (kind) {
            // take keeps the first 200 characters, and shorter text passes unchanged.
            0 -> { val x = v as String; s.value = x.take(200) }
            1 -> { val x = v as String; s.value = x.take(1000) }
            // Boolean kinds (2, 22, 26) store the flag exactly as given.
            2 -> { s.value = v as Boolean }
            // No length limit applies here, nor in kinds 5, 19, 20, 23, 25 or the fallback.
            3 -> { val x = v as String; s.value = x }
            4 -> { val x = v as String; s.value = x.take(2000) }
            5 -> { val x = v as String; s.value = x }
            6 -> { val x = v as String; s.value = x.take(80) }
            7 -> { val x = v as String; s.value = x.take(20000) }
            8 -> { val x = v as String; s.value = x.take(80) }
            // Keeps digits only, at most four.
            9 -> { val x = v as String; s.value = x.filter { it.isDigit() }.take(4) }
            // Kinds 10 to 14 read the FormDraft already in s, so s must hold one before these
            // kinds are used.
            10 -> { val x = v as String; s.value = (s.value as FormDraft).copy(kind = x) }
            11 -> { val x = v as String; s.value = (s.value as FormDraft).copy(title = x.take(80)) }
            12 -> { val x = v as String; s.value = (s.value as FormDraft).copy(subtitle = x.take(80)) }
            // Empty or non-digit text leaves the draft unchanged.
            13 -> { val x = v as String; x.toIntOrNull()?.let { s.value = (s.value as FormDraft).copy(count = it) } }
            14 -> { val x = v as String; s.value = (s.value as FormDraft).copy(description = x.take(1000)) }
            15 -> { val x = v as String; s.value = x.take(120) }
            16 -> { val x = v as String; s.value = x.take(120) }
            17 -> { val x = v as String; s.value = x.take(500) }
            18 -> { val x = v as String; s.value = x.take(120) }
            19 -> { val x = v as String; s.value = x }
            20 -> { val x = v as String; s.value = x }
            // UsernameRules decides the stored form, not the raw input.
            21 -> { val x = v as String; s.value = UsernameRules.normalize(x) }
            22 -> { s.value = v as Boolean }
            23 -> { val x = v as String; s.value = x }
            24 -> { val x = v as String; s.value = x.take(200) }
            25 -> { val x = v as String; s.value = x }
            26 -> { s.value = v as Boolean }
            27 -> { val x = v as String; s.value = x.take(200) }
            28 -> { val x = v as String; s.value = x.take(80) }
            else -> { val x = v as String; s.value = x }
        }
    }
}
