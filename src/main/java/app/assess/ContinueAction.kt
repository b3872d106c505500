/*
 * Route case that carries an attempt id and a mode.
 */
package app.assess

data class Continue(
    val attemptId: String,
    val mode: String,
) : AssessRoute
