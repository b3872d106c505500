package app.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CloudUpload
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.lists.AppText
import app.ui.lists.LocalAppColors
import app.ui.lists.LocalAppTypography
import app.ui.lists.ButtonIcon

/**
 * Sync status row: while syncing it shows how many changes are being sent, otherwise
 * it says they are saved on the phone until the device is back online.
 */
@Composable
fun SyncStatusContent(syncing: Boolean, changeCount: Int)
{
    Row(
        Modifier.padding(horizontal = 16.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    )
    {
        ButtonIcon(Icons.Outlined.CloudUpload, null, Modifier.size(18.dp), LocalAppColors.current.primary)
        
        
        // A count of exactly 1 gives "1 change"; 0, 2 and every other count give "changes".
        val plural_1 = (if (changeCount == 1) "" else "s")
        
        // The same pluralised count appears in both messages, so the label matches the number
        // whether or not a sync is running.
        AppText(if (syncing) "Syncing ${changeCount} change${plural_1}…"
                else "${changeCount} change${plural_1} saved on your phone — we'll sync when you're back online"
                , color = LocalAppColors.current.primary, style = LocalAppTypography.current.bodySmall)
    }
}
