package app.errors

import app.ai.chat.ChatException

/** A REST call that failed. */
class RestException : ChatException(null, "http_0", null)
