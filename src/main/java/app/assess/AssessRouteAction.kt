/*
 * Dispatches zero-argument click handlers for the assessment, agenda, call history, campus, linked
 * row and coach screens. The branch is picked by kind, and nav and event are cast to the types
 * that branch expects. Each branch navigates, updates a view model's state flow, or calls
 * view-model methods. Kind 9 is the only branch that returns a value, and every other branch
 * returns Unit. If kind and arguments don't match, the mismatch surfaces at the casts when the
 * handler runs, not at construction.
 */
package app.assess

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.agenda.AgendaEvent
import app.agenda.AgendaFilter
import app.agenda.AgendaTask
import app.agenda.AgendaUiState
import app.calendar.AgendaViewModel
import app.account2.AskContext
import app.campus.CampusEvents
import app.campus.detail.JoinCampus
import app.campus.detail.OpenInternship
import app.coach.CoachChatViewModel
import app.coach.CoachHomeViewModel
import app.coach.CoachShortcut
import app.coach.SendMessageCoroutine
import app.load.StateWrapper
import app.feature.Navigator
import app.signals.AppSignals
import com.fenlelix.onecareer.feature.assess.AssessOverview
import com.fenlelix.onecareer.feature.assess.AssessQuestion
import com.fenlelix.onecareer.feature.assess.CertExamRunRoute
import com.fenlelix.onecareer.feature.calendar.CalRow
import com.fenlelix.onecareer.feature.calls.CallHistory
import com.fenlelix.onecareer.feature.campus.Campus
import com.fenlelix.onecareer.feature.campus.CampusViewModel
import com.fenlelix.onecareer.feature.campus.Internship
import com.fenlelix.onecareer.feature.coach.CoachChatRoute
import com.fenlelix.onecareer.feature.coach.CoachMessage
import com.fenlelix.onecareer.feature.coach.CoachThread
import com.fenlelix.onecareer.feature.coach.OfferLite
import com.fenlelix.onecareer.feature.jobs.common.LinkedRow
import com.fenlelix.onecareer.feature.jobs.common.linkedRowPath
import com.fenlelix.onecareer.feature.meet.MeetRoute
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import java.time.LocalDate
import java.time.ZoneId

// Each kind is one click handler: [nav] is what acts, [event] is the data it acts on.
class AssessRouteAction(private val nav: Any?, private val kind: Int, private val event: Any?) : () -> Any {
    /**
     * Fixes kind 26, so a coach shortcut always goes through the route-or-path branch.
     */
    constructor(shortcut: CoachShortcut, nav: Navigator) : this(nav, 26, shortcut)

