/*
 * A cleanup result returned from disposable effects, with two modes chosen by constructor and
 * stored in kind; its fields are typed Any and cast back in dispose. Kind 1 undoes focus tracking
 * by removing the lifecycle observer and the window-focus listener. Kind 0 ends a session: it
 * releases the window guard, leaves lock-task mode if active, emits a "phase" end event and
 * launches SessionEndTask.
 */
package app.contacts

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.view.View
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleOwner
import app.data.remote.AppContainer
import app.display.WindowGuard
import app.window.WindowFocusHandler
import kotlinx.coroutines.launch

internal class LifecycleDisposer : DisposableEffectResult {
    private val kind: Int
    private val source: Any
    private val helper: Any
    private val host: Any?
    private val receiver: Any

    constructor(owner: LifecycleOwner, handler: WindowFocusHandler, target: View?, listener: FocusBlurListener) {
        kind = 1
        source = owner; helper = handler; host = target; receiver = listener
    }

    constructor(context: Context, telemetry: AppContainer, activity: Activity?, emitSnapshot: State<SnapshotSink>) {
        kind = 0
        source = context; helper = telemetry; host = activity; receiver = emitSnapshot
    }

    @Suppress("UNCHECKED_CAST")
    override fun dispose() {
        when (kind) {
            1 -> {
                (source as LifecycleOwner).lifecycle.removeObserver(helper as WindowFocusHandler)
                (host as View?)?.apply {
                    // A ViewTreeObserver that is no longer alive throws when used, so the listener
                    // is removed only from a live one.
                    val observer = viewTreeObserver?.takeIf { it.isAlive }
                    observer?.removeOnWindowFocusChangeListener(receiver as FocusBlurListener)
                }
            }
            else -> {
                val activity = host as Activity?
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && activity != null) {
                    runCatching { activity.window?.let { window ->
                        WindowGuard.release(window)
                    } }
                }
                val am = (source as Context).getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
                // A failure in stopLockTask is swallowed, so the end event below is still emitted.
                if (am != null && am.lockTaskModeState != ActivityManager.LOCK_TASK_MODE_NONE && activity != null) {
                    runCatching { activity.stopLockTask() }
                }
                val sink = receiver as State<SnapshotSink>
                Diagnostics.emit(sink, "phase", 0L, mapOf("phase" to "end", "client" to "android"))
                (helper as AppContainer).scope.launch { SessionEndTask(sink).run(this) }
            }
        }
    }
}
