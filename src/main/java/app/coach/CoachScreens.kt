/*
 * Builds the coach chat screen and the coach hub screen in Compose. The chat screen gets a
 * CoachViewModel from the repository container, collects its state and hands that state, the view
 * model and a shared text-input state to ChatList, with a bottom sheet listing threads. The hub
 * reads the user profile from the action handler for its greeting, and typed or spoken questions
 * go through submitQuestion, which opens a fresh CoachChatRoute. Each screen keeps its text input
 * in saveable state that voice callbacks write into.
 */
package app.coach

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.actions2.ActionHandlerLocal
import app.di.RepositoryLocal
import app.menu.NavController
import app.screens.Haptics
import app.screens.ScreenLambda
import app.ui.lists.ItemStyle
import app.ui.rememberHaptics
import app.voice.rememberVoiceInput
import com.fenlelix.onecareer.feature.coach.CoachChatRoute
import com.fenlelix.onecareer.feature.coach.CoachMessage
import com.fenlelix.onecareer.feature.coach.NegotiateRoute
import java.time.ZoneId

/** Quick prompts shown when an Ask Coach conversation is empty. */
val STARTER_PROMPTS: List<Pair<String, String>> = listOf(
    "salary" to "How much should I ask for in my next job?",
    "negotiation" to "Practise negotiating with an HR recruiter",
    "interview" to "Interview me for my target role",
    "general" to "How do I explain why I'm leaving my job?",
    "career" to "What's my next role, and what should I learn?",
    "resume" to "Make my experience sound stronger",
)

/** Coach tool tiles; each opens the negotiation simulator or a dashboard page. */
val coachTools: List<CoachTool> = listOf(
    CoachTool("Negotiation simulator", "AI plays HR; you get a scored debrief",
        AppIcons.Negotiate, ItemStyle.Negotiation, route = NegotiateRoute()),
    CoachTool("Interview practice", "Daily questions with AI feedback",
        AppIcons.IinterviewPlus, ItemStyle.Practice, web = "/dashboard/practice"),
    CoachTool("Path simulator", "Stay, switch or upskill — pay over 1, 3 and 5 years",
        AppIcons.Path, ItemStyle.Path, web = "/dashboard/tortevan"),
    CoachTool("Salary plan", "What to ask for and your walk-away point",
        AppIcons.Salary, ItemStyle.Salary, web = "/dashboard/coach/salary"),
    CoachTool("Interview prep", "Likely questions, answers from your experience",
        AppIcons.Chuser, ItemStyle.Salary, web = "/dashboard/coach/interview"),
    CoachTool("Layoff Shield", "Checklist, runway and outreach if your job is at risk",
        AppIcons.Shield, ItemStyle.Practice, web = "/dashboard/shield"),
    CoachTool("Review offers", "Offer Desk ranks offers by your priorities",
        AppIcons.Portfolio_job, ItemStyle.Offers, web = "/dashboard/offers"),
)

/**
 * Messages whose role is exactly "user" sit on the right in the primary colour, and every other
 * role sits on the left. The bubble is capped at 88% of the row width and shrinks to fit short
 * text. The badge shows only under non-user messages, and only when it is neither null nor empty.
 */