    override fun invoke(): Any {
        when (kind) {
            0 -> (nav as Navigator).openLink("/dashboard/assessments/${(event as AssessOverview).id}")
            1 -> {
                // Kind 1 unwraps the overview from its StateWrapper and asks about it, passing the
                // assessments path, a label and the title as context.
                val o = (event as StateWrapper).value as AssessOverview
                (nav as Navigator).ask("How should I prepare for this assessment: ${o.title}?", AskContext("/dashboard/assessments", "Assessment", o.title))
            }
            2 -> {
                // Kind 2 wraps each number as a JSON primitive inside one array and passes it to
                // nav with false as the second argument.
                val numbers = event as List<Number>
                (nav as (JsonElement, Boolean) -> Unit)(JsonArray(numbers.map { JsonPrimitive(it) }), false)
            }
            // Kind 3 clears the Boolean state before the run reloads.
            3 -> {
                (event as MutableState<Boolean>).value = false
                (nav as ExamRunViewModel).load()
            }
            4 -> {
                (nav as Navigator).openRoute(CertExamRunRoute((event as ExamAttemptRef).id))
            }
            5 -> {
                (nav as Navigator).openPath("/c/${(event as CertLink).code}")
            }
            // Kind 6 passes the session's selected index, which may be null.
            6 -> {
                (nav as (Int?) -> Unit)((event as ExamSessionState).selectedIndex)
            }
            7 -> {
                val itemId = (event as AssessQuestion).itemId
                val viewModel = nav as ExamSessionViewModel
                // Toggles the flag, and an item with no entry counts as unflagged. For example, an
                // empty map becomes {itemId: true} on the first tap and {itemId: false} on the
                // second.
                val flagged = !(viewModel.state.value.flagged[itemId] ?: false)
                viewModel.state.update { it.copy(flagged = it.flagged + (itemId to flagged)) }
                // Called after the update with the stored answer, or an empty JSON object when the
                // item has none.
                viewModel.saveAnswer(itemId, viewModel.state.value.answers[itemId] ?: JsonObject(emptyMap()))
            }
            // Kind 8 clears the Boolean state first, then submits with false.
            8 -> {
                (event as MutableState<Boolean>).value = false
                (nav as ExamSessionViewModel).submit(false)
            }
            9 -> {
                // Parses the stored date, falling back to today in the given zone.
                val text = event as String
                // Text that isn't an ISO date, such as "tomorrow", makes parse throw. runCatching
                // keeps that throw as a failure, so getOrDefault falls back to today.
                val parsed = runCatching { LocalDate.parse(text) }
                val today = LocalDate.now(nav as ZoneId)
                // Always returns a new MutableState holding ISO text.
                return mutableStateOf(parsed.getOrDefault(today).toString())
            }
            // Here nav is the value itself, not a handler.
            10 -> {
                (event as MutableState<Int?>).value = nav as Int?
            }
            11 -> {
                val row = event as CalRow
                // A null detail adds nothing. For example, title "Interview" with detail "Round 2"
                // yields "Help me prepare for: Interview (Round 2)".
                val suffix = row.detail?.let { " ($it)" } ?: ""
                (nav as (String) -> Unit)("Help me prepare for: ${row.title}$suffix")
            }
            12 -> {
                (nav as AgendaViewModel).select((event as AgendaEvent).id)
            }
            13 -> {
                // Flips the flag read from the passed snapshot, not from the flow's current value.
                val expanded = !(event as AgendaUiState).expanded
                (nav as AgendaViewModel).state.update { it.copy(expanded = expanded) }
            }
            14 -> {
                val viewModel = nav as AgendaViewModel
                val filter = event as AgendaFilter
                // Selecting the filter that is already active triggers no refresh.
                if (filter != viewModel.state.value.filter) {
                    viewModel.state.update { it.copy(filter = filter) }
                    viewModel.refresh()
                }
            }
            // Kinds 12, 15 and 16 all select by id, taken from an event, a task or a raw string.
            15 -> {
                (nav as AgendaViewModel).select((event as AgendaTask).id)
            }
            16 -> {
                (nav as AgendaViewModel).select(event as String)
            }
            17 -> {
                // Opens the meeting with the call's session id, true and the history id.
                val history = event as CallHistory
                (nav as Navigator).openRoute(MeetRoute(history.sessionId, true, history.id))
            }
            // Signals first, then runs the lambda in the pair's second slot; the first slot is
            // never read.
            18 -> {
                (nav as AppSignals).signal(1)
                ((event as Pair<*, *>).second as () -> Unit)()
            }
            19 -> {
                (nav as CampusViewModel).open(event as String)
            }
            20 -> {
                val campus = event as Campus
                // first() throws NoSuchElementException when joinable is empty. The roster entry
                // is matched on the first joinable orgId and may be null.
                val institution = campus.joinable.first()
                val entry = campus.roster.firstOrNull { it.orgId == campus.joinable.first().orgId }
                (nav as CampusEvents).invoke(JoinCampus(institution, entry))
            }
            21 -> {
                (nav as CampusEvents).invoke(OpenInternship(event as Internship))
            }
            // Kind 22 forwards event unchanged.
            22 -> {
                (nav as (Any?) -> Unit)(event)
            }
            23 -> {
                val row = event as LinkedRow
                val otherType = row.otherType
                val otherId = row.otherId
                // Only the target is renamed, while linkedRowPath gets the original type. For
                // example, "interview" targets "interview_round", and any other type passes
                // through as is.
                val target = when (otherType) {
                    "interview" -> "interview_round"
                    "meeting_session" -> "meeting"
                    else -> otherType
                }
                (nav as Navigator).openLinked(target, otherId, linkedRowPath(otherType, otherId))
            }
            // Sets the Boolean state to true before refreshing.
            24 -> {
                (event as MutableState<Boolean>).value = true
                (nav as CoachHomeViewModel).refresh()
            }
            25 -> {
                (nav as CoachHomeViewModel).open(event as String)
            }
            26 -> {
                val shortcut = event as CoachShortcut
                val navigator = nav as Navigator
                val route = shortcut.route
                // A route wins over a path; when both are null, nothing happens.
                if (route != null) {
                    navigator.openRoute(route)
                } else {
                    shortcut.path?.let { navigator.openPath(it) }
                }
            }
            27 -> {
                // A thread without a mode opens as "general".
                val thread = event as CoachThread
                (nav as Navigator).openRoute(CoachChatRoute(thread.mode ?: "general", threadId = thread.id))
            }
            28 -> {
                val draft = event as MutableState<String>
                val viewModel = nav as CoachChatViewModel
                // Trims and caps the draft at 2000 characters, so "  hi  " sends "hi" and a blank
                // draft is dropped.
                val text = draft.value.trim().take(2000)
                if (text.isNotEmpty() && !viewModel.state.value.sending) {
                    // The user message is appended and sending is set before the launch, so the
                    // message shows at once and the sending check blocks a double send.
                    viewModel.state.update { it.copy(messages = it.messages + CoachMessage("user", text), sending = true, error = null) }
                    viewModel.viewModelScope.launch(block = SendMessageCoroutine(viewModel, text))
                    // The draft is cleared only when the message was sent.
                    draft.value = ""
                }
            }
            else -> {
                // Handles every kind not matched above, including negative ones, by storing the
                // chosen offer id.
                val id = (event as OfferLite).id
                (nav as CoachChatViewModel).state.update { it.copy(selectedOfferId = id) }
            }
        }
        return Unit
    }
}
