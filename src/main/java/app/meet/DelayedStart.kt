/*
 * Invoking it makes one call, passing the stored source and zero.
 */
package app.meet

class DelayedStart(private val source: t0.d_2) {
     suspend operator fun invoke() { t0.C_2.g(source, 0) }
}
