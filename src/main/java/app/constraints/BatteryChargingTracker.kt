/*
 * Holds the tag string that v_2.f builds from a fixed label.
 */
package app.constraints

import b3.v_2

object BatteryChargingTracker {
    val TAG: String = v_2.f("BatteryChrgTracker")
}
