/*
 * One Function1 that does one of two jobs, fixed when it is built. Kind 0 scales a packed pair of
 * floats by factor and stores it in a MutableState. Kind 1 is a frame callback that turns frame
 * timestamps into play time for a transition, stretching that time by factor.
 */
package app.ui

import androidx.compose.runtime.MutableState
import G4.G3_2
import kotlin.math.roundToLong

/** Function whose handling of its argument is selected by [kind]. */
class DraggableLambda : Function1<Any?, Unit> {
    @JvmField public val kind: Int
    @JvmField public val factor: Float
    @JvmField public val target: Any?

    constructor(factor: Float, state: MutableState<d1.f_2>) {
        kind = 0
        this.factor = factor
        target = state
    }

    constructor(transition: j0.u0_2, factor: Float) {
        kind = 1
        target = transition
        this.factor = factor
    }

    public override operator fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val packed = (p1 as d1.f_2).a
                val scaledX = d1.f_2.d(packed) * factor
                val scaledY = d1.f_2.b(packed) * factor
                val state = target as MutableState<d1.f_2>
                // The state is written only when a component differs, so readers of an unchanged
                // value are not invalidated. For example, with factor 2 an input of (3, 4) becomes
                // (6, 8), and nothing is written if the state already holds (6, 8).
                if (!(d1.f_2.d(state.value.a) == scaledX && d1.f_2.b(state.value.a) == scaledY)) {
                    state.value = d1.f_2(G3_2.a(scaledX, scaledY))
                }
            }
            else -> {
                val onFrameNanos = (p1 as Number).toLong()
                val transition = target as j0.u0_2
                // Frames are ignored while g() reports true.
                if (!transition.g()) {
                    val stopWatch = transition.g
                    // Long.MIN_VALUE means the stopwatch has no start yet. The first frame records
                    // its own timestamp as the start and sets the flag to true.
                    if (stopWatch.e() == Long.MIN_VALUE) {
                        stopWatch.f(onFrameNanos)
                        (transition.a.s as L0.i0_2).setValue(true)
                    }
                    val playTimeNanos = onFrameNanos - stopWatch.e()
                    // Play time is divided by factor; for example, 1,000,000 ns elapsed with
                    // factor 2 gives 500,000 ns. A factor of 0 skips the division, which would
                    // otherwise give infinity, and that case is also passed to h as true.
                    val scaledPlayTimeNanos =
                        if (factor == 0.0f) {
                            playTimeNanos
                        } else {
                            (playTimeNanos.toDouble() / factor.toDouble()).roundToLong()
                        }
                    transition.o(scaledPlayTimeNanos)
                    transition.h(scaledPlayTimeNanos, (factor == 0.0f))
                }
            }
        }
    }
}
