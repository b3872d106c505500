/*
 * Returns a composable row of status icons: a lock icon when locked and a phone icon when
 * onThisPhone is true, each with a spoken label; with both false the row is empty.
 */
package app.documents

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import app.jobs.ui.PhoneIcons
import app.privacy.LockIcons

internal fun DeviceStatusContent(locked: Boolean, onThisPhone: Boolean): @Composable () -> Unit = {
    Row(verticalAlignment = Alignment.CenterVertically) {
        if (locked) {
            Icon(LockIcons.locked(), "Locked")
        }
        if (onThisPhone) {
            Icon(PhoneIcons.phone(), "On this phone")
        }
    }
}
