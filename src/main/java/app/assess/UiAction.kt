/*
 * Runs one UI callback per instance. The constructor captures an integer selector and two untyped
 * values, and invoke casts those values to the types its chosen branch expects. Many branches
 * update a view model's state holder with a retry loop: read the current value, build a copy with
 * one field changed, and retry until compareAndSet accepts it, so a concurrent update is not lost.
 * Other branches pass a captured value to a lambda, a navigator or a view-model method. invoke
 * returns Unit except for kinds 3 and 11, which return a new MutableState and a byte channel.
 */
package app.assess

import app.actions2.ActionHandler
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.lifecycle.viewModelScope
import app.certificates.CertificateInfo
import app.certify.ui2.CatalogUi
import app.certify.ui2.CertViewModel
import app.certify.ui2.CertifyViewModel
import app.certify.ui2.ExamStartContinuation
import certification.OptionRow
import certification.ProgramCallback
import app.certify.ui2.ProgramUiState
import certification.ProgressUi
import certification.QuizUi
import app.certify.ui2.QuizViewModel
import app.coach.CoachTool
import app.coach.CoachViewModel
import com.fenlelix.onecareer.feature.assess.AssessQuestion
import com.fenlelix.onecareer.feature.calendar.CalRow
import com.fenlelix.onecareer.feature.calls.CallHistory
import com.fenlelix.onecareer.feature.campus.AlumniCampusViewModel
import com.fenlelix.onecareer.feature.campus.Campus
import com.fenlelix.onecareer.feature.campus.Institution
import com.fenlelix.onecareer.feature.campus.Internship
import com.fenlelix.onecareer.feature.campus.RosterEntry
import com.fenlelix.onecareer.feature.certify.CertOption
import com.fenlelix.onecareer.feature.certify.CertResult
import com.fenlelix.onecareer.feature.certify.CertifyProgramRoute
import com.fenlelix.onecareer.feature.certify.OtherSkill
import com.fenlelix.onecareer.feature.certify.ProgramCard
import com.fenlelix.onecareer.feature.meet.MeetRoute
import content.StreamingContent
import alumni.JoinAction
import alumni.LogAction
import io.ktor.utils.io.writer
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import programs.ProgramListener
import routing.AppNavigator
import scheduling.CalendarItem
import scheduling.CalendarTarget
import scheduling.CalendarUi
import app.calendar.CalendarViewModel
import app.calendar.GridDay
import java.time.LocalDate
import java.time.ZoneId
import kotlin.coroutines.CoroutineContext

/**
 * Click handler whose behaviour is chosen by [kind]; [target] and [argument] are the captured values.
 */
