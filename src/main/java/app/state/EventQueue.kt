package app.state

import app.contacts.ExamMode
import app.contacts.IntegrityEvent

/**
 * The integrity events AssessmentMonitor holds for its next assess_signal batch, oldest first; the
 * monitor locks on the queue itself while it adds, so [drain] and [requeue] take the same lock.
 */
class EventQueue(val mode: ExamMode) {
    val events = ArrayDeque<IntegrityEvent>()

    /** Takes the next batch of at most 20 events (empty when nothing waits). */
    fun drain(): List<IntegrityEvent> = synchronized(this) { List(minOf(20, events.size)) { events.removeFirst() } }

    /** Puts a batch that could not be sent back in front, in its order. */
    fun requeue(list: List<IntegrityEvent>) = synchronized(this) { list.asReversed().forEach { events.addFirst(it) } }
}
