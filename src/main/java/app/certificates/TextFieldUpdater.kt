/*
 * Writes an incoming value into one shared state, choosing the rule by kind. Most kinds cap a
 * string to a fixed length. Kind 1 appends a fragment, and kinds 5 to 12 replace one field of a
 * ContactForm via copy. Kind 26 stores a picked file, and any kind outside 0 to 28 keeps only
 * digits and minus signs. The casts assume the state and value already hold the types each kind
 * expects; a mismatch throws ClassCastException.
 */
package app.certificates

import androidx.compose.runtime.MutableState
import app.attachments.PickedFile
import app.contacts2.ContactForm
import coach.CoachScreens

private class TextFieldUpdater(
    private val state: MutableState<Any?>,
    private val kind: Int,
) {
    operator fun invoke(value: Any?) {
        when (kind) {
            // Kind 0 is the only plain case that accepts and stores null.
            0 -> state.value = value as String?
            1 -> {
                // Appends a fragment to the existing text, separated by a single space
                val fragment = value as String?
                if (fragment != null) {
                    // The state must already hold a non-null String. For example, existing "Hello
                    // " with fragment "world" gives "Hello world", and an empty existing text
                    // gives just "world" after the outer trim.
                    val existing = (state.value as String).trimEnd()
                    state.value = (existing + " " + fragment).trim().take(4000)
                }
            }
            2 -> {
                // From here on a null value throws, unlike kinds 0, 1 and 26.
                val text = value as String
                val limit = CoachScreens.starterPrompts
                state.value = text.take(4000)
            }
            3 -> {
                val text = value as String
                val limit = CoachScreens.starterPrompts
                state.value = text.take(500)
            }
            4 -> {
                val text = value as String
                state.value = text.take(2000)
            }
            5 -> {
                val text = value as String
                // The state must hold a ContactForm; copy keeps every other field and only the
                // named one is replaced and capped.
                val current = state.value as ContactForm
                state.value = current.copy(name = text.take(120))
            }
            6 -> {
                val text = value as String
                val current = state.value as ContactForm
                state.value = current.copy(title = text.take(120))
            }
            7 -> {
                val text = value as String
                val current = state.value as ContactForm
                state.value = current.copy(organisation = text.take(120))
            }
            8 -> {
                val text = value as String
                val current = state.value as ContactForm
                state.value = current.copy(relationship = text.take(120))
            }
            9 -> {
                val text = value as String
                val current = state.value as ContactForm
                // Email gets a longer cap than the 120-character fields above, and the phone field
                // below is cut to 24 characters.
                state.value = current.copy(email = text.take(160))
            }
            10 -> {
                val text = value as String
                val current = state.value as ContactForm
                state.value = current.copy(phone = text.take(24))
            }
            11 -> {
                val text = value as String
                val current = state.value as ContactForm
                state.value = current.copy(linkedin = text.take(300))
            }
            12 -> {
                val text = value as String
                val current = state.value as ContactForm
                state.value = current.copy(notes = text.take(2000))
            }
            // Kinds 13, 15 and 25 store the text with no length cap.
            13 -> state.value = value as String
            14 -> {
                val text = value as String
                state.value = text.take(60)
            }
            15 -> state.value = value as String
            16 -> {
                val text = value as String
                state.value = text.take(160)
            }
            17 -> {
                val text = value as String
                state.value = text.take(160)
            }
            18 -> {
                val text = value as String
                state.value = text.take(120)
            }
            19 -> {
                val text = value as String
                state.value = text.take(160)
            }
            20 -> {
                val text = value as String
                state.value = text.take(160)
            }
            21 -> {
                val text = value as String
                state.value = text.take(160)
            }
            22 -> {
                val text = value as String
                state.value = text.take(120)
            }
            23 -> {
                val text = value as String
                state.value = text.take(600)
            }
            24 -> {
                val text = value as String
                // This is the largest cap in the updater, at 20000 characters.
                state.value = text.take(20000)
            }
            25 -> state.value = value as String
            26 -> {
                // A null pick leaves the previously stored file in place.
                val picked = value as PickedFile?
                if (picked != null) state.value = picked
            }
            27 -> {
                val text = value as String
                state.value = text.take(200)
            }
            28 -> {
                val text = value as String
                state.value = text.take(200)
            }
            else -> {
                // Keeps only digits and minus signs
                val text = value as String
                // For example, "12a-3 4" becomes "12-34"; letters, spaces and other characters are
                // dropped.
                val digits = buildString {
                    var index = 0
                    while (index < text.length) {
                        val ch = text[index]
                        if (ch.isDigit() || ch == '-') append(ch)
                        index++
                    }
                }
                // The cap applies after filtering, so "123456789012" is stored as "1234567890".
                state.value = digits.take(10)
            }
        }
    }
}
