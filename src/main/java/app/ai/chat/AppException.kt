package app.ai.chat

import kotlinx.serialization.json.Json

/** Error bodies and payloads are read leniently: unknown keys are ignored. */
internal val chatJson = Json { ignoreUnknownKeys = true; isLenient = true }

/**
 * The failure type the profile repository declares thrown (app/profile2/ProfileRepository.kt's
 * @Throws); its companion maps any failure to the app's [ChatException] and its text for the user.
 */
abstract class AppException(message: String?, cause: Throwable?) : Exception(message, cause) {
    companion object {
        fun toAppException(thrown: Throwable): ChatException = thrown.toAppException()

        fun humanizeMessage(raw: String?): String = app.ai.chat.humanizeMessage(raw.orEmpty())

        /** [toAppException] under the name the profile repository throws it by. */
        fun from(thrown: Throwable): ChatException = thrown.toAppException()
    }
}

/** The text a screen shows for [thrown] (app/profile2/ProfileRepository's calls). */
fun AppException.Companion.messageOf(thrown: Throwable): String = thrown.toAppException().message.orEmpty()

/** The REST client under the name the profile repository builds its RPC arguments by. */
typealias RemoteApi = SupabaseRestClient

/** Object form of the mapping in ErrorMapper.kt, as the repositories call it. */
object ErrorMapper {
    fun toAppException(thrown: Throwable): ChatException = thrown.toAppException()

    /** The text a screen shows for [thrown] (the records' affiliation code calls). */
    fun toUserMessage(thrown: Throwable): String = thrown.toAppException().message.orEmpty()
}
