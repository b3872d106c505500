/*
 * Compose pieces of the coach's home and chat screens. The home builds one lazy list from a
 * CoachHomeUi state: a question box, starter prompts and tool cards, then recent chats and saved
 * plans only when those lists have entries. The chat renders a ChatUiState and talks to
 * CoachViewModel through sendMessage, setMode and selectThread. Both screens share QuestionBox,
 * whose text lives in a MutableState owned by the caller, so the draft survives recomposition and
 * each send handler must clear it itself.
 */
package coach

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.action.ShellState
import app.ai.ui.HapticHelper
import app.feature.Navigator
import app.ui3.OcPanel
import com.fenlelix.onecareer.feature.coach.CoachChatRoute
import com.fenlelix.onecareer.feature.coach.CoachMessage

// The coach screens' pieces that CoachScreens.kt calls, written from their callers; their texts and
// icons are the ones the compiled prompt pieces draw (ChatPromptContent).

/** The coach home's top-bar action: a new conversation in the default mode. */
@Composable
fun RowScope.CoachHomeActions(nav: Navigator) {
    // CoachChatRoute is built with no arguments, so the chat opens with the route's default
    // values.
    IconButton(onClick = { nav.navigate(CoachChatRoute()) }) {
        Icon(Icons.Filled.Add, contentDescription = "New conversation")
    }
}

/** The coach home: the question box, popular questions, the tools, recent chats and saved plans. */
@Composable
fun ColumnScope.CoachHomeContent(
    draft: MutableState<String>,
    haptics: HapticHelper,
    nav: Navigator,
    startVoice: () -> Unit,
    threadsState: State<CoachHomeUi>,
    auth: ShellState,
) {
    // Built once per composition and shared by every starter row below, each of which passes in
    // its own prompt text.
    val pick = starterPromptHandler(haptics, nav, draft)
    LazyColumn(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        item {
            QuestionBox(
                draft,
                placeholder = "Is my pay fair for 4 years' experience?",
                onSend = keyboardActionHandler(haptics, nav, draft),
                voiceLabel = "Speak your question",
                startVoice = startVoice,
                sendLabel = "Ask",
                send = { sendQuestion(haptics, nav, draft, draft.value) },
            )
        }
        item(content = CoachItems.popularQuestionsHeader)
        // Each starter is destructured, and only its second part, the prompt text, is shown and
        // handed to pick.
        items(starterPrompts) { (_, prompt) ->
            Text(prompt, Modifier.fillMaxWidth().clickable { pick(prompt) }.padding(vertical = 6.dp))
        }
        item(content = CoachItems.toolsHeader)
        items(practiceCards) { tool ->
            OcPanel(onClick = { tool.route?.let(nav::navigate) ?: tool.web?.let(nav::openLink) }) {
                Text(tool.title, style = MaterialTheme.typography.titleSmall)
                Text(tool.body, style = MaterialTheme.typography.bodySmall)
            }
        }
        // Reads threadsState.value while building the list, so these sections appear or vanish as
        // the state changes; the saved plans header is emitted only together with its item.
        if (threadsState.value.threads.isNotEmpty()) item(content = recentChatsItem(threadsState, auth, nav))
        if (threadsState.value.sessions.isNotEmpty()) {
            item(content = CoachItems.savedPlansHeader)
            item(content = savedPlansItem(threadsState, auth, nav))
        }
        // The disclaimer is added unconditionally, so it always closes the list.
        item(content = CoachItems.disclaimerItem)
    }
}

/** The chat's top-bar actions: a new conversation in the current mode, and the past ones. */
@Composable
fun RowScope.ChatActions(vm: CoachViewModel, showSheet: MutableState<Boolean>) {
    // Passes the mode already in state back to setMode, so the new conversation keeps the current
    // mode instead of a default one.
    IconButton(onClick = { vm.setMode(vm.state.value.mode) }) {
        Icon(Icons.Filled.Add, contentDescription = "New conversation")
    }
    IconButton(onClick = { showSheet.value = true }) {
        Icon(Icons.Filled.History, contentDescription = "Past conversations")
    }
}

