package app.ui3

import android.app.ActivityManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.display.DisplayManager
import android.os.BatteryManager
import android.os.Build
import android.provider.Settings
import app.contacts.DeviceFacts
import java.io.File

/** What the proctoring pre-check reads from the device once, before an exam starts (DeviceFacts). */
object DeviceStateProbe {
    fun getDeviceState(ctx: Context): DeviceFacts {
        val resolver = ctx.contentResolver
        val battery = ctx.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        val level = battery?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1
        val scale = battery?.getIntExtra(BatteryManager.EXTRA_SCALE, -1) ?: -1
        val plugged = battery?.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) ?: 0
        val notifications = ctx.getSystemService(NotificationManager::class.java)
        val activities = ctx.getSystemService(ActivityManager::class.java)
        return DeviceFacts(
            rooted = listOf("/system/bin/su", "/system/xbin/su", "/sbin/su").any { File(it).exists() },
            emulator = Build.FINGERPRINT.startsWith("generic") || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu"),
            developerOptions = Settings.Global.getInt(resolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0,
            usbDebugging = Settings.Global.getInt(resolver, Settings.Global.ADB_ENABLED, 0) != 0,
            displays = ctx.getSystemService(DisplayManager::class.java)?.displays?.size ?: 1,
            batteryPct = if (level >= 0 && scale > 0) level * 100 / scale else null,
            charging = plugged != 0,
            dndOn = (notifications?.currentInterruptionFilter ?: NotificationManager.INTERRUPTION_FILTER_ALL) > NotificationManager.INTERRUPTION_FILTER_ALL,
            pinned = activities?.lockTaskModeState?.let { it != ActivityManager.LOCK_TASK_MODE_NONE } ?: false,
        )
    }
}
