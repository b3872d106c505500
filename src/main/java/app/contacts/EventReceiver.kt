/*
 * A broadcast receiver with two roles, chosen by constructor and kept in kind. Kind 0 turns
 * battery-low, time-change and time-zone-change broadcasts into "capability" events on the sink.
 * Kind 1 reacts to broadcasts whose data names a package. Each constructor sets only the fields
 * its role reads, which is why onReceive dereferences them with !!.
 */
package app.contacts

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.State
import app.state.StateHolder
import kotlin.jvm.internal.Ref

internal class EventReceiver : BroadcastReceiver {
    private val kind: Int
    private var sink: State<SnapshotSink>? = null
    /**
     * The flag is owned by the caller, so setting it here limits low-battery reports to one per
     * flag, even across several receivers that share it.
     */
    private var batteryReported: Ref.BooleanRef? = null
    private var stabilityTelemetry: StateHolder? = null

    constructor(stabilityTelemetry: StateHolder) {
        kind = 1
        this.stabilityTelemetry = stabilityTelemetry
    }

    constructor(batteryReported: Ref.BooleanRef, sink: State<SnapshotSink>) {
        kind = 0
        this.batteryReported = batteryReported
        this.sink = sink
    }

    override fun onReceive(ctx: Context, intent: Intent) {
        when (kind) {
            0 -> {
                when (intent.action) {
                    Intent.ACTION_BATTERY_LOW -> {
                        val batteryReported = batteryReported!!
                        // For example, a second ACTION_BATTERY_LOW arrives after the first and
                        // finds element already true, so nothing is emitted.
                        if (!batteryReported.element) {
                            batteryReported.element = true
                            Diagnostics.emit(sink!!, "capability", 0L,
                                mapOf("battery" to "low"))
                        }
                    }
                    // Clock changes are reported every time, and the triggering action is included
                    // so time and time-zone changes can be told apart.
                    Intent.ACTION_TIMEZONE_CHANGED,
                    Intent.ACTION_TIME_CHANGED -> {
                        Diagnostics.emit(sink!!, "capability", 0L,
                            mapOf("clock" to "changed", "action" to intent.action))
                    }
                }
            }
            else -> {
                // For a "package:" data URI, schemeSpecificPart is the package name, while missing
                // data gives null and matches nothing.
                val pkg = intent.data?.schemeSpecificPart
                if ("com.google.android.gms" == pkg) {
                    stabilityTelemetry!!.store
                    throw java.lang.NullPointerException()
                }
            }
        }
    }
}
