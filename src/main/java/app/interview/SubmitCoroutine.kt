/*
 * Packs one of five submit actions into a no-argument provider. The constructor that is called
 * fixes variant and spreads its arguments over shared, generically named fields, and provide casts
 * them back and runs the matching action. Variants 0, 2 and 4 raise a busy state and launch a job
 * on a BoundScope, with 2 and 4 validating first and writing an error instead when the check
 * fails. Variant 1 hands everything to CaptureScreens.triggerCapture, and variant 3 builds a
 * NewEvent draft and passes it to a callback or reports why it could not.
 */
package app.interview

import alumni.ui2.CharFilters
import android.view.View
import app.ai.ui.HapticHelper
import app.calendar.NewEvent
import app.camera.CameraController
import app.camera.CaptureMode
import app.camera.ShapeBuffer
import app.feedback2.FeedbackConfig
import app.feedback2.FeedbackSubmitter
import app.feedback2.SupportRepository
import app.functional.ValueCallback
import app.functional.ValueProvider
import app.records.IdentityRepository
import app.records.SavePfDetailsAction
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.util.concurrent.ExecutorService
import java.util.regex.Pattern
import messages.MessageHost
import app.analytics.CaptureScreens
import scopes.BoundScope
import tasks.TaskScope
import tasks.launch
import textutil.TextOps
import uistate.ActionHolder
import uistate.WritableLongState
import uistate.WritableState

class SubmitCoroutine : ValueProvider {
    /** Selects which handler body [provide] runs; each constructor sets its own. */
    @JvmField val variant: Int
    /**
     * Holds the launch scope in variants 0, 2 and 4, the View in 1 and the nullable event date in
     * 3.
     */
    @JvmField val subject: Any?
    @JvmField val firstState: WritableState
    @JvmField val secondState: WritableState
    @JvmField val thirdState: WritableState
    /**
     * Holds the repository in variants 0 and 2, the TaskScope in 1, the nullable start time in 3
     * and the haptics helper in 4.
     */
    @JvmField val worker: Any?
    @JvmField val fourthState: WritableState
    @JvmField val fifthState: WritableState
    /**
     * Each constructor puts different objects in slots six to ten, so provide must cast them
     * according to the variant that filled them.
     */
    @JvmField val sixthSlot: Any?
    @JvmField val seventhSlot: Any?
    @JvmField val eighthSlot: Any?
    @JvmField val ninthSlot: Any?
    @JvmField val tenthSlot: Any?

    constructor(haptics: HapticHelper, scope: BoundScope, firstState: WritableState, secondState: WritableState, thirdState: WritableState, fourthState: WritableState, fifthState: WritableState, repository: SupportRepository, sixthSlot: WritableState, eighthSlot: WritableState, ninthSlot: WritableState, messageHost: MessageHost) {
        // Feedback form: the support repository goes in seventhSlot and the message host in
        // tenthSlot.
        variant = 4
        worker = haptics
        subject = scope
        this.firstState = firstState
        this.secondState = secondState
        this.thirdState = thirdState
        this.fourthState = fourthState
        this.fifthState = fifthState
        seventhSlot = repository
        this.sixthSlot = sixthSlot
        this.eighthSlot = eighthSlot
        this.ninthSlot = ninthSlot
        tenthSlot = messageHost
    }

    constructor(date: LocalDate?, time: LocalTime?, zone: ZoneId, haptics: HapticHelper, onCreated: ValueCallback, firstState: WritableState, secondState: WritableState, thirdState: WritableState, fourthState: WritableState, fifthState: WritableState, sixthSlot: WritableState, eighthSlot: WritableState) {
        // Calendar event: date and time may be null here, but provide asserts the date non-null
        // before using it.
        variant = 3
        subject = date
        worker = time
        seventhSlot = zone
        ninthSlot = haptics
        tenthSlot = onCreated
        this.firstState = firstState
        this.secondState = secondState
        this.thirdState = thirdState
        this.fourthState = fourthState
        this.fifthState = fifthState
        this.sixthSlot = sixthSlot
        this.eighthSlot = eighthSlot
    }

