package app.coach

import com.fenlelix.onecareer.feature.coach.CoachThread

/** Coach home state: the saved chats, the saved sessions, and whether loading has finished. */
data class CoachHomeUi(val threads: List<CoachThread> = emptyList(), val sessions: List<CoachSession> = emptyList(), val loaded: Boolean = false)
