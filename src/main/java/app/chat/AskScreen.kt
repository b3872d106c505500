/*
 * Shows a chat with the assistant in a modal bottom sheet. AskScreen takes its conversation from a
 * ChatViewModel keyed per user, prefills the draft from the request, and builds an ask context
 * that lists the modules the user may open. Every send path (typed draft, starter chip, follow-up
 * chip) passes that same context and the profile name to sendQuestion. ChatBubble draws each
 * message, and its action chips go through performAction, whose feedback text appears in a
 * snackbar. The Close button goes through hideSheetThen, so onDismiss runs only after the sheet's
 * hide coroutine ends.
 */
package app.chat

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AssistChip
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SheetState
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.action.LocalShellState
import app.data.remote.LocalAppContainer
import app.feature.AskRequest
import app.feature.Navigator
import app.feature.FeatureRegistry
import app.voice.rememberVoiceInput
import com.fenlelix.onecareer.core.model.ChatAction
import com.fenlelix.onecareer.core.model.ChatMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Starter prompts appear as chips only while the conversation is empty, and tapping one sends it
 * at once rather than filling the draft.
 */
internal val SUGGESTED_PROMPTS = listOf(
    "What should I do today?",
    "How can I improve my profile?",
    "Prepare me for my next interview",
    "Which jobs fit my skills?",
)

@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun AskScreen(request: AskRequest, nav: Navigator, onDismiss: () -> Unit) {
    // The store key carries the current user id, so a different signed-in user gets a separate
    // ChatViewModel instead of another user's messages.
    val key = "ask-" + LocalAppContainer.current.auth.currentUserId()
    val appGraph = LocalAppContainer.current
    // The factory lambda runs only when no view model with this key exists yet, so recomposition
    // reuses the same instance and its state.
    val viewModel: ChatViewModel = viewModel(key = key) { ChatViewModel(appGraph) }
    val uiState = viewModel.uiState.collectAsState()
    val appSession = LocalShellState.current
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    // rememberSaveable keeps a half-typed question across configuration changes such as rotation.
    val draft = rememberSaveable { mutableStateOf("") }
    val listState = rememberLazyListState()
    val userName = appSession.profile?.fullName
    // Recognised speech replaces the whole draft rather than being appended to it.
    val startVoiceInput = rememberVoiceInput("Ask about your career") { text -> draft.value = text }

    // Re-runs whenever a new request arrives, but it only fills the draft and never sends it; an
    // existing conversation blocks the prefill, so a reopened chat keeps whatever draft it had.
    LaunchedEffect(request) {
        val prompt = request.question
        if (prompt != null && uiState.value.messages.isEmpty()) {
            draft.value = prompt
        }
    }

    // Keep the newest message in view while the conversation grows.
    LaunchedEffect(uiState.value.messages.size, uiState.value.sending, uiState.value.error) {
        // The target is the last message index, not the thinking row that follows it: with 3
        // messages the list scrolls to index 2, even while the indicator sits at index 3.
        val count = uiState.value.messages.size
        if (count > 0) {
            listState.animateScrollToItem(count - 1)
        }
    }

    // Ids of the modules the user can currently open, passed along as context for the assistant.
    val moduleSettings = appSession.visibility
    // A module is kept only if its key is hidden neither by the country nor by the stage. Running distinct first lists a module once even when several destinations
    // share it.
    val visibleModules = remember(moduleSettings, appSession.stage) {
        // The result is a plain list of module keys in registry order, and it is recomputed only
        // when the remember keys change.
        FeatureRegistry.getFeatureList()
            .map { it.module }
            .distinct()
            .filter { module ->
                module.key !in moduleSettings.countryHidden && module.key !in moduleSettings.stageHidden
            }
            .map { it.key }
    }
    // Only visibleModules is replaced; every other field of the request's context is kept, and
    // this one value feeds all three send paths below.
    val askContext = request.context.copy(visibleModules = visibleModules)

    // A swipe or outside tap calls onDismiss directly, while the Close button first animates the
    // sheet away through hideSheetThen.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = MaterialTheme.colorScheme.background,
        dragHandle = null,
        contentWindowInsets = { WindowInsets(0, 0, 0, 0) },
    ) {
        // The sheet content takes up to 92% of the available height, and the Box lets the snackbar
        // overlay the column.
        Box(modifier = Modifier.fillMaxWidth().fillMaxHeight(0.92f)) {
            Column(modifier = Modifier.fillMaxWidth()) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    TextButton(onClick = { hideSheetThen(scope, sheetState, onDismiss) }) { Text(text = "Close") }
                }
                val messages = uiState.value.messages
                LazyColumn(
                    state = listState,
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // isLastAssistant is true for the final item whatever its role, but ChatBubble
                    // also requires a non-user role, so follow-up chips appear only when the
                    // newest message comes from the assistant.
                    itemsIndexed(messages) { index, message ->
                        ChatBubble(
                            message = message,
                            isLastAssistant = index == messages.lastIndex,
                            executedActionIds = uiState.value.doneActions,
                            onFollowup = { followup -> viewModel.sendQuestion(followup, askContext, userName) },
                            onAction = { source, action ->
                                viewModel.performAction(source, action) { feedback ->
                                    if (feedback != null) {
                                        // showSnackbar suspends until the snackbar is dismissed,
                                        // so it runs in its own coroutine; a null feedback shows
                                        // nothing.
                                        scope.launch { snackbarHostState.showSnackbar(feedback) }
                                    }
                                }
                            },
                        )
                    }
                    // The indicator is an extra list item after the messages, so it scrolls
                    // together with them.
                    if (uiState.value.sending) {
                        item { ThinkingIndicator() }
                    }
                }
                // The starter chips disappear as soon as the first message exists.
                if (messages.isEmpty()) {
                    FlowRow(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        SUGGESTED_PROMPTS.forEach { prompt ->
                            SuggestionChip(
                                onClick = { viewModel.sendQuestion(prompt, askContext, userName) },
                                label = { Text(text = prompt) },
                            )
                        }
                    }
                }
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    OutlinedTextField(
                        value = draft.value,
                        onValueChange = { draft.value = it },
                        modifier = Modifier.weight(1f),
                    )
                    TextButton(onClick = startVoiceInput) { Text(text = "Voice") }
                    // The draft is sent as typed and cleared right after the call; the button is
                    // disabled for blank text and while a reply is pending, which blocks double
                    // sends.
                    TextButton(
                        onClick = {
                            viewModel.sendQuestion(draft.value, askContext, userName)
                            draft.value = ""
                        },
                        enabled = draft.value.isNotBlank() && !uiState.value.sending,
                    ) { Text(text = "Send") }
                }
            }
            // Aligned to the bottom of the Box, the snackbar sits over the input row instead of
            // pushing it up.
            SnackbarHost(hostState = snackbarHostState, modifier = Modifier.align(Alignment.BottomCenter))
        }
    }
}

