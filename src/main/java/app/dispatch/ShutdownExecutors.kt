package app.dispatch

import java.util.concurrent.ThreadPoolExecutor

import kotlinx.coroutines.Job

// Waits for the hub's job to finish, then releases every cached client's connections
// and shuts down its executor (also when the wait fails).
class ShutdownExecutors(val hub: ClientHub) {
    suspend operator fun invoke() {
        try {
            // The !! throws if the hub's context has no Job.
            hub.coroutineContext[Job]!!.join()
        } finally {
            shutdownAll()
        }
    }

    private fun shutdownAll() {
        for (entry in hub.clients.entries) {
            val client = entry.value
            // The cast below throws for an executor that is not a ThreadPoolExecutor, leaving
            // later clients untouched.
            client.connectionPool.evictAll()
            (client.dispatcher.executorService() as ThreadPoolExecutor).shutdown()
        }
    }
}
