/*
 * Suspending helper that passes its receiver and zero to i0.C_2.g.
 */
package app.meet

private suspend fun app.meet.ControllerPollJob() {
    i0.C_2.g(this, 0)
}
