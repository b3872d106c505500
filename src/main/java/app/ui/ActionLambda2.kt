/*
 * Wraps one of 26 numbered UI actions, plus a fallback for any other number, in one no-argument
 * callback. An integer kind chooses the action, and its inputs sit in five untyped slots. Each
 * branch of invoke casts the slots to the types it expects and reads the current values out of
 * Compose state holders. It then derives arguments and calls a function, calls a view model, or
 * launches a suspending job on a coroutine scope. Many branches also reset a state slot. The
 * caller must pair each kind with slots of matching types, because a mismatch only fails when the
 * callback runs.
 */
package app.ui

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import app.assess.AssessSubmitJob
import assess.AssessViewModel
import app.account2.AskContext
import callbacks.StateUpdateLambda
import alumni.ui.InstitutionRequestContinuation
import capture.CaptureViewModel
import capture.SubmitCaptureJob
import capture.openCamera
import cards.CardRepository
import app.identity.ReportLostCardAction
import app.chat.ChatViewModel
import com.fenlelix.onecareer.feature.campus.CampusInternshipViewModel
import com.fenlelix.onecareer.feature.campus.Institution
import com.fenlelix.onecareer.feature.events.Event
import com.fenlelix.onecareer.feature.events.EventsViewModel
import com.fenlelix.onecareer.feature.grow.CareerGuardViewModel
import com.fenlelix.onecareer.feature.grow.GrowRolesViewModel
import com.fenlelix.onecareer.feature.grow.TermHit
import com.fenlelix.onecareer.feature.jobs.common.HelpTopic
import com.fenlelix.onecareer.feature.meet.MeetSession
import com.fenlelix.onecareer.feature.mentors.Booking
import com.fenlelix.onecareer.feature.mentors.MentorsViewModel
import com.fenlelix.onecareer.feature.resumes.ResumeRepository
import com.fenlelix.onecareer.feature.resumes.ResumeRow
import app.attachments2.Document
import app.attachments2.DocumentRepository
import app.attachments2.ReadWithAiLambda
import eventactions.RegisterEventJob
import feedback.ClickFeedback
import app.ui2.Finding
import growth.RefreshRolesLambda
import app.ui2.SetTargetRoleJob
import identity.IdentityRepository
import app.records.PfDetailsRemover
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import meeting.JoinSessionJob
import meeting.MeetPhase
import app.meet.MeetViewModel
import app.mentors.SubmitReviewContinuation
import app.feature.Navigator
import app.account.PrivacyViewModel
import app.account.ShareFileJob
import app.profile2.LoadProfileTask
import app.profile2.ProfileRepository
import app.resume.ResumeExportCoroutine
import resumeactions.ResumeMoveCoroutine
import roles.roleLabel
import app.storage.DeleteForeverAction
import app.storage.ShowToastAction
import app.storage.StorageViewModel

class ActionLambda2 : () -> Unit {
    /**
     * Selects the branch in invoke. Values 0 through 25 have their own branch, and any other value
     * runs the capture submission in the fallback branch.
     */
    val kind: Int
    /**
     * The five slots hold whatever a kind needs, such as view models, scopes, state holders or
     * plain values. They are cast only when invoke runs, so a wrong type surfaces as a cast
     * failure at click time.
     */
    val primary: Any?
    val secondary: Any?
    val tertiary: Any?
    val state: Any?
    val quaternary: Any?

    constructor(
        kind: Int,
        state: MutableState<*>,
        quaternary: MutableState<*>,
        primary: Any?,
        secondary: Any?,
        tertiary: Any?,
    ) {
        // The first, third and fourth constructors differ only in parameter order and store the
        // same fields. Each of them requires the state slot to be a state holder, and the first
        // also requires quaternary to be one.
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
        this.state = state
        this.quaternary = quaternary
    }

    /**
     * Fixes kind to 2 and types every slot for the role-change branch, so that branch's casts
     * match whatever this constructor receives.
     */
    constructor(
        secondary: TalentProfileViewModel,
        primary: TeamMember,
        quaternary: String,
        tertiary: OrgApi,
        state: MutableState<*>,
    ) {
        this.kind = 2
        this.secondary = secondary
        this.primary = primary
        this.quaternary = quaternary
        this.tertiary = tertiary
        this.state = state
    }

