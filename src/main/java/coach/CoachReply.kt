package coach

/** The coach's reply text and the thread it belongs to. */
data class CoachReply(val output: String, val threadId: String?)
