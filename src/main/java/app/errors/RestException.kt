package app.errors

import app.ai.chat.ChatException

/** A REST call that failed with an HTTP [status] (0 when none) and its message. */
class RestException(val status: Int = 0, message: String? = null) : ChatException(message ?: "That didn't work. Please try again.", "http_$status", null) {
    constructor(message: String) : this(0, message)
}
