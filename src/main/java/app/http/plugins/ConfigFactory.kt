/*
 * Supplies a new AssessPhase on each call, typed as a no-argument function that returns Any.
 */
package app.http.plugins

internal object ConfigFactory : () -> Any {
    override fun invoke(): Any = AssessPhase()
}
