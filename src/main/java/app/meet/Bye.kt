/*
 * Signal message announcing that a peer left; it carries no SDP.
 */
package app.meet

data class Bye(
    override val from: String
) : SignalMessage {
    override val describe: String
        get() = SignalDefaults.describe(this)

    override val getSdp: String?
        get() = null

}
