/*
 * Shows a negotiation practice chat under a top bar. The conversation lives in a view model, and
 * the draft typed in the input field lives in saveable state. The chat's UI state is collected
 * with lifecycle awareness and drives both the message list and the scroll position.
 */
package app.assess.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.coach.ChatViewModel
import app.coach.Debrief
import app.coach.DebriefNotice
import app.coach.NegotiateChat
import app.coach.NegotiateTopBar
import app.di.LocalRepository
import app.jobs.ui.ActionBar
import app.menu.NavController
import com.fenlelix.onecareer.feature.coach.NegotiateRoute

/// The negotiation practice chat, with one view model per offer and kind.
@Composable
fun NegotiateScreen(start: NegotiateRoute, nav: NavController) {
    // For offer 7 and kind salary the key is negotiate-7-salary, so reopening that pair reuses its
    // view model.
    val key = "negotiate-${start.offer}-${start.kind}"
    val repo = LocalRepository.current
    val chat = viewModel(key = key) { ChatViewModel(repo, start) }
    val uiState = chat.state.collectAsStateWithLifecycle()
    val input = rememberSaveable { mutableStateOf("") }
    val listState = rememberLazyListState()
    val hasMessages = uiState.value.messages.isNotEmpty()
    // Scrolls to the newest message when the messages or the debrief change.
    LaunchedEffect(uiState.value.messages.size, uiState.value.debrief) {
        // The scroll is skipped while the list is empty, because lastIndex is -1 then.
        if (hasMessages) listState.animateScrollToItem(uiState.value.messages.lastIndex)
    }
    Scaffold(topBar = { NegotiateTopBar(nav) }) { padding ->
        NegotiateChat(padding, listState, hasMessages, uiState, chat, nav, input)
    }
}

@Composable
fun NegotiateContent(debrief: Debrief, onDismiss: () -> Unit) {
    // A polite live region lets accessibility services announce the debrief notice without cutting
    // off current speech.
    ActionBar(modifier = Modifier.fillMaxWidth().semantics { liveRegion = LiveRegionMode.Polite }) {
        DebriefNotice(debrief, onDismiss)
    }
}
