package coach

import com.fenlelix.onecareer.feature.coach.CoachSession
import com.fenlelix.onecareer.feature.coach.CoachThread

/** UI state for the coach home: recent threads and sessions. */
data class CoachHomeUi(
    val threads: List<CoachThread> = emptyList(),
    val sessions: List<CoachSession> = emptyList(),
    val loaded: Boolean = false,
)