/**
 * Draws one message as a bubble, right-aligned for the user and left-aligned otherwise; assistant
 * messages may add action chips and, when last, follow-up chips.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun ChatBubble(
    message: ChatMessage,
    isLastAssistant: Boolean,
    executedActionIds: Set<String>,
    onFollowup: (String) -> Unit,
    onAction: (ChatMessage, ChatAction) -> Unit,
) {
    // Only the exact role "user" counts as the user; any other role string is drawn as an
    // assistant message.
    val isUser = message.role == "user"
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = if (isUser) Alignment.End else Alignment.Start,
    ) {
        val containerColor = if (isUser) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surface
        val contentColor = if (isUser) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurface
        // The corner next to the speaker stays tighter than the others.
        val corner = 20.dp
        // RoundedCornerShape takes topStart, topEnd, bottomEnd, bottomStart, so the user bubble is
        // tight at bottom-end and the assistant bubble at bottom-start.
        val bottomEnd = if (isUser) 6.dp else corner
        val bottomStart = if (isUser) corner else 6.dp
        Surface(
            modifier = Modifier.widthIn(max = 320.dp),
            shape = RoundedCornerShape(corner, corner, bottomEnd, bottomStart),
            color = containerColor,
            contentColor = contentColor,
            border = if (isUser) null else BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
        ) {
            Text(
                text = message.content,
                modifier = Modifier.padding(12.dp),
            )
        }
        // Each chip is disabled once its action id is in the executed set, so a completed action
        // cannot be run twice from the same bubble.
        if (!isUser && message.actions.isNotEmpty()) {
            FlowRow(
                modifier = Modifier.padding(top = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                message.actions.forEach { action ->
                    AssistChip(
                        onClick = { onAction(message, action) },
                        label = { Text(text = action.label) },
                        enabled = action.id !in executedActionIds,
                    )
                }
            }
        }
        if (!isUser && isLastAssistant && message.followups.isNotEmpty()) {
            FlowRow(
                modifier = Modifier.padding(top = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                message.followups.forEach { followup ->
                    SuggestionChip(
                        onClick = { onFollowup(followup) },
                        label = { Text(text = followup) },
                    )
                }
            }
        }
    }
}

/**
 * The polite live region lets accessibility services announce the row when it appears, without
 * interrupting speech already in progress.
 */
@Composable
private fun ThinkingIndicator() {
    Row(
        modifier = Modifier.semantics { liveRegion = LiveRegionMode.Polite },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        CircularProgressIndicator(modifier = Modifier.size(16.dp), strokeWidth = 2.dp)
        Text(
            text = "Thinking…",
            modifier = Modifier.padding(start = 10.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

// Hides the sheet and runs the action once the hide animation has completed.
@OptIn(ExperimentalMaterial3Api::class)
fun hideSheetThen(scope: CoroutineScope, sheetState: SheetState, action: () -> Unit) {
    // invokeOnCompletion also fires if the hide coroutine is cancelled or fails, so the action
    // still runs in those cases.
    scope.launch { sheetState.hide() }.invokeOnCompletion { action() }
}
