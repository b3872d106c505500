package app.ai.chat

import kotlinx.serialization.json.Json

/** Error bodies and payloads are read leniently: unknown keys are ignored. */
internal val chatJson = Json { ignoreUnknownKeys = true; isLenient = true }

/** Maps any failure to the app's [ChatException] and its text for the user. */
object AppException {
    fun toAppException(thrown: Throwable): ChatException = thrown.toAppException()

    fun humanizeMessage(raw: String?): String = app.ai.chat.humanizeMessage(raw.orEmpty())
}

/** Object form of the mapping in ErrorMapper.kt, as the repositories call it. */
object ErrorMapper {
    fun toAppException(thrown: Throwable): ChatException = thrown.toAppException()
}
