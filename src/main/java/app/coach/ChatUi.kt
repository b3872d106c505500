/*
 * Holds one immutable snapshot of coach chat screen state, replaced by copy inside a
 * MutableStateFlow.
 */
package app.coach

import com.fenlelix.onecareer.feature.coach.CoachMessage

data class ChatUi(
    val mode: String,
    val threadId: String?,
    val messages: List<CoachMessage>,
    val loadingHistory: Boolean,
    val busy: Boolean,
    val error: String?,
    val threads: List<BackgroundJob>,
    val cost: Int?,
)
