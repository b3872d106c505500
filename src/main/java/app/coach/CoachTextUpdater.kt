/*
 * Updates one shared state from an input callback, with the behavior fixed by the mode given at
 * construction. Most modes cast the input to String and store the result of b0 with a number
 * chosen per mode. Modes 4 to 11 instead copy the ContactsModel held in the state and replace one
 * field. A few modes store the input as given, and two modes filter characters first. Each mode
 * must be paired with a state of the matching type, since every branch casts.
 */
package app.coach

import androidx.compose.runtime.MutableState
import java.util.Locale

// Writes edited input into a state, clipped to the length limit of the field selected by mode.
class CoachTextUpdater(private val state: MutableState<Any?>, private val mode: Int) : Function1<Any?, Unit> {
    /**
     * In any String mode, a non-String input throws a cast exception rather than being ignored,
     * and so does null where the cast is to non-null String.
     */
    override fun invoke(v: Any?) {
        when (mode) {
            0 -> {
                // Only modes 0 and 25 accept null, and both then leave the state untouched.
                val v = v as String?
                if (v != null) {
                    // The current text goes through g0, then a single space and the new input are
                    // appended, and the joined text goes through e0 and then b0 with 4000; the
                    // state must already hold a String.
                    state.value = V9.q_2.b0(4000, V9.q_2.e0(V9.q_2.g0(state.value as String).toString() + " " + v).toString())
                }
            }
            1 -> {
                val v = v as String
                state.value = V9.q_2.b0(4000, v)
            }
            2 -> {
                val v = v as String
                state.value = V9.q_2.b0(500, v)
            }
            3 -> {
                val v = v as String
                state.value = V9.q_2.b0(2000, v)
            }
            4 -> {
                val v = v as String
                // Modes 4 to 11 need the state to hold a ContactsModel; copy keeps every other
                // field and replaces only the named one.
                state.value = (state.value as app.contacts.ContactsModel).copy(name = V9.q_2.b0(120, v))
            }
            5 -> {
                val v = v as String
                state.value = (state.value as app.contacts.ContactsModel).copy(title = V9.q_2.b0(120, v))
            }
            6 -> {
                val v = v as String
                state.value = (state.value as app.contacts.ContactsModel).copy(company = V9.q_2.b0(120, v))
            }
            7 -> {
                val v = v as String
                state.value = (state.value as app.contacts.ContactsModel).copy(phone = V9.q_2.b0(120, v))
            }
            8 -> {
                val v = v as String
                state.value = (state.value as app.contacts.ContactsModel).copy(email = V9.q_2.b0(160, v))
            }
            9 -> {
                val v = v as String
                state.value = (state.value as app.contacts.ContactsModel).copy(tag = V9.q_2.b0(24, v))
            }
            10 -> {
                val v = v as String
                state.value = (state.value as app.contacts.ContactsModel).copy(summary = V9.q_2.b0(300, v))
            }
            11 -> {
                val v = v as String
                state.value = (state.value as app.contacts.ContactsModel).copy(notes = V9.q_2.b0(2000, v))
            }
            // Modes 12, 14 and 24 store the input unchanged, with no b0 call.
            12 -> {
                val v = v as String
                state.value = v
            }
            13 -> {
                val v = v as String
                state.value = V9.q_2.b0(60, v)
            }
            14 -> {
                val v = v as String
                state.value = v
            }
            15 -> {
                val v = v as String
                state.value = V9.q_2.b0(160, v)
            }
            16 -> {
                val v = v as String
                state.value = V9.q_2.b0(160, v)
            }
            17 -> {
                val v = v as String
                state.value = V9.q_2.b0(120, v)
            }
            18 -> {
                val v = v as String
                state.value = V9.q_2.b0(160, v)
            }
            19 -> {
                val v = v as String
                state.value = V9.q_2.b0(160, v)
            }
            20 -> {
                val v = v as String
                state.value = V9.q_2.b0(160, v)
            }
            21 -> {
                val v = v as String
                state.value = V9.q_2.b0(120, v)
            }
            22 -> {
                val v = v as String
                state.value = V9.q_2.b0(600, v)
            }
            23 -> {
                val v = v as String
                state.value = V9.q_2.b0(20000, v)
            }
            24 -> {
                val v = v as String
                state.value = v
            }
            25 -> {
                // Mode 25 stores an UploadedFile rather than text.
                val v = v as app.app_ui.UploadedFile?
                if (v != null) {
                    state.value = v
                }
            }
            26 -> {
                val v = v as String
                val b = StringBuilder()
                // Locale.ROOT makes the uppercasing independent of the device language, so the
                // result does not change with locale settings.
                for (c in v.uppercase(Locale.ROOT)) {
                    // Only letters, digits and hyphens are kept, so "ab_1-c" becomes "AB1-C"
                    // before b0 with 32.
                    if (Character.isLetterOrDigit(c) || c == '-') {
                        b.append(c)
                    }
                }
                state.value = V9.q_2.b0(32, b.toString())
            }
            27 -> {
                val v = v as String
                state.value = V9.q_2.b0(200, v)
            }
            28 -> {
                val v = v as String
                state.value = V9.q_2.b0(200, v)
            }
            else -> {
                // Every mode outside 0 to 28, negative ones included, lands here.
                val v = v as String
                val b = StringBuilder()
                for (c in v) {
                    // Keeps digits and hyphens only, so "12/05-7" becomes "1205-7" before b0 with
                    // 10.
                    if (Character.isDigit(c) || c == '-') {
                        b.append(c)
                    }
                }
                state.value = V9.q_2.b0(10, b.toString())
            }
        }
    }
}
