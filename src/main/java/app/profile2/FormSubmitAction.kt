/*
 * Dispatches one click handler per caseIndex value. invoke casts the captured owner and state
 * fields to the types that case expects, then validates or resets Compose MutableState values. It
 * then either calls a captured callback directly or launches a coroutine object on a captured
 * CoroutineScope. The slots carry no shared meaning across cases: each case reads only the slots
 * it needs and gives them its own role, so the scope can sit in owner, stateA, stateB, stateD or
 * stateE. Busy or started flags are usually set to true before a launch, and the same state object
 * is handed to the launched coroutine. A slot holding the wrong type for its case fails with a
 * ClassCastException at click time.
 */
package app.profile2

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import app.action.GoalChoice
import app.action.LifeStageSaver
import app.activities.ActivityType
import app.ai.ui.HapticHelper
import app.analytics.ResumeEditorScreen
import app.analytics.putString
import app.certificates.EvaluateRequirement
import app.data.LocalRecord
import app.data.remote.AppContainer
import app.feature.Navigator
import app.offers.OfferRepository
import app.offers.RefreshOfferScanRetryCoroutine
import app.records.IdentityRepository
import app.records.SaveRecordCoroutine
import app.resume.ApplyTemplateCoroutine
import app.resume.AtsResult
import app.resume.ResumeContent
import app.resume.ResumeContentLoader
import app.resume.ResumeTemplate
import app.resume.SaveVersionAction
import app.resume.TailoredResumeOpener
import app.ui3.PermissionCheck
import app.ui3.startRecording
import applications.ui.ApplicationSaver
import applications.ui.AppForm
import com.fenlelix.onecareer.feature.activities.ActivityRow
import com.fenlelix.onecareer.feature.applications.JobApplicationRepository
import com.fenlelix.onecareer.feature.assess.AssessQuestion
import com.fenlelix.onecareer.feature.resumes.ResumeRepository
import com.fenlelix.onecareer.feature.resumes.ResumeRow
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import w0.e5_2

