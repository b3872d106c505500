package app.errors

import app.ai.chat.ChatException
import app.ai.chat.toAppException

/** Maps any failure to the app's exception and the text a screen shows for it. */
object AppError {
    fun from(e: Throwable): ChatException = e.toAppException()

    fun messageOf(e: Throwable): String = from(e).message.orEmpty()

    fun messageFor(e: Throwable): String = messageOf(e)
}