    constructor(firstState: WritableState, secondState: WritableState, thirdState: WritableState, fourthState: WritableState, fifthState: WritableState, sixthSlot: WritableState, eighthSlot: WritableState, ninthSlot: WritableState, tenthSlot: WritableState, repository: IdentityRepository, scope: BoundScope, messageHost: MessageHost) {
        // PF details: firstState holds the UAN text that provide validates before saving.
        variant = 2
        subject = scope
        this.firstState = firstState
        this.secondState = secondState
        this.thirdState = thirdState
        worker = repository
        this.fourthState = fourthState
        this.fifthState = fifthState
        this.sixthSlot = sixthSlot
        seventhSlot = messageHost
        this.eighthSlot = eighthSlot
        this.ninthSlot = ninthSlot
        this.tenthSlot = tenthSlot
    }

    constructor(firstState: WritableState, view: View, camera: CameraController, executor: ExecutorService, secondState: WritableState, scope: TaskScope, onResult: ValueCallback, mode: CaptureMode, buffer: ShapeBuffer, thirdState: WritableState, fourthState: WritableState, fifthState: WritableState) {
        // Capture: every argument is forwarded unchanged to CaptureScreens.triggerCapture.
        variant = 1
        this.firstState = firstState
        subject = view
        sixthSlot = camera
        eighthSlot = executor
        this.secondState = secondState
        worker = scope
        seventhSlot = onResult
        ninthSlot = mode
        tenthSlot = buffer
        this.thirdState = thirdState
        this.fourthState = fourthState
        this.fifthState = fifthState
    }

    constructor(scope: BoundScope, firstState: WritableState, secondState: WritableState, repository: InterviewRepository, thirdState: WritableState, fourthState: WritableState, fifthState: WritableState, holder: ActionHolder, sixthSlot: WritableState, eighthSlot: WritableState, ninthSlot: WritableLongState, tenthSlot: WritableLongState) {
        // Interview submit: ninthSlot and tenthSlot are WritableLongState, and provide casts them
        // back to that type.
        variant = 0
        subject = scope
        this.firstState = firstState
        this.secondState = secondState
        worker = repository
        this.thirdState = thirdState
        this.fourthState = fourthState
        this.fifthState = fifthState
        seventhSlot = holder
        this.sixthSlot = sixthSlot
        this.eighthSlot = eighthSlot
        this.ninthSlot = ninthSlot
        this.tenthSlot = tenthSlot
    }

