/*
 * Route case that carries a certificate serial.
 */
package app.assess

data class Certificate(
    val serial: String,
) : AssessRoute
