package app.constraints

import android.content.Context
import m3.a_2

/**
 * A class that monitors a constraint and delivers updates to [ConstraintListener].
 *
 * @param T The type of the data to listen for.
 */
abstract class ConstraintTracker<T>(context: Context, val taskExecutor: a_2) {
    val appContext: Context = context.applicationContext
    val lock: Any = Any()

    /**
     * A list of subscribed listeners. When state changes, we notify every listener
     * of the new state.
     */
    val listeners: MutableSet<ConstraintListener<T>> = LinkedHashSet()
    var currentState: T? = null

    /**
     * Applies the given state and, if it differs from the current one, notifies the listeners
     * on the main thread executor.
     *
     * @param state The state to apply.
     */
    fun setState(state: T) {
        synchronized(lock) {
            // A null current state never matches, so the first state always notifies. After that,
            // an equal state is dropped without notifying.
            if (currentState != null && currentState == state) {
                return
            }
            currentState = state

            // Snapshot of the listeners, so adding or removing listeners later does not change who
            // gets this notification.
            val listenersList: List<ConstraintListener<T>> = listeners.toList()

            // Listeners run on taskExecutor.d, not on the thread that called setState.
            taskExecutor.d.execute {
                listenersList.forEach { it.onConstraintChanged(currentState) }
            }
        }
    }

    /** Fetches the immediate state of the constraint. */
    abstract fun readCurrentState(): T

    /** Starts tracking the constraint. */
    abstract fun startTracking()

    /** Stops tracking the constraint. */
    abstract fun stopTracking()
}
