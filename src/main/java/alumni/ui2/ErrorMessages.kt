/*
 * Turns a raw error string into a user-facing message. It tests a few patterns in a fixed order:
 * the first pattern found anywhere in the string wins, and anything unmatched gets a generic retry
 * message.
 */
package alumni.ui2

import java.util.regex.Pattern

internal fun errorMessageFor(error: String): String {
    val message =
        when {
            // find() matches substrings, so an error containing both "not_open" and "not_found"
            // gets this first message.
            Pattern.compile("not_open").matcher(error).find() ->
                "That item was already resolved — refreshing."
            Pattern.compile("required before")
                .matcher(error)
                .find() -> "This one is required before you can go ahead, so it can't be hidden."
            // Do not distinguish absent from not-yours.
            Pattern.compile("not_found|42501")
                .matcher(error)
                .find() -> "This record isn't available to you."
            else -> "That didn't work. Please try again."
        }
    return message
}
