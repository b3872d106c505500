/*
 * Packs one click action into a single no-argument callable. A constructor stores a case number
 * and up to six captured values into fixed slots: argP, state, and argR through argU. When
 * invoke() runs, it switches on that number, casts the slots back to concrete types and runs the
 * matching step. Most cases first write a flag, key or null into the shared state and then launch
 * a task in the CoroutineScope held in argP; the rest call a model or helper directly. Each
 * constructor maps its parameters to slots in its own order, and each case must read them the same
 * way. A mismatched concrete cast throws ClassCastException only when the click fires.
 */
package app.actions

import F8.o_2
import H0.F7_2
import H0.k6_2
import L0.g0_2
import V0.s_2
import account.AccountState
import activity.ActivityTask
import alumni.AlumniProfile
import alumni.ConnectTask
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import api.ApiClient
import applications.ApplicationsModel
import applications.JobApplication
import applications.Messages
import applications.ZipExport
import com.fenlelix.onecareer.feature.activities.ActivitiesModel
import com.fenlelix.onecareer.feature.assess.AssessQuestion
import com.fenlelix.onecareer.feature.campus.AlumniRow
import com.fenlelix.onecareer.feature.campus.CampusModel
import com.fenlelix.onecareer.feature.contacts.ContactRow
import com.fenlelix.onecareer.feature.contacts.ContactsModel
import com.fenlelix.onecareer.feature.garvenex.GarveNexModel
import com.fenlelix.onecareer.feature.garvenex.LetterRow
import com.fenlelix.onecareer.feature.offers.OfferDto
import com.fenlelix.onecareer.feature.resumes.ResumeRow
import com.fenlelix.onecareer.feature.resumes.ResumesModel
import contactsync.ContactCreateTask
import contactsync.ContactSaveTask
import helpers.ActionRunner
import helpers.EmailTemplates
import helpers.PageCounts
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import letters.LetterCopyTask
import letters.LetterGenerateTask
import letters.LetterTemplate
import links.LinkOpener
import offers.DocumentsModel
import offers.OffersModel
import offers.OpenDocumentTask
import offers.ProfileInfo
import offers.SignedPage
import profiles.DeleteRoleTask
import profiles.ProfileActions
import profiles.ProfileDraft
import profiles.ProfileModel
import profiles.ProfileSection
import profiles.RemindCandidateTask
import profiles.ReminderOption
import profiles.RoleEntry
import profiles.RoleInfo
import profiles.SaveProfileTask
import profiles.SectionSaveTask
import profiles.SlotPicker
import profiles.TimeSlot
import profiles.UpdateRoleTask
import quiz.QuizModel
import resumetasks.ApplyParsedTask
import resumetasks.DeleteResumeTask
import resumetasks.ExportResumeTask
import resumetasks.ImportResumeTask
import resumetasks.ParsedResume
import resumetasks.UploadResumeTask
import review.ReviewCallback
import review.ReviewEntry
import review.ReviewEntryTask
import review.ReviewViewModel
import schedule.ScheduleTask
import share.EmailShare
import store.ItemStore
import subscription.CancelTask
import subscription.SubscriptionModel
import tracker.TrackerModel
import tracker.TrackerTask
import ui.InputActions
import ui.Toggles
import widgets.AssessAnswers
import widgets.DialogState

