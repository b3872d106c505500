package app.meet

/** Runs the pointer handler bound to the two offsets and the two states over [scope]. */
class ProgressAnimator(
    private val startOffset: Float, private val endOffset: Float,
    private val startBound: L0.e0_2, private val endBound: L0.e0_2,
) {
    suspend operator fun invoke(scope: q1.A_2) {
        // A fresh handler is built from the four constructor values on each invocation.
        m0.H_2.d(scope, null, null, ProgressPointerHandler(startOffset, endOffset, startBound, endBound))
    }
}
