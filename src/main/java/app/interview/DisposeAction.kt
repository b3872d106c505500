/*
 * Provides a single DisposableEffectResult whose dispose() switches on kind and casts target to
 * the type that branch expects. Passing a mismatched target therefore fails with a
 * ClassCastException only when dispose runs. The branches for kinds 0, 2, 16 and the fallback wrap
 * their release calls in runCatching and swallow failures; the other branches let exceptions
 * escape. Kind 1 shares the global SecureScreen.count with every other instance, so disposal order
 * across holders decides when the secure flag is cleared.
 */
package app.interview

import android.app.Activity
import android.app.PictureInPictureParams
import android.os.Build
import android.os.PowerManager
import android.view.View
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import app.events.JobHandle
import app.meet.MeetViewModel
import app.meet.runProctorFlush
import app.pip.PipParamsHelper
import app.security.SecureScreen
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Cleanup shared by several DisposableEffect call sites; [kind] selects what is released.
 */
class DisposeAction(@JvmField val kind: Int, @JvmField val target: Any?) : DisposableEffectResult {

    /**
     * The scope argument is not stored; only kind and target are kept.
     */
    constructor(scope: DisposableEffectScope, target: Any?, kind: Int) : this(kind, target)

    /**
     * Kind 19 matches no numbered branch, so it reaches the picture-in-picture fallback.
     */
    constructor(activity: ComponentActivity?, scope: DisposableEffectScope) : this(19, activity)

    override fun dispose() {
        when (kind) {
            0 -> {
                // Stops listening and releases the recognizer and text-to-speech engine.
                val voice = target as VoiceInput
                // Listening is turned off and all queued handler messages are removed before
                // teardown, so no posted callback runs after the recognizer and TTS are released.
                voice.listening = false
                voice.handler.removeCallbacksAndMessages(null)
                // Each release has its own runCatching, so a failing destroy still lets the field
                // be nulled and the TTS shutdown run.
                runCatching {
                    voice.recognizer?.destroy()
                }
                voice.recognizer = null
                runCatching {
                    voice.tts?.stop()
                    voice.tts?.shutdown()
                }
                voice.tts = null
            }
            1 -> {
                // The secure flag is dropped only when the last holder goes away.
                if (--SecureScreen.count <= 0) {
                    SecureScreen.count = 0
                    (target as Activity).window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
                }
            }
            2 -> {
                // Failures are swallowed, and a null element is skipped.
                runCatching {
                    ((target as Ref.ObjectRef<*>).element as Q.d_2?)?.g()
                }
            }
            3 -> {
                val dialog = target as K1.A_2
                dialog.dismiss()
                dialog.R.d()
            }
            4 -> {
                val popup = target as K1.D_2
                popup.d()
                androidx.lifecycle.Z_2.k(popup, null)
                popup.b0.removeViewImmediate(popup)
            }
            5 -> {
                val launcher = (target as d.a_2).a
                if (launcher != null) {
                    launcher.b()
                } else {
                    // An uninitialized launcher makes dispose throw instead of silently skipping.
                    throw IllegalStateException("Launcher has not been initialized")
                }
            }
            6 -> (target as d.d_2).e()
            7 -> (target as d.k_2).e()
            8 -> (target as h0.N_2).d = null
            9 -> (target as h0.c0_2).d = null
            10 -> {
                val adapter = target as h0.Y_2
                // The count is read once before the loop, so b() runs exactly that many times.
                val count = adapter.d.e()
                for (i in 0 until count) {
                    adapter.b()
                }
            }
            11 -> {
                val handle = target as JobHandle
                // The reference is nulled after cancelling, so the handle no longer holds the
                // finished job.
                handle.job?.cancel(null)
                handle.job = null
            }
            12 -> (target as q0.i0_2).k()
            13 -> (target as m1.l0_2).a.e()
            14 -> {
                val state = target as q0.V_2
                state.i()
                state.i.value = false
            }
            15 -> {
                val sheet = target as w0.M2_2
                sheet.dismiss()
                sheet.R.d()
            }
            16 -> {
                val wakeLock = target as PowerManager.WakeLock?
                if (wakeLock != null) {
                    runCatching {
                        // The release only happens when the lock is still held, and any error is
                        // swallowed; a null lock skips this branch entirely.
                        if (wakeLock.isHeld) {
                            wakeLock.release(1)
                        }
                    }
                }
            }
            17 -> (target as View).keepScreenOn = false
            18 -> {
                // Hands a pending proctoring batch over to a flush job.
                val meet = target as MeetViewModel
                val batch = meet.pendingBatch
                if (batch != null) {
                    // The batch is detached before the launch, so a second dispose finds null and
                    // cannot flush it twice. The flush runs in the controller's scope, not the
                    // composition's.
                    meet.pendingBatch = null
                    meet.controller.scope.launch {
                        runProctorFlush(batch)
                    }
                }
            }
            else -> {
                val activity = target as ComponentActivity?
                if (activity != null && Build.VERSION.SDK_INT >= 31) {
                    runCatching {
                        activity.setPictureInPictureParams(
                            PipParamsHelper.configure(PictureInPictureParams.Builder()).build()
                        )
                    }
                }
            }
        }
    }
}
