/*
 * Keeps one invitation's unsent answers in an in-memory list and mirrors that list to the store as
 * JSON, so a restart can reload it. The constructor parses any stored copy and sets the next
 * sequence number past the highest one found. flush sends a snapshot in order; each outcome either
 * bumps an entry's try count, removes it, or empties the whole queue. One lock guards the list,
 * and sending runs outside it, so entries are matched by item and seq rather than by position.
 */
package app.assess

import java.util.concurrent.CancellationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long

/**
 * Answers of one invitation that still wait for delivery, kept in the store under
 * `assess_q_<invite>` so they survive a restart.
 */
internal class PendingAnswerStore(private val store: CollectScope, private val invite: String) {
    private val pendingLimit = 200
    private val lock = Any()
    private val pending: MutableList<AttemptQueueFactory> = mutableListOf()
    private var nextSeq = 1L

    init {
        synchronized(lock) {
            // A failed read becomes null, which parseAttempt turns into an empty queue.
            val raw = runCatching {
                val file = store.fileFor("assess_q_$invite")
                if (file.exists()) file.readText() else null
            }.getOrNull()
            pending += parseAttempt(raw)
            // Stored seqs 3 and 7 give nextSeq 8; an empty queue gives 1.
            nextSeq = (pending.maxOfOrNull { it.seq } ?: 0L) + 1L
        }
    }

    /** Drops every queued answer together with its stored copy. */
    fun clear() {
        synchronized(lock) {
            pending.clear()
            store.writeString("assess_q_$invite", null)
        }
    }

    /**
     * Sends the queued answers one by one. Returns [SaveState.SAVED] once nothing is left,
     * [SaveState.OFFLINE] when an answer has to be retried or some remain, and
     * [SaveState.STOPPED] when the attempt is locked (the queue is then dropped).
     */
    suspend fun flush(send: suspend (AttemptQueueFactory) -> SendOutcome): SaveState {
        // Copying under the lock lets send run without holding it. Answers queued meanwhile aren't
        // sent this round, but they still count in the final pendingCount check.
        val snapshot = synchronized(lock) { pending.toList() }
        if (snapshot.isEmpty()) return SaveState.SAVED
        for (p in snapshot) {
            val outcome = try {
                send(p)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                SendOutcome.RETRY
            }
            when (outcome) {
                SendOutcome.RETRY -> {
                    synchronized(lock) {
                        // The entry may already be gone because the list can change during send.
                        // In that case nothing is bumped, but the queue is still persisted.
                        val i = pending.indexOfFirst { it.item == p.item && it.seq == p.seq }
                        if (i >= 0) {
                            val r = pending[i]
                            pending[i] = r.copy(
                                item = r.item,
                                answer = r.answer,
                                timeMs = r.timeMs,
                                flag = r.flag,
                                tries = pending[i].tries + 1,
                                seq = r.seq,
                            )
                        }
                        persistPending()
                    }
                    // Stopping at the first retry keeps later answers queued behind it, in their
                    // original order.
                    return SaveState.OFFLINE
                }
                SendOutcome.LOCKED -> {
                    // clear takes the lock itself and also erases the stored copy.
                    clear()
                    return SaveState.STOPPED
                }
                else -> synchronized(lock) {
                    pending.removeAll { it.item == p.item && it.seq == p.seq }
                    persistPending()
                }
            }
        }
        // For example, with two answers sent and one queued meanwhile, the count is 1, so the
        // result is OFFLINE.
        return if (pendingCount() == 0) SaveState.SAVED else SaveState.OFFLINE
    }

    fun pendingCount(): Int = synchronized(lock) { pending.size }

    /** Writes the queue as a JSON array, or clears the stored value when the queue is empty. */
    private fun persistPending() {
        // Callers hold the lock, so the list can't change while it is serialised.
        store.writeString(
            "assess_q_$invite",
            if (pending.isEmpty()) {
                null
            } else {
                pending.map { q ->
                    buildJsonObject {
                        put("item", JsonPrimitive(q.item))
                        put("answer", q.answer)
                        put("timeMs", JsonPrimitive(q.timeMs))
                        // A null flag is written as JsonNull, and booleanOrNull reads it back as
                        // null.
                        put("flag", q.flag?.let { JsonPrimitive(it) } ?: JsonNull)
                        put("tries", JsonPrimitive(q.tries))
                        put("seq", JsonPrimitive(q.seq))
                    }
                }.joinToString(separator = ",", prefix = "[", postfix = "]")
            },
        )
    }

    companion object {
        /** Reads a stored queue; a missing or unreadable value gives an empty one. */
        fun parseAttempt(raw: String?): List<AttemptQueueFactory> {
            if (raw == null) return emptyList()
            // One malformed entry or missing key discards the whole stored queue, not just that
            // entry.
            return runCatching {
                Json.parseToJsonElement(raw).jsonArray.map { element ->
                    val o = element.jsonObject
                    AttemptQueueFactory(
                        item = o.getValue("item").jsonPrimitive.content,
                        answer = o.getValue("answer"),
                        timeMs = o.getValue("timeMs").jsonPrimitive.long,
                        flag = o["flag"]?.jsonPrimitive?.booleanOrNull,
                        tries = o.getValue("tries").jsonPrimitive.int,
                        seq = o.getValue("seq").jsonPrimitive.long,
                    )
                }
            }.getOrDefault(emptyList())
        }
    }
}
