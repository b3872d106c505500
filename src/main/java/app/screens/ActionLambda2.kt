/*
 * Bundles many unrelated screen actions into one no-argument callable. Each constructor fixes a
 * state number and spreads its arguments over shared untyped slots, and invoke() switches on that
 * number, casts the slots back to the types that constructor stored and runs the matching action.
 * Most actions raise a busy or saving flag held in Compose state and then launch a coroutine
 * object on the given CoroutineScope. Others check form input, write a message into a state, or
 * call a callback directly. All slots are vals set once at construction, so repeated invocations
 * reuse the same inputs.
 */
package app.screens

import C6.H_2
import H0.k6_2
import L0.g0_2
import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.core.content.ContextCompat
import app.activities.flow.ReminderChoice
import app.assess.ui.AssessQuestionRenderer
import app.attachments.Attachment
import app.campaigns.runReviewAction
import app.di.AppContainer
import app.docrequest.DocRequestsApi
import app.docrequest.DrItem
import app.documents.DocumentsApi
import app.documents.SubmitDocumentCoroutine
import feature.applications.ui.AppForm
import feature.applications.ui.ApplicationSubmitter
import app.forms.SubmitFormCoroutine
import app.hiring.RejectUploadCoroutine
import proctor.ProctorConsentChoice
import proctor.ProctorConsentOutcome
import proctor.ProctorPolicy
import proctor.ProctorPolicyInfo
import app.resume.editor.AtsResult
import app.resume.editor.ChangeTemplateAction
import app.resume.editor.ResumeContent
import app.resume.editor.ResumeTemplate
import app.resume.editor.SaveResumeCoroutine
import app.resume.editor.TailorAndOpenRoute
import app.resume.editor.TailorResumeRequest
import com.fenlelix.onecareer.feature.activities.ActivityRow
import com.fenlelix.onecareer.feature.applications.JobApplicationRepository
import com.fenlelix.onecareer.feature.assess.AssessQuestion
import com.fenlelix.onecareer.feature.resumes.ResumeRepository
import com.fenlelix.onecareer.feature.resumes.ResumeRow
import io.github.jan.supabase.realtime.a_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import p0.x_2
import app.menu.c_2
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.util.regex.Pattern

class ActionLambda2 : () -> Unit
{
    // Selects which of the merged actions invoke() runs.
    @JvmField val state: Int
    // What item and each inputN hold depends on the state: every constructor decides which
    // argument lands in which slot, and the matching branch of invoke() casts it back. Moving an
    // argument to a different slot in a constructor without changing that branch makes the cast
    // throw ClassCastException at click time, not at construction.
    @JvmField val item: Any?
    @JvmField val input1: Any?
    @JvmField val scope: Any?
    @JvmField val input2: Any?
    @JvmField val input5: Any?
    @JvmField val input6: Any?
    @JvmField val input3: Any?
    @JvmField val input4: Any?

    constructor(
        goal: GoalChoice,
        saving: MutableState<*>,
        scope: CoroutineScope,
        error: MutableState<*>,
        container: AppContainer,
        onDone: () -> Unit,
        input3: MutableState<*>,
        input4: MutableState<*>
    )
    {
        // State 0 saves a goal choice. The saving flag goes in input1 because invoke() uses it as
        // a guard against a second launch.
        state = 0
        item = goal
        input1 = saving
        this.scope = scope
        input2 = error
        input5 = container
        input6 = onDone
        this.input3 = input3
        this.input4 = input4
    }

    // State 10 tailors a resume. The repository goes in item and the CoroutineScope in scope.
    constructor(
        handler: H_2,
        snackbarHostState: k6_2,
        busy: MutableState<*>,
        error: MutableState<*>,
        resumeRepository: ResumeRepository,
        scope: CoroutineScope,
        tone: String,
        resume: ResumeContent
    )
    {
        this.state = 10
        this.scope = scope
        input1 = busy
        item = resumeRepository
        input3 = resume
        input4 = tone
        input5 = handler
        input2 = error
        input6 = snackbarHostState
    }

    // State 6 validates and saves a profile. This constructor has no CoroutineScope, so the bio
    // state is parked in the scope slot and read back from there.
    constructor(
        onSave: (JsonObject) -> Unit,
        fullName: MutableState<*>,
        username: MutableState<*>,
        error: MutableState<*>,
        headline: MutableState<*>,
        bio: MutableState<*>,
        city: MutableState<*>,
        showPhotoPortfolio: MutableState<*>
    )
    {
        state = 6
        item = onSave
        input1 = fullName
        input2 = username
        input3 = error
        input4 = headline
        scope = bio
        input5 = city
        input6 = showPhotoPortfolio
    }

