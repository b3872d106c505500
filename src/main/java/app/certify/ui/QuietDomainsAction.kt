/*
 * Runs the "quiet" action on the domains string read from valueState at click time, passing a
 * WebRtcSession whose flag is true for kind 0 and false otherwise.
 */
package app.certify.ui

import L0.b0_2

internal class QuietDomainsAction(
    private val controller: DomainsViewModel,
    private val valueState: b0_2,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        val domains = valueState.value as String
        if (kind == 0) {
            controller.runAction("quiet", WebRtcSession(domains, controller, true, null))
        } else {
            controller.runAction("quiet", WebRtcSession(domains, controller, false, null))
        }
    }
}
