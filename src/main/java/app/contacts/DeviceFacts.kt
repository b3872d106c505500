/*
 * Plain value holder for device checks such as root, emulator, debugging, displays and battery.
 */
package app.contacts

data class DeviceFacts(
    val rooted: Boolean,
    val emulator: Boolean,
    val developerOptions: Boolean,
    val usbDebugging: Boolean,
    val displays: Int,
    val batteryPct: Int?,
    val charging: Boolean,
    val dndOn: Boolean,
    val pinned: Boolean,
)