    // State 5 rejects a document-request upload. The DrItem goes in item so its id can build the
    // action key.
    constructor(
        onMessage: (String) -> Unit,
        reason: MutableState<*>,
        error: MutableState<*>,
        input3: MutableState<*>,
        input4: MutableState<*>,
        api: DocRequestsApi,
        drItem: DrItem,
        scope: CoroutineScope
    )
    {
        state = 5
        item = drItem
        input1 = reason
        input2 = error
        input5 = api
        this.scope = scope
        this.input3 = input3
        input6 = onMessage
        this.input4 = input4
    }

    // State 7 records proctoring consent. The ProctorPolicyInfo is kept in the scope slot and
    // handed to the outcome unchanged.
    constructor(
        onDone: (ProctorConsentOutcome) -> Unit,
        policyInfo: ProctorPolicyInfo,
        policy: ProctorPolicy,
        shown: List<String>,
        busy: MutableState<*>,
        agreeVault: MutableState<*>,
        agreeScreenRecord: MutableState<*>,
        agreeFrames: MutableState<*>
    )
    {
        state = 7
        item = onDone
        scope = policyInfo
        input5 = policy
        input6 = shown
        input1 = busy
        input2 = agreeVault
        input3 = agreeScreenRecord
        input4 = agreeFrames
    }

    // State 8 submits a document attachment, with the DocumentsApi in item and the document id and
    // attachment in input5 and input6.
    constructor(
        busy: MutableState<*>,
        error: MutableState<*>,
        input3: MutableState<*>,
        input4: MutableState<*>,
        scope: CoroutineScope,
        documentId: String,
        attachment: Attachment,
        api: DocumentsApi
    )
    {
        this.state = 8
        this.scope = scope
        input1 = busy
        input2 = error
        item = api
        input5 = documentId
        input6 = attachment
        this.input3 = input3
        this.input4 = input4
    }

    // State 3 starts an audio recording for an assessment question. The Context goes in item for
    // the permission check, and the launcher goes in input4 for the fallback request.
    constructor(
        context: Context,
        permissionLauncher: ActivityResultLauncher<String>,
        question: AssessQuestion,
        input1: MutableState<*>,
        input2: MutableState<*>,
        input3: MutableState<*>,
        input5: g0_2,
        input6: g0_2
    )
    {
        state = 3
        item = context
        input4 = permissionLauncher
        scope = question
        this.input1 = input1
        this.input2 = input2
        this.input3 = input3
        this.input5 = input5
        this.input6 = input6
    }

    constructor(
        row: ActivityRow?,
        onSave: (String, String?, LocalDate?, Instant?, Boolean) -> Unit,
        busy: MutableState<*>,
        reminderChoice: MutableState<*>,
        controller: x_2,
        date: MutableState<*>,
        title: MutableState<*>,
        notes: MutableState<*>,
        flag: MutableState<*>
    )
    {
        // State 1 saves an activity row with its reminder. The onSave callback is kept in the
        // scope slot, and the existing row goes in item.
        state = 1
        item = row
        scope = onSave
        input1 = busy
        input2 = reminderChoice
        input3 = date
        input4 = title
        input5 = notes
        input6 = flag
    }

    constructor(
        scope: CoroutineScope,
        busy: MutableState<*>,
        onSave: (String, String?, LocalDate?, Instant?, Boolean) -> Unit,
        input2: MutableState<*>,
        input3: MutableState<*>,
        input4: MutableState<*>,
        input5: MutableState<*>,
        input6: MutableState<*>
    )
    {
        // State 4 submits a five-field form through SubmitFormCoroutine. The onSave callback goes
        // in item.
        state = 4
        this.scope = scope
        input1 = busy
        item = onSave
        this.input2 = input2
        this.input3 = input3
        this.input4 = input4
        this.input5 = input5
        this.input6 = input6
    }

    constructor(
        scope: CoroutineScope,
        visible: MutableState<*>,
        content: MutableState<*>,
        error: MutableState<*>,
        resumeRepository: ResumeRepository,
        resumeId: MutableState<*>,
        resumeName: String,
        snackbarHostState: k6_2
    )
    {
        // State 9 saves resume content under resumeName. The visible flag in input1 is switched
        // off when invoked.
        this.state = 9
        this.scope = scope
        input1 = visible
        input2 = content
        input3 = error
        item = resumeRepository
        input4 = resumeId
        input5 = resumeName
        input6 = snackbarHostState
    }

