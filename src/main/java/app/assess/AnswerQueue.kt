/*
 * Keeps an invite's pending answer saves in memory and writes a copy to storage under "assess_q_"
 * plus the invite after each change. Construction reloads that copy and sets successSeq above the
 * highest stored seq. flush walks a snapshot in list order and calls the supplied save for each
 * entry. OK or DROP removes the entry; RETRY bumps its tries and ends with OFFLINE; STOP clears
 * everything and returns STOPPED. List changes happen under lock, but save runs outside it.
 */
package app.assess

import java.util.concurrent.CancellationException
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.put

/**
 * Pending answer saves for one invite, persisted to storage so they are
 * reloaded when the queue is created again.
 */
class AnswerQueue(private val invite: String, private val storage: CacheStorage) {
    // Guards the in-memory queue and its persisted copy.
    private val lock = Any()
    private val items = mutableListOf<PendingSave>()

    // Next sequence number: one above the highest stored seq.
    var successSeq: Long = 1L

    init {
        synchronized(lock) {
            val stored = runCatching {
                // A missing or unreadable file gives null, which parseAnswers turns into an empty
                // queue.
                storage.fileFor("assess_q_$invite").takeIf { it.exists() }?.readText()
            }.getOrNull()
            items += AnswerParser.parseAnswers(stored)
            // For example, stored seqs 3 and 7 give 8, and an empty queue gives 1.
            successSeq = (items.maxOfOrNull { it.seq } ?: 0L) + 1L
        }
    }

    val maxSize = 200

    fun clear() {
        synchronized(lock) {
            items.clear()
            storage.write("assess_q_$invite", null)
        }
    }

    /** Sends queued saves oldest-first; stops at the first retryable failure or a terminal error. */
    suspend fun flush(save: suspend (PendingSave) -> SaveOutcome): ConnectionState {
        // Working on a copy keeps the lock free while the suspending save runs, so entries added
        // meanwhile are not sent in this pass.
        val doomed = synchronized(lock) { items.toList() }
        if (doomed.isEmpty()) return ConnectionState.SAVED
        for (item in doomed) {
            val outcome = try {
                save(item)
            } catch (e: CancellationException) {
                // Cancellation is rethrown rather than counted as a retry, so the coroutine still
                // stops.
                throw e
            } catch (e: Throwable) {
                SaveOutcome.RETRY
            }
            when (outcome) {
                // Saved or rejected for good: drop it from the queue.
                SaveOutcome.OK, SaveOutcome.DROP -> synchronized(lock) {
                    // Identity comparison removes exactly the snapshot object and leaves any equal
                    // entry added later.
                    items.removeAll { it === item }
                    persist()
                }
                SaveOutcome.STOP -> {
                    clear()
                    return ConnectionState.STOPPED
                }
                SaveOutcome.RETRY -> {
                    synchronized(lock) {
                        // The stored entry is matched by item and seq because it may already be a
                        // replaced copy.
                        val i = items.indexOfFirst { it.item == item.item && it.seq == item.seq }
                        if (i >= 0) items[i] = items[i].copy(tries = items[i].tries + 1)
                        persist()
                    }
                    return ConnectionState.OFFLINE
                }
            }
        }
        // Entries added during the pass leave the queue non-empty, so the result is OFFLINE.
        return if (size() == 0) ConnectionState.SAVED else ConnectionState.OFFLINE
    }

    fun size(): Int = synchronized(lock) { items.size }

    private fun persist() {
        val key = "assess_q_$invite"
        // Callers must hold lock. An empty queue writes null instead of an empty array.
        if (items.isEmpty()) { storage.write(key, null); return }
        val arr = buildJsonArray {
            items.forEach { item ->
                addJsonObject {
                    put("item", item.item)
                    put("answer", item.answer)
                    put("timeMs", item.timeMs)
                    // A missing flag is written as JSON null, which parseAnswers reads back as
                    // null.
                    if (item.flag == null) put("flag", JsonNull) else put("flag", item.flag)
                    put("tries", item.tries)
                    put("seq", item.seq)
                }
            }
        }
        storage.write(key, arr.toString())
    }
}