    override fun provide(): Any {
        when (variant) {
            0 -> {
                val busy = firstState
                // Busy is set and the old error cleared synchronously, before the job exists; the
                // same two states are then handed to InterviewSubmitJob.
                busy.value = true
                val errorState = secondState
                errorState.value = null
                // The slots are unpacked in the order InterviewSubmitJob takes them.
                val job = InterviewSubmitJob(worker as InterviewRepository, thirdState, fourthState, errorState, fifthState, seventhSlot as ActionHolder, sixthSlot as WritableState, eighthSlot as WritableState, ninthSlot as WritableLongState, tenthSlot as WritableLongState, busy, null)
                (subject as BoundScope).launch(block = job)
            }
            // This path always passes false as the final argument.
            1 -> CaptureScreens.triggerCapture(firstState, subject as View, sixthSlot as CameraController, eighthSlot as ExecutorService, secondState, worker as TaskScope, seventhSlot as ValueCallback, ninthSlot as CaptureMode, tenthSlot as ShapeBuffer, thirdState, fourthState, fifthState, false)
            2 -> {
                val uanState = firstState
                val value = uanState.value as String
                // Accepts exactly twelve ASCII digits: "123456789012" matches, while 11 or 13
                // digits fail.
                val pattern = Pattern.compile("^[0-9]{12}$")
                // Only the characters that are not ignored count toward the 12 digits.
                val input = value.filterNot { CharFilters.isIgnored(it) }
                // The check runs on the filtered copy, but uanState is passed to the job with its
                // raw text.
                val matches = pattern.matcher(input).matches()
                val errorState = secondState
                if (!matches) {
                    // On failure only the error is written: busy stays as it was and no job is
                    // launched.
                    errorState.value = "UAN should be 12 digits"
                } else {
                    // Unlike variants 0 and 4, the error state is not cleared before launch; it
                    // goes to the job as it is.
                    val busy = thirdState
                    busy.value = true
                    val job = SavePfDetailsAction(worker as IdentityRepository, uanState, fourthState, fifthState, sixthSlot as WritableState, seventhSlot as MessageHost, eighthSlot as WritableState, ninthSlot as WritableState, tenthSlot as WritableState, errorState, busy, null)
                    (subject as BoundScope).launch(block = job)
                }
            }
            3 -> {
                // A var because "reminder" is rewritten to "task" below.
                var kind = firstState.value as String
                val titleState = secondState
                val title = titleState.value as String
                // Throws NullPointerException if the constructor received a null date.
                val date = (subject as LocalDate?)!!
                // Any Number is accepted and truncated to whole minutes.
                val durationMin = (thirdState.value as Number).toInt()
                val location = fourthState.value as String
                val notes = fifthState.value as String
                // A null value means no reminder; otherwise it counts minutes before the start.
                val reminderMin = (sixthSlot as WritableState).value as Int?
                val zone = seventhSlot as ZoneId
                val trimmedTitle = TextOps.trimmed(title).toString()
                val draft: NewEvent?
                if (trimmedTitle.length != 0) {
                    val time = worker as LocalTime?
                    val instant: Instant? = if (time != null) {
                        date.atTime(time).atZone(zone).toInstant()
                    } else {
                        null
                    }
                    // Reminders are submitted with the kind "task".
                    if (kind == "reminder") {
                        kind = "task"
                    }
                    // Only a meeting needs a start time; every other kind continues without one.
                    if (kind != "meeting" || instant != null) {
                        val dateText = date.toString()
                        val startText = instant?.toString()
                        // Only a timed meeting gets an end, durationMin minutes after the start,
                        // so 45 minutes adds 2700 seconds.
                        val endText = if (kind == "meeting" && instant != null) {
                            instant.plusSeconds(durationMin * 60L).toString()
                        } else {
                            null
                        }
                        val trimmedLocation = TextOps.trimmed(location).toString()
                        // A blank location or blank notes become null rather than empty strings.
                        val locationText = if (TextOps.isBlank(trimmedLocation)) null else trimmedLocation
                        val trimmedNotes = TextOps.trimmed(notes).toString()
                        val notesText = if (TextOps.isBlank(trimmedNotes)) null else trimmedNotes
                        // Without a start time the reminder falls at 09:00 on the event's day.
                        val reminderText = if (reminderMin == null) null
                            else if (instant != null) instant.minusSeconds(reminderMin * 60L).toString()
                            else date.atTime(9, 0).atZone(zone).toInstant().toString()
                        // Times are Instant.toString values; for example, a reminderMin of 15 puts
                        // the reminder 900 seconds before the start.
                        draft = NewEvent(kind, trimmedTitle, dateText, startText, endText, locationText, notesText, reminderText)
                    } else {
                        // Reached only by a meeting with no start time.
                        draft = null
                    }
                } else {
                    draft = null
                }
                val haptics = ninthSlot as HapticHelper
                if (draft == null) {
                    // The message is picked by rechecking the raw title: blank means the name was
                    // missing, and anything else means a meeting lacked a time.
                    val message = if (TextOps.isBlank(titleState.value as String)) "Give it a short name"
                        else "Pick a time for the meeting"
                    (eighthSlot as WritableState).value = message
                    // The error haptic fires after the message is written.
                    haptics.error()
                } else {
                    // The success haptic fires before the callback receives the draft.
                    haptics.success()
                    (tenthSlot as ValueCallback).invoke(draft)
                }
            }
            else -> {
                // Every variant other than 0 to 3 runs this feedback path.
                val firstInput = firstState
                val firstText = firstInput.value as String
                val secondInput = secondState
                val secondText = secondInput.value as String
                val flagState = thirdState
                // FeedbackConfig.validate gets both texts and the nullable flag and returns either
                // a problem or null.
                val problem = FeedbackConfig.validate(firstText, secondText, flagState.value as Boolean?)
                val haptics = worker as HapticHelper
                val errorState = fourthState
                if (problem != null) {
                    // On a problem the user gets an error haptic and the message, and no job is
                    // launched.
                    haptics.error()
                    errorState.value = problem
                } else {
                    val busy = fifthState
                    // As in variant 0, busy is raised and the previous error cleared before the
                    // job is created.
                    busy.value = true
                    errorState.value = null
                    // haptics is passed on to FeedbackSubmitter as well.
                    val job = FeedbackSubmitter(seventhSlot as SupportRepository, firstInput, sixthSlot as WritableState, secondInput, eighthSlot as WritableState, ninthSlot as WritableState, flagState, haptics, tenthSlot as MessageHost, errorState, busy, null)
                    (subject as BoundScope).launch(block = job)
                }
            }
        }
        // Always returns Unit, so callers get no result from the launched work.
        return Unit
    }
}
