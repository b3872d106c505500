/*
 * Requests "my_referrals" through the host's API client with refresh set, and returns the result
 * untyped.
 */
package app.resume.ui

import app.network.request

class RefreshReferrals(
    private val host: DeadlineTimer
) {

    suspend operator fun invoke(): Any? {
        return host.api.client().request("my_referrals", refresh = true)
    }
}
