/*
 * Gathers the teardown work of many composable effects into one DisposableEffectResult. Each
 * instance keeps a target, a param and a case number i, and dispose() casts target and param to
 * the types that case expects, then undoes what the effect set up. The cases release a recorder,
 * restore brightness, detach sinks, listeners, receivers and callbacks, shut down an executor,
 * close a session and drop collection entries. Any i outside 0 to 21 removes the key param from a
 * KeyedStore. i must match the real types of target and param, or the casts throw
 * ClassCastException.
 */
package app.assess

import androidx.compose.runtime.DisposableEffectScope
import kotlinx.coroutines.launch

/** Dispose actions of several DisposableEffects, selected by [i]. */
internal class CleanupDisposable(
    private val target: kotlin.Any?,
    private val i: Int,
    private val param: kotlin.Any?,
) : androidx.compose.runtime.DisposableEffectResult {

    /**
     * Both secondary constructors ignore scope and differ only in argument order; each passes
     * target, param and i through unchanged.
     */
    constructor(scope: DisposableEffectScope, target: kotlin.Any?, param: kotlin.Any?, i: Int) : this(target, i, param)

    constructor(target: kotlin.Any?, scope: DisposableEffectScope, param: kotlin.Any?, i: Int) : this(target, i, param)

    override fun dispose() {
        when (i) {
            0 -> {
                val holder = target as androidx.compose.runtime.MutableState<android.media.MediaRecorder?>
                holder.value?.let { rec ->
                    runCatching { rec.stop() }
                    rec.release()
                }
                (param as androidx.compose.runtime.MutableState<java.io.File?>).value?.delete()
            }
            1 -> {
                val window = (target as android.view.Window?) ?: return
                val params = window.attributes
                // A null saved value becomes -1f, which tells the window to use the preferred
                // brightness; assigning the attributes back is what makes the window apply the
                // change.
                params.screenBrightness = param as kotlin.Float? ?: -1f
                window.attributes = params
            }
            2 -> {
                (target as W2.k_2).V.b(param as X2.l_2)
            }
            3 -> {
                val entries = target as androidx.compose.runtime.State<kotlin.collections.List<W2.k_2>>
                // Each entry in the list's current value gets the same call, so the list as it
                // stands at dispose time is what gets processed.
                for (entry in entries.value) {
                    (param as X2.i_2).b().b(entry)
                }
            }
            4 -> {
                (target as j0.J_2).a.n(param as j0.G_2)
            }
            5 -> {
                (target as j0.u0_2).j.remove(param as j0.u0_2)
            }
            6 -> {
                val owner = target as j0.u0_2
                val value = (param as j0.p0_2).b.value
                // Nothing is removed when the state holds null.
                if (value != null) {
                    owner.i.remove(value.s)
                }
            }
            7 -> {
                (target as j0.u0_2).i.remove(param as j0.s0_2)
            }
            8 -> {
                (target as androidx.lifecycle.w_2).h().b(param as I0.a_2)
            }
            9 -> {
                val renderer = target as org.webrtc.SurfaceViewRenderer?
                if (renderer != null) {
                    // A null renderer skips the call, and any failure while removing the sink is
                    // discarded.
                    runCatching { (param as org.webrtc.VideoTrack).removeSink(renderer) }
                }
            }
            10 -> {
                val activity = target as c.m_2?
                activity?.r(param as app.meet.ActivityCallback)
            }
            11 -> {
                (target as java.util.concurrent.ExecutorService).shutdown()
                val scanner = param as T5.c_2?
                if (scanner != null) {
                    (scanner as Q5.c_2).close()
                }
            }
            12 -> {
                val holder = target as p0.w0_2
                // The last user is gone: detach the view's insets listeners.
                if (--holder.t == 0) {
                    val view = param as android.view.View
                    l2.y_2.h(view, null)
                    ui.viewparent.F_2.j(view, null)
                    view.removeOnAttachStateChangeListener(holder.u)
                }
            }
            13 -> {
                (target as s0.h0_2).c.add(param)
            }
            14 -> {
                runCatching {
                    // Both refs are read at dispose time, so the latest assigned elements are
                    // used; any exception in the block is discarded.
                    val item = (target as kotlin.jvm.internal.Ref.ObjectRef<*>).element as B.j0_2?
                    if (item != null) {
                        val host = (param as kotlin.jvm.internal.Ref.ObjectRef<*>).element as R.f_2?
                        host?.g(item)
                    }
                }
            }
            15 -> {
                // close() is a suspending call, so it is launched on the services scope and may
                // finish after dispose returns.
                val session = target as app.call.CallSession?
                if (session != null) {
                    (param as app.core.AppServices).scope.launch { session.close() }
                }
            }
            16 -> {
                val manager = target as android.hardware.display.DisplayManager?
                manager?.unregisterDisplayListener(param as app.call.DisplayWatcher)
            }
            17 -> {
                // unregisterReceiver throws when the receiver is not registered; that failure is
                // discarded.
                runCatching {
                    (target as android.content.Context).unregisterReceiver(param as app.system.AppBroadcastReceiver)
                }
            }
            18 -> {
                val pressed = target as androidx.compose.runtime.MutableState<o0.m_2?>
                val value = pressed.value
                // A pending value is wrapped in o0.l_2, passed to param when param is non-null,
                // and the state is cleared, so a second dispose does nothing.
                if (value != null) {
                    val cancel = o0.l_2(value)
                    (param as o0.k_2?)?.c(cancel)
                    pressed.value = null
                }
            }
            19 -> {
                (target as x0.y0_2).d.remove(param as kotlin.Function1<*, *>)
            }
            20 -> {
                (target as android.content.Context).applicationContext.unregisterComponentCallbacks(param as x1.N_2)
            }
            21 -> {
                (target as android.content.Context).applicationContext.unregisterComponentCallbacks(param as x1.O_2)
            }
            else -> (target as app.store.KeyedStore).entries.remove(param as String)
        }
    }
}
