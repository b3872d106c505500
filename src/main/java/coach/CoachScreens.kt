/*
 * Builds the coach home and chat screens in Compose, along with the starter prompts and
 * practice-tool cards they draw from. The home screen reads CoachHomeViewModel state and hands a
 * typed or spoken question to sendQuestion, which opens CoachChatRoute with that question as q.
 * The chat screen gets a CoachViewModel keyed on the route, seeds the draft from q, starts the
 * chat for the current locale, follows new messages and restores input when the error changes.
 * formatDate turns ISO timestamps into local dates for display.
 */
package coach

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.action.LocalShellState as LocalAuthState
import app.data.load.Icons
import app.di.LocalAppContainer
import app.feature.Navigator
import app.money.DateFormat as DateFormatter
import app.display.formatDateWithMonthName as formatDay
import app.display.parseInstant
import app.ai.ui.HapticHelper as Haptics
import app.ui.AppScaffold
import app.ui3.rememberHapticHelper as rememberHaptics
import app.voice.rememberVoiceInput
import app.ui.theme.Accent
import com.fenlelix.onecareer.feature.coach.CoachChatRoute
import com.fenlelix.onecareer.feature.coach.CoachMessage
import com.fenlelix.onecareer.feature.coach.NegotiateRoute
import java.time.ZoneId

/** Starter questions as (category, prompt). */
val starterPrompts: List<Pair<String, String>> = listOf(
    "salary" to "How much should I ask for in my next job?",
    "negotiation" to "Practise negotiating with an HR recruiter",
    "interview" to "Interview me for my target role",
    "general" to "How do I explain why I'm leaving my job?",
    "career" to "What's my next role, and what should I learn?",
    "resume" to "Make my experience sound stronger",
)

/**
 * The first card passes an in-app route positionally; every other card passes a path under
 * /dashboard as web instead.
 */
val practiceCards: List<CoachTool> = listOf(
    CoachTool("Negotiation simulator", "AI plays HR; you get a scored debrief", Icons.Handshake, Accent.Rose, NegotiateRoute()),
    CoachTool("Interview practice", "Daily questions with AI feedback", Icons.Target, Accent.Purple, web = "/dashboard/practice"),
    CoachTool("Path simulator", "Stay, switch or upskill — pay over 1, 3 and 5 years", Icons.Route, Accent.Green, web = "/dashboard/tortevan"),
    CoachTool("Salary plan", "What to ask for and your walk-away point", Icons.Coins, Accent.Amber, web = "/dashboard/coach/salary"),
    CoachTool("Interview prep", "Likely questions, answers from your experience", Icons.Clipboard, Accent.Amber, web = "/dashboard/coach/interview"),
    CoachTool("Layoff Shield", "Checklist, runway and outreach if your job is at risk", Icons.Shield, Accent.Purple, web = "/dashboard/shield"),
    CoachTool("Review offers", "Offer Desk ranks offers by your priorities", Icons.Scale, Accent.Blue, web = "/dashboard/offers"),
)

