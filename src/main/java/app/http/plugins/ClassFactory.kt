/*
 * A no-argument function object that makes a new EntryLambda on each call; HttpPluginKeys passes
 * it to createConfiguration.
 */
package app.http.plugins

internal object ClassFactory : () -> Any {
    override fun invoke(): Any = EntryLambda()
}
