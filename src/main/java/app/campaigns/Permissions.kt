/*
 * Shows the wrapped content only once microphone permission, and camera permission when withCamera
 * is set, are all granted; otherwise it shows an AppCard with a PermissionPrompt. The grant check
 * is not observable state, so it is cached in a remember keyed on a counter that is bumped
 * whenever a permission request returns and whenever the lifecycle owner resumes. findActivity
 * unwraps the context so the permanent-denial check can query the Activity.
 */
package app.campaigns

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.ui.lists.AppCard

@Composable
fun RequestAudioPermissions(
  withCamera: Boolean = false,
  modifier: Modifier = Modifier,
  onClose: () -> Unit,
  content: @Composable () -> Unit,
) {
  val context = LocalContext.current

  // Holds one entry, or two when withCamera is true, and is rebuilt only when that flag changes.
  val permissions = remember(withCamera) {
    listOfNotNull(
      Manifest.permission.RECORD_AUDIO,
      if (withCamera) Manifest.permission.CAMERA else null,
    )
  }

  // Used only as a remember key: each increment forces granted to be recomputed.
  var recheck by remember { mutableIntStateOf(0) }
  var showRationale by remember { mutableStateOf(false) }

  val granted = remember(recheck) {
    permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
  }

  // The result map is ignored; granted is re-read from the system via the recheck bump instead.
  val launcher = rememberLauncherForActivityResult(
    contract = ActivityResultContracts.RequestMultiplePermissions(),
    onResult = {
      showRationale = true
      recheck++
    },
  )

  // Permissions may be granted in the system settings, so check again on resume.
  val lifecycleOwner = LocalLifecycleOwner.current
  // Keyed on the owner so the observer moves with it, and removed on dispose so it does not
  // outlive this composable.
  DisposableEffect(lifecycleOwner) {
    val observer = LifecycleEventObserver { _, event ->
      if (event == Lifecycle.Event.ON_RESUME) recheck++
    }
    lifecycleOwner.lifecycle.addObserver(observer)
    onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
  }

  // Early return, so nothing below runs while everything is granted.
  if (granted) {
    content()
    return
  }

  val activity = context.findActivity()
  // True only after a request has returned: for example RECORD_AUDIO still denied with no
  // rationale to show yields true, while on first launch showRationale is false, so the prompt
  // still offers a request. It is false when no Activity is found.
  val permanentlyDenied = showRationale && activity != null &&
      permissions.any { p ->
        ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED &&
            !activity.shouldShowRequestPermissionRationale(p)
      }

  AppCard(
    title = if (withCamera) "Camera and microphone" else "Microphone",
    modifier = modifier,
    onClose = onClose,
  ) {
    PermissionPrompt(withCamera, permanentlyDenied, context, launcher, onClose)
  }
}

/**
 * Walks baseContext links until it finds an Activity, returning null once it reaches a context
 * that is not a ContextWrapper.
 */
fun Context.findActivity(): Activity? {
  var ctx = this
  while (ctx is ContextWrapper) {
    if (ctx is Activity) return ctx
    ctx = ctx.baseContext
  }
  return null
}
