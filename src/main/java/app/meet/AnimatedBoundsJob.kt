/*
 * Runs an AnimatedBoundsBlock, built from both fractions and anchors, through b0.J.d in scope.
 */
package app.meet

private suspend fun AnimatedBoundsJob(
    scope: f1.A_2,
    startFraction: Float,
    endFraction: Float,
    startAnchor: A0.m0_2,
    endAnchor: A0.m0_2
) {
    b0.J.d(scope, block = AnimatedBoundsBlock(startFraction, endFraction, startAnchor, endAnchor))
}