    constructor(
        primary: Any?,
        state: MutableState<*>,
        secondary: Any?,
        tertiary: Any?,
        quaternary: Any?,
        kind: Int,
    ) {
        this.kind = kind
        this.primary = primary
        this.state = state
        this.secondary = secondary
        this.tertiary = tertiary
        this.quaternary = quaternary
    }

    constructor(
        primary: Any?,
        secondary: Any?,
        state: MutableState<*>,
        tertiary: Any?,
        quaternary: Any?,
        kind: Int,
    ) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.state = state
        this.tertiary = tertiary
        this.quaternary = quaternary
    }

    /**
     * Unlike the others, this constructor accepts a state slot of any type. Kind 10 needs that,
     * because it casts state to m5.a_2 rather than to a state holder.
     */
    constructor(
        primary: Any?,
        secondary: Any?,
        tertiary: Any?,
        quaternary: Any?,
        state: Any?,
        kind: Int,
    ) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
        this.quaternary = quaternary
        this.state = state
    }

    /**
     * The opt-in covers reading the Material3 TimePickerState in kind 16.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                val member = primary as SeatMember
                // Kind 0 flips access: an active member is switched off, and any other status is
                // restored. The message describes the new state, and the state slot is reset to
                // null once the job is handed to runAction.
                val active = member.status == "active"
                val restore = !active
                val message = if (!active) "Access restored" else "Access turned off. Their seat is free."
                (secondary as TalentProfileViewModel).runAction(
                    message,
                    SetSeatAccessJob(tertiary as OrgApi, quaternary as OrgContext, member, restore, null),
                )
                (state as MutableState<Any?>).value = null
            }
            1 -> {
                // Blank or non-numeric text gives null, so typing "abc" in the score field clears
                // scoreMin instead of failing. The copied filters and the quaternary text are
                // passed to the callback together.
                val filters = (state as MutableState<ResultFilters>).value.copy(
                    scoreMin = (secondary as MutableState<String>).value.toIntOrNull(),
                    percentileMin = (tertiary as MutableState<String>).value.toIntOrNull(),
                )
                (primary as (ResultFilters, String) -> Unit)(filters, (quaternary as MutableState<String>).value)
            }
            2 -> {
                val member = primary as TeamMember
                val role = quaternary as String
                // The message is the member name, a colon and the lowercased role label. For
                // example, name "A" with label "Admin" gives "A: admin". The state slot is then
                // reset to null.
                val message = member.name + ": " + roleLabel(role).lowercase()
                (secondary as TalentProfileViewModel).runAction(
                    message,
                    ChangeRoleJob(tertiary as OrgApi, member, role, null),
                )
                (state as MutableState<Any?>).value = null
            }
            3 -> {
                val branch = (state as MutableState<String>).value
                // Only graduation years from 1990 to 2100 are kept.
                val year = (quaternary as MutableState<String>).value.toIntOrNull()?.takeIf { it in 1990..2100 }
                // An out-of-range entry such as "1985", or text such as "20xx", both yield a null
                // year, and the save still goes ahead with the branch and entries.
                val viewModel = primary as EducationViewModel
                val entries = secondary as List<*>
                val onDone = tertiary as () -> Unit
                // The saving flag is raised synchronously before the job is launched, so it is
                // already set when the coroutine starts. The job also receives onDone.
                viewModel.state.update { it.copy(saving = true) }
                viewModel.viewModelScope.launch(
                    block = SaveEducationJob(viewModel, entries, branch, year, onDone, null),
                )
            }
            4 -> {
                val shareState = state as MutableState<String?>
                // The slot is set to "share" before launching, and that same holder is passed to
                // the job together with the scope and snackbar host.
                shareState.value = "share"
                val scope = primary as CoroutineScope
                scope.launch(
                    block = ShareFileJob(
                        secondary as PrivacyViewModel,
                        tertiary as Context,
                        scope,
                        quaternary as SnackbarHostState,
                        shareState,
                        null,
                    ),
                )
            }
            5 -> {
                val busy = state as MutableState<Boolean>
                // Busy is raised before the launch, and the same holder is passed to the job along
                // with the scope, snackbar host and quaternary holder.
                busy.value = true
                val scope = primary as CoroutineScope
                scope.launch(
                    block = LoadProfileTask(
                        secondary as ProfileRepository,
                        busy,
                        scope,
                        tertiary as SnackbarHostState,
                        quaternary as MutableState<*>,
                        null,
                    ),
                )
            }
            // Nothing is changed here before launching. Both state holders, the repository and the
            // snackbar host go straight to the job.
            6 -> {
                (primary as CoroutineScope).launch(
                    block = PfDetailsRemover(
                        state as MutableState<*>,
                        quaternary as MutableState<*>,
                        null,
                        tertiary as IdentityRepository,
                        secondary as SnackbarHostState,
                    ),
                )
            }
            // The state slot is cleared before the export is launched, so it is already null
            // however the export turns out.
            7 -> {
                (state as MutableState<Any?>).value = null
                (secondary as CoroutineScope).launch(
                    block = ResumeExportCoroutine(
                        tertiary as Context,
                        primary as ResumeRow,
                        quaternary as SnackbarHostState,
                        null,
                    ),
                )
            }
            // As with export, the state slot is cleared first, and the repository, row and
            // navigator are then handed to the move job.
            8 -> {
                (state as MutableState<Any?>).value = null
                (primary as CoroutineScope).launch(
                    block = ResumeMoveCoroutine(
                        secondary as ResumeRepository,
                        tertiary as ResumeRow,
                        quaternary as Navigator,
                        null,
                    ),
                )
            }
            9 -> {
                val json = buildJsonObject {
                    put("level", (state as MutableState<String>).value.toInt())
                    put("is_top", (secondary as MutableState<Boolean>).value)
                    put("wants_challenges", (tertiary as MutableState<Boolean>).value)
                    // Years accepts a comma as decimal separator and is clamped to 0 to 60. For
                    // example, " 3,5 " becomes 3.5 and "75" becomes 60.0, while unparseable text
                    // writes a JSON null under "years".
                    put(
                        "years",
                        (quaternary as MutableState<String>).value
                            .replace(',', '.')
                            .trim()
                            .toDoubleOrNull()
                            ?.coerceIn(0.0, 60.0),
                    )
                }
                (primary as (JsonObject) -> Unit)(json)
            }
            10 -> {
                // The flag is set before any release. The use case is passed to the provider's f
                // only when both references are filled. The resource is then closed and the
                // executor shut down last.
                val useCaseRef = tertiary as Ref.ObjectRef<B.I_2?>
                val providerRef = quaternary as Ref.ObjectRef<Q.d_2?>
                val resource = state as m5.a_2
                (primary as AtomicBoolean).set(true)
                // Release errors are ignored so the remaining cleanup still runs.
                runCatching {
                    val useCase = useCaseRef.element
                    // When no use case was stored, this step does nothing, and closing the
                    // resource still follows.
                    if (useCase != null) {
                        providerRef.element?.f(useCase)
                    }
                }
                runCatching { resource.close() }
                (secondary as ExecutorService).shutdown()
            }
            11 -> {
                (state as MutableState<Any?>).value = null
                // The toast action is built from the caller's scope and snackbar host, and is
                // handed to the delete job along with the item list.
                val onMessage = ShowToastAction(tertiary as CoroutineScope, quaternary as SnackbarHostState, 0)
                val viewModel = primary as StorageViewModel
                viewModel.viewModelScope.launch(
                    block = DeleteForeverAction(viewModel, secondary as List<*>, onMessage, null),
                )
            }
            12 -> {
                // Busy is raised before the launch, and the holder is passed to the job along with
                // the snackbar host, repository and document.
                val busy = state as MutableState<Boolean>
                busy.value = true
                (primary as CoroutineScope).launch(
                    block = ReadWithAiLambda(
                        secondary as SnackbarHostState,
                        tertiary as DocumentRepository,
                        quaternary as Document,
                        busy,
                        null,
                    ),
                )
            }
            // The message is sent first and only then is the input cleared. Clearing sets it to an
            // empty string, not null.
            13 -> {
                (secondary as ChatViewModel).send(primary as String, tertiary as AskContext, quaternary as String)
                (state as MutableState<String>).value = ""
            }
            14 -> {
                // All three scores and the comment are read at click time and passed in this fixed
                // order to the submit job.
                val firstScore = (secondary as MutableIntState).intValue
                val secondScore = (tertiary as MutableIntState).intValue
                val thirdScore = (quaternary as MutableIntState).intValue
                val comment = (state as MutableState<String>).value
                val viewModel = primary as AssessViewModel
                viewModel.viewModelScope.launch(
                    block = AssessSubmitJob(viewModel, firstScore, secondScore, thirdScore, comment, null),
                )
            }
            15 -> {
                val institution = secondary as Institution
                // The key joins a "decline-" prefix to the organisation id, so each institution
                // gets its own key. The tertiary callback runs once launchAction returns.
                val key = "decline-" + institution.orgId
                val viewModel = primary as CampusInternshipViewModel
                viewModel.launchAction(
                    key,
                    "Invitation declined.",
                    InstitutionRequestContinuation(
                        viewModel,
                        institution,
                        state as MutableState<*>,
                        quaternary as MutableState<*>,
                        null,
                    ),
                )
                (tertiary as () -> Unit)()
            }
            16 -> {
                // With no date picked, today's date is used. The picker's hour and minute are
                // attached and resolved in the given zone, so a missing date at 09:30 gives today
                // at 09:30 there. The quaternary holder is reset to 0 after the callback.
                val date = (state as MutableState<LocalDate?>).value ?: LocalDate.now()
                val timeState = secondary as TimePickerState
                val instant = date.atTime(timeState.hour, timeState.minute).atZone(tertiary as ZoneId).toInstant()
                (primary as (Instant) -> Unit)(instant)
                (quaternary as MutableState<Int>).value = 0
            }
            17 -> {
                val topic = primary as HelpTopic
                // A blank role or company counts as absent. Title "Salary" with role "Analyst" and
                // company "X" gives the subject "Salary — Analyst at X". With both blank, the
                // subject is the title alone.
                val role = (tertiary as String?)?.takeUnless { it.isBlank() }
                val companyPart = (secondary as String?)?.takeUnless { it.isBlank() }?.let { "at $it" }
                val context = listOfNotNull(role, companyPart).joinToString(" ")
                val subject = if (context.isBlank()) topic.title else topic.title + " \u2014 " + context
                // A blank question falls back to the title. A missing signature becomes empty, and
                // the final trim then removes the trailing newline left after "Best regards,".
                val ask = if (!topic.question.isBlank()) topic.question else topic.title
                val signature = (quaternary as String?) ?: ""
                val body = ("Hello,\n\n" + ask +
                    "\n\nCould you help me with this? Thank you.\n\nBest regards,\n" + signature).trim()
                (state as MutableState<Pair<String, String>?>).value = Pair(subject, body)
            }
            18 -> {
                // The callback receives value before label, which is the reverse of how the slots
                // are read. Its arguments are therefore (kind, value, label, mapping).
                val kind = (state as MutableState<String>).value
                val label = (tertiary as MutableState<String>).value
                val value = (secondary as MutableState<String>).value
                val mapping = (quaternary as MutableState<String>).value
                (primary as (String, String, String, String) -> Unit)(kind, value, label, mapping)
            }
            19 -> {
                // The selected flag goes to the register job, and the tertiary holder goes to the
                // update lambda. The quaternary flag is set to false after runAction returns.
                val selected = (state as MutableState<Boolean>).value
                val viewModel = primary as EventsViewModel
                viewModel.runAction(
                    "register",
                    null,
                    StateUpdateLambda(tertiary as MutableState<*>, 28),
                    RegisterEventJob(viewModel, secondary as Event, selected, null),
                )
                (quaternary as MutableState<Boolean>).value = false
            }
            20 -> {
                // The action runs only while the state slot is null. Otherwise the click does
                // nothing, not even the tertiary callback.
                if ((state as MutableState<String?>).value == null) {
                    val selected = (quaternary as MutableState<Boolean>).value
                    val viewModel = primary as GrowRolesViewModel
                    val hit = secondary as TermHit
                    viewModel.runAction(
                        "target",
                        hit.name + " added. Readiness updates in a moment.",
                        RefreshRolesLambda(viewModel, 0),
                        SetTargetRoleJob(viewModel, hit, selected, null),
                    )
                    (tertiary as () -> Unit)()
                }
            }
            21 -> {
                val value = (state as MutableState<Boolean>).value
                // True marks the finding fixed and keeps the note. False marks it dismissed and
                // drops any typed note. In both cases the quaternary slot is then cleared.
                val status = if (value) "fixed" else "dismissed"
                val note = if (value) {
                    (tertiary as MutableState<String?>).value
                } else {
                    null
                }
                (primary as CareerGuardViewModel).resolve(secondary as Finding, status, note)
                (quaternary as MutableState<Any?>).value = null
            }
            22 -> {
                val visible = state as MutableState<Boolean>
                // The flag is turned off before the report job is launched with the repository,
                // snackbar host and counter holder.
                visible.value = false
                (primary as CoroutineScope).launch(
                    block = ReportLostCardAction(
                        secondary as CardRepository,
                        tertiary as SnackbarHostState,
                        quaternary as MutableIntState,
                        null,
                    ),
                )
            }
            23 -> {
                (primary as ClickFeedback).play(1)
                val value = (state as MutableState<Boolean>).value
                val session = tertiary as MeetSession
                // Recording is requested only when its toggle is on and the policy is exactly
                // "consent". Transcription follows the same rule, so a toggle that is on with any
                // other policy gives false.
                val record = value && session.recordingPolicy == "consent"
                val transcribe = (quaternary as MutableState<Boolean>).value && session.transcriptPolicy == "consent"
                val viewModel = secondary as MeetViewModel
                // A join already in progress is not started again.
                if (!viewModel.state.value.joining) {
                    // The phase, cleared messages and joining flag are set before the launch. A
                    // second click that arrives before the job starts therefore sees joining and
                    // skips.
                    viewModel.state.update {
                        it.copy(
                            phase = MeetPhase.JOINING,
                            errorMessage = null,
                            noticeMessage = null,
                            joining = true,
                        )
                    }
                    viewModel.viewModelScope.launch(block = JoinSessionJob(null, viewModel, record, transcribe))
                }
            }
            24 -> {
                // The rating and comment are read at click time, and the key becomes "rate-" plus
                // the booking id. The tertiary callback runs once launchAction returns.
                val rating = (quaternary as MutableIntState).intValue
                val value = (state as MutableState<String>).value
                val booking = secondary as Booking
                val key = "rate-" + booking.id
                (primary as MentorsViewModel).launchAction(
                    key,
                    "Thanks for rating the session.",
                    SubmitReviewContinuation(booking, rating, value, null),
                )
                (tertiary as () -> Unit)()
            }
            25 -> {
                val context = primary as Context
                // The camera opens only when the permission is already granted. Otherwise the
                // permission launcher is started, and nothing else happens on this click.
                if (ContextCompat.checkSelfPermission(context, "android.permission.CAMERA") ==
                    PackageManager.PERMISSION_GRANTED
                ) {
                    openCamera(
                        context,
                        tertiary as ActivityResultLauncher<Uri>,
                        quaternary as ActivityResultLauncher<Uri>,
                        state as MutableState<*>,
                    )
                } else {
                    (secondary as ActivityResultLauncher<String>).launch("android.permission.CAMERA")
                }
            }
            else -> {
                (primary as CoroutineScope).launch(
                    block = SubmitCaptureJob(
                        secondary as CaptureViewModel,
                        tertiary as String,
                        quaternary as Navigator,
                        state as MutableState<*>,
                        null,
                    ),
                )
            }
        }
    }
}
