/*
 * Depending on kind, registers multi-window listeners, a display listener or a broadcast receiver.
 * Each one feeds SessionEvents through state. Each branch returns an object built from what it
 * registered, for later disposal.
 */
package app.contacts

import A0.j0_2
import android.content.Context
import android.content.IntentFilter
import android.hardware.display.DisplayManager
import android.os.Handler
import android.os.Looper
import effects.DisposeAction
import kotlin.jvm.internal.Ref
import lifecycle.ListenerDisposer

/** Watches split-screen and picture-in-picture, display changes, or clock and battery broadcasts, by [kind]. */
class DisplayMonitorEffect(
  val context: Context,
  val state: j0_2<Any?>,
  val kind: Int,
) : Function1<A0.P_2, Any> {
  /**
   * Defaults kind to 2, the broadcast branch.
   */
  constructor(state: j0_2<Any?>, context: Context) : this(context, state, 2)

  override fun invoke(p: A0.P_2): Any {
    when (kind) {
      0 -> {
        val activity = p4.i_2.a(context)
        // When the resolved activity is not a c.n_2, host is null. The listeners are built but
        // never attached, and the disposer receives the null host.
        val host = activity as? c.n_2
        val splitListener = MultiDisplayListener(state, 0)
        val pipListener = MultiDisplayListener(state, 1)
        host?.k(splitListener)
        host?.l(pipListener)
        // Records a split-screen state that is already present when the effect starts, not only
        // later changes.
        if (host != null && host.isInMultiWindowMode) {
          SessionEvents.record(state, "multi_display", 0L, mapOf("reason" to "split_screen"))
        }
        return ListenerDisposer(host, splitListener, pipListener, 3)
      }
      1 -> {
        // A missing or mistyped service leaves manager null, so no listener is registered.
        val manager = context.getSystemService("display") as? DisplayManager
        val listener = DisplayChangeListener(state, context)
        // Display callbacks are delivered on a Handler bound to the main looper.
        manager?.registerDisplayListener(listener, Handler(Looper.getMainLooper()))
        return DisposeAction(manager, 3, listener)
      }
      else -> {
        // Starts false and is shared only with the receiver built below.
        val flag = Ref.BooleanRef()
        val receiver = SystemEventReceiver(flag, state)
        val filter = IntentFilter()
        filter.addAction("android.intent.action.TIME_SET")
        filter.addAction("android.intent.action.TIMEZONE_CHANGED")
        filter.addAction("android.intent.action.BATTERY_LOW")
        // Any exception thrown by app.ui3.D_2.d is swallowed, so a DisposeAction is still
        // returned.
        runCatching { app.ui3.D_2.d(context, receiver, filter) }
        return DisposeAction(p, context, receiver)
      }
    }
  }
}
