package app.calls

import app.ai.chat.ChatException
import com.fenlelix.onecareer.feature.calls.CallHistory
import com.fenlelix.onecareer.feature.meet.MeetRoute

/**
 * Phone-tab UI state: recent call history, the outgoing call, an error,
 * a notice [message] and a meet route to open.
 */
internal data class CallsUi(
    val items: List<CallHistory> = emptyList(),
    val loading: Boolean = false,
    val refreshing: Boolean = false,
    val error: ChatException? = null,
    val outgoing: OutgoingCall? = null,
    val message: String? = null,
    val join: MeetRoute? = null,
)