@Composable
fun ChatMessageBubble(message: CoachMessage, text: String) {
    // Only the exact role "user" is drawn on the right in the primary colour; any other role value
    // is drawn on the left with the surface colour.
    val isUser = message.role == "user"
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = if (isUser) Alignment.CenterEnd else Alignment.CenterStart,
    ) {
        val bg = if (isUser) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surfaceContainerHigh
        // The corner on the speaker's side stays small.
        val bottomEnd = if (isUser) 6.dp else 20.dp
        val bottomStart = if (isUser) 20.dp else 6.dp
        // fillMaxWidth(0.88f) caps the bubble, then wrapContentWidth shrinks it to its text and
        // pins it to the speaker's side; in a 400dp row a long message is at most 352dp wide.
        Surface(
            modifier = Modifier.fillMaxWidth(0.88f).wrapContentWidth(if (isUser) Alignment.End else Alignment.Start),
            shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp, bottomEnd = bottomEnd, bottomStart = bottomStart),
            color = bg,
        ) {
            BubbleContent(text, message, isUser)
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CoachChatScreen(start: CoachChatRoute, nav: Navigator) {
    // Thread, mode and q all go into the key, so each distinct chat start gets its own ViewModel,
    // while two routes with the same three values share one; null parts appear as "null" in the
    // key.
    val key = "coach-chat-${start.thread}-${start.mode}-${start.q}"
    val container = LocalAppContainer.current
    // The factory only runs when no ViewModel exists yet for this key in the current owner.
    val vm: CoachViewModel = viewModel(key = key) { CoachViewModel(container, start) }
    val ui by vm.state.collectAsStateWithLifecycle()
    val auth = LocalAuthState.current
    val haptics = rememberHaptics()
    // The draft is seeded from q only on first composition; after that, rememberSaveable keeps the
    // user's edits across configuration changes.
    val draft = rememberSaveable { mutableStateOf(start.q ?: "") }
    val showSheet = rememberSaveable { mutableStateOf(false) }
    val listState = rememberLazyListState()

    val locale = auth.resolveLocale()
    // Runs on first composition and again whenever the resolved locale changes, passing a freshly
    // resolved locale to the ViewModel.
    LaunchedEffect(locale) {
        vm.kickoffIfNeeded(userLanguage = auth.resolveLocale())
    }
    // Follow the newest message as replies arrive.
    LaunchedEffect(ui.messages.size, ui.busy) {
        // Without this guard, an empty list would make lastIndex -1. The effect is keyed on
        // busy too, so it also scrolls when a reply starts or stops without a new
        // message.
        if (ui.messages.isNotEmpty()) listState.animateScrollToItem(ui.messages.lastIndex)
    }
    // Each time the error value changes, any input the ViewModel hands back replaces the draft; a
    // null result leaves the draft as it is.
    LaunchedEffect(ui.error) {
        vm.takePendingInput()?.let { draft.value = it }
    }

    // Recognised speech replaces the draft rather than being appended to it.
    val startVoice = rememberVoiceInput("Talk to your coach") { draft.value = it }
    val category = PromptCatalog.findCategory(ui.mode)
    AppScaffold(
        title = "Coach chat",
        subtitle = category.label,
        onBack = nav::back,
        scrollable = false,
        actions = { ChatActions(vm, showSheet) },
    ) {
        ChatContent(ui, vm, listState, category, draft, startVoice, haptics)
    }

    // showSheet is saveable, so an open history sheet stays open after a configuration change
    // until it is dismissed.
    if (showSheet.value) {
        ModalBottomSheet(onDismissRequest = { showSheet.value = false }) {
            ChatHistorySheet(showSheet, nav, ui, auth, vm)
        }
    }
}

@Composable
fun CoachHomeScreen(nav: Navigator) {
    val container = LocalAppContainer.current
    val vm: CoachHomeViewModel = viewModel { CoachHomeViewModel(container) }
    val threadsState = vm.state.collectAsStateWithLifecycle()
    val auth = LocalAuthState.current
    val haptics = rememberHaptics()
    // " Sam Lee " trims to "Sam Lee" and splits to "Sam"; a null or blank fullName gives null,
    // which selects the generic subtitle.
    val firstName = auth.profile?.fullName?.trim()?.split(" ")?.firstOrNull()?.takeIf { it.isNotBlank() }
    val draft = rememberSaveable { mutableStateOf("") }
    // Here spoken text is sent at once as a question, whereas the chat screen only puts it in the
    // draft.
    val startVoice = rememberVoiceInput("Ask your coach") { sendQuestion(haptics, nav, draft, it) }
    val subtitle = if (firstName != null) "Hi $firstName — advice from your real records" else "Advice from your real records"
    AppScaffold(
        title = "Coach",
        subtitle = subtitle,
        scrollable = false,
        actions = { CoachHomeActions(nav) },
    ) {
        CoachHomeContent(draft, haptics, nav, startVoice, threadsState, auth)
    }
}

/** Opens a new chat with the trimmed question and clears the input; blank input is ignored. */
fun sendQuestion(haptics: Haptics, nav: Navigator, draft: MutableState<String>, text: String) {
    val question = text.trim()
    if (question.isNotEmpty()) {
        haptics.performHaptic(1)
        nav.navigate(CoachChatRoute(q = question))
        draft.value = ""
    }
}

/** Formats an ISO timestamp as a local date, or returns null when it can't be parsed. */
fun formatDate(value: String?, format: DateFormatter): String? {
    val instant = parseInstant(value) ?: return null
    // The instant is placed in the device's current zone, so a timestamp at 23:30 UTC shows the
    // next day on a device an hour or more ahead of UTC.
    val date = instant.atZone(ZoneId.systemDefault()).toLocalDate()
    return formatDay(date, format, true)
}