class UiAction(val argument: Any, val kind: Int, val target: Any) : () -> Any {
    /**
     * If target or argument has the wrong type for the chosen branch, the cast throws
     * ClassCastException, and no branch catches it.
     */
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                // The phase may be null, and it is passed unchanged to the (Int?) -> Unit
                // callback.
                val phase = (target as ExamUi).phase
                (argument as (Int?) -> Unit)(phase)
            }
            // The flag is set to false before the attempt is submitted with false.
            1 -> {
                (target as MutableState<Boolean>).value = false
                (argument as AssessSession).submitAttempt(false)
            }
            2 -> {
                val itemId = (target as AssessQuestion).itemId
                val session = argument as AssessSession
                val current = session.repository.value as ExamUi
                // The toggled value is computed once, from the snapshot read before the loop. An
                // item with no entry counts as false, so the first click stores true.
                val next = !(current.answers[itemId] ?: false)
                repeat(1) {
                    while (true) {
                        val cur = session.repository.value
                        val prev = cur as ExamUi
                        val nextState = prev.copy(answers = prev.answers + Pair(itemId, next))
                        // compareAndSet checks against the exact value read at the top of this
                        // pass. If another writer has replaced it, the loop rereads the state and
                        // builds the copy again.
                        if (session.repository.compareAndSet(cur, nextState)) break
                    }
                }
                // The answer is recorded with the stored response for the item, or with an empty
                // JsonObject when there is none.
                val response = (session.repository.value as ExamUi).responses[itemId] as JsonObject?
                session.recordAnswer(itemId, response ?: JsonObject(emptyMap()))
            }
            3 -> {
                // Falls back to today when the stored text is not a valid date.
                val text = target as String
                // runCatching catches the parse failure from LocalDate.parse, which accepts only
                // ISO yyyy-MM-dd text.
                val date = runCatching { LocalDate.parse(text) }
                val today = LocalDate.now((argument as ZoneId))

                // Today is computed in the given zone even when parsing succeeds. The result goes
                // into a new state with structural equality, so later setting an equal string does
                // not count as a change.
                return mutableStateOf(date.getOrDefault(today).toString(), structuralEqualityPolicy())
            }
            4 -> {
                // The argument may be null, and it is stored as is in the MutableState<Int?>
                // target.
                val i = argument
                ((target as MutableState<Int?>)).value = (i as Int?)
            }
            5 -> {
                val title = (target as CalRow).title
                val d = target.detail
                // The detail is added in parentheses only when it is present. Title Interview with
                // detail Room 2 gives "Help me prepare for: Interview (Room 2)", and a null detail
                // leaves only the title.
                val s = if (d == null) { "" } else { " ($d)" }
                (argument as ((String) -> Unit))("Help me prepare for: $title$s")
            }
            6 -> {
                // Kinds 6, 9 and 10 all select a day on the calendar view model: a grid cell's
                // day, a calendar item's date, or a raw string.
                val a = (target as GridDay).day
                (argument as CalendarViewModel).selectDay((a))

            }
            7 -> {

                // inMonth is read from the target snapshot, not from the state inside the loop, so
                // the stored flag becomes the inverse of the value this click was built with.
                val b = (target as CalendarUi).inMonth
                val x = (argument as CalendarViewModel)
                repeat(1) {
                    while (true) {
                        val priorState = x.uiState.value
                        val activeLayout = priorState as CalendarUi
                        val copy = activeLayout.copy(inMonth = !b)
                        if (x.uiState.compareAndSet(priorState, copy)) break
                    }
                }

            }
            8 -> {
                val x = (argument as CalendarViewModel)
                val m = (target as CalendarTarget)
                // The target is written, and refresh is called, only when it differs from the
                // current one, so choosing the current target again triggers no reload.
                if (m != (x.uiState.value as CalendarUi).target) {
                    repeat(1) {
                        while (true) {
                            val cur = x.uiState.value
                            val prev = cur as CalendarUi
                            val nextState = prev.copy(target = m)
                            if (x.uiState.compareAndSet(cur, nextState)) break
                        }
                    }
                    // refresh runs only after the new target has been stored in the state.
                    x.refresh()
                }

            }
            9 -> {
                val a = (target as CalendarItem).date
                (argument as CalendarViewModel).selectDay((a))
            }
            10 -> {
                val a = (argument as CalendarViewModel)
                a.selectDay(target as String)

            }
            11 -> {
                val content = target as StreamingContent
                // Starts a writer coroutine in GlobalScope with the given context, which streams
                // the content into the writer's channel. The channel is returned at once, so a
                // reader gets bytes as writeTo produces them. The coroutine's lifetime does not
                // depend on any screen.
                return GlobalScope.writer(argument as CoroutineContext) {
                    content.writeTo(channel)
                }.channel
            }
            12 -> {
                val history = target as CallHistory
                // The route is built from the history's session id, the literal true, and the
                // history id.
                val route = MeetRoute(
                    history.sessionId,
                    true,
                    history.id
                )
                (argument as AppNavigator).navigate(route)
            }
            // perform(1) runs before the function stored in the pair's second slot is called. The
            // first slot is not used here.
            13 -> {
                (argument as ActionHandler).perform(1)

                (((target as kotlin.Pair<*, *>).second as (() -> Any?)))()
            }
            14 -> {
                ((argument as AlumniCampusViewModel)).setFilter(target as String)
            }
            15 -> {
                val campus = (target as Campus)
                // first() throws NoSuchElementException when joinable is empty. The roster is
                // searched in order for an entry whose orgId matches that first institution, and
                // the first match wins.
                val institution = (campus.joinable.first() as Institution)
                val roster = campus.roster
                var value: RosterEntry? = null
                for (element in roster) {
                    val entry = (element as RosterEntry)
                    if (entry.orgId == (campus.joinable.first() as Institution).orgId) {
                        value = element
                        break
                    }
                }

                // When no roster entry matches, the JoinAction carries null.
                val choice = JoinAction(
                    institution,
                    value
                )
                (argument as ((Any) -> Unit))(choice)
            }
            16 -> {
                val a = (target as Internship)
                val created = LogAction(a)
                (argument as ((Any) -> Unit))(created)
            }
            17 -> {
                val a = ((target as CertificateInfo).slug)
                // A slug abc opens the path /c/abc.
                val s = "/c/" + (a)
                (argument as AppNavigator).openPath(s)
            }
            18 -> {
                val id = (target as CertOption).id
                (argument as ((String) -> Unit))(id)
            }
            19 -> {
                // A click while the quiz is busy is ignored; otherwise the wrapped function runs.
                if (!(argument as QuizUi).busy) {
                    (target as (() -> Any?))()
                }
            }
            // The flag is cleared first, and then the quiz selection is reset to null with the
            // retry loop.
            20 -> {
                ((target as MutableState<Boolean>)).value = false
                val viewModel = (argument as QuizViewModel)
                repeat(1) {
                    while (true) {
                        val cur = viewModel.state.value
                        val prev = cur as QuizUi
                        val nextState = prev.copy(selection = null)
                        if (viewModel.state.compareAndSet(cur, nextState)) break
                    }
                }

            }
            21 -> {
                val programId = (target as CertResult).programId
                val navigator = (argument as AppNavigator)
                val layout = CertifyProgramRoute(programId)
                navigator.navigate(layout)
            }
            22 -> {
                // The selected index may be null, and it is forwarded as is.
                val index: Int? = (target as ProgressUi).selectedIndex
                ((argument as ((Int?) -> Unit))).invoke(index)

            }
            23 -> {
                val d = (target as OptionRow).position
                ((argument as ((Int?) -> Unit))).invoke(d)
            }
            // The local flag and the continuation's visibility are both set to false, in that
            // order.
            24 -> {
                (target as MutableState<Boolean>).value = false
                (argument as ExamStartContinuation).setVisible(false)
            }
            25 -> {
                val termId = (target as OtherSkill).termId
                val viewModel = ((argument as CertViewModel))
                val state = viewModel.uiState
                val pendingTermId = (state.value as CatalogUi).termId
                // A skill is loaded only when no term is pending, so further clicks do nothing
                // while termId is set. termDetail is cleared together with the new termId, so the
                // state never pairs the new term with an earlier detail.
                if (pendingTermId == null) {
                    repeat(1) {
                        while (true) {
                            val cur0 = state.value
                            val prev = cur0 as CatalogUi
                            val nextState = prev.copy(termId = termId, termDetail = null)
                            if (state.compareAndSet(cur0, nextState)) break
                        }
                    }
                    // loadSkill runs in viewModelScope after the state change, so it is cancelled
                    // together with the view model.
                    viewModel.viewModelScope.launch {
                        viewModel.loadSkill(termId)
                    }
                }

            }
            26 -> {
                val callback = ProgramCallback(target as ProgramListener, 0)
                val n = (argument as CertifyViewModel)
                // The submitting flag stops a second enroll while it is set. It is set only when a
                // program is present.
                if (!n.submitting) {
                    val stateFlow = n.uiState
                    val programUiState = (stateFlow.value as ProgramUiState)
                    // When valueOrNull gives null, the click does nothing and submitting stays
                    // unchanged.
                    val p = programUiState.program.valueOrNull() as ProgramCard?
                    if (p != null) {
                        n.submitting = true
                        repeat(1) {
                            while (true) {
                                val cur = stateFlow.value
                                val prev = cur as ProgramUiState
                                // confirm is set to true and any earlier error is cleared. enroll
                                // then receives the snapshot read before this change.
                                val nextState = prev.copy(confirm = true, error = null)
                                if (stateFlow.compareAndSet(cur, nextState)) break
                            }
                        }
                        n.viewModelScope.launch {
                            n.enroll(programUiState, p, callback)
                        }
                    }
                }
            }
            // The flag is set to true before the coach session starts.
            27 -> {
                ((target as MutableState<Boolean>)).value = true
                (argument as CoachViewModel).startSession()
            }
            // The target text is sent as a coach message.
            28 -> {
                (argument as CoachViewModel).sendMessage(target as String)
            }
            else -> {
                // Every kind outside 0 to 28 ends up here. An in-app route takes precedence over a
                // web link, and when there is neither, nothing happens.
                val tool = (argument as CoachTool)
                val route = tool.route
                val navigator = (target as AppNavigator)
                if (route != null) { navigator.navigate(route) }
                else { val web = tool.web
                    if (web != null) { navigator.openWeb(web) }
                }
            }
        }
        // Every branch without its own return ends up here and returns Unit.
        return Unit
    }
}
