package app.ai.chat

/** A [ChatException] with its own message and code, as the joining pack's checks raise it. */
fun ChatException(message: String, code: String): ChatException = WrappedChatException(message, code, null)
