package app.meet

import f0.x_2

/** When the chat is not empty, passes the index of its last entry to [delayer]. */
class TrimQueueJob(
    val queue: MeetUiState,
    val delayer: x_2,
) {
    suspend fun execute() {
        // An empty chat has no last entry, and size - 1 would give -1.
        if (queue.chat.isEmpty()) return

        val lastIndex = queue.chat.size - 1
        delayer.f(lastIndex)

    }
}
