/*
 * Catch-all ChatException with generic defaults that reports itself as retryable.
 */
package app.ai.chat

class UnknownException(
    message: String = "That didn't work. Please try again.",
    code: String = "unknown",
    cause: Throwable? = null,
) : ChatException(message, code, cause) {
    override fun isRetryable(): Boolean = true
}
