/*
 * Coalesces global snapshot writes into apply notifications, which the suspending loop sends until
 * its coroutine is cancelled; the write observer is then disposed.
 */
package app.analytics

import androidx.compose.runtime.snapshots.Snapshot
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach

/** Sends apply notifications for global snapshot writes until cancelled. */
suspend fun runLocked() {
    val channel = Channel<Unit>(1)
    val pending = AtomicBoolean(false)
    val handle = Snapshot.registerGlobalWriteObserver {
        if (pending.compareAndSet(false, true)) {
            channel.trySend(Unit)
        }
    }
    try {
        channel.consumeEach {
            // Cleared before notifying, so writes made during the notification queue another
            // round.
            pending.set(false)
            Snapshot.sendApplyNotifications()
        }
    } finally {
        handle.dispose()
    }
}
