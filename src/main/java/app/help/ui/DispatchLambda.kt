/*
 * Implements one single-argument callback whose behaviour is chosen by kind, with first and second
 * as captured values. Most kinds treat p as an index: they fetch that element of the second list
 * and return the first function's result for it. The remaining kinds cast p to a receiver, read or
 * write through first and second, and return Unit; kind 20 instead builds and returns a P1_2. The
 * casts in each branch fix the types a caller must supply for that kind, and a mismatch throws
 * ClassCastException.
 */
package app.help.ui

import A0.j0_2
import A0.j1_2
import T0.K_2
import androidx.compose.ui.unit.LayoutDirection
import app.account.status.MeetLambdas
import app.dashboard2.DashboardRouteMapper
import app.journey.ui.JourneyNavLambda
import app.ui2.MappingFunction
import e0.C0_2
import e0.G_2
import j1.X_2
import l1.F_2
import app.analytics.d4_2
import app.ui3.C3_2
import app.ui3.T3_2
import q0.V_2
import q0.Y_2
import q0.i0_2
import q0.m0_2
import u1.I_2
import w0.C4_2
import w0.F3_2
import w0.P1_2
import w0.X2_2
import w0.X3_2
import w0.Y5_2
import w0.e3_2
import w0.q6_2
import w0.u4_2
import x0.U_2
import z0.L_2
import java.util.Locale
import kotlin.math.cos
import kotlin.math.sin

/**
 * Single-argument function holding two captured values; [kind] selects the behaviour.
 */
