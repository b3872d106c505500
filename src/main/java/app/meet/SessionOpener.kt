package app.meet

import androidx.lifecycle.viewModelScope

/** Opens the signaling channel for this meeting; incoming messages go to the given handler. */
internal class SessionOpener(
    private val owner: MeetViewModel,
    private val me: String,
) : suspend (suspend (SignalMessage) -> Unit) -> SignalingChannel {
    /**
     * Passes viewModelScope, so work the channel launches there is cancelled when the view model
     * is cleared.
     */
    override suspend fun invoke(onMsg: suspend (SignalMessage) -> Unit): SignalingChannel =
        InterviewOwner.open(
            owner.container.supabase,
            owner.repo,
            owner.viewModelScope,
            owner.sessionId,
            me,
            onMsg,
        )
}
