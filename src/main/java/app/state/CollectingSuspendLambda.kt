package app.state

import app.campaigns.CampaignCoroutines

/**
 * Pointer-input block: runs the gesture loop on the given scope with a callback
 * that notifies [handle].
 */
class CollectingSuspendLambda(val owner: WebRtcSession, val handle: TapTarget) : suspend (q1.A_2) -> Unit {
    override suspend fun invoke(scope: q1.A_2) {
        // Kind 0 calls onTap on the given handle for each gesture.
        val fn = SwitchFunction1(0, handle)
        CampaignCoroutines.runGestures(scope, EntryDraft(fn, null))
    }
}
