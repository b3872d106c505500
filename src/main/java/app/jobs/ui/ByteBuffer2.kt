/*
 * A Sink whose behaviour is chosen by the integer type set in its constructor, with target and
 * limit read differently for each type. onError writes limit into an AtomicLong counter taken from
 * whichever holder target is cast to for that type. trimBuffer treats target as a queue of
 * PendingUpload and limit as a byte cap, and readHeaders treats target as a BufferedSource and
 * limit as a remaining line budget that it lowers. Every method casts target without checking, so
 * each must be called only on an instance built with a matching target.
 */
package app.jobs.ui

import app.network.Headers
import app.network.HeadersBuilder
import holders.AppHolder
import holders.FallbackHolder
import holders.PrimaryHolder
import holders.SecondaryHolder
import progress.ProgressHolder
import proctor.PendingUpload
import provider.ProviderCallback
import sink.Sink
import source.BufferedSource
import java.util.concurrent.atomic.AtomicLong

class ByteBuffer2 : Sink {
    // Selects which variant this instance is and how [target] is interpreted
    val type: Int
    /**
     * Its meaning depends on type: the value stored by onError, the size cap in trimBuffer, or the
     * budget that readHeaders decreases.
     */
    var limit: Long
    val target: Any?

    constructor(type: Int, limit: Long, target: Any?) {
        this.type = type
        this.target = target
        this.limit = limit
    }

    /**
     * Type 4 is the header-reading variant, with an initial line budget of 262144.
     */
    constructor(source: BufferedSource) {
        type = 4
        target = source
        limit = 262144L
    }

    /**
     * Type 7 is the upload queue; 209715200 is the total PendingUpload size that trimBuffer keeps
     * the queue under.
     */
    constructor() {
        type = 7
        limit = 209715200L
        target = ArrayDeque<PendingUpload>()
    }

    constructor(holder: ProgressHolder) {
        type = 6
        target = holder
        limit = 0L
    }

    override fun onError(cause: Exception?) {
        // Types 0 to 3 each cast target to their own holder class; the same limit value is written
        // in every branch.
        when (type) {
            0 -> {
                val startedRequests = (target as PrimaryHolder).counter
                (startedRequests as AtomicLong).set(limit)
            }

            1 -> {
                val startedRequests = (target as SecondaryHolder).counter
                (startedRequests as AtomicLong).set(limit)
            }

            2 -> {
                val startedRequests = (target as AppHolder).counter
                (startedRequests as AtomicLong).set(limit)
            }

            3 -> {
                val startedRequests = (target as ProviderCallback).counter
                (startedRequests as AtomicLong).set(limit)
            }

            else -> {
                // Every type other than 0 to 3, including the constructor-fixed types 4, 6 and 7,
                // reaches this branch.
                val startedRequests = (target as FallbackHolder).counter
                (startedRequests as AtomicLong).set(limit)
            }
        }
    }

    /**
     * Queues [segments] and removes the oldest entries while their total size exceeds [limit],
     * always keeping the newest one. Returns the removed entries.
     */
    @Suppress("UNCHECKED_CAST")
    fun trimBuffer(segments: PendingUpload): ArrayList<PendingUpload> {
        // Holding the lock across the add and the trim makes both one step for other threads
        // locking this instance; the nested lock below is reentrant.
        synchronized(this) {
            (target as ArrayDeque<PendingUpload>).addLast(segments)

            val removed = ArrayList<PendingUpload>()
            // Stopping at one entry means the newest upload stays queued even when it alone
            // exceeds limit.
            while ((target as ArrayDeque<PendingUpload>).size > 1) {
                // The total is recomputed after each removal. With limit 100 and sizes 60, 50, 30,
                // the total 140 removes 60, then 80 ends the loop.
                val totalSize = synchronized(this) { (target as ArrayDeque<PendingUpload>).sumOf { it.size } }
                if (totalSize <= limit) {
                    break
                }

                removed.add((target as ArrayDeque<PendingUpload>).removeFirst())
            }
            return removed
        }
    }

    /**
     * Reads "name:value" lines until an empty one, charging each line's length against [limit].
     */
    fun readHeaders(): Headers {
        val builder = HeadersBuilder(0, false)
        while (true) {
            // The remaining budget is passed to readLine with each call.
            val line = (target as BufferedSource).readLine(limit)
            // For example, a budget of 262144 becomes 262138 after the line "Host:x"; the budget
            // carries over between calls.
            limit -= line.length.toLong()
            if (line.length == 0) {
                return builder.build()
            }
            // Search from index 1 so that a leading ':' is not taken as the separator
            val separator = line.indexOf(':', 1)
            // Splitting at the first colon keeps later colons in the value: "a:b:c" gives name "a"
            // and value "b:c".
            if (separator != -1) {
                val name = line.substring(0, separator)
                val value = line.substring(separator + 1)
                builder.add(name, value)
                continue
            }
            // This is reached only when the line's one colon is at index 0; line[0] exists because
            // empty lines returned above.
            if (line[0] == ':') {
                val value = line.substring(1)
                builder.add("", value)
                continue
            }
            // A line with no colon becomes a value under an empty name.
            builder.add("", line)
        }
    }
}