@Composable
private fun MessageBubble(message: CoachMessage, badge: String?) {
    val isUser = message.role == "user"
    Box(
        Modifier.fillMaxWidth(),
        contentAlignment = if (isUser) Alignment.TopEnd else Alignment.TopStart,
    ) {
        val color = if (isUser) MaterialTheme.colorScheme.primary
        else MaterialTheme.colorScheme.surfaceContainerHighest
        // The corner nearest the speaker's side stays tighter.
        Surface(
            modifier = Modifier.fillMaxWidth(0.88f)
                .wrapContentWidth(if (isUser) Alignment.End else Alignment.Start),
            shape = RoundedCornerShape(
                topStart = 20.dp,
                topEnd = 20.dp,
                bottomEnd = if (isUser) 6.dp else 20.dp,
                bottomStart = if (isUser) 20.dp else 6.dp,
            ),
            color = color,
        ) {
            Column(Modifier.padding(horizontal = 14.dp, vertical = 10.dp)) {
                Text(message.text)
                if (!isUser && !badge.isNullOrEmpty()) {
                    Text(badge, style = MaterialTheme.typography.labelSmall)
                }
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CoachChatScreen(start: CoachChatRoute, nav: NavController) {
    val container = RepositoryLocal.current
    // The key joins thread, mode and q, so each distinct combination gets its own view model and
    // revisiting the same combination reuses it. For example, routes that differ only in q, such
    // as "Hi" and "Hello", get separate instances.
    val vm: CoachViewModel = viewModel(key = "coach-chat-${start.thread}-${start.mode}-${start.q}") {
        CoachViewModel(container.coachRepository, start)
    }
    val s by vm.state.collectAsState()
    val handler = ActionHandlerLocal.current
    val haptics = rememberHaptics()
    // Starts with the route's q, or "" when q is null. It survives configuration changes and is
    // shared with ChatList, voice input and restoreUnsent.
    val input = rememberSaveable { mutableStateOf(start.q.orEmpty()) }
    var menuOpen by rememberSaveable { mutableStateOf(false) }
    val listState = rememberLazyListState()

    // Runs again whenever the handler's session key changes, so the view model always holds the
    // current handler.
    LaunchedEffect(handler.sessionKey) { vm.attach(handler) }
    // Keep the newest message in view.
    LaunchedEffect(s.messages.size, s.thinking) {
        // Keyed on thinking as well as size, so it scrolls again when thinking toggles. With 5
        // messages it scrolls to index 4. The empty check avoids index -1.
        if (s.messages.isNotEmpty()) listState.animateScrollToItem(s.messages.size - 1)
    }
    // Runs on first composition and again on each change of s.error, giving the view model the
    // input state so it can write text back.
    LaunchedEffect(s.error) { vm.restoreUnsent(input) }

    // Recognised speech replaces the field's text rather than sending it, so the user can edit
    // before sending.
    val voice = rememberVoiceInput("Talk to your coach") { text -> input.value = text }
    val mode = CoachModes.find(s.mode)

    ScreenLambda(
        title = "Coach chat",
        onBack = nav::back,
        subtitle = mode.label,
        useBox = false,
        actions = {
            IconButton(onClick = { menuOpen = true }) {
                Icon(Icons.Default.MoreVert, contentDescription = null)
            }
        },
    ) { padding ->
        ChatList(s, vm, padding, listState, mode, input, voice, haptics)
    }

    // Both a dismiss gesture and the sheet's onClose clear menuOpen, which removes the sheet.
    if (menuOpen) {
        ModalBottomSheet(onDismissRequest = { menuOpen = false }) {
            ChatThreadsSheet(s, vm, handler, nav, onClose = { menuOpen = false })
        }
    }
}

/** Coach hub: greets the user by first name and turns a typed or spoken question into a new chat. */
@Composable
fun AskCoachScreen(nav: NavController) {
    val container = RepositoryLocal.current
    val vm: CoachHomeViewModel = viewModel { CoachHomeViewModel(container.userProfileRepository) }
    val state by vm.state.collectAsState()
    val handler = ActionHandlerLocal.current
    val haptics = rememberHaptics()

    val profile = handler.profile
    // The name is trimmed, split on single spaces and the first piece is kept. "  Ana Lima " gives
    // "Ana". A blank name splits to [""] and becomes null, as does a missing profile or fullName.
    val firstName = profile?.fullName?.trim()?.split(" ")?.firstOrNull()?.takeIf { it.isNotBlank() }

    val input = rememberSaveable { mutableStateOf("") }
    // Unlike the chat screen, a spoken question is submitted straight away instead of being placed
    // in the field.
    val voice = rememberVoiceInput("Ask your coach") { question ->
        submitQuestion(haptics, nav, input, question)
    }

    ScreenLambda(
        title = "Coach",
        subtitle = if (firstName == null) "Advice from your real records"
        else "Hi $firstName — advice from your real records",
        actions = { CoachHubActions(nav) },
    ) { padding ->
        CoachHub(handler, haptics, voice, input, state, nav, padding)
    }
}

/**
 * Whitespace-only input does nothing. Otherwise it fires a haptic, navigates with the trimmed text
 * and only then clears the field, so the text is gone from the hub on return.
 */
private fun submitQuestion(haptics: Haptics, nav: NavController, input: MutableState<String>, question: String) {
    val words = question.trim()
    if (words.isNotEmpty()) {
        haptics.perform(1)
        // Open a new coaching conversation pre-seeded with the question.
        nav.navigate(CoachChatRoute(q = words))
        input.value = ""
    }
}

/** Formats an ISO timestamp as a local calendar date, or null when it can't be parsed. */
fun formatDate(iso: String?, labels: DateFormat): String? {
    val at = parseInstant(iso) ?: return null
    // Uses the device's default zone, so one instant can fall on different dates. For example,
    // 23:30 UTC is already the next day at UTC+2.
    val day = at.atZone(ZoneId.systemDefault()).toLocalDate()
    return formatDateWithMonthName(day, labels, forRelativeDates = true)
}
