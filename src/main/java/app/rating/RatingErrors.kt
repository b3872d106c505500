package app.rating

import app.ai.chat.AppException
import app.ai.chat.NetworkChatException

/**
 * The user-facing failure copy by the object name the privacy jobs call it under (written from
 * RatingComponents.kt's errorMessage, which waits with that file: when it joins, call it here).
 */
object RatingComponents {
    fun errorMessage(e: Throwable): String {
        val mapped = AppException.toAppException(e)
        return if (mapped is NetworkChatException) "Needs internet \u2014 try again when you're back online." else mapped.message.orEmpty()
    }
}
