/*
 * Collects the container notifier's events for as long as it runs. On the first CandidateKicked,
 * or the first KickUpdate with kicked set, it marks mic usage as enforced exactly once, and the
 * enforced flag makes later kick messages no-ops.
 */
package proctor

import app.di.AppContainer

private class PolicyCollector(
    private val source: AppContainer,
    private val sink: L0.b0_2<ProctorRecorder>,
) {
    suspend fun start(): Nothing {
        var enforced = false
        source.notifier.events.collect { message ->
            if (
                !enforced && (
                    message is CandidateKicked ||
                        (message is KickUpdate && message.kicked)
                    )
            ) {
                enforced = true
                MicUsage.setEnforced(true, sink)
            }
        }
    }
}
