/*
 * Holds the whole immutable screen state of a call. MeetActionHandler replaces it through
 * uiState.update with copy, as it does for peers, caption note and camera facing.
 */
package app.meet

import app.common.UiError
import com.fenlelix.onecareer.feature.meet.MeetState
import org.webrtc.VideoTrack

/**
 * Because this is a data class, copy changes only the named fields, and equality compares every
 * property, including the acting set and all lists.
 */
data class MeetUi(
    val stage: CallPhase,
    val state: MeetState?,
    val error: UiError?,
    val banner: String?,
    val busy: Boolean,
    val acting: Set<Any?>,
    val audioOnly: Boolean,
    val mic: Boolean,
    val cam: Boolean,
    val speaker: Boolean,
    val frontCamera: Boolean,
    val localVideo: VideoTrack?,
    val peers: List<MeetPeerUi>,
    val transport: String?,
    val screenSharing: Boolean,
    val chat: List<ChatMessage>,
    val unread: Int,
    val captions: List<CallCaption>,
    val captionTarget: String,
    val speechLang: String,
    val transcribing: Boolean,
    val captionNote: String?,
    val warning: CallWarning?,
    val staffAlert: StaffAlert?,
    val route: AudioRoute,
    val routes: List<AudioRoute>,
    val net: NetworkCheck?,
    val checkingNet: Boolean,
    val pinned: String?,
    val enteredAt: Long?,
    val notes: List<InterviewNote>,
    val myNoteId: String?,
    val myNote: String,
    val noteSaved: Boolean,
    val tagMsg: String?
)
