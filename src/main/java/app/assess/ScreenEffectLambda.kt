/*
 * Bundles five callback bodies into one function object, where mode picks the body and fixes how
 * arg and captured are cast. Modes 2 and 3 set up a wake lock or picture-in-picture params and
 * return a dispose handle that undoes them. Mode 4, and any other mode no branch names, builds a
 * video renderer. flag toggles one detail inside each branch.
 */
package app.assess

import android.app.PictureInPictureParams
import android.content.Context
import android.os.Build
import android.os.PowerManager
import android.util.Rational
import androidx.activity.ComponentActivity
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import app.meet.MeetWebRtc
import com.fenlelix.onecareer.feature.assess.Training
import org.webrtc.RendererCommon
import org.webrtc.SurfaceViewRenderer

class ScreenEffectLambda(
    val captured: Any?,
    val flag: Boolean,
    val mode: Int,
) : (Any?) -> Any? {

    /**
     * Fixes mode to 4, which no when branch names, so this constructor always reaches the
     * renderer-creating else branch.
     */
    constructor(rendererState: MutableState<SurfaceViewRenderer?>, flag: Boolean) : this(rendererState, flag, 4)

    override fun invoke(arg: Any?): Any? {
        when (mode) {
            0 -> {
                // Accessibility description of a training card.
                val receiver = arg as s1.k_2
                val training = captured as Training
                s1.u_2.e(
                    receiver,
                    "${training.practiceDone} of ${training.practiceNeeded} practice sets, mock " +
                        (if (flag) "passed" else "not passed"),
                )
                return Unit
            }
            1 -> {
                // Percent-encodes one byte, optionally writing a space as '+'.
                val b = arg as Byte
                val builder = captured as StringBuilder
                // Bytes found in j7.b_2.a or j7.b_2.e are copied as characters; any other byte
                // goes through j7.b_2.h, except that with flag set byte 32 becomes '+' instead.
                if (b !in j7.b_2.a && b !in j7.b_2.e) {
                    if (flag && b == 32.toByte()) {
                        builder.append('+')
                    } else {
                        builder.append(j7.b_2.h(b))
                    }
                } else {
                    builder.append(b.toInt().toChar())
                }
                return Unit
            }
            2 -> {
                // Holds a proximity wake lock while a call screen is shown.
                val scope = arg as DisposableEffectScope
                val powerManager = (captured as Context).getSystemService(PowerManager::class.java)
                val lock: PowerManager.WakeLock? =
                    if (flag && powerManager != null &&
                        powerManager.isWakeLockLevelSupported(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK)
                    ) {
                        powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "onecareer:call-proximity")
                    } else {
                        null
                    }
                // A failed acquire is swallowed by runCatching, leaving the lock unheld; the
                // timeout bounds how long it stays held if dispose never runs.
                if (lock != null) {
                    // Timeout of two hours.
                    runCatching { lock.acquire(7200000L) }
                }
                return scope.onDispose {
                    // Checking isHeld skips release when acquire failed or the timeout already
                    // expired, since releasing an unheld wake lock throws.
                    if (lock != null && lock.isHeld) {
                        lock.release()
                    }
                }
            }
            3 -> {
                // Configures picture-in-picture for the activity.
                val scope = arg as DisposableEffectScope
                val activity = captured as ComponentActivity?
                if (activity != null && Build.VERSION.SDK_INT >= 31) {
                    runCatching {
                        activity.setPictureInPictureParams(
                            PictureInPictureParams.Builder()
                                .setAspectRatio(Rational(3, 4)).setAutoEnterEnabled(flag).build(),
                        )
                    }
                }
                return scope.onDispose {
                    // Disposing switches auto-enter off so leaving this screen no longer triggers
                    // picture-in-picture.
                    if (activity != null && Build.VERSION.SDK_INT >= 31) {
                        runCatching {
                            activity.setPictureInPictureParams(
                                PictureInPictureParams.Builder().setAutoEnterEnabled(false).build(),
                            )
                        }
                    }
                }
            }
            else -> {
                // Creates the video renderer and stores it in the given state.
                val context = arg as Context
                val renderer = SurfaceViewRenderer(context)
                renderer.init(MeetWebRtc.eglBase().eglBaseContext, null)
                renderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL)
                renderer.setEnableHardwareScaler(true)
                if (flag) {
                    // With flag set the surface is placed over other media surfaces in the window.
                    renderer.setZOrderMediaOverlay(true)
                }
                @Suppress("UNCHECKED_CAST")
                (captured as MutableState<SurfaceViewRenderer?>).value = renderer
                return renderer
            }
        }
    }
}
