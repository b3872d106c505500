/*
 * ChatException with the fixed code not_found and a deleted-item default message.
 */
package app.ai.chat

class NotFoundException(
    message: String = "This isn't available any more. It may have been deleted.",
) : ChatException(
    message,
    "not_found",
    null,
)