class DispatchLambda(
    val first: Any?,
    val kind: Int,
    val second: Any?,
) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        when (this.kind) {
            0 -> {
                // p must be a Number, and its Int value indexes second, so an out-of-range index
                // throws IndexOutOfBoundsException. Kinds 1, 2, 7–11, 13–16, 18 and 28 repeat this
                // lookup with the function type named in their cast.
                return (this.first as MappingFunction).invoke((this.second as List<*>).get((p as Number).toInt()))
            }
            
            1 -> {
                return (this.first as MappingFunction).invoke((this.second as List<*>).get((p as Number).toInt()))
            }
            
            2 -> {
                return (this.first as MappingFunction).invoke((this.second as List<*>).get((p as Number).toInt()))
            }
            
            3 -> {
                // fx.a() runs only when first.o(fx.c, second) returns true; either way the result
                // is Unit.
                val fx = p as f1.p_2
                if ((this.first as q0.k_2).o(fx.c, this.second as q0.r_2)) {
                    fx.a()
                }
                return Unit
            }
            
            4 -> {
                // The value goes to first.m before second is invoked with it, and second's return
                // value is discarded.
                val e = p as q0.q_2
                (this.first as V_2).m(e)
                (this.second as (Any?) -> Any?).invoke(e)
                return Unit
            }
            
            5 -> {
                // Registers two entries on b. The first is enabled when v.h() is true and the
                // second when v.f() is false; each is tagged with a Y_2 for owner and v using
                // selector 0 or 1.
                val b = p as a0.i_2
                val v = second as V_2
                val ready = v.h()
                val token = m0.k_2(2, 0)
                val owner = first as a0.n_2
                listOf(
                    a0.i_2.b(b, token, ready, Y_2(owner, v, 0)),
                    a0.i_2.b(b, m0.k_2(4, 0), !v.f(), Y_2(owner, v, 1)),
                )
                return Unit
            }
            
            6 -> {
                val b = p as a0.i_2
                val vmHolder = first as i0_2
                // isInput, collapsed and k.value gate four entries. Entry 1 needs not collapsed, k
                // true and not input; entry 2 needs not collapsed and not input; entry 3 needs k
                // true and g?.c() true, so a null g disables it; entry 4 needs I_2.c(j().b) to
                // differ from j().a.s.length.
                val isInput = vmHolder.f is A1.v_2
                val collapsed = I_2.b(vmHolder.j().b)
                val k = vmHolder.k
                val token = m0.k_2(1, 0)
                val owner = second as a0.n_2
                a0.i_2.b(b, token, !collapsed && (k.value as Boolean) && !isInput, m0_2(owner, vmHolder, 0))
                a0.i_2.b(b, m0.k_2(2, 0), !collapsed && !isInput, m0_2(owner, vmHolder, 1))
                a0.i_2.b(
                    b,
                    m0.k_2(3, 0),
                    (k.value as Boolean) && vmHolder.g?.c() == true,
                    m0_2(owner, vmHolder, 2)
                )
                a0.i_2.b(
                    b,
                    m0.k_2(4, 0),
                    I_2.c(vmHolder.j().b) != vmHolder.j().a.s.length,
                    m0_2(owner, vmHolder, 3)
                )
                return Unit
            }
            
            7 -> {
                return (this.first as DashboardRouteMapper).invoke((this.second as List<*>).get((p as Number).toInt()))
            }
            
            8 -> {
                return (this.first as DashboardRouteMapper).invoke((this.second as List<*>).get((p as Number).toInt()))
            }
            
            9 -> {
                return (this.first as DashboardRouteMapper).invoke((this.second as List<*>).get((p as Number).toInt()))
            }
            
            10 -> {
                return (this.first as DashboardRouteMapper).invoke((this.second as List<*>).get((p as Number).toInt()))
            }
            
            11 -> {
                return (this.first as JourneyNavLambda).invoke((this.second as List<*>).get((p as Number).toInt()))
            }
            
            12 -> {
                // Kinds 12 and 17 require second to be an ArrayList; any other List fails the
                // cast.
                return (this.first as JourneyNavLambda).invoke((this.second as kotlin.collections.ArrayList<*>).get((p as Number).toInt()))
            }
            
            13 -> {
                return (this.first as JourneyNavLambda).invoke((this.second as List<*>).get((p as Number).toInt()))
            }
            
            14 -> {
                return (this.first as JourneyNavLambda).invoke((this.second as List<*>).get((p as Number).toInt()))
            }
            
            15 -> {
                return (this.first as JourneyNavLambda).invoke((this.second as List<*>).get((p as Number).toInt()))
            }
            
            16 -> {
                return (this.first as JourneyNavLambda).invoke((this.second as List<*>).get((p as Number).toInt()))
            }
            
            17 -> {
                return (this.first as JourneyNavLambda).invoke((this.second as kotlin.collections.ArrayList<*>).get((p as Number).toInt()))
            }
            
            18 -> {
                return (this.first as MeetLambdas).invoke((this.second as List<*>).get((p as Number).toInt()))
            }
            
            19 -> {
                // Passes first and second joined as "first, second"; both must be Strings.
                s1.u_2.e(
                    p as s1.k_2,
                    "${this.first as String}, ${this.second as String}"
                )
                return Unit
            }
            
            20 -> {
                val l = p as List<*>
                // p must be a list of at least five elements. Indices 0 and 1 are nullable Longs,
                // 2 and 3 become an inclusive IntRange, and 4 is an Int; for example, [null, 5L,
                // 1, 12, 3] gives the range 1..12.
                return P1_2(
                    l.get(0) as Long?,
                    l.get(1) as Long?,
                    IntRange(l.get(2) as Int, l.get(3) as Int),
                    l.get(4) as Int,
                    this.first as u4_2,
                    this.second as Locale
                )
            }
            
            21 -> {
                val ctx = p as T0.M_2
                val base0 = ((this.first as C4_2).c.j as A0.m0_2).e()
                val content = S0.f_2.b(ctx.c0)
                // All three calls are skipped when either value is NaN or content is zero, so the
                // ratio is never divided by zero. For example, base0 = 10 and content = 40 give
                // (10 + 40) / 40 = 1.25.
                if (!base0.isNaN() && !content.isNaN() && content != 0.0f) {
                    val fit = ((this.second as Y.d_2).d() as Number).toFloat()
                    ctx.h(e3_2.d(ctx, fit))
                    ctx.i(e3_2.e(ctx, fit))
                    ctx.n(
                        K_2.j(
                            0.5f,
                            ((base0 + content) / content)
                        )
                    )
                }
                return Unit
            }
            
            22 -> {
                val sem = p as s1.k_2
                s1.u_2.l(sem, 1.0f)
                s1.u_2.e(sem, first as String)
                // The zero-argument function in second is wrapped by X2_2 with selector 1 and
                // attached to sem under s1.j.b; it is not called here.
                val action = X2_2(1, second as () -> Any?)
                sem.r(s1.j.b, s1.a_2(null, action))
                return Unit
            }
            
            23 -> {
                val scope = p as F_2
                val size = ((this.first as m1.o_2).get() as S0.f_2).a
                val boundsWidth = S0.f_2.d(size)
                // A zero or negative width skips the extra drawing and only calls scope.a().
                if (boundsWidth > 0f) {
                    val lw = scope.x(F3_2.a)
                    val hPad = scope.x((this.second as e0.m0_2).d(scope.layoutDirection))
                    // Example: lw = 2, hPad = 8 and width 100 give lPad = 6 and bgW = 2·2 + 100 +
                    // 6 = 110.
                    val lPad = (hPad - lw)
                    val bgW = ((lw * 2f) + (boundsWidth + lPad))
                    val s = scope.s

                    // In right-to-left layout both anchors are mirrored against the width from
                    // s.e(), so the span keeps its length but starts from the opposite edge.
                    val startAnchor = when (scope.layoutDirection) {
                        LayoutDirection.Rtl -> S0.f_2.d(s.e()) - bgW
                        else -> T3_2.a(lPad, 0f)
                    }

                    val endAnchor = when (scope.layoutDirection) {
                        LayoutDirection.Rtl -> S0.f_2.d(s.e()) - T3_2.a(lPad, 0f)
                        else -> bgW
                    }

                    val fullH = S0.f_2.b(size)
                    // The vertical span runs from -fullH/2 to fullH/2, centred on zero.
                    val t = (-fullH / 2f)
                    val b = fullH / 2f

                    val nativeCanvas = s.M
                    // The count taken here is passed to O2.d_2.u in finally, even when the calls
                    // inside try throw.
                    val saveCount = nativeCanvas.x()
                    nativeCanvas.o().p()
                    try {
                        (nativeCanvas.M as P4.b_2).c0(
                            startAnchor,
                            t,
                            endAnchor,
                            b,
                            0,
                        )
                        scope.a()
                    } finally {
                        O2.d_2.u(
                            nativeCanvas,
                            saveCount,
                        )
                    }
                } else {
                    scope.a()
                }
                return Unit
            }
            
            24 -> {
                val ds = p as V0.d_2
                val strokeW = ds.x(X3_2.c)
                val mc = this.first as j1_2
                val color = (mc.value as T0.u_2).a
                val halfStroke = strokeW / 2f
                V0.d_2.E(
                    ds,
                    color,
                    ds.x(z0.D_2.a / 2f) - halfStroke,
                    0L,
                    V0.h_2(strokeW, 0.0f, 0, 0, null, 30),
                    0,
                    108
                )
                val lo = this.second as j1_2
                // The second call runs only when lo.value.s is above zero; under Float.compareTo,
                // NaN also counts as above zero.
                if ((lo.value as G1.e_2).s.compareTo(0f) > 0) {
                    V0.d_2.E(
                        ds,
                        (mc.value as T0.u_2).a,
                        ds.x((lo.value as G1.e_2).s) - halfStroke,
                        0L,
                        V0.g_2.a,
                        0,
                        108
                    )
                }
                return Unit
            }
            
            25 -> {
                val current = p as C0_2
                // second and the incoming value are combined into a new G_2, which replaces
                // first.a.value.
                val combined = G_2(second as C0_2, current)
                (first as U_2).a.value = combined
                return Unit
            }
            
            26 -> {
                val self = p as j1.r_2
                val parent = self.p()
                // Without a parent the offset stays 0L. first then receives the offset, and second
                // receives the value derived from self.
                val offset = if (parent != null) d4_2.b(parent.R()) else 0L
                (first as j0_2).value = G1.h_2(offset)
                (second as j0_2).value = S0.c_2(X_2.d(self).b())
                return Unit
            }
            
            27 -> {
                val scope = p as F_2
                val handleO = first as w0.o_2

                // q6_2.q(handleO) returns a Long holding two Float bit patterns. The high 32 bits
                // give x and the low 32 bits give y, and each is passed through scope.x.
                val knobCenter = C3_2.a(
                    scope.x(Float.fromBits((q6_2.q(handleO) shr 32).toInt())),
                    scope.x(Float.fromBits((q6_2.q(handleO) and 0xffffffffL).toInt()))
                )

                val handleR = (scope.x(L_2.c) / 2f)

                val knobR = second as Y5_2
                val color = knobR.b

                // The calls run in a fixed order: one with T0.u_2.b, then scope.a(), then the
                // color call, the line to tip, the endpoint, and last the call with knobR.e.
                V0.d_2.E(scope, T0.u_2.b, handleR, knobCenter, null, 0, 56)

                scope.a()

                V0.d_2.E(scope, color, handleR, knobCenter, null, 11, 56)

                val lineW = scope.x(L_2.d)
                // tip combines knobCenter with a vector of length handleR pointing at the angle
                // handleO.d.d(), which cos and sin read in radians.
                val tip = S0.c_2.g(
                    knobCenter,
                    C3_2.a(
                        cos((handleO.d.d() as Number).toFloat()) * handleR,
                        sin((handleO.d.d() as Number).toFloat()) * handleR
                    )
                )
                val s = scope.s

                V0.d_2.P(scope, color, app.ui3.F3_2.b(s.e()), tip, lineW, 0, null, 3, 240)

                V0.d_2.E(scope, color, scope.x(L_2.b) / 2f, app.ui3.F3_2.b(s.e()), null, 0, 120)

                V0.d_2.E(scope, knobR.e, handleR, knobCenter, null, 4, 56)
                return Unit
            }
            
            28 -> {
                return (this.first as MeetLambdas).invoke((this.second as List<*>).get((p as Number).toInt()))
            }
            
            else -> {
                // Any kind above 28, or below 0, behaves like kind 28.
                return (this.first as MeetLambdas).invoke((this.second as List<*>).get((p as Number).toInt()))
            }
        }
    }
}