    // Takes the state from the caller and stores every slot as given. Among the constructors
    // shown, it is the only one that can produce state 11 or the final else branch, which both
    // expect a ResumeRow or null in item.
    constructor(
        item: Any?,
        scope: CoroutineScope,
        input1: Any?,
        input2: Any?,
        input3: Any?,
        input4: Any?,
        input5: Any?,
        input6: c_2,
        state: Int
    )
    {
        this.state = state
        this.item = item
        this.scope = scope
        this.input1 = input1
        this.input2 = input2
        this.input3 = input3
        this.input4 = input4
        this.input5 = input5
        this.input6 = input6
    }

    // Each branch reads only the slots its constructor filled. Branches that launch a coroutine
    // return right after scheduling it, so the result of the work arrives later through the states
    // passed into the coroutine object.
    override fun invoke()
    {
        when (state)
        {
            10 ->
            {
                val busy = input1 as MutableState<Boolean>
                // Busy is raised before the launch and also handed to TailorResumeRequest together
                // with the error and snackbar state.
                busy.value = true
                val tone = input4 as String
                val error = input2 as MutableState<String?>
                val snackbarHostState = input6 as k6_2
                val resumeRepository = item as ResumeRepository
                val resume = input3 as ResumeContent
                val handler = input5 as H_2
                val coroutine = TailorResumeRequest(
                    resumeRepository, resume, tone, handler, error, snackbarHostState, busy, null
                )
                (scope as CoroutineScope).launch(block = coroutine)
            }

            11 ->
            {
                // Without a ResumeRow nothing happens at all, including the clearing of input1
                // below.
                val resumeRow = item as ResumeRow?
                if (resumeRow != null)
                {
                    (input1 as MutableState<Any?>).value = null
                    val resume2 = input3 as ResumeContent
                    val tone2 = input4 as String
                    val ats = input5 as AtsResult
                    val navigator = input6 as c_2
                    val resumeRepository = input2 as ResumeRepository
                    val coroutine2 = TailorAndOpenRoute(
                        resumeRepository, resumeRow, resume2, tone2, ats, navigator, null
                    )
                    (scope as CoroutineScope).launch(block = coroutine2)
                }
            }

            9 ->
            {
                (input1 as MutableState<Boolean>).value = false
                val content = input2 as MutableState<ResumeContent?>
                val error2 = input3 as MutableState<String?>
                val resumeId = input4 as MutableState<String?>
                val resumeName = input5 as String
                val snackbarHostState2 = input6 as k6_2
                val resumeRepository2 = item as ResumeRepository
                val coroutine5 = SaveResumeCoroutine(
                    content, error2, resumeRepository2, resumeId, resumeName, snackbarHostState2, null
                )
                (scope as CoroutineScope).launch(block = coroutine5)
            }

            8 ->
            {
                val busy = input1 as MutableState<Boolean>
                busy.value = true
                val error = input2 as MutableState<String?>
                // The old error is cleared and busy is raised before the launch, so the screen
                // shows no stale message while SubmitDocumentCoroutine runs.
                error.value = null
                val input4State = input4 as MutableState<Any?>
                val api = item as DocumentsApi
                val documentId = input5 as String
                val attachment = input6 as Attachment
                val input3State = input3 as MutableState<Any?>
                val coroutine3 = SubmitDocumentCoroutine(
                    api, documentId, attachment, input3State, input4State, error, busy, null
                )
                (scope as CoroutineScope).launch(block = coroutine3)
            }

            7 ->
            {
                (input1 as MutableState<Boolean>).value = true
                val agreeVault = (input2 as MutableState<Boolean>).value
                val agreeScreenRecord = (input3 as MutableState<Boolean>).value
                val agreeFrames = (input4 as MutableState<Boolean>).value
                val policy = input5 as ProctorPolicy
                val shown = input6 as List<String>
                // A channel counts only if the policy allows it and the user ticked it. For
                // example, allowFrames false with agreeFrames true gives frames false. The raw
                // screen-recording tick is passed as well as the combined value.
                val screenRecord = policy.allowScreenRecord && agreeScreenRecord
                val frames = policy.allowFrames && agreeFrames
                val consent = ProctorConsentChoice(agreeVault, agreeScreenRecord, screenRecord, frames, shown)
                val outcome = ProctorConsentOutcome(scope as ProctorPolicyInfo, consent)
                (item as (ProctorConsentOutcome) -> Unit).invoke(outcome)
            }

            6 ->
            {
                val fullName = input1 as State<String>
                val value = a_2.c(fullName.value)
                val username = input2 as State<String>
                // Checks run in a fixed order: the full-name check comes first, and the username
                // is only checked when it is not blank. A blank username is therefore accepted.
                val error3 = if (value < 2)
                {
                    "Add your full name"
                }
                else if (!username.value.isBlank())
                {
                    // The trimmed username must be 3 to 30 characters, each a letter, digit,
                    // underscore or dot. "ab" fails as too short, and "a b" fails because of the
                    // inner space.
                    if (!Pattern.compile("^[a-zA-Z0-9_.]{3,30}\$")
                            .matcher(username.value.trim()).matches()
                    )
                        "Username: 3–30 letters, numbers, _ or ."
                    else
                        null
                }
                else
                {
                    null
                }
                val errorState = input3 as MutableState<String?>
                errorState.value = error3
                // The state just written is read back, so onSave runs only when neither check
                // produced a message.
                if (errorState.value == null)
                {
                    val profile = buildJsonObject {
                        // Every text field is trimmed. Fields other than full_name are written as
                        // JSON null when blank, because takeIf yields null and put stores null as
                        // JsonNull.
                        put("full_name", fullName.value.trim())
                        val headline = (input4 as MutableState<String>).value.trim()
                        put("headline", headline.takeIf { !it.isBlank() })
                        val bio = (scope as MutableState<String>).value.trim()
                        put("bio", bio.takeIf { !it.isBlank() })
                        val city = (input5 as MutableState<String>).value.trim()
                        put("city", city.takeIf { !it.isBlank() })
                        val username3 = username.value.trim()
                        put("username", username3.takeIf { !it.isBlank() })
                        put("show_photo_portfolio", (input6 as MutableState<Boolean>).value)
                    }
                    (item as (JsonObject) -> Unit).invoke(profile)
                }
            }

            5 ->
            {
                // The reason is read before the error state is cleared, and it is baked into the
                // RejectUploadCoroutine that runs later.
                val reason = (input1 as MutableState<String>).value
                (input2 as MutableState<Any?>).value = null
                val drItem = item as DrItem
                // The key carries the item id, so an id of 42 gives "review:42:rejected".
                // runReviewAction receives it together with the success text and the coroutine.
                val actionKey = "review:${drItem.id}:rejected"
                val coroutine = RejectUploadCoroutine(input5 as DocRequestsApi, drItem, reason, null)
                runReviewAction(
                    scope as CoroutineScope,
                    input3 as MutableState<String?>,
                    input6 as (String) -> Unit,
                    input4 as MutableState<String?>,
                    actionKey,
                    "Sent back to the candidate.",
                    coroutine
                )
            }

            0 ->
            {
                val variant = input1 as MutableState<Boolean>
                // If saving is already true, the tap is ignored. Setting it to true before the
                // launch keeps a quick second tap from starting a second LifeStageSaver.
                if (!variant.value)
                {
                    val role = (item as GoalChoice).key
                    variant.value = true
                    val error = input2 as MutableState<Any?>
                    error.value = null
                    val featureKey = input3 as MutableState<Any?>
                    val scopeState = input4 as MutableState<Any?>
                    val container = input5 as AppContainer
                    val onDone = input6 as () -> Unit
                    val coroutine = LifeStageSaver(
                        container, role, onDone, featureKey, scopeState, variant, error, null
                    )
                    (scope as CoroutineScope).launch(block = coroutine)
                }
            }

            1 ->
            {
                (input1 as MutableState<Boolean>).value = true
                val now = Instant.now()
                val choice = (input2 as MutableState<ReminderChoice?>).value
                val receiptDate = input3 as State<LocalDate?>
                // With no reminder choice, the row's stored reminderAt is kept. It becomes null if
                // there is no row, no stored value, or text that Instant.parse rejects.
                val checkIn: Instant? = if (choice == null)
                {
                    (item as ActivityRow?)?.reminderAt?.let { runCatching { Instant.parse(it) }.getOrNull() }
                }
                else
                {
                    val date = receiptDate.value
                    val zone = ZoneId.systemDefault()
                    // The reminder instant depends on the ordinal. Ordinal 0 means no reminder.
                    // Ordinal 1 means one hour from now. Ordinal 2 means 09:00 on the chosen date
                    // in the system zone. Ordinal 3 means 18:00 on the day before. With a date of
                    // tomorrow and ordinal 3, the result is today at 18:00. If the current time is
                    // already past 18:00, the result is null instead, because the takeIf filter
                    // drops times that are not after now.
                    when (choice.ordinal)
                    {
                        0 -> null
                        1 -> now.plusSeconds(3600).takeIf { it.isAfter(now) }
                        2 -> date?.atTime(LocalTime.of(9, 0))
                            ?.atZone(zone)
                            ?.toInstant()
                            ?.takeIf { it.isAfter(now) }
                        3 -> date?.minusDays(1)
                            ?.atTime(LocalTime.of(18, 0))
                            ?.atZone(zone)
                            ?.toInstant()
                            ?.takeIf { it.isAfter(now) }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }

                // Title is passed as typed, and blank notes become null. The date state is passed
                // as is, so it can be null too.
                val title = (input4 as MutableState<String>).value
                val notes = (input5 as MutableState<String>).value
                (scope as (String, String?, LocalDate?, Instant?, Boolean) -> Unit).invoke(
                    title,
                    notes.takeIf { !it.isBlank() },
                    receiptDate.value,
                    checkIn,
                    (input6 as MutableState<Boolean>).value
                )
            }

            3 ->
            {
                val granted = item as Context
                // checkSelfPermission returns 0 (PERMISSION_GRANTED) when microphone access is
                // held. In that case recording starts now; otherwise only the permission request
                // is launched, and recording does not start in this call.
                when (ContextCompat.checkSelfPermission(granted, "android.permission.RECORD_AUDIO"))
                {
                    0 -> AssessQuestionRenderer.startRecording(
                        granted,
                        scope as AssessQuestion,
                        input1 as MutableState<Any?>,
                        input2 as MutableState<Any?>,
                        input3 as MutableState<Any?>,
                        input5 as g0_2,
                        input6 as g0_2
                    )
                    else -> (input4 as ActivityResultLauncher<String>).launch("android.permission.RECORD_AUDIO")
                }
            }

            4 ->
            {
                val busy = input1 as MutableState<Boolean>
                // Busy is raised here and also handed to SubmitFormCoroutine together with the
                // five field states and onSave.
                busy.value = true
                val summary = input5 as MutableState<Any?>
                val categoryId = input6 as MutableState<Any?>
                val onSave = item as (String, String?, LocalDate?, Instant?, Boolean) -> Unit
                val description = input2 as MutableState<Any?>
                val level = input3 as MutableState<Any?>
                val country = input4 as MutableState<Any?>
                val coroutine4 = SubmitFormCoroutine(
                    onSave, description, level, country, summary, categoryId, busy, null
                )
                (scope as CoroutineScope).launch(block = coroutine4)
            }

            2 ->
            {
                val form = input1 as MutableState<AppForm>
                val blankCompany = form.value.company.isBlank()
                val handler = item as H_2
                val bottomSheetScaffoldState = input2 as MutableState<String?>
                // Company and role must both be non-blank before anything else is checked. The job
                // link is optional, but when it is present it must pass the pattern.
                if (!blankCompany && !form.value.role.isBlank())
                {
                    if (!form.value.jobLink.isBlank())
                    {
                        if (!Pattern.compile("^https?://\\S+\$")
                                .matcher(form.value.jobLink.trim()).matches()
                        )
                        {
                            bottomSheetScaffoldState.value = "The job link should start with https://"
                            handler.a()
                            return
                        }
                    }
                    // The message is cleared and the flag in input3 is raised before
                    // ApplicationSubmitter is launched with the form state.
                    bottomSheetScaffoldState.value = null
                    val variant2 = input3 as MutableState<Boolean>
                    variant2.value = true
                    val applicationId = input5 as String
                    val navigator = input6 as c_2
                    val repository = input4 as JobApplicationRepository
                    val coroutine = ApplicationSubmitter(
                        repository, applicationId, handler, navigator, form, variant2, null
                    )
                    (scope as CoroutineScope).launch(block = coroutine)
                }
                else
                {
                    bottomSheetScaffoldState.value =
                        "Add the company and the role."
                    handler.a()
                }
            }

            else ->
            {
                // As in state 11, a null row makes the click do nothing. Otherwise
                // ChangeTemplateAction is launched with the template key, the template and the
                // navigator.
                val resumeRow = item as ResumeRow?
                if (resumeRow != null)
                {
                    val templateKey = input1 as String
                    val template = input5 as ResumeTemplate
                    val navigator = input6 as c_2
                    val resumeRepository = input2 as ResumeRepository
                    val handler = input3 as H_2
                    val snackbarHostState = input4 as k6_2
                    val coroutine = ChangeTemplateAction(
                        resumeRow, templateKey, resumeRepository, handler, snackbarHostState,
                        template, navigator, null
                    )
                    (scope as CoroutineScope).launch(block = coroutine)
                }
            }
        }
    }
}
