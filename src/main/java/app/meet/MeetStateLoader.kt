/*
 * Loads the meeting state for the session and passes it to model.connect; any failure returns
 * without connecting.
 */
package app.meet

import kotlinx.coroutines.flow.update

class MeetStateLoader(private val model: MeetViewModel) {

    internal suspend fun run() {
        val response = try {
            model.meetRepository.getState(model.sessionId)
        } catch (t: Throwable) {
            val message = t.message.orEmpty()
            // Only this message, matched case-insensitively, marks the stage REMOVED; other errors
            // leave state unchanged.
            if (message.contains("not part of this interview", ignoreCase = true)) {
                model.state.update { it.copy(stage = LoadStatus.REMOVED) }
            }
            return
        }
        model.connect(response)
    }
}
