/*
 * Builds one tracker per constraint when constructed and exposes them as read-only properties:
 * three BroadcastTracker instances that differ only by an integer argument, and one
 * NetworkStateTracker. Every tracker receives the application context and the same task executor.
 */
package app.constraints

import android.content.Context
import app.work.network.h_2
import m3.a_2

/** Service locator for constraint trackers. */
class ConstraintTrackers(
    val context: Context,
    taskExecutor: a_2
) {

    val batteryChargingTracker: ConstraintTracker<Boolean>
    val batteryNotLowTracker: BroadcastTracker
    val networkStateTracker: ConstraintTracker<h_2>
    val storageNotLowTracker: ConstraintTracker<Boolean>

    init {
        val appContext = context.applicationContext
        // Only the third argument differs between the broadcast trackers.
        batteryChargingTracker = BroadcastTracker(appContext, taskExecutor, 0)
        batteryNotLowTracker = BroadcastTracker(appContext, taskExecutor, 1)
        networkStateTracker = NetworkStateTracker(appContext, taskExecutor)
        storageNotLowTracker = BroadcastTracker(appContext, taskExecutor, 2)
    }
}
