/*
 * Turns one class into many unrelated single-argument callbacks: the constructor stores an integer
 * kind and a captured state, and invoke switches on kind. Each branch casts the argument and the
 * state to the types it expects, then does its work. Depending on the branch, it returns Unit, a
 * computed value or true. The secondary constructor fixes the kind at 23 for one caller type.
 */
package app.state

import app.ui.lists.FloatValueListener
import app.ui.lists.LayerScaling
import app.ui.lists.OffsetHandlerNode
import app.ui.lists.OffsetUpdateCoroutine
import app.ui.lists.SwitchCallback
import android.os.CancellationSignal
import androidx.compose.ui.draw.ShadowGraphicsLayerElement
import kotlin.jvm.internal.Lambda

/**
 * Single-argument callback shared by many call sites: [kind] picks the behaviour
 * and [state] holds the value captured for it.
 */
class SwitchFunction1 : Lambda<Any?>, (Any?) -> Any? {
    /**
     * Kinds 0 to 28 each have their own branch, and any other value falls through to the else
     * branch. The state must have the type that branch casts to, or invoke throws
     * ClassCastException.
     */
    val kind: Int
    val state: Any?
    constructor(kind: Int, state: Any?) : super(1) { this.kind = kind; this.state = state }
    /**
     * Always selects kind 23 and keeps o as the state. The second argument is not stored.
     */
    constructor(o: W2.O_2, f: W2.F_2?) : super(1) { this.kind = 23; this.state = o }
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {val c = p1 as d1.c_2
        val r = c.a
        val x = state as TapTarget
        // Kind 0 ignores the event's contents beyond the cast and just calls onTap on the captured
        // target.
        x.onTap()
        return Unit
    }
            // Kind 1 cancels the signal only when a non-null cause arrives, so normal completion
            // with null cancels nothing.
            1 -> {val cause = p1 as Throwable?
        cause?.let { (state as CancellationSignal).cancel() }
        return Unit
    }
            2 -> {D1.v_2.h(p1 as D1.k_2, (state as D1.h_2).a)
        return Unit
    }
            3 -> {(p1 as MutableList<Any?>).add((state as s0.b0_2).e() as Float)
        // Kind 3 always reports success after appending the current float.
        return true
    }
            4 -> {val t = p1 as Throwable?
        val x = state as ba.C_2
        x.v(null)
        return Unit
    }
            5 -> {val y = (p1 as j0.k_2).e
        val x = state as FloatValueListener
        // Accepts any Number as the value and narrows it to Float before notifying.
        x.onValueChanged((y.value as Number).toFloat())
        return Unit
    }
            6 -> {val moved = p1 as d1.c_2
        val r = moved.a
        val x = state as OffsetHandlerNode
        Z9.D_2.B(x.launchScope(), null, null, OffsetUpdateCoroutine(x, r, null), 3)
        return Unit
    }
            7 -> {val style = p1 as D1.k_2
        val text = (state as q8.l_2).s as String
        D1.v_2.e(style, text)
        return Unit
    }
            8 -> {val d = p1 as e1.N_2
        val value = (state as j0.d_2).d()
        val zoom = (value as Number).toFloat()
        val a = LayerScaling.scaledExtent(d, zoom)
        val a1 = LayerScaling.baseExtent(d, zoom)
        // Divides the scaled extent by the base extent, falling back to 1 when the base is zero.
        // For example, scaled 200 over base 100 gives 2.0.
        d.i(if (a1 != 0.0f) a / a1 else 1.0f)
        d.n(LayerScaling.layerOrigin)
        return Unit
    }
            9 -> {val requestSize = p1 as R1.j
        // Takes the upper 32 bits of the packed Long. For example, 0x0000006400000032 yields key
        // 100.
        val key = (requestSize.a shr 32).toInt()
        val request = state as L0.f0_2
        request.f(key)
        return Unit
    }
            10 -> {val it = p1 as K1.L_2
        val e = it.b
        val f = it.d
        val g = it.e
        // Builds a copy of the argument with its first component set to null and the rest kept,
        // then passes that copy on.
        val h = K1.L_2(null, e, it.c, f, g)
        val x = state as K1.q_2
        return x.a(h).value
    }
            11 -> {val it = p1 as Throwable?
        val x = state as L0.B_2
        L0.C_2.P.removeFrameCallback(x)
        return Unit
    }
            12 -> {val cause = p1 as Throwable?
        val ex = Z9.D_2.a("Recomposer effect job completed", cause)
        val x = state as L0.y0_2
        // Inside the lock on x.c there are two outcomes. If x.d exists, the state becomes
        // ShuttingDown, d2 receives the exception, x.p is cleared and a kind-20 callback carrying
        // the cause is registered. Otherwise the exception is stored and the state becomes
        // ShutDown.
        synchronized(x.c) {
            val d2 = x.d
            if (d2 != null) {
                val s = x.s
                val tmp = L0.t0_2.ShuttingDown
                s.i(null, tmp)
                val w2 = L0.y0_2.w
                d2.f(ex)
                x.p = null
                d2.t(SwitchCallback(x, 20, cause))
            } else {
                x.e = ex
                val s = x.s
                val tmp = L0.t0_2.ShutDown
                s.i(null, tmp)
            }
        }
        return Unit
    }
            13 -> {val c = state as L0.u_2
        c.w(p1)
        return Unit
    }
            14 -> {val item = p1
        // Only items of type V0.C_2 get d(4) called before every item is forwarded to x.a.
        if (item is V0.C_2) {
            item.d(4)
        }
        var x = state as g0.F_2
        x.a(item)
        return Unit
    }
            15 -> {val t = p1 as Throwable?
        val j = state as M2.j
        // Both fields are updated under the same lock, so readers holding j.U see V and X change
        // together.
        synchronized(j.U) {
            j.V = j.P
            j.X = null
        }
        return Unit
    }
            16 -> {val it = p1 as Throwable?
        val x = state as Z9.h0_2
        x.f(null)
        return Unit
    }
            17 -> {val x = state as B.v_2
        return x.j
    }
            18 -> {val state2 = p1 as L0.b0_2
        // Throws IllegalArgumentException unless the state is a V0.p_2.
        require(state2 is V0.p_2)
        // A null value stays null and skips the reducer function entirely.
        var reducedValue =
            if (state2.value == null) null else
                (state as v3.b_2).Q.let { (it as (Any)->Any?)(state2.value!!) }
        return L0.d_2.R(reducedValue, (state2 as V0.p_2).c() as L0.L0_2<Any?>)
    }
            19 -> {val param = (state as U0.g_2).c
        val it = p1
        // Returns true when no predicate is set.
        return param?.a(it) ?: true
    }
            20 -> {val r = p1 as R1.b_2
        val w1 = state as w1.D_2
        w1.W(r)
        return Unit
    }
            21 -> {val x = state as V0.x_2
        // Under the lock on x.f, both x.h and its b must be non-null, or a NullPointerException is
        // thrown. The set z.c is created on first use and registered through z.f.i before z.c is
        // called.
        synchronized(x.f) {
            val y = x.h
            val z = y!!
            val p = z.b!!
            val r = z.d
            var set2 = z.c
            if (set2 == null) {
                var other = g0.z()
                z.c = other
                z.f.i(p, other)
                set2 = other
            }
            z.c(p1, r, p, set2)
        }
        return Unit
    }
            22 -> {val t = p1 as Throwable?
        val x = state as Q4.a_2
        x.cancel(false)
        return Unit
    }
            23 -> {val cur = p1 as W2.k_2
        val sg = cur.P
        // Yields null when cur.P is null or the lookup returns null. It returns cur unchanged when
        // the lookup returns sg itself, and otherwise builds a new result through k4.g_2.c.
        val result: W2.k_2? = if (sg == null) {
            null
        } else {
            cur.c()
            (state as W2.O_2).c(sg)?.let { ss ->
                if (ss == sg) cur else {
                    val owner = (state as W2.O_2).b()
                    val args = ss.h(cur.c())
                    val host = owner.h
                    k4.g_2.c(host.a, ss, args, host.g(), host.p)
                }
            }
        }
        return result
    }
            24 -> {val ui = p1 as w1.F_2
        (state as SwitchCallback).invoke(ui)
        // ui.a runs only after the wrapped callback has returned.
        ui.a()
        return Unit
    }
            25 -> {val d = p1 as e1.N_2
        val e = state as ShadowGraphicsLayerElement
        val h = l0.j.d
        d.j(d.g0.c() * h)
        d.k(e.b)
        d.e(e.c)
        d.b(e.d)
        d.m(e.e)
        return Unit
    }
            26 -> {val d = p1 as e1.N_2
        val q = state as e1.S_2
        d.h(q.b0)
        d.i(q.c0)
        d.a(q.d0)
        val p1 = q.e0
        // For S, X, Z and e0, the matching bit in d.s (8, 256, 1024 or 32768) is set only when the
        // value actually changes. An unchanged X leaves bit 256 clear.
        if (d.S != p1) {
            d.s = d.s or 8
            d.S = p1
        }
        d.p(q.f0)
        d.j(q.g0)
        val p3 = q.h0
        if (d.X != p3) {
            d.s = d.s or 256
            d.X = p3
        }
        d.g(q.i0)
        val p5 = q.j0
        if (d.Z != p5) {
            d.s = d.s or 1024
            d.Z = p5
        }
        d.d(q.k0)
        d.n(q.l0)
        d.k(q.m0)
        d.e(q.n0)
        val p6 = null
        if (p6 != null) {
            d.s = d.s or 131072
        }
        d.b(q.o0)
        d.m(q.p0)
        val p7 = q.q0
        if (!e1.L_2.s(d.e0, p7)) {
            d.s = d.s or 32768
            d.e0 = p7
        }
        return Unit
    }
            27 -> {val c = p1 as g1.e_2
        val layer = state as h1.b_2
        val it = layer.l
        // The tracked path runs only when n and v are both true and l is non-null. Otherwise d is
        // called directly on the canvas argument.
        if (layer.n && layer.v && it != null) {
            val f = layer.d
            val scope2 = c.C()
            val previousState = scope2.n()
            scope2.d().l()
            try {
                val bucket = ((scope2.s as S5.d_2).P as g1.b_2).d();
                bucket.s(it, 1)
                (f as Function1<Any?, Any?>).invoke(c);
            } finally {
                // Runs even if the drawing block throws, so the scope's previous state is always
                // restored.
                io.github.jan.supabase.realtime.a_2.t(scope2, previousState);
            }
        } else {
            val box = layer
            (box.d as Function1<Any?, Any?>).invoke(c)
        }
        return Unit
    }
            28 -> {var c = state as i0.m_2
        val x = c.d
        val ux = x.e(p1)
        val xObj = ux as L0.X0_2<*>?
        var x2 = 0L
        // A missing entry produces R1.j(0).
        if (xObj != null) {
            val p1 = xObj.value
            x2 = (p1 as R1.j).a
        }
        return R1.j(x2)
    }
            else -> {val c = p1 as j0.q_2
        // Before building the colour, b and a are clamped to [0, 1], and c and d to [-0.5, 0.5].
        // For example, b = 1.3 becomes 1.0.
        val x = c.b.coerceIn(0f, 1f)
        val y = c.c.coerceIn(-0.5f, 0.5f)
        val z = c.d.coerceIn(-0.5f, 0.5f)
        val w = c.a.coerceIn(0f, 1f)
        var tint = e1.L_2.b(x, y, z, w, f1.d_2.t)
        val headerAlpha = e1.v_2.a(tint, state as f1.c_2)
        return e1.v_2(headerAlpha)
    }
        }
    }
}
