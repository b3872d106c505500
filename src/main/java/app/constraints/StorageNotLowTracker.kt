package app.constraints

import b3.v_2

/**
 * Logging tag for the storage-not-low tracker.
 */
object StorageNotLowTracker {
    val TAG: String = v_2.f("StorageNotLowTracker")
}
