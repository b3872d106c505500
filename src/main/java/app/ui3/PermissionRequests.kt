/*
 * Puts a runtime permission request behind a rationale dialog. The returned callback reports true
 * at once when the permission is already held and otherwise shows the dialog. Its button either
 * launches the system request, whose answer reaches onResult, or opens app settings when an
 * earlier denial set retryRequired.
 */
package app.ui3

import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import app.attachments.PendingAction
import androidx.activity.compose.rememberLauncherForActivityResult as rememberActivityLauncher
import java.util.Locale

@Composable
fun rememberPermissionRequest(p: PendingAction, onResult: (Boolean) -> Unit): () -> Unit {
    val ctx = LocalContext.current
    var rationaleShown by remember { mutableStateOf(false) }
    var retryRequired by remember { mutableStateOf(false) }
    val onPermissionResult = remember(ctx, onResult) {
        { accepted: Boolean ->
            if (accepted) {
                onResult(true)
            } else {
                // When PickerUtils reports no rationale after a denial, the next confirm goes to
                // app settings instead of relaunching the request.
                retryRequired = !PickerUtils.shouldShowRationale(ctx, p.permission)
                onResult(false)
            }
        }
    }
    val launch = rememberActivityLauncher(ActivityResultContracts.RequestPermission(), onPermissionResult)
    if (rationaleShown) {
        // Locale.ROOT keeps the lowercasing independent of the device language.
        val pending = "Allow ${p.label.lowercase(Locale.ROOT)}?"
        // Dismissing hides the dialog and counts as a refusal.
        val dismiss = remember(onResult) {
            {
                rationaleShown = false
                onResult(false)
            }
        }
        FileActionButton(pending, dismiss, false) {
            TextButton(onClick = {
                rationaleShown = false
                if (retryRequired) {
                    PickerUtils.openAppSettings(ctx)
                    // Settings returns no result here, so the caller is told false right away.
                    onResult(false)
                } else {
                    launch.launch(p.permission)
                }
            }) {
                Text(if (retryRequired) "Open settings" else "Continue")
            }
        }
    }
    return remember(ctx, onResult) {
        {
            if (PickerUtils.hasPermission(ctx, p.permission)) {
                rationaleShown = false
                onResult(true)
            } else {
                rationaleShown = true
            }
        }
    }
}
