/*
 * Dispatches each call on the fixed [variant] to one of thirty branches, and each branch casts
 * [first], [second] and the argument to the types it needs. Most variants treat the argument as an
 * index into the list in [second] and return what the function in [first] gives for that element.
 * The rest do one of several jobs: place, draw, add a child to a list, pick a size spec, turn a
 * pointer change into a velocity, or route a scroll delta or fling. No cast is checked at compile
 * time, so pairing a variant with the wrong captured values fails at run time with
 * ClassCastException.
 */
package app.ai.setup

import A0.j1_2
import X.W_2
import Y.q0_2
import Y.r0
import Y.t0
import Y.v0_2
import Y.w0_2
import Z.s0_2
import b0.F0_2
import b0.I0_2
import b0.a0_2
import b0.f0_2
import ui.clip.Q0_2
import ui.clip.i0_2
import app.analytics.f4_2
import alumni.ui2.D5_2
import alumni.ui2.f5_2
import w0.V4_2

/**
 * One-argument lambda shared by several call sites; [variant] selects the body,
 * [first] and [second] are its captured values.
 */
@Suppress("UNCHECKED_CAST")
class LambdaRouter(val first: Any?, val variant: Int, val second: Any?) :
    Function1<Any?, Any?> {
    /**
     * Any variant outside 0..28 takes the else branch and is handled as an index lookup rather
     * than failing.
     */
    override fun invoke(p1: Any?): Any? {
        when (variant) {
            0 -> {
                // p1 must be a Number, and toInt truncates, so 2.9 reads index 2; an index outside
                // the list throws IndexOutOfBoundsException.
                val index = (p1 as Number).toInt()
                val item = (second as List<*>)[index]
                // The element may be null because the list is List<*>; it is passed on unchanged,
                // and the function's result is returned as is.
                return (first as (Any?) -> Any?).invoke(item)
            }
            1 -> {
                val index = (p1 as Number).toInt()
                val item = (second as List<*>)[index]
                return (first as (Any?) -> Any?).invoke(item)
            }
            2 -> {
                val placementScope = p1 as j1.Q_2
                // The branch returns Unit; the call on placementScope with first, the literal 0, 0
                // and this size is its only effect.
                val size = (second as X.y_2).c.e()
                placementScope.d(first as j1.S_2, 0, 0, size)
                return Unit
            }
            3 -> {
                val animatedScope = p1 as r0
                val sharedNode = first as X.n_2
                val initialKey = animatedScope.a()
                val boundsMap = sharedNode.d
                // Bounds are looked up for both the key from a() and the key from c(); a missing
                // entry gives a size of 0L rather than an error.
                val initialBounds = boundsMap.e(initialKey) as j1_2?
                val initialSize = if (initialBounds != null) (initialBounds.value as G1.j).a else 0L
                val targetBounds = boundsMap.e(animatedScope.c()) as j1_2?
                var targetSize = 0L
                if (targetBounds != null) {
                    targetSize = (targetBounds.value as G1.j).a
                }
                // A spec is taken from the transform in second only when that transform exists and
                // returns non-null for the (initial, target) pair; both null cases fall through to
                // the Y.e_2.q fallback.
                val sizeTransform = (second as X.m_2).c.value as W_2?
                if (sizeTransform != null) {
                    val spec = sizeTransform.b.invoke(G1.j(initialSize), G1.j(targetSize)) as Y.A_2?
                    if (spec != null) return spec
                }
                return Y.e_2.q(0.0f, 0.0f, null, 7)
            }
            4 -> {
                val index = (p1 as Number).toInt()
                // Same lookup as variant 0, but second must itself be an ArrayList; any other List
                // implementation throws ClassCastException here.
                val item = (second as ArrayList<*>)[index]
                return (first as (Any?) -> Any?).invoke(item)
            }
            5 -> {
                val index = (p1 as Number).toInt()
                val item = (second as ArrayList<*>)[index]
                return (first as (Any?) -> Any?).invoke(item)
            }
            6 -> {
                val index = (p1 as Number).toInt()
                val item = (second as ArrayList<*>)[index]
                return (first as (Any?) -> Any?).invoke(item)
            }
            7 -> {
                val transition = first as Y.J
                val children = transition.a
                val child = second as Y.G_2
                // The child is added before the flag is set; the result pairs the transition and
                // child with the constant 5, and variants 9, 10 and 11 build the same type with 6,
                // 7 and 8.
                children.b(child)
                transition.b.value = true
                return E5.Q_2(transition, 5, child)
            }
            8 -> {
                val start = k9.B_2.UNDISPATCHED
                // The block wraps second; the call gets first, the UNDISPATCHED start and this
                // block, and the branch returns M2.w_2(1) whatever the call does.
                val block = v0_2(second as w0_2, null)
                k9.C_2.C(first as p9.c_2, null, start, block, 1)
                return M2.w_2(1)
            }
            9 -> {
                val parent = first as w0_2
                val child = second as w0_2
                // Unlike variant 10, which only builds the result, variants 9 and 11 first add
                // second to a list on parent (j or i respectively).
                parent.j.add(child)
                return E5.Q_2(parent, 6, child)
            }
            10 -> {
                val parent = first as w0_2
                return E5.Q_2(parent, 7, second as q0_2)
            }
            11 -> {
                val parent = first as w0_2
                val animation = second as t0
                parent.i.add(animation)
                return E5.Q_2(parent, 8, animation)
            }
            12 -> {
                val index = (p1 as Number).toInt()
                val item = (second as List<*>)[index]
                return (first as (Any?) -> Any?).invoke(item)
            }
            13 -> {
                val drawScope = p1 as l1.F_2
                // Both draw branches call drawScope.a() before V0.d_2.s0; variant 13 passes
                // first.a where variant 14 passes first itself.
                drawScope.a()
                V0.d_2.s0(drawScope, (first as T0.F_2).a, second as T0.S_2, 0.0f, null, 60)
                return Unit
            }
            14 -> {
                val drawScope = p1 as l1.F_2
                drawScope.a()
                V0.d_2.s0(drawScope, first as T0.i_2, second as T0.S_2, 0.0f, null, 60)
                return Unit
            }
            15 -> {
                (first as d0.k_2).c(second as d0.i_2)
                return Unit
            }
            16 -> {
                val index = (p1 as Number).toInt()
                val item = (second as List<*>)[index]
                return (first as (Any?) -> Any?).invoke(item)
            }
            17 -> {
                val index = (p1 as Number).toInt()
                val item = (second as List<*>)[index]
                return (first as (Any?) -> Any?).invoke(item)
            }
            18 -> {
                val index = (p1 as Number).toInt()
                val item = (second as List<*>)[index]
                return (first as (Any?) -> Any?).invoke(item)
            }
            19 -> {
                val index = (p1 as Number).toInt()
                val item = (second as ArrayList<*>)[index]
                return (first as (Any?) -> Any?).invoke(item)
            }
            20 -> {
                val index = (p1 as Number).toInt()
                val item = (second as List<*>)[index]
                return (first as (Any?) -> Any?).invoke(item)
            }
            21 -> {
                val index = (p1 as Number).toInt()
                val item = (second as ArrayList<*>)[index]
                return (first as (Any?) -> Any?).invoke(item)
            }
            22 -> {
                val index = (p1 as Number).toInt()
                val item = (second as List<*>)[index]
                return (first as (Any?) -> Any?).invoke(item)
            }
            23 -> {
                val index = (p1 as Number).toInt()
                val item = (second as List<*>)[index]
                return (first as (Any?) -> Any?).invoke(item)
            }
            24 -> {
                (first as b0.b_2).a.o(second as b0.i_2)
                return Unit
            }
            25 -> {
                val pointerChange = p1 as f1.p_2
                val tracker = first as P.g_2
                f5_2.a(tracker, pointerChange)
                val local = i0_2.q
                val node = second as b0.T_2
                // One value read from node for the local i0_2.q is used as the limit on both axes.
                val maxVelocity = (l1.f_2.i(node, local) as Q0_2).a()
                val maximum = f4_2.a(maxVelocity, maxVelocity)
                // The check negates a > comparison, so NaN fails it as well as zero or negatives;
                // for example a maximum of (0, 5) or (NaN, NaN) takes the error path.
                if (!(G1.o_2.b(maximum) > 0.0f) || !(G1.o_2.c(maximum) > 0.0f)) {
                    D5_2.b("maximumVelocity should be a positive value. You specified=" + G1.o_2.g(maximum))
                    // D5_2.b gets the message first; the NullPointerException is thrown only if
                    // that call returns.
                    throw NullPointerException()
                }
                val maxX = G1.o_2.b(maximum)
                val trackerX = tracker.M as g1.b_2
                // Both axis values are read before trackerX, trackerY and tracker.s are reset
                // below, so the resets must stay after these reads.
                val velocityX = trackerX.b(maxX)
                val maxY = G1.o_2.c(maximum)
                val trackerY = tracker.N as g1.b_2
                val velocity = f4_2.a(velocityX, trackerY.b(maxY))
                C7.l_2.r(trackerX.d, null)
                trackerX.e = 0
                C7.l_2.r(trackerY.d, null)
                trackerY.e = 0
                tracker.s = 0L
                // When node.e0 is null the computed velocity is dropped; otherwise NaN parts
                // become 0 before u is called, so (NaN, 3.5) is sent as (0, 3.5).
                val channel = node.e0
                if (channel != null) {
                    val x = if (G1.o_2.b(velocity).isNaN()) 0.0f else G1.o_2.b(velocity)
                    val y = if (!G1.o_2.c(velocity).isNaN()) G1.o_2.c(velocity) else 0.0f
                    channel.u(b0.y_2(f4_2.a(x, y)))
                }
                return Unit
            }
            26 -> {
                val offset = (p1 as b0.w_2).a
                val state = second as a0_2
                // S0.c_2.i applies a factor of -1 when state.n0 is true and 1 otherwise; vertical
                // orientation then takes the e component and any other orientation the d
                // component.
                val adjusted = S0.c_2.i(if (state.n0) -1.0f else 1.0f, offset)
                val orientation = state.j0
                val delta: Float = if (orientation == f0_2.Vertical) {
                    S0.c_2.e(adjusted)
                } else {
                    S0.c_2.d(adjusted)
                }
                val collector = first as b0.n_2
                // collector.a chooses the delivery: 0 calls the function in b.a, 1 calls b.b, and
                // any other value goes through the k3.p_2 target's q and x0.v_2.a.
                when (collector.a) {
                    0 -> (collector.b as b0.o_2).a.invoke(delta)
                    1 -> (collector.b as V4_2).b(delta)
                    else -> {
                        val target = collector.b as k3.p_2
                        x0.v_2.a(target.n as x0.v_2, target.q(delta))
                    }
                }
                return Unit
            }
            27 -> {
                val velocity = (p1 as b0.w_2).a
                val adjusted = if ((second as I0_2).d == f0_2.Horizontal) {
                    S0.c_2.a(velocity, 0.0f, 1)
                } else {
                    S0.c_2.a(velocity, 0.0f, 2)
                }
                val logic = (first as F0_2).a
                // logic.g is set to 1 before either path reads it; overscroll gets the velocity
                // only when it exists and logic.a reports d() or a(), and I0_2.a with logic.h gets
                // it otherwise.
                logic.g = 1
                val overscroll: s0_2? = logic.b
                if (overscroll != null && (logic.a.d() || logic.a.a())) {
                    overscroll.b(adjusted, logic.g, logic.j)
                } else {
                    I0_2.a(logic, logic.h, adjusted, 1)
                }
                return Unit
            }
            28 -> {
                val accumulator = first as b0.k1_2
                // The field is read and zeroed before the callback runs, so e = 3.5 hands 3.5 over
                // once and leaves 0, and anything the callback adds to e is kept.
                val pending = accumulator.e
                accumulator.e = 0.0f
                (second as (Any?) -> Any?).invoke(pending)
                return Unit
            }
            else -> {
                val index = (p1 as Number).toInt()
                val item = (second as List<*>)[index]
                return (first as (Any?) -> Any?).invoke(item)
            }
        }
    }
}
