package app.ui

import holders.SettingsHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import prefs.SettingsFlow

suspend fun CoroutineScope.restoreSavedValue(holder: SettingsHolder) {
    // Any failure while reading the settings leaves the current value untouched.
    val savedValue = runCatching { (holder.source as SettingsFlow).first().savedValue }.getOrNull()
    // A null value or a failed read keeps the current selection; first() waits for one emission.
    if (savedValue != null) {
        pendingSelection.value = savedValue
    }
}
