/*
 * Supplies three DisposableEffect bodies that turn system changes into proctoring events on the
 * shared client state. They cover multi-window and picture-in-picture mode, added or removed
 * displays, and time, time zone and low-battery broadcasts. Each body registers on entry and
 * unregisters in onDispose, so the effect's lifetime bounds every registration.
 */
package proctor

import android.content.Context
import android.content.IntentFilter
import android.hardware.display.DisplayManager
import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.core.app.MultiWindowModeChangedInfo
import androidx.core.app.PictureInPictureModeChangedInfo
import androidx.core.util.Consumer
import compat.registerReceiverCompat
import kotlin.jvm.internal.Ref
import app.receiver.SystemEventReceiver
import util.findActivity

// Split screen and picture-in-picture are reported as multi_display.
internal fun DisposableEffectScope.multiWindowMonitorEffect(
    context: Context,
    stateHolder: MutableState<UploadClient>,
): DisposableEffectResult {
    val activity = context.findActivity()
    // If the context does not resolve to a ComponentActivity, every listener call is skipped and
    // no event is sent.
    val componentActivity = activity as? ComponentActivity
    val multiWindowListener = Consumer<MultiWindowModeChangedInfo> { info ->
        if (info.isInMultiWindowMode) {
            dispatchEvent(stateHolder, "multi_display", 0L, mapOf("reason" to "split_screen"))
        }
    }
    val pictureInPictureListener = Consumer<PictureInPictureModeChangedInfo> { info ->
        if (info.isInPictureInPictureMode) {
            dispatchEvent(stateHolder, "multi_display", 0L, mapOf("reason" to "picture_in_picture"))
        }
    }
    componentActivity?.addOnMultiWindowModeChangedListener(multiWindowListener)
    componentActivity?.addOnPictureInPictureModeChangedListener(pictureInPictureListener)
    // Listeners report only later changes, so a session that starts already split is reported once
    // here.
    if (componentActivity != null && componentActivity.isInMultiWindowMode) {
        dispatchEvent(stateHolder, "multi_display", 0L, mapOf("reason" to "split_screen"))
    }
    return onDispose {
        componentActivity?.removeOnMultiWindowModeChangedListener(multiWindowListener)
        componentActivity?.removeOnPictureInPictureModeChangedListener(pictureInPictureListener)
    }
}

// Watches for displays being added or removed.
internal fun DisposableEffectScope.displayMonitorEffect(
    context: Context,
    stateHolder: MutableState<UploadClient>,
): DisposableEffectResult {
    // A failed lookup or cast leaves displayManager null, which skips both registration and
    // unregistration.
    val displayManager = context.getSystemService("display") as? DisplayManager
    val listener = ExternalDisplayListener(stateHolder, context)
    // Display callbacks are delivered on the main looper.
    displayManager?.registerDisplayListener(listener, Handler(Looper.getMainLooper()))
    return onDispose {
        displayManager?.unregisterDisplayListener(listener)
    }
}

// Clock adjustment / low battery also end it.
internal fun DisposableEffectScope.systemBroadcastMonitorEffect(
    context: Context,
    stateHolder: MutableState<UploadClient>,
): DisposableEffectResult {
    // The ref is handed to the receiver, and this function never reads it.
    val registered = Ref.BooleanRef()
    val receiver = SystemEventReceiver(registered, stateHolder)
    val intentFilter = IntentFilter()
    intentFilter.addAction("android.intent.action.TIME_SET")
    intentFilter.addAction("android.intent.action.TIMEZONE_CHANGED")
    intentFilter.addAction("android.intent.action.BATTERY_LOW")
    // runCatching keeps a registration failure from breaking composition. The disposal likewise
    // swallows the error raised when unregistering a receiver that never registered.
    runCatching {
        registerReceiverCompat(context, receiver, intentFilter)
    }
    return onDispose {
        runCatching { context.unregisterReceiver(receiver) }
    }
}