/** Click handler; [resumePoint] selects which action runs on the captured values. */
class FeatureActions private constructor(
    @JvmField val resumePoint: Int,
    @JvmField val argP: Any?,
    @JvmField val state: MutableState<*>,
    @JvmField val argR: Any?,
    @JvmField val argS: Any?,
    @JvmField val argT: Any?,
    @JvmField val argU: Any?,
) : () -> Unit {

    /**
     * Case 3: the scope goes to argP, the opener to argR, the view model to argS, the host to argT
     * and the entry to argU.
     */
    constructor(
        entry: ReviewEntry,
        viewModel: ReviewViewModel,
        host: k6_2,
        state: MutableState<*>,
        scope: CoroutineScope,
        opener: LinkOpener,
    ) : this(3, scope, state, opener, viewModel, host, entry)

    /**
     * Case 5: the third state lands in argR, the second in argS, the host in argT and the model in
     * argU.
     */
    constructor(
        model: TrackerModel,
        host: k6_2,
        state: MutableState<*>,
        second: MutableState<*>,
        third: MutableState<*>,
        scope: CoroutineScope,
    ) : this(5, scope, state, third, second, host, model)

    /**
     * Case 19: the message callback goes to argR, the pending state to argS, the application to
     * argT and the model to argU.
     */
    constructor(
        application: JobApplication,
        model: ApplicationsModel,
        scope: CoroutineScope,
        state: MutableState<*>,
        onMessage: (String) -> Unit,
        pending: MutableState<*>,
    ) : this(19, scope, state, onMessage, pending, application, model)

    /**
     * Case 11: the model goes to argR, the row to argS, the host to argT and the target to argU.
     */
    constructor(
        row: LetterRow,
        state: MutableState<*>,
        scope: CoroutineScope,
        target: s_2,
        host: k6_2,
        model: GarveNexModel,
    ) : this(11, scope, state, model, row, host, target)

    /**
     * Case 10: the model goes to argR, the template state to argS, the host to argT and the
     * nullable row to argU. A null row makes the case only hide the dialog.
     */
    constructor(
        row: LetterRow?,
        scope: CoroutineScope,
        state: MutableState<*>,
        template: MutableState<*>,
        model: GarveNexModel,
        host: k6_2,
    ) : this(10, scope, state, model, template, host, row)

    /**
     * Case 27: the parsed resume goes to argR, the nullable row to argS, the host to argT and the
     * model to argU.
     */
    constructor(
        row: ResumeRow?,
        scope: CoroutineScope,
        state: MutableState<*>,
        model: ResumesModel,
        parsed: ParsedResume,
        host: k6_2,
    ) : this(27, scope, state, parsed, row, host, model)

    /**
     * Case 1 keeps parameter order: the item goes to argR, then first, second and third go to
     * argS, argT and argU.
     */
    constructor(
        scope: CoroutineScope,
        state: MutableState<*>,
        item: ActionItem,
        first: MutableState<*>,
        second: MutableState<*>,
        third: MutableState<*>,
    ) : this(1, scope, state, item, first, second, third)

    /**
     * Case 22 reorders: third goes to argR, first to argS, the action to argT and second to argU.
     */
    constructor(
        scope: CoroutineScope,
        state: MutableState<*>,
        action: o_2,
        first: MutableState<*>,
        second: MutableState<*>,
        third: MutableState<*>,
    ) : this(22, scope, state, third, first, action, second)

    /**
     * Case 26: the row goes to argR, the pending state to argS, the host to argT and the model to
     * argU.
     */
    constructor(
        scope: CoroutineScope,
        state: MutableState<*>,
        model: ResumesModel,
        row: ResumeRow,
        host: k6_2,
        pending: MutableState<*>,
    ) : this(26, scope, state, row, pending, host, model)

    /**
     * The caller picks the case with kind, so its slot layout must match this mapping: third to
     * argR, other to argS, first to argT, second to argU.
     */
    constructor(
        scope: CoroutineScope,
        state: MutableState<*>,
        first: Any?,
        second: Any?,
        other: MutableState<*>,
        third: Any?,
        kind: Int,
    ) : this(kind, scope, state, third, other, first, second)

    /**
     * The caller picks the case with kind; the mapping is third to argR, first to argS, host to
     * argT, second to argU.
     */
    constructor(
        scope: CoroutineScope,
        state: MutableState<*>,
        first: Any?,
        second: Any?,
        third: Any?,
        host: k6_2,
        kind: Int,
    ) : this(kind, scope, state, third, first, host, second)

    /**
     * The caller picks the case with kind; the mapping is third to argR, second to argS, host to
     * argT, first to argU.
     */
    constructor(
        first: Any?,
        state: MutableState<*>,
        scope: CoroutineScope,
        second: Any?,
        third: Any?,
        host: k6_2,
        kind: Int,
    ) : this(kind, scope, state, third, second, host, first)

    /**
     * first lands in argP untyped, so this form fits cases that read argP as something other than
     * a scope. The rest map as fifth to argR, second to argS, third to argT, fourth to argU.
     */
    constructor(
        first: Any?,
        state: MutableState<*>,
        second: Any?,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        kind: Int,
    ) : this(kind, first, state, fifth, second, third, fourth)

    /**
     * first goes to argP, fifth to argR, third to argS, second to argT and fourth to argU. The
     * case is chosen by kind.
     */
    constructor(
        first: Any?,
        second: Any?,
        state: MutableState<*>,
        third: MutableState<*>,
        fourth: MutableState<*>,
        fifth: MutableState<*>,
        kind: Int,
    ) : this(kind, first, state, fifth, third, second, fourth)

    /**
     * first goes to argP, fourth to argR, other to argS, second to argT and third to argU. The
     * case is chosen by kind.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        state: MutableState<*>,
        other: MutableState<*>,
        kind: Int,
    ) : this(kind, first, state, fourth, other, second, third)

    /**
     * Case 14: the opener goes to argR, the pending state to argS, the document id to argT and the
     * model to argU.
     */
    constructor(
        documentId: String,
        scope: CoroutineScope,
        state: MutableState<*>,
        model: DocumentsModel,
        opener: LinkOpener,
        pending: MutableState<*>,
    ) : this(14, scope, state, opener, pending, documentId, model)

    /**
     * Case 20 puts the ProfileActions in argP instead of a scope; second goes to argR, first to
     * argS, the profile to argT and the draft to argU.
     */
    constructor(
        actions: ProfileActions,
        profile: ProfileModel,
        draft: ProfileDraft,
        state: MutableState<*>,
        first: MutableState<*>,
        second: MutableState<*>,
    ) : this(20, actions, state, second, first, profile, draft)

    /**
     * Every slot is typed Any? or MutableState<*>, so each case casts back to the types its
     * constructor stored.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // The generic part of this cast is unchecked, so a write of any type succeeds here; a
        // wrong type only shows when a reader casts the value.
        val state = this.state as MutableState<Any?>
        when (resumePoint) {
            // Clearing state happens synchronously before launch, so the change is visible on this
            // click and not delayed until the coroutine runs.
            0 -> {
                state.value = null
                val task = ActionItemTask(argT as k6_2, argU as ItemStore, argS as MutableState<Any?>, argR as ActionItem)
                (argP as CoroutineScope).launch(block = task)
            }
            // The busy flag is set before launch, and the same state object is also handed to the
            // task.
            1 -> {
                state.value = true
                val task = ActionItemSubmitTask(
                    argR as ActionItem,
                    argS as MutableState<Any?>,
                    state,
                    argT as MutableState<Any?>,
                    argU as MutableState<Any?>,
                )
                (argP as CoroutineScope).launch(block = task)
            }
            // Here argP holds a String, not a scope. It becomes the state value, and argS and argT
            // are reset before submit reads the state.
            2 -> {
                state.value = argP as String
                (argS as MutableState<Any?>).value = false
                (argT as MutableState<Any?>).value = ""
                InputActions.submit(argU as (String) -> Unit, state, argR as MutableState<Any?>)
            }
            // The task runs in the view model's own viewModelScope. The scope in argP only goes
            // into the callback.
            3 -> {
                state.value = null
                val callback = ReviewCallback(0, argP as CoroutineScope, argT as k6_2, argR as LinkOpener)
                val viewModel = argS as ReviewViewModel
                viewModel.viewModelScope.launch(block = ReviewEntryTask(viewModel, argU as ReviewEntry, callback))
            }
            // The literal true is the task's third argument; no other case passes a fixed flag to
            // its task.
            4 -> {
                state.value = null
                val task = ActivityTask(
                    argS as ActivitiesModel,
                    argU as ItemStore,
                    true,
                    argR as ApiClient,
                    argT as k6_2,
                    state,
                )
                (argP as CoroutineScope).launch(block = task)
            }
            // Unlike most cases, nothing is written to state before launch; the state is only
            // passed to the task.
            5 -> {
                val task = TrackerTask(
                    argU as TrackerModel,
                    argT as k6_2,
                    state,
                    argS as MutableState<Any?>,
                    argR as MutableState<Any?>,
                )
                (argP as CoroutineScope).launch(block = task)
            }
            // Runs synchronously with no coroutine; argP holds the QuizModel.
            6 -> {
                AssessAnswers.select(
                    argP as QuizModel,
                    argT as AssessQuestion,
                    state,
                    argS as MutableState<Any?>,
                    argU as g0_2,
                    argR as MutableState<Any?>,
                )
            }
            7 -> {
                // State must hold an AlumniProfile, or this cast throws. A null userId turns the
                // click into a no-op.
                val userId = (state.value as AlumniProfile).userId
                if (userId != null) {
                    val first = (argS as MutableState<String>).value
                    val second = (argU as MutableState<String>).value
                    val row = argT as AlumniRow
                    // The key is built from the row's id, so a row whose userId is 42 gives
                    // "connect-42".
                    val key = "connect-" + row.userId
                    val task = ConnectTask(userId, row, first, second)
                    (argP as CampusModel).runAction(key, "Request sent.", task)
                    (argR as MutableState<Any?>).value = null
                }
            }
            // Sets the flag to true before launch, and the task receives the same state.
            8 -> {
                state.value = true
                val task = ContactSaveTask(
                    argT as ContactsModel,
                    argU as ContactRow,
                    argS as MutableState<Any?>,
                    argR as MutableState<Any?>,
                    state,
                )
                (argP as CoroutineScope).launch(block = task)
            }
            // No state write before launch; the task gets all four states.
            9 -> {
                val task = ContactCreateTask(
                    argT as ContactsModel,
                    state,
                    argS as MutableState<Any?>,
                    argU as MutableState<Any?>,
                    argR as MutableState<Any?>,
                )
                (argP as CoroutineScope).launch(block = task)
            }
            10 -> {
                // The dialog is hidden before the null checks, so it closes even when nothing is
                // generated.
                DialogState.setShown(state, false)
                val template = (argS as MutableState<LetterTemplate?>).value
                val row = argU as LetterRow?
                if (row != null && template != null) {
                    val task = LetterGenerateTask(argR as GarveNexModel, row, template, argT as k6_2)
                    (argP as CoroutineScope).launch(block = task)
                }
            }
            // Clears state, then launches the copy task with the target, row, host and model.
            11 -> {
                state.value = null
                val task = LetterCopyTask(argU as s_2, argS as LetterRow, argT as k6_2, argR as GarveNexModel)
                (argP as CoroutineScope).launch(block = task)
            }
            12 -> {
                // argP holds a Context here; argT holds the export whose file is shared and argR
                // the Messages sink.
                val file = (argT as ZipExport).file
                val application = argU as JobApplication
                val title = application.title
                // A null title falls back to "my application". A null title with company "C" gives
                // "Documents for my application · C".
                val subject = "Documents for ${title ?: "my application"} \u00b7 ${application.company}"
                val body = StringBuilder("Hello,\n\n")
                body.append("Please find attached my documents for ${title ?: "my application"} (${application.company}).")
                body.append("\n\n")
                // Writes one numbered line per slot. File counts of 0, 1 and 3 give "not
                // attached", "1 file" and "3 files".
                application.slots.forEachIndexed { index, slot ->
                    val size = slot.files.size
                    val attached = if (size == 0) "not attached" else "$size file${if (size == 1) "" else "s"}"
                    body.append("${index + 1}. ${slot.label}: $attached")
                    body.append('\n')
                }
                body.append("\nThe ZIP has a folder per category and an INDEX.txt listing every file.\n\nThank you,\n")
                // The sender name follows "Thank you," only when it is not null; otherwise the
                // body ends after that line.
                val senderName = application.senderName
                if (senderName != null) {
                    body.append(senderName)
                }
                // sendZipViaShareSheet returns a Boolean that drives the two branches below.
                val sent = EmailShare.sendZipViaShareSheet(argP as Context, file, "application/zip", subject, body.toString())
                // On failure only the message is shown, and state keeps its value.
                if (!sent) {
                    (argR as Messages).show("No email app found on this phone.")
                }
                // On success state is cleared. The application is stored in argS unless its status
                // is "completed" or "cancelled".
                if (sent) {
                    state.value = null
                    val status = application.status
                    if (status != "completed" && status != "cancelled") {
                        (argS as MutableState<Any?>).value = application
                    }
                }
            }
            13 -> {
                // The flag is set to false first, then the reason text is read from argS.
                state.value = false
                val reason = (argS as MutableState<String>).value
                val offer = argT as OfferDto
                (argP as OffersModel).respond(offer, "decline", reason)
                // After the decline response is sent, a decline email is built and handed to argU
                // as a Triple of title, null and body.
                val email = EmailTemplates.declineEmail(offer.company, offer.role, (argR as ProfileInfo).fullName)
                (argU as (Triple<String, String?, String>) -> Unit).invoke(Triple("Decline email", null, email))
            }
            14 -> {
                val item = argT as String
                // The key marks which document is opening: item "abc" gives "open-abc". The same
                // state is passed to the task.
                val openKey = "open-$item"
                state.value = openKey
                val task = OpenDocumentTask(argU as DocumentsModel, item, argR as LinkOpener, argS as MutableState<Any?>, state)
                (argP as CoroutineScope).launch(block = task)
            }
            15 -> {
                // The flag is reset before reading the anchor. A null anchor leaves page and
                // position unchanged.
                state.value = false
                val anchor = (argP as SignedPage).result.signAnchor
                if (anchor != null) {
                    val page = anchor.first
                    val left = anchor.second
                    val top = anchor.third
                    // The page is applied only when it falls within 0 until the page count. An
                    // out-of-range page still lets the offsets below be written. Offsets are
                    // clamped after subtracting: left 0.5 becomes about 0.357, while left 0.1 and
                    // top 0.02 go negative and clamp to 0.0.
                    if (page >= 0 && page < PageCounts.pageCount(argS as MutableState<Any?>)) {
                        (argT as MutableState<Any?>).value = page
                    }
                    (argU as MutableState<Any?>).value = (left - 0.14285715f).coerceIn(0.0f, 0.8f)
                    (argR as MutableState<Any?>).value = (top - 0.027315915f).coerceIn(0.0f, 0.95f)
                }
            }
            16 -> {
                // Runs through runWithMessage with the text "Role updated".
                val task = UpdateRoleTask(argT as ProfileModel, argU as RoleEntry, argR as RoleInfo, state)
                // argS is cleared right after this call returns, not when the task completes.
                ProfileActions.runWithMessage(argP as ProfileActions, "Role updated", task)
                (argS as MutableState<Any?>).value = null
            }
            17 -> {
                // The flag is set and pending is cleared before launch, and the task receives
                // both.
                state.value = true
                val pending = argS as MutableState<Any?>
                pending.value = null
                val task = DeleteRoleTask(argT as ProfileModel, argU as RoleEntry, argR as MutableState<Any?>, pending, state)
                (argP as CoroutineScope).launch(block = task)
            }
            18 -> {
                // State must hold a String; a null or other value makes this cast throw before any
                // task starts.
                val value = state.value as String
                val task = SectionSaveTask(
                    argS as ProfileModel,
                    argU as ProfileSection,
                    value,
                    argR as () -> Unit,
                    argT as k6_2,
                    state,
                )
                (argP as CoroutineScope).launch(block = task)
            }
            19 -> {
                val application = argT as JobApplication
                // The key joins "remind:" with the application id, so id 7 gives "remind:7".
                // ActionRunner receives the key along with the success text.
                val key = "remind:" + application.id
                val task = RemindCandidateTask(argU as ApplicationsModel, application)
                ActionRunner.run(
                    argP as CoroutineScope,
                    state,
                    argR as (String) -> Unit,
                    argS as MutableState<Any?>,
                    key,
                    "Reminder sent to the candidate.",
                    task,
                )
            }
            20 -> {
                // argP holds the ProfileActions here. argR is cleared right after runWithMessage
                // returns.
                val task = SaveProfileTask(argT as ProfileModel, argU as ProfileDraft, state, argS as MutableState<Any?>)
                ProfileActions.runWithMessage(argP as ProfileActions, "Saved", task)
                (argR as MutableState<Any?>).value = null
            }
            21 -> {
                val picker = argT as F7_2
                val time = LocalTime.of(picker.d(), picker.e.e())
                // Joins the date in argP, the picked time and the zone in argU into an Instant.
                val start = (argP as LocalDate).atTime(time).atZone(argU as ZoneId).toInstant()
                // Minutes are multiplied with a Long, so a 30-minute option adds 1800 seconds. The
                // new slot is added and argS is cleared.
                val end = start.plusSeconds((state.value as ReminderOption).minutes * 60L)
                (argR as SlotPicker).addSlot(TimeSlot(start, end))
                (argS as MutableState<Any?>).value = null
            }
            22 -> {
                // Sets the flag before launch; the task gets it along with the three other states.
                state.value = true
                val task = ScheduleTask(
                    argT as o_2,
                    argS as MutableState<Any?>,
                    argU as MutableState<Any?>,
                    argR as MutableState<Any?>,
                    state,
                )
                (argP as CoroutineScope).launch(block = task)
            }
            23 -> {
                // State holds the string "cancel" instead of a Boolean while this task runs.
                state.value = "cancel"
                val scope = argP as CoroutineScope
                val task = CancelTask(
                    argS as SubscriptionModel,
                    argU as ApiClient,
                    argR as AccountState,
                    scope,
                    argT as k6_2,
                    state,
                )
                // The same scope that launches the task is also passed into it.
                scope.launch(block = task)
            }
            24 -> {
                // The toggle is closed before the import task starts.
                Toggles.setOpen(state, false)
                val task = ImportResumeTask(
                    argS as MutableState<Any?>,
                    argT as ResumesModel,
                    argU as LinkOpener,
                    argR as MutableState<Any?>,
                )
                (argP as CoroutineScope).launch(block = task)
            }
            25 -> {
                state.value = null
                val inFlight = argS as MutableState<Boolean>
                // argS guards against repeat clicks. While it is true nothing launches, and the
                // task receives the same flag.
                if (!inFlight.value) {
                    inFlight.value = true
                    val task = ExportResumeTask(argR as Context, argU as ResumeRow, argT as k6_2, inFlight)
                    (argP as CoroutineScope).launch(block = task)
                }
            }
            26 -> {
                state.value = null
                // Clears state, then launches the delete task with the model, row, host and
                // pending state.
                val task = DeleteResumeTask(argU as ResumesModel, argR as ResumeRow, argT as k6_2, argS as MutableState<Any?>)
                (argP as CoroutineScope).launch(block = task)
            }
            27 -> {
                val row = argS as ResumeRow?
                if (row != null) {
                    // The row's current parsed value is read before launch and passed to the task
                    // separately from the row.
                    val parsed = row.parsed
                    state.value = null
                    val task = ApplyParsedTask(argU as ResumesModel, row, argR as ParsedResume, argT as k6_2, parsed)
                    (argP as CoroutineScope).launch(block = task)
                }
            }
            else -> {
                // Any case number without its own branch lands here, including one passed through
                // the generic constructors. It sets the flag and uploads the row.
                state.value = true
                val task = UploadResumeTask(argS as ApiClient, argT as k6_2, argU as Context, argR as ResumeRow, state)
                (argP as CoroutineScope).launch(block = task)
            }
        }
    }
}
