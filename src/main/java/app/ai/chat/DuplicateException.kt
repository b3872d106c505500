/*
 * ChatException for unique-violation and rejected-data codes, carrying no cause.
 */
package app.ai.chat

class DuplicateException(
    message: String,
    code: String,
) : ChatException(
    message,
    code,
    null,
)
