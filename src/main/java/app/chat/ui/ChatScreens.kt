/*
 * Builds the Ask Career chat sheet. AskCareerSheet gets a ChatViewModel keyed to the current
 * session, collects its state and passes that state, the draft text and callbacks into
 * AskCareerSheetContent inside a modal bottom sheet. Message bubbles are drawn one way for the
 * user and another for every other role, and only non-user messages get action and follow-up chip
 * rows. ThinkingIndicator pairs a small spinner with a polite live-region label. The close
 * callback hides the sheet before calling onDismiss.
 */
package app.chat.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.di.LocalContainer
import app.menu.ChatEntry
import app.menu.NavController
import app.menu.allMenuEntries
import app.ui.LocalAppState
import app.voice.rememberVoiceInput
import com.fenlelix.onecareer.core.model.ChatAction
import com.fenlelix.onecareer.core.model.ChatMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Starter prompts for the Ask Career sheet. */
val starterPrompts = listOf(
    "What should I do today?",
    "How can I improve my profile?",
    "Prepare me for my next interview",
    "Which jobs fit my skills?"
)

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AskCareerSheet(entry: ChatEntry, nav: NavController, onDismiss: () -> Unit) {
    // The ViewModel key includes the session id, so a new session id yields a fresh ChatViewModel,
    // while the same id reuses the existing instance from the store.
    val key = "ask-" + LocalContainer.current.sessionRepository.sessionId
    val container = LocalContainer.current
    // The factory only runs when no ViewModel exists yet under this key, and it builds one from
    // the shared container.
    val vm: ChatViewModel = viewModel(
        key = key,
        factory = viewModelFactory { initializer { ChatViewModel(container) } }
    )
    val state by vm.state.collectAsState()
    val appState = LocalAppState.current
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    // rememberSaveable keeps the unsent draft across configuration changes and process recreation.
    var input by rememberSaveable { mutableStateOf("") }
    val listState = rememberLazyListState()
    val displayName = appState.displayName
    // A recognized voice result replaces the whole draft rather than appending to it.
    val startVoiceInput = rememberVoiceInput("Ask about your career") { input = it }
    // This reruns whenever entry changes. It only fills in the entry's prompt when both the thread
    // and the draft are empty, so it never overwrites typed text or seeds a conversation already
    // in progress.
    LaunchedEffect(entry) {
        if (state.messages.isEmpty() && input.isEmpty()) {
            entry.prompt?.let { input = it }
        }
    }
    // Keep the newest message in view as the thread grows or its status changes.
    LaunchedEffect(state.messages.size, state.isLoading, state.error) {
        // The effect is keyed on size, loading and error, so a new message, the thinking row or an
        // error each trigger a scroll. With 5 messages it scrolls to index 4. An empty list is
        // skipped because lastIndex would be -1.
        if (state.messages.isNotEmpty()) listState.animateScrollToItem(state.messages.lastIndex)
    }
    // Overwrite the context's visible modules with the menu modules the user has not hidden.
    val visibility = appState.menuVisibility
    // The list is recomputed only when the visibility settings or menuReady change. distinct
    // removes duplicates when several menu entries share one module. A module is dropped if its id
    // is in hiddenIds or the module itself is in hiddenModules. For example, modules A, A, B with
    // B's id hidden yield [A.id].
    val visible = remember(visibility, appState.menuReady) {
        allMenuEntries()
            .map { it.module }
            .distinct()
            .filter { !visibility.hiddenIds.contains(it.id) && !visibility.hiddenModules.contains(it) }
            .map { it.id }
    }
    // copy keeps every other field of the entry's mode and replaces only visibleModules.
    val mode = entry.mode.copy(visibleModules = visible)
    // "Ask Career" opens as a modal bottom sheet over the current screen, so the
    // user returns to where they were once it is dismissed.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = MaterialTheme.colorScheme.background,
        dragHandle = {}
    ) {
        // The close button animates the sheet away first. A swipe or scrim tap goes through
        // onDismissRequest, which calls onDismiss directly.
        AskCareerSheetContent(
            snackbarHostState = snackbarHostState,
            listState = listState,
            state = state,
            appState = appState,
            vm = vm,
            context = mode,
            displayName = displayName,
            input = input,
            onInputChange = { input = it },
            onClose = { hideSheet(scope, sheetState, onDismiss) },
            nav = nav,
            onVoiceInput = startVoiceInput
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
private fun hideSheet(scope: CoroutineScope, state: SheetState, onDone: () -> Unit) {
    // invokeOnCompletion also fires when the hide coroutine is cancelled, so onDone still runs if
    // the animation is interrupted.
    scope.launch { state.hide() }.invokeOnCompletion { onDone() }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun ChatMessageBubble(
    message: ChatMessage,
    showFollowups: Boolean,
    doneActions: Set<String>,
    onFollowup: (String) -> Unit,
    onAction: (ChatAction, String) -> Unit
) {
    // Any role other than "user", including unknown roles, is drawn as an assistant bubble on the
    // start side.
    val isUser = message.role == "user"
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = if (isUser) Alignment.End else Alignment.Start
    ) {
        val containerColor = if (isUser) {
            MaterialTheme.colorScheme.primary
        } else {
            MaterialTheme.colorScheme.surface
        }
        val contentColor = if (isUser) {
            MaterialTheme.colorScheme.onPrimary
        } else {
            MaterialTheme.colorScheme.onSurface
        }
        // The corner on the sender's side stays tighter.
        val shape = RoundedCornerShape(
            topStart = 20.dp,
            topEnd = 20.dp,
            bottomEnd = if (isUser) 6.dp else 20.dp,
            bottomStart = if (isUser) 20.dp else 6.dp
        )
        // The bubble is capped at 320dp wide so long replies wrap. Only non-user bubbles get an
        // outline border.
        Surface(
            modifier = Modifier.widthIn(max = 320.dp),
            shape = shape,
            color = containerColor,
            contentColor = contentColor,
            border = if (isUser) null else BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant)
        ) {
            Text(message.content, modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp))
        }
        // Action chips depend only on the sender and on the message having actions. Follow-up
        // chips below also require showFollowups.
        if (!isUser && message.actions.isNotEmpty()) {
            FlowRow(
                modifier = Modifier.padding(top = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                ActionChipsRow(actions = message.actions, doneActions = doneActions, onAction = onAction)
            }
        }
        if (!isUser && showFollowups && message.followups.isNotEmpty()) {
            FlowRow(
                modifier = Modifier.padding(top = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                FollowupChipsRow(chips = message.followups, onChip = onFollowup)
            }
        }
    }
}

@Composable
private fun ThinkingIndicator() {
    // The polite live region lets screen readers announce "Thinking…" when it appears without
    // interrupting speech in progress.
    Row(
        modifier = Modifier.semantics { liveRegion = LiveRegionMode.Polite },
        verticalAlignment = Alignment.CenterVertically
    ) {
        CircularProgressIndicator(modifier = Modifier.size(16.dp), strokeWidth = 2.dp)
        Text(
            "Thinking…",
            modifier = Modifier.padding(start = 10.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