/** The conversation: its messages (or the mode's starters while empty), the typing note and the input. */
@Composable
internal fun ColumnScope.ChatContent(
    ui: ChatUiState,
    vm: CoachViewModel,
    listState: LazyListState,
    category: CoachMode,
    draft: MutableState<String>,
    startVoice: () -> Unit,
    haptics: HapticHelper,
) {
    // Blank drafts are ignored, and so are sends while a reply is pending, so the keyboard's Send
    // key and the send button cannot post twice; the draft is cleared only after sendMessage has
    // been called.
    val send = {
        if (draft.value.isNotBlank() && !ui.busy) {
            haptics.performHaptic(1)
            vm.sendMessage(draft.value)
            draft.value = ""
        }
    }
    LazyColumn(Modifier.weight(1f), state = listState, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        if (ui.loadingHistory) item(content = CoachItems.loadingItem)
        // Starters appear only for an empty conversation whose history is not loading, so they
        // don't show before stored messages arrive; tapping one sends it directly, without the
        // blank or busy check and without touching the draft.
        if (ui.messages.isEmpty() && !ui.loadingHistory) {
            items(category.starters) { starter ->
                AssistChip(onClick = { vm.sendMessage(starter) }, label = { Text(starter) })
            }
        }
        items(ui.messages) { message -> ChatMessageBubble(message, message.content) }
        // The typing item comes after the messages, so it sits at the end of the list while busy.
        if (ui.busy) item(content = CoachItems.coachTypingItem)
    }
    // The error is drawn between the list and the input, outside the scrolling area.
    ui.error?.let { Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall) }
    // The keyboard action needs a KeyboardActionScope receiver, so send is wrapped in a lambda
    // that ignores it; both paths run the same guarded send.
    QuestionBox(draft, "Message your coach…", { send() }, "Speak your message", startVoice, "Send", send)
}

/** The past conversations: tapping one opens it; a mode starts a new conversation in it. */
@Composable
fun ChatHistorySheet(showSheet: MutableState<Boolean>, nav: Navigator, ui: ChatUiState, auth: ShellState, vm: CoachViewModel) {
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Only categories that are CoachMode get a chip; choosing one switches mode and closes
            // the sheet in the same tap.
            for (mode in PromptCatalog.categories.filterIsInstance<CoachMode>()) {
                AssistChip(onClick = { vm.setMode(mode.key); showSheet.value = false }, label = { Text(mode.label) })
            }
        }
        for (thread in ui.threads) {
            // listOfNotNull drops a null part, so a thread with no formatted date shows only its
            // mode label, with no stray separator.
            val sub = listOfNotNull(PromptCatalog.findCategory(thread.mode).label, formatDate(thread.updatedAt, auth.resolveDateFormat()))
            Column(Modifier.fillMaxWidth().clickable { vm.selectThread(thread.id); showSheet.value = false }.padding(vertical = 6.dp)) {
                Text(thread.title, style = MaterialTheme.typography.bodyLarge)
                Text(sub.joinToString(" · "), style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}

/** A message's text in its bubble, in the colour that reads on the bubble's side. */
@Composable
fun BubbleContent(text: String, message: CoachMessage, isUser: Boolean) {
    Text(
        text,
        Modifier.padding(horizontal = 14.dp, vertical = 10.dp),
        color = if (isUser) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurface,
    )
}

/** A one-line question field with a voice button and a send button. */
@Composable
internal fun QuestionBox(
    draft: MutableState<String>,
    placeholder: String,
    onSend: androidx.compose.foundation.text.KeyboardActionScope.() -> Unit,
    voiceLabel: String,
    startVoice: () -> Unit,
    sendLabel: String,
    send: () -> Unit,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The IME shows a Send key that runs onSend, while the button runs send, so callers pass
        // matching handlers for both.
        OutlinedTextField(
            draft.value,
            { draft.value = it },
            Modifier.weight(1f),
            placeholder = { Text(placeholder) },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Send),
            keyboardActions = KeyboardActions(onSend = onSend),
        )
        IconButton(onClick = startVoice) { Icon(Icons.Filled.Mic, contentDescription = voiceLabel) }
        IconButton(onClick = send) { Icon(Icons.AutoMirrored.Filled.Send, contentDescription = sendLabel) }
    }
}

/** Opens the user's offers (the Offer Desk), where an offer to practise with is added. */
internal fun Navigator.openOffers() = openLink("/dashboard/offers")
