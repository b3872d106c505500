/*
 * Provides many single-argument callbacks through one class, with the constructor's [mode]
 * choosing which body runs and the two untyped targets cast to whatever that body expects. Several
 * modes map an index to a list item and pass it to a selector. Others place measured children in a
 * scope, handle back and D-pad key events, register component callbacks, deliver pending
 * weak-referenced requests under a lock, remove a registered callback, attach composition content
 * to a lifecycle, or record match bounds. No state is shared between modes. Passing targets of the
 * wrong type for a mode fails with a ClassCastException when the callback runs.
 */
package app.proof

import B0.F0_2
import H0.T5_2
import H4.O5_2
import L0.b0_2
import L0.k0_2
import a3.y_2
import android.content.Context
import android.view.Choreographer
import java.lang.ref.WeakReference
import kotlin.jvm.internal.v_2
import u1.S_2
import u1.T_2
import x0.K_2
import x0.W_2
import x1.N_2
import x1.O_2
import x1.X_2
import x1.j0_2
import x1.j1_2
import x1.k1_2
import x1.s0_2
import z0.x_2

/** Single-argument callbacks sharing one class; [mode] selects the body. */
class ComposeCallbackLambda(
    private val targetA: Any?,
    private val mode: Int,
    private val targetB: Any?,
) : (Any?) -> Any? {
    /**
     * The arguments are swapped on purpose: inlinePlaceables becomes targetA and placeables
     * becomes targetB, so in mode 8 the placeables are placed before the inline ones.
     */
    constructor(placeables: ArrayList<*>, inlinePlaceables: ArrayList<*>) : this(inlinePlaceables, 8, placeables)

    /**
     * The result depends on the mode: Unit for placement and side effects, a Boolean for key
     * handlers, "" for mode 20, and otherwise whatever the delegated call returns.
     */
    override fun invoke(p1: Any?): Any? =
        when (mode) {
            // The index is truncated through Number.toInt, so 2.7 reads item 2. An index outside
            // the list throws IndexOutOfBoundsException.
            0, 16, 22 -> {
                // index -> selector(items[index])
                val index = (p1 as Number).toInt()
                val item = (targetB as ArrayList<*>)[index]
                (targetA as (Any?) -> Any?).invoke(item)
            }

            3 -> {
                // Forwards the new value only when it differs from the current one
                val value = p1 as L1.B_2
                // Compared with equals. An equal value produces no call at all.
                if ((targetA as L1.B_2) != value) {
                    (targetB as (Any?) -> Any?).invoke(value)
                }
                Unit
            }

            4 -> {
                // Back key released while a selection handle is shown clears the selection
                val keyEvent = (p1 as o1.b_2).a
                val handled: Boolean
                // Both conditions are required: the state must be Selection and the key code must
                // be 4.
                if ((targetA as W_2).a() == K_2.Selection && keyEvent.keyCode == 4) {
                    val type = o1.c_2.b(keyEvent)
                    // Only event type 1 is consumed. Any other type of the same key returns false.
                    if (O5_2.a(type, 1)) {
                        (targetB as F0_2).e(null)
                        handled = true
                    } else {
                        handled = false
                    }
                } else {
                    handled = false
                }
                handled
            }

            5 -> {
                val scope = p1 as S_2
                val provider = (targetB as T5_2).b as F8.a_2
                // When m returns null, nothing is placed. An entry with a null offset is placed at
                // 0L.
                val placeables = x0.S_2.m(targetA as List<*>, provider)
                if (placeables != null) {
                    for (i in 0 until placeables.size) {
                        val pair = placeables[i] as Pair<*, *>
                        val placeable = pair.first as T_2
                        val offset = pair.second as F8.a_2?
                        S_2.f(scope, placeable, if (offset != null) (offset.e() as R1.h_2).a else 0L)
                    }
                }
                Unit
            }

            6 -> {
                // D-pad keys from a physical device move focus; the center key acts on the input session
                val keyEvent = (p1 as o1.b_2).a
                val device = keyEvent.device
                var handled = false
                // All checks must pass; otherwise the event is reported as unhandled.
                if (device != null && device.supportsSource(513) && !device.isVirtual &&
                    O5_2.a(o1.c_2.b(keyEvent), 2) && keyEvent.source != 257
                ) {
                    // Key codes 19 to 23 are tested in order and the first match wins. Each
                    // direction key hands d a different number (5, 6, 3, 4) and returns its
                    // result.
                    val dpadUp = x0.S_2.l(19, keyEvent)
                    val focusOwner = targetA as c1.g_2
                    if (dpadUp) {
                        handled = (focusOwner as androidx.compose.ui.focus.b_2).d(5)
                    } else if (x0.S_2.l(20, keyEvent)) {
                        handled = (focusOwner as androidx.compose.ui.focus.b_2).d(6)
                    } else if (x0.S_2.l(21, keyEvent)) {
                        handled = (focusOwner as androidx.compose.ui.focus.b_2).d(3)
                    } else if (x0.S_2.l(22, keyEvent)) {
                        handled = (focusOwner as androidx.compose.ui.focus.b_2).d(4)
                    } else if (x0.S_2.l(23, keyEvent)) {
                        val inputSession = (targetB as W_2).c
                        if (inputSession != null) {
                            (inputSession as j0_2).b()
                        }
                        // Reported as handled even when there is no input session to act on.
                        handled = true
                    }
                }
                handled
            }

            7 -> {
                K6.h_2(targetA as b0_2, 18, targetB as o0.k_2)
            }

            // Entries in targetB always carry an offset. Entries in targetA may carry a null
            // offset, which places them at 0L. Either list may be null and is then skipped.
            8 -> {
                val scope = p1 as S_2
                val placed = targetB as ArrayList<*>?
                if (placed != null) {
                    for (i in 0 until placed.size) {
                        val pair = placed[i] as Pair<*, *>
                        S_2.f(scope, pair.first as T_2, (pair.second as R1.h_2).a)
                    }
                }
                val deferred = targetA as ArrayList<*>?
                if (deferred != null) {
                    for (i in 0 until deferred.size) {
                        val pair = deferred[i] as Pair<*, *>
                        val placeable = pair.first as T_2
                        val offset = pair.second as F8.a_2?
                        S_2.f(scope, placeable, if (offset != null) (offset.e() as R1.h_2).a else 0L)
                    }
                }
                Unit
            }

            9 -> {
                val context = targetA as Context
                val applicationContext = context.applicationContext
                val callbacks = targetB as N_2
                // Registration goes to the application context rather than the given context. The
                // K6.h_2 result is what the callback returns.
                applicationContext.registerComponentCallbacks(callbacks)
                K6.h_2(context, 20, callbacks)
            }

            10 -> {
                val context = targetA as Context
                val applicationContext = context.applicationContext
                val callbacks = targetB as O_2
                applicationContext.registerComponentCallbacks(callbacks)
                K6.h_2(context, 21, callbacks)
            }

            11 -> {
                // The newly built s0_2 is the callback's return value.
                val callback = y_2(29, targetB as x1.S_2)
                s0_2(targetA as x_2, callback)
            }

            12 -> {
                val session = targetA as s0_2
                // Under the lock on c, the flag e is set. Then each live weak reference that has a
                // pending value b gets a(pending), and b is cleared so it is delivered at most
                // once. Cleared references are skipped, and d.h() runs after the loop. g on
                // targetB is called only after the lock is released.
                synchronized(session.c) {
                    session.e = true
                    val requests = session.d
                    val size = requests.Q
                    if (size > 0) {
                        val content = requests.s
                        var i = 0
                        do {
                            val request = (content[i] as WeakReference<*>).get() as L1.q_2?
                            if (request != null) {
                                val pending = request.b
                                if (pending != null) {
                                    request.a(pending)
                                    request.b = null
                                }
                            }
                        } while (++i < size)
                    }
                    session.d.h()
                }
                (targetB as x1.S_2).P.a.g()
                Unit
            }

            13 -> {
                val dispatcher = targetA as X_2
                val callback = targetB as L0.B_2
                synchronized(dispatcher.S) {
                    dispatcher.U.remove(callback)
                }
                Unit
            }

            14 -> {
                ((targetA as k0_2).P as Choreographer).removeFrameCallback(targetB as L0.B_2)
                Unit
            }

            15 -> {
                val owner = p1 as x1.k_2
                val composition = targetA as k1_2
                // Does nothing while Q is true. On the first call R is stored and the composition
                // is added to the lifecycle. Later calls schedule the wrapped content only once
                // the lifecycle state is at least CREATED.
                if (!composition.Q) {
                    val lifecycle = owner.a.h()
                    val content = targetB as T0.a_2
                    composition.S = content
                    if (composition.R == null) {
                        composition.R = lifecycle
                        lifecycle.a(composition)
                    } else if ((lifecycle as androidx.lifecycle.y_2).d >= androidx.lifecycle.o_2.CREATED) {
                        val block = j1_2(composition, content, 1)
                        composition.P.k(T0.a_2(block, true, -2000640158))
                    }
                }
                Unit
            }

            20 -> {
                // Records the first match start and the end of the latest match, replacing it with ""
                val match = p1 as V9.k_2
                // Both holders must exist before the first match, with start set to -1. For
                // matches whose bounds are (2,4) and then (7,9), start stays 2 and the end holder
                // ends at 10.
                val start = targetA as v_2
                if (start.s == -1) {
                    start.s = match.b().s
                }
                (targetB as v_2).s = match.b().P + 1
                ""
            }

            else -> {
                // index -> selector(items[index])
                val index = (p1 as Number).toInt()
                // Same as modes 0, 16 and 22, but it accepts any List rather than only ArrayList.
                val item = (targetB as List<*>)[index]
                (targetA as (Any?) -> Any?).invoke(item)
            }
        }
}
