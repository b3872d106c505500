/*
 * Stacks a lock icon above an on-phone icon, and each icon appears only when its flag is true.
 */
package app.attachments2

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.learn.ItemKeyFn
import app.learn.SwitchComponents

@Composable
internal fun LockStatusLabels(
    locked: Boolean,
    onPhone: Boolean,
) {
    // When both flags are false, the Column renders empty.
    Column {
        if (locked) Icon(SwitchComponents.lockIcon(), "Locked")
        if (onPhone) Icon(ItemKeyFn.phoneIcon(), "On this phone")
    }
}
