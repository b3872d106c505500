package app.util

import app.contacts.ExamMode
import app.ui3.ViolationFilter
import proctor.IntegrityEvent
import proctor.IntegrityLevel

/**
 * The integrity events of a proctored session waiting to be sent, at most [CAPACITY] (the oldest
 * go first). [offer] says when a batch should go at once: [BATCH] are waiting, or the event counts
 * as a violation at the session's level (a null level counts as STANDARD; OFF keeps nothing).
 */
class EventBuffer(private val level: IntegrityLevel?) {
    val queue = ArrayDeque<IntegrityEvent>()

    fun offer(event: IntegrityEvent): Boolean = synchronized(this) {
        val mode = ExamMode.valueOf((level ?: IntegrityLevel.STANDARD).name)
        if (mode == ExamMode.OFF) return false
        queue.addLast(event)
        while (queue.size > CAPACITY) queue.removeFirst()
        queue.size >= BATCH || ViolationFilter.shouldReport(event.kind, event.durationMs, mode)
    }

    /** Takes the next batch, oldest first (empty when nothing waits). */
    fun drain(): List<IntegrityEvent> = synchronized(this) {
        List(minOf(BATCH, queue.size)) { queue.removeFirst() }
    }

    /** Puts a batch that could not be sent back in front, keeping the capacity. */
    fun requeue(events: List<IntegrityEvent>) = synchronized(this) {
        events.asReversed().forEach { queue.addFirst(it) }
        while (queue.size > CAPACITY) queue.removeLast()
    }

    private companion object {
        const val BATCH = 20
        const val CAPACITY = 500
    }
}