// Click handlers of several screens; caseIndex picks the handler, the other fields hold what it captured.
class FormSubmitAction(
    val owner: Any?,
    val stateA: Any?,
    val stateB: Any?,
    val stateC: Any?,
    val stateD: Any?,
    val stateE: Any?,
    val stateF: Any?,
    val stateG: Any?,
    val caseIndex: Int,
) : () -> Unit {
    /**
     * Every case ends with an explicit return, and any caseIndex outside 0 to 10, including a
     * negative one, falls to the offer-scan retry branch at the end.
     */
    override fun invoke() {
        when (caseIndex) {
            0 -> {
                val nameState = stateA as MutableState<String>
                val usernameState = stateB as MutableState<String>
                // The name check runs first: if A0.o_2.c of the name gives less than 2, the name
                // message wins and the username is not examined. A blank username is allowed and
                // gives no error.
                val nameError3 =
                    if (
                        A0.o_2.c(nameState.value) < 2
                    ) {
                        "Add your full name"
                    } else {
                        if (usernameState.value.isBlank()) {
                            null
                        } else {
                            // The username is trimmed before matching, so " ab_c " is checked as
                            // "ab_c" (4 characters) and passes. "ab" fails the 3 to 30 length, and
                            // "a-b-c" fails on the hyphen.
                            if (
                                !Pattern.compile("^[a-zA-Z0-9_.]{3,30}\$").matcher(usernameState.value.trim()).matches()
                            ) {
                                "Username: 3\u201330 letters, numbers, _ or ."
                            } else {
                                null
                            }
                        }
                    }
                val errorState = stateC as MutableState<String?>
                // The error state is written even when the result is null, which clears any
                // message left from an earlier click.
                errorState.value = nameError3
                // Only a form without an error builds and sends the body; otherwise nothing is
                // sent and the message stays visible.
                if (errorState.value == null) {
                    val onSave = (owner as kotlin.jvm.functions.Function1<kotlinx.serialization.json.JsonObject, kotlin.Unit>)
                    val body = buildJsonObject {
                        putString("full_name", nameState.value.trim(), this)
                        // Optional text fields are trimmed and blank values become null before
                        // putString; how null is written is decided inside putString.
                        putString(
                            "headline",
                            (stateD as MutableState<String>).value.trim().ifBlank { null },
                            this,
                        )
                        putString(
                            "bio",
                            (stateE as MutableState<String>).value.trim().ifBlank { null },
                            this,
                        )
                        putString(
                            "city",
                            (stateF as MutableState<String>).value.trim().ifBlank { null },
                            this,
                        )
                        putString(
                            "username",
                            usernameState.value.trim().ifBlank { null },
                            this,
                        )
                        // The photo flag is always written as a JSON boolean, unlike the text
                        // fields, which may be null.
                        put(
                            "show_photo_portfolio",
                            JsonPrimitive((stateG as MutableState<Boolean>).value),
                        )
                    }
                    // In this case the owner slot holds the save callback, and it receives the
                    // finished JsonObject.
                    onSave.invoke(body)
                }
                return
            }

            // The busy flag is raised and the old error cleared before SaveRecordCoroutine is
            // launched. The coroutine receives both of those states along with the text, the
            // record and the value state.
            1 -> {
                (stateA as MutableState<Boolean>).value = true
                (stateB as MutableState<String?>).value = null
                val valueState = stateD as MutableState<String>
                val repository = stateE as IdentityRepository
                val text = stateF as String
                val record = stateG as LocalRecord
                (owner as CoroutineScope).launch(
                    block = SaveRecordCoroutine(repository, text, record, stateC as MutableState<String?>, valueState, stateB, stateA),
                )
                return
            }

            2 -> {
                // Editing is switched off through setEditing before SaveVersionAction is created
                // and launched on the owner scope.
                ResumeEditorScreen.setEditing(stateA as MutableState<Boolean>, false)
                val action = SaveVersionAction(
                    stateB as MutableState<String>,
                    stateC as MutableState<String>,
                    stateE as ResumeRepository,
                    stateD as MutableState<AtsResult?>,
                    stateF as String,
                    stateG as e5_2,
                )
                (owner as CoroutineScope).launch(block = action)
                return
            }

            3 -> {
                (stateA as MutableState<Boolean>).value = true
                // stateA is set to true just above and is also passed last to ResumeContentLoader,
                // so the loader holds the same flag object the click raised.
                val loader = ResumeContentLoader(
                    stateC as ResumeRepository,
                    stateD as ResumeContent,
                    stateE as String,
                    stateF as HapticHelper,
                    stateB as MutableState<String?>,
                    stateG as e5_2,
                    stateA,
                )
                (owner as CoroutineScope).launch(block = loader)
                return
            }

            4 -> {
                // A null ResumeRow makes the click do nothing. Otherwise the error state is
                // cleared and TailoredResumeOpener is launched, with the scope taken from stateB
                // rather than owner.
                val resume = (owner as ResumeRow?)
                if (resume != null) {
                    (stateA as MutableState<String?>).value = null
                    val opener = TailoredResumeOpener(
                        stateC as ResumeRepository,
                        resume = resume,
                        content = stateD as ResumeContent,
                        source = stateE as String,
                        ats = stateF as AtsResult,
                        nav = stateG as Navigator,
                    )
                    (stateB as CoroutineScope).launch(block = opener)
                }
                return
            }

            5 -> {
                // This is the same null guard as case 4, but here the scope sits in stateA.
                val resume = (owner as ResumeRow?)
                if (resume != null) {
                    val templateCoroutine = ApplyTemplateCoroutine(
                        resume,
                        stateB as String,
                        stateC as ResumeRepository,
                        stateD as HapticHelper,
                        stateE as e5_2,
                        stateF as ResumeTemplate,
                        stateG as Navigator,
                    )
                    (stateA as CoroutineScope).launch(block = templateCoroutine)
                }
                return
            }

            6 -> {
                val startedState = stateA as MutableState<Boolean>
                // This is a re-entry guard: a tap while the started flag is already true launches
                // nothing.
                if (startedState.value) {
                    return
                }
                // The key of the chosen GoalChoice is the value handed to LifeStageSaver.
                val headline = (owner as GoalChoice).key
                startedState.value = true
                val errorState = stateB as MutableState<String?>
                errorState.value = null
                (stateE as CoroutineScope).launch(
                    block = LifeStageSaver(
                        stateF as AppContainer,
                        headline,
                        stateG as () -> Unit,
                        stateC as MutableState<String?>,
                        stateD as MutableState<String?>,
                        startedState,
                        errorState,
                    ),
                )
                return
            }

            7 -> {
                (stateA as MutableState<Boolean>).value = true
                // now is read once, so every preset and every takeIf compares against the same
                // instant.
                val now = Instant.now()
                val kindState = stateB as MutableState<ActivityType?>
                val dueDateState = stateC as MutableState<LocalDate?>
                val effectiveKind = kindState.value
                // When no kind is chosen, the else branch keeps the row's stored reminderAt. A
                // missing row, or a string that Instant.parse rejects, gives null instead of
                // throwing.
                val effectiveDueDate = dueDateState.value
                // Without a chosen preset the row's stored reminder is kept; presets by ordinal:
                // none, in one hour, due day at 09:00, day before at 18:00 (only if still in the future)
                val reminder: Instant? = if (effectiveKind != null) {
                    // The system default zone turns the local due date and clock time into an
                    // Instant.
                    val zone = ZoneId.systemDefault()
                    // Example: with a due date of tomorrow, preset 3 gives today at 18:00 local
                    // time, kept only if that is still ahead of now. Preset 2 with no due date
                    // gives null. Preset 1 is always one hour ahead, so its takeIf never drops it.
                    // An ordinal above 3 throws.
                    when (effectiveKind.ordinal) {
                        0 -> null
                        1 -> now.plusSeconds(3600).takeIf { it.isAfter(now) }
                        2 -> effectiveDueDate
                            ?.atTime(LocalTime.of(9, 0))
                            ?.atZone(zone)
                            ?.toInstant()
                            ?.takeIf { it.isAfter(now) }
                        3 -> effectiveDueDate
                            ?.minusDays(1)
                            ?.atTime(LocalTime.of(18, 0))
                            ?.atZone(zone)
                            ?.toInstant()
                            ?.takeIf { it.isAfter(now) }
                        else -> throw NoWhenBranchMatchedException()
                    }
                } else {
                    (owner as ActivityRow?)
                        ?.reminderAt
                        ?.let { runCatching { Instant.parse(it) }.getOrNull() }
                }
                val title = (stateD as MutableState<String>).value
                val notes = (stateE as MutableState<String>).value
                // Blank notes are passed on as null, while the title is passed exactly as typed,
                // without trimming.
                val notesOrNull = notes.takeUnless { it.isBlank() }
                // stateC is read again here; it is the same due-date state that effectiveDueDate
                // came from.
                val dueDate = (stateC as MutableState<LocalDate?>).value
                // The callback in stateG receives title, notes, due date, reminder and the stateF
                // flag, in that order.
                val reminderInstant = reminder
                (stateG as (String, String?, LocalDate?, Instant?, Boolean) -> Unit)
                    .invoke(title, notesOrNull, dueDate, reminderInstant, (stateF as MutableState<Boolean>).value)
                return
            }

            8 -> {
                val form = stateA as MutableState<AppForm>
                // Company and role are both required. A failure sets the message, gives a haptic
                // reject and stops before the busy flag is set.
                if (form.value.company.isBlank() || form.value.role.isBlank()) {
                    (stateB as MutableState<String?>).value = "Add the company and the role."
                    (owner as HapticHelper).reject()
                    return
                }
                if (form.value.jobUrl.isNotBlank()) {
                    val link = "^https?://\\S+$".toRegex().matches(form.value.jobUrl.trim())
                    if (!link) {
                        (stateB as MutableState<String?>).value = "The job link should start with https://"
                        (owner as HapticHelper).reject()
                        return
                    }
                }
                (stateB as MutableState<String?>).value = null
                (stateC as MutableState<Boolean>).value = true
                (stateD as CoroutineScope).launch(
                    block = ApplicationSaver(
                        stateE as JobApplicationRepository, saved = stateF as String, haptic = owner as HapticHelper, nav =
                stateG as Navigator, form = stateA as MutableState<AppForm>, busy = stateC as MutableState<Boolean>,
                    ),
                )
                return
            }

            9 -> {
                val ctx = owner as Context
                // A result of 0 from PermissionCheck.check starts recording at once. Any other
                // result asks for RECORD_AUDIO through the launcher, and nothing is recorded on
                // this click.
                if (PermissionCheck.check(ctx, "android.permission.RECORD_AUDIO") == 0) {
                    startRecording(
                        ctx,
                        (stateE as AssessQuestion),
                        (stateA as MutableState<String>),
                        (stateB as MutableState<String>),
                        (stateC as MutableState<String?>),
                        (stateF as A0.o0_2),
                        (stateG as A0.o0_2),
                    )
                } else {
                    (stateD as ActivityResultLauncher<String>).launch("android.permission.RECORD_AUDIO")
                }
                return
            }

            // The busy flag in stateA is raised, then handed to EvaluateRequirement together with
            // the five result states and the Function5 from stateG.
            10 -> {
                (stateA as MutableState<Boolean>).value = true
                (owner as CoroutineScope).launch(
                    block = EvaluateRequirement(
                        stateG as Function5<*, *, *, *, *, *>, stateB as MutableState<String?>, stateC as MutableState<String?>, stateD as MutableState<String?>, stateE as MutableState<List<String>?>, stateF as MutableState<String?>, stateA,
                    ),
                )
                return
            }

            else -> {
                // This branch handles every other caseIndex. It launches
                // RefreshOfferScanRetryCoroutine on the owner scope with the repository, the flag
                // in stateA, the string in stateF, the Context and three states.
                val retry = RefreshOfferScanRetryCoroutine(
                    stateE as OfferRepository,
                    stateA as MutableState<Boolean>,
                    stateF as String,
                    stateB as MutableState<String?>,
                    stateG as Context,
                    stateC as MutableState<String?>,
                    stateD as MutableState<app.offers.OfferActionState>,
                )
                (owner as CoroutineScope).launch(block = retry)
                return
            }
        }
    }
}
