package app.rating

import app.ai.chat.NetworkChatException
import app.ai.chat.toAppException

/** "1 item", "3 items". */
fun Int.pluralize(word: String): String = FormatUtils.pluralize(this, word)

/** The user-facing message of a failure; offline gets calm, human words. */
fun Throwable.errorMessage(): String = when (val e = toAppException()) {
    is NetworkChatException -> "Needs internet — try again when you're back online."
    else -> e.message.orEmpty()
}
