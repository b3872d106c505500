/*
 * Renders one of four meeting sections chosen by a tab index, passing each the meet state, UI
 * state and view model; indexes 0 to 2 are fixed and any other value shows notes.
 */
package app.meet

import androidx.compose.runtime.Composable
import com.fenlelix.onecareer.feature.meet.MeetState

class MeetingSheetContent(
    private val index: Int,
    private val state: MeetState,
    private val uiState: CallUiState,
    private val model: MeetViewModel,
) {
    @Composable
    operator fun invoke(): Unit {
        when (index) {
            // The participants section receives only the bound chat-send callback rather than the
            // whole model.
            0 -> participantsSection(state, uiState, model::sendChat)
            1 -> toolsSection(state = state, uiState = uiState, model = model)
            2 -> transcriptConsentSection(state = state, uiState = uiState, model = model)
            else -> meetNotesSection(state = state, uiState = uiState, model = model)
        }
    }
}
