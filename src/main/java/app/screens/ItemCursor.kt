/*
 * ItemCursor is a no-argument callback whose caseIndex picks one of many click actions and whose
 * three untyped slots (first, second, third) are cast to the types that branch expects. The
 * secondary constructors only reorder or widen arguments into those slots, so each call site must
 * place values in the positions its case reads. Branches navigate, open chat, share files or text,
 * copy to the clipboard, write Compose state holders, or start background work. Several branches
 * first update a view model's state with a compareAndSet retry loop and then launch a job on that
 * view model's viewModelScope, so the busy or reset state is in place before the job runs.
 */
package app.screens

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.material3.SheetState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.viewModelScope
import app.actions2.ActionHandler
import app.assess.AssessQueueViewModel
import app.assess.AssessUi
import app.assess.SubmitRequest
import app.assessment.Phase
import app.assessment.SetupJob
import app.assessment.SetupViewModel
import app.assessment.UiState
import app.auth.ChatMode
import app.calls.CallSubscriptionJob
import app.certify.ui2.QuizViewModel
import app.certify.ui2.ResultUi
import app.certify.ui2.SubmitAppealJob
import app.checklist.ui.BuiltPack
import app.checklist.ui.ChecklistActions
import app.chat.ui.ChatScreens
import app.chat.ui.ChatUiState
import app.chat.ui.ChatViewModel
import app.coach.CoachScreens
import app.coach.CoachViewModel
import app.garvenex.LetterBody
import app.di.AppContainer
import app.documents.DeleteDocumentsCoroutine
import app.documents.DialogState
import app.journey.ui.ChipGroup
import app.menu.NavController
import app.menu.NavSection
import app.privacy.openDocument
import app.storage.CleanupViewModel
import app.storage.RetentionPurgeJob
import app.storage.StateResetter
import app.storage.StorageToastHandler
import com.fenlelix.onecareer.core.model.ChatAction
import com.fenlelix.onecareer.feature.applications.AppRow
import com.fenlelix.onecareer.feature.campus.AlumniCampusViewModel
import com.fenlelix.onecareer.feature.campus.AlumniEligible
import com.fenlelix.onecareer.feature.campus.CampusInternshipsViewModel
import com.fenlelix.onecareer.feature.certify.ResultItem
import com.fenlelix.onecareer.feature.coach.CoachSession
import com.fenlelix.onecareer.feature.coach.CoachThread
import continuation.ActivityResult
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.realtime.RealtimeChannel
import java.time.LocalTime
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ItemCursor(
    private val caseIndex: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?
) : () -> Unit {
    /**
     * Fixes caseIndex to 18, the URL-opening branch, and stores navController in first, context in
     * second and the URL in third, which is the layout case 18 casts.
     */
    constructor(context: Context, navController: NavController, second: String) :
        this(18, navController, context, second as Any?)

    /**
     * Moves the NavController into first and shifts first and second into second and third; for
     * example ItemCursor(row, id, nav, 12) stores first=nav, second=row, third=id, which is what
     * case 12 reads.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: NavController,
        caseIndex: Int
    ) : this(caseIndex, third, first, second)

    /**
     * Only widens a String third to Any? and delegates, so callers with a typed string need no
     * cast.
     */
    constructor(caseIndex: Int, first: Any?, second: Any?, third: String) :
        this(caseIndex, first, second, third as Any?)

    /**
     * Every branch casts its slots when the callback runs, not when it is built, so a caseIndex
     * paired with the wrong slot types throws ClassCastException only on click.
     */
    override fun invoke() {
        when (caseIndex) {
            0 -> {
                val title = third as String
                val section = second as NavSection
                val nav = first as NavController
                // The route uses the section name lowercased with Locale.ROOT, so a section named
                // JOBS always gives "/dashboard/jobs" whatever the device language; openChat gets
                // no prompt.
                val chatMode = ChatMode("/dashboard/" + section.name.lowercase(Locale.ROOT), title)
                nav.openChat(null, chatMode)
            }
            1 -> {
                val pending = third as MutableState<Any?>
                val result = second as ActivityResult
                val nav = first as NavController
                // The pending result is cleared before navigating; its term becomes the query
                // value, e.g. term T gives "/dashboard/certify?term=T".
                pending.value = null
                nav.navigate("/dashboard/certify?term=" + result.term)
            }
            2 -> {
                val handler = first as ActionHandler
                val onText = second as ((String) -> Any?)
                val text = third as String
                // Feedback with code 4 is requested before the text callback runs, so it happens
                // even if onText throws.
                handler.feedback(4)
                onText.invoke(text)
            }
            3 -> {
                val before = first as (() -> Any?)
                val onText = second as ((String) -> Any?)
                val text = third as String
                // The before callback always runs ahead of onText with the same text.
                before.invoke()
                onText.invoke(text)
            }
            4 -> {
                val scope = second as CoroutineScope
                val snackbar = third as SnackbarHostState
                val viewModel = first as CleanupViewModel
                // The purge job runs in the view model's scope; the screen scope and snackbar are
                // only handed to StorageToastHandler (case 3) for reporting.
                viewModel.viewModelScope.launch(
                    block = RetentionPurgeJob(viewModel, StorageToastHandler(scope, snackbar, 3))
                )
            }
            5 -> {
                val pack = second as BuiltPack
                val link = third as String
                val context = first as Context
                // The 24-hour validity is only wording in the shared message; nothing here
                // enforces it.
                ChipGroup.shareText(context, pack.name, "My joining documents (link valid for 24 hours): $link")
            }
            6 -> {
                val pack = second as BuiltPack
                val context = first as Context
                val error = third as MutableState<Any?>
                // shareFile returning false leads to an error message in the state holder rather
                // than an exception; a true result leaves the error untouched.
                if (!FileShareHelper.shareFile(context, pack.zip, pack.name, "application/zip", pack.name, null)) {
                    error.value = "No app on this phone can receive the file. Use Save a copy instead."
                }
            }
            7 -> {
                // ChecklistActions.submit gets the item id plus a NavigateHandler built with the
                // nav controller and case 5 as its completion callback.
                val itemId = third as String
                (second as ChecklistActions).submit(itemId, NavigateHandler(first as NavController, 5))
            }
            8 -> {
                val context = first as Context
                val dialog = second as DialogState
                val state = third as MutableState<Any?>
                // StateResetter with index 25 wraps the state holder and is handed to openDocument
                // along with the dialog.
                openDocument(context, dialog, StateResetter(state, 25))
            }
            9 -> {
                val scope = first as CoroutineScope
                val container = second as AppContainer
                val documentId = third as String
                // Deletion runs in the caller's scope, so it stops if that scope is cancelled.
                scope.launch(block = DeleteDocumentsCoroutine(documentId, container))
            }
            10 -> {
                val scope = second as CoroutineScope
                val snackbar = third as SnackbarHostState
                val viewModel = first as SetupViewModel
                val uiState = viewModel.state
                // The result is read before the reset below; reading it afterwards would always
                // give null.
                val result = (uiState.value as UiState).result
                // Retries until compareAndSet succeeds against concurrent writers, moving the
                // phase to ASK and dropping the stored result in one atomic step.
                while (true) {
                    val value = uiState.value
                    val current = value as UiState
                    if (uiState.compareAndSet(value, current.copy(phase = Phase.ASK, result = null))) break
                }
                // SetupJob receives the captured result and an app.screens.ActionHandler with
                // index 2, so its messages go through FetchResultLambda in the screen scope, not
                // the view model scope.
                viewModel.viewModelScope.launch(
                    block = SetupJob(result, app.screens.ActionHandler(scope, snackbar, 2), viewModel)
                )
            }
            11 -> {
                val handler = first as ActionHandler
                val viewModel = second as SetupViewModel
                val answer = third as String
                // Feedback with code 1 is requested before the answer is submitted.
                handler.feedback(1)
                viewModel.submitAnswer(answer)
            }
            12 -> {
                val row = second as AppRow
                val applicationId = third as String
                val nav = first as NavController
                // For a row with role R and company C the prompt reads "Help me prepare for the
                // interview for R at C".
                val prompt = "Help me prepare for the interview for " + row.role + " at " + row.company
                val str = "/dashboard/applications/$applicationId"
                // The mode ties the chat to this application's page, so the application id appears
                // both in the route and as itemId.
                val mode = ChatMode(
                    description = str,
                    topic = "Application",
                    pageContext = "application",
                    itemId = applicationId
                )
                nav.openChat(prompt, mode)
            }
            13 -> {
                val scope = first as CoroutineScope
                val sheetState = second as SheetState
                val onHidden = third as (() -> Any?)
                // Hiding the sheet and calling onHidden are left to ChatScreens.hideSheet.
                ChatScreens.hideSheet(scope, sheetState, onHidden)
            }
            14 -> {
                val viewModel = first as ChatViewModel
                val mode = second as ChatMode
                // Only the last question in the current UI state is resent; when there is none the
                // click does nothing.
                val question = (viewModel.uiState.value as ChatUiState).lastQuestion
                if (question != null) {
                    viewModel.sendQuestion(question, mode, third as String)
                }
            }
            15 -> {
                val onAction = first as ((String, ChatAction) -> Any?)
                // The string slot is passed first and the ChatAction second, the reverse of their
                // slot order.
                onAction.invoke(third as String, second as ChatAction)
            }
            16 -> {
                // The request kind is read from its state holder at click time, not when the
                // callback was built.
                val kind = (second as MutableState<Any?>).value as String
                val reasonState = third as MutableState<Any?>
                val reason = reasonState.value as String
                val viewModel = first as AssessQueueViewModel
                // Requests below 10 measured characters only set an error message; at 10 or more
                // the message is cleared, busy is set and SubmitRequest is launched. For example,
                // 9 characters gives the error and 10 submits.
                val length = V9.q_2.e0(reason).toString().length
                val state = viewModel.state
                if (length < 10) {
                    // Retries compareAndSet so a concurrent state change is not overwritten.
                    while (true) {
                        val value = state.value
                        if (state.compareAndSet(
                                value,
                                (value as AssessUi).copy(
                                    requestMsg = Pair(
                                        false,
                                        "Please say what you need in at least 10 characters."
                                    )
                                )
                            )
                        ) break
                    }
                } else {
                    while (true) {
                        val value = state.value
                        if (state.compareAndSet(value, (value as AssessUi).copy(requestMsg = null, requestBusy = true))) break
                    }
                    // SubmitRequest gets the raw reason from the state holder, not the measured
                    // value.
                    viewModel.viewModelScope.launch(block = SubmitRequest(viewModel, kind, reason))
                }
                // The reason field is emptied only when the check on its current value reaches 10;
                // shorter input stays in the field.
                if (io.github.jan.supabase.realtime.a_2.c(reasonState.value as String) >= 10) {
                    reasonState.value = ""
                }
            }
            17 -> {
                val picker = first as TimePickerState
                val time = second as MutableState<Any?>
                val open = third as MutableState<Any?>
                // LocalTime.toString drops zero seconds, so hour 9 and minute 5 are stored as
                // "09:05"; the picker is then closed.
                time.value = LocalTime.of(picker.hour, picker.minute).toString()
                open.value = false
            }
            18 -> {
                val context = second as Context
                val url = third as String
                val isRoute = V9.x_2.o(url, "/", false)
                val nav = first as NavController
                // In-app routes and links to the app's own site stay inside the app
                if (isRoute || V9.q_2.s(url, "portal.example", false)) {
                    nav.navigate(url)
                } else {
                    try {
                        // External links open through an ACTION_VIEW intent; when no activity can
                        // handle it, the URL is shown with nav.openInApp instead.
                        context.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)).addFlags(268435456))
                    } catch (e: ActivityNotFoundException) {
                        nav.openInApp(url)
                    }
                }
            }
            19 -> {
                val scope = first as CoroutineScope
                val client = second as SupabaseClient
                val realtimeChannel = third as RealtimeChannel
                // The call subscription job is launched with Z9.r0_2.P as its context, in the
                // caller's scope.
                scope.launch(Z9.r0_2.P, block = CallSubscriptionJob(client, realtimeChannel))
            }
            20 -> {
                val onLeft = third as (() -> Any?)
                val eligible = second as AlumniEligible
                val viewModel = first as AlumniCampusViewModel
                // The tag includes the org id, e.g. orgId 42 gives "leave-42". onLeft runs as soon
                // as fetchTagged returns.
                viewModel.fetchTagged("leave-${eligible.orgId}", "You left the alumni directory.", LeaveEligibleCoroutine(eligible))
                onLeft.invoke()
            }
            21 -> {
                val dialog = third as MutableState<Any?>
                val viewModel = first as CampusInternshipsViewModel
                val action = second as LeaveAction
                // The dialog is dismissed right after the leave request is handed to fetchTagged,
                // without waiting for its outcome.
                viewModel.fetchTagged("leave", "You left the placement cell. Your CGPA was removed and open registrations withdrawn.", LeaveRosterCoroutine(viewModel, action))
                dialog.value = null
            }
            22 -> {
                val clipboard = first as ClipboardManager
                val handler = second as ActionHandler
                val text = third as String
                // The text is copied first, then the handler reports the copy.
                clipboard.setText(AnnotatedString(text))
                handler.feedbackCopied()
            }
            23 -> {
                val selected = second as MutableState<Any?>
                val open = third as MutableState<Any?>
                // first holds the chosen value itself, of any type; it is stored as the selection
                // and the menu closes.
                selected.value = first
                open.value = false
            }
            24 -> {
                val reason = (second as MutableState<Any?>).value as String
                val details = (third as MutableState<Any?>).value as String
                val viewModel = first as QuizViewModel
                // Appeals need at least 20 measured characters; 19 only sets appealError and
                // launches nothing. The fields are not cleared in either path.
                val length = V9.q_2.e0(reason).toString().length
                val state = viewModel.state
                if (length < 20) {
                    while (true) {
                        val value = state.value
                        if (state.compareAndSet(
                                value,
                                (value as ResultUi).copy(appealError = "Please describe the issue in at least 20 characters.")
                            )
                        ) break
                    }
                } else {
                    // Busy is set and any earlier error or done flag is reset before
                    // SubmitAppealJob starts, so the job starts from a clean appeal state.
                    while (true) {
                        val value = state.value
                        if (state.compareAndSet(
                                value,
                                (value as ResultUi).copy(
                                    appealBusy = true,
                                    appealError = null,
                                    appealDone = false
                                )
                            )
                        ) break
                    }
                    viewModel.viewModelScope.launch(block = SubmitAppealJob(viewModel, reason, details))
                }
            }
            25 -> {
                val item = first as ResultItem
                val open = second as MutableState<Any?>
                val selected = third as MutableState<Any?>
                // Closes the list before selecting the item's question id.
                open.value = false
                selected.value = item.questionId
            }
            26 -> {
                val viewModel = first as CoachViewModel
                val thread = second as CoachThread
                val open = third as MutableState<Any?>
                // Selects the thread, then closes the picker.
                viewModel.selectThread(thread.id)
                open.value = false
            }
            27 -> {
                val handler = third as ActionHandler
                val nav = first as NavController
                val question = second as MutableState<Any?>
                // The question text is read from its state holder at click time and passed along
                // with the holder itself.
                CoachScreens.submitQuestion(handler, nav, question, (question.value as String))
            }
            28 -> {
                val session = third as CoachSession
                // session.kind is looked up in the route map; a missing or null entry falls back
                // to "coach", e.g. id 7 gives "/dashboard/coach?id=7".
                val route = (second as Map<*, *>)[session.kind] as String?
                (first as NavController).navigate("/dashboard/" + (route ?: "coach") + "?id=" + session.id)
            }
            else -> {
                val letter = first as LetterBody
                // Any caseIndex outside 0 to 28 reaches this branch. The letter's paragraphs are
                // replaced with r8.m_2.a0(paragraphs, ""), stored as the new body, and the letter
                // is marked as edited.
                val human = r8.m_2.a0(letter.paragraphs, "")
                val body = second as MutableState<Any?>
                val edited = third as MutableState<Any?>
                body.value = letter.copy(paragraphs = human)
                edited.value = true
            }
        }
    }
}
