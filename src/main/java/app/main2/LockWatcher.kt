package app.main2

import androidx.lifecycle.ProcessLifecycleOwner

/** Registers the observer for the process's start and stop (lifecycle observers are added on the main thread). */
class LockWatcher(private val observer: SessionLockObserver) {

    fun watch() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(observer)
    }
}
