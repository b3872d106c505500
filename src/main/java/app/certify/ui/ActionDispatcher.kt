/*
 * Implements a single no-argument click callback whose behavior is picked by the integer kind. Up
 * to four untyped slots hold the objects each branch needs. The secondary constructors fix the
 * slot order for common call shapes, or take the kind explicitly, and invoke casts each slot back
 * to the type its branch expects. The branches close dialogs, request permissions, launch share,
 * calendar and file intents, start view-model work on viewModelScope, show snackbars through a
 * caller-supplied scope, and save an export into Downloads. The dispatcher keeps only its five
 * fields, and all mutable state lives in the MutableState and view-model objects passed in.
 */
package app.certify.ui

import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Environment
import android.provider.CalendarContract
import android.provider.MediaStore
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import app.account.AccountViewModel
import app.actions.handleEventAction
import app.actions.routeFor
import app.assess.AssessUiState
import app.assess.AssessViewModel
import app.calendar.CalendarLinks
import app.calendar.CalendarTimes
import app.calendar.CalendarUiState
import app.campus.BulkActionRunner
import app.campus.CampusApi
import app.campus.CampusMembership
import app.certify.exam.ExamViewModel
import app.certify.exam.ProctorState
import app.chat.ChatUiState
import app.chat.ui.ChatViewModel
import app.checklist.ChecklistViewModel
import app.checklist.notifySaved
import app.dates.DateFormats
import app.dates.DateStyle
import app.documents.DocumentDetail
import app.documents.DocumentRef
import app.documents.DocumentViewModel
import app.exports.ExportFormat
import app.exports.ExportKind
import app.exports.ExportResult
import app.exports.ExportViewModel
import app.followups.FollowupContext
import feature.applications.ui.FollowupTemplates
import app.learn.finishLesson
import app.meet.CallController
import app.meet.CallMode
import app.meet.CallPanel
import app.meet.CallUiState
import app.meet.CallViewModel
import app.messages.MessagesViewModel
import app.messages.hideSheet
import app.model.Conversation
import app.nav.WebNavigator
import app.offers.OffersUiState
import app.onboarding.PermissionStep
import app.permissions.PermissionChecks
import app.proctoring.ProctorConfig
import app.review.ReviewViewModel
import app.review.SaveStatus
import app.share.ShareOptions
import app.ui.DialogController
import app.ui.Haptics
import app.video.FrameAnalyzer
import app.video.PreviewSink

import com.fenlelix.onecareer.feature.applications.AppRow
import com.fenlelix.onecareer.feature.assess.AssessOverview
import com.fenlelix.onecareer.feature.calendar.CalRow
import com.fenlelix.onecareer.feature.certify.CertOption
import com.fenlelix.onecareer.feature.certify.CertRules
import com.fenlelix.onecareer.feature.garvenex.GarveNexViewModel
import com.fenlelix.onecareer.feature.garvenex.LetterRow
import com.fenlelix.onecareer.feature.events.Event
import com.fenlelix.onecareer.feature.events.EventsViewModel
import com.fenlelix.onecareer.feature.learn.LearnViewModel
import com.fenlelix.onecareer.feature.learn.Lesson
import com.fenlelix.onecareer.feature.offers.OfferDto

import java.io.FileInputStream
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.concurrent.ExecutorService

import org.webrtc.VideoTrack

/**
 * Click handler shared by several screens: [kind] selects the action, and
 * [target], [first], [second] and [third] carry what that action needs.
 */
@OptIn(ExperimentalMaterial3Api::class)
class ActionDispatcher private constructor(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
) : () -> Unit {

    /**
     * Fixes kind 9 and puts the draft in target, the view model in first, the conversation in
     * second and the thread id in third, matching the casts in branch 9.
     */
    constructor(viewModel: MessagesViewModel, draft: MutableState<String>, threadId: String, conversation: Conversation) :
        this(9, draft, viewModel, conversation, threadId)

    /**
     * Puts state in target and passes the rest through unchanged. The kind must name a branch
     * whose casts fit these slot types, or invoke throws ClassCastException.
     */
    constructor(state: MutableState<*>, first: Any?, second: Any?, third: Any?, kind: Int) :
        this(kind, state, first, second, third)

    /**
     * Like the previous constructor, except that the view model lands in first and the state in
     * target.
     */
    constructor(viewModel: ViewModel, state: MutableState<*>, second: Any?, third: Any?, kind: Int) :
        this(kind, state, viewModel, second, third)

    /**
     * The parameter order differs from the slot order: the third parameter becomes target and the
     * fourth becomes third.
     */
    constructor(first: Any?, second: Any?, target: Any?, third: Any?, kind: Int) :
        this(kind, target, first, second, third)

    /**
     * Kind 5 puts title and link in first and second and the context in third. onDone goes in
     * target so that branch 5 can call it after the chooser attempt.
     */
    constructor(title: String, link: String, options: ShareOptions, onDone: () -> Unit, context: Context) :
        this(5, onDone, title, link, context)

    /**
     * Kind 24 puts the track in target, the executor in first, the analyzer in second and the sink
     * in third.
     */
    constructor(
        controller: CallController,
        executor: ExecutorService,
        analyzer: FrameAnalyzer,
        track: VideoTrack,
        sink: PreviewSink,
    ) : this(24, track, executor, analyzer, sink)

    /**
     * Each branch casts its slots to fixed types, and the generic casts are unchecked. Any kind
     * without its own branch, including values above 28, falls into the else branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                // Reads the mode and the optional date at click time rather than at construction,
                // so the latest dialog input is used.
                val mode = (target as MutableState<SessionMode>).value
                val onDate = (third as MutableState<String?>).value
                // LocalDate.parse expects yyyy-MM-dd text and throws on anything else.
                val date = if (onDate != null) LocalDate.parse(onDate) else null
                val viewModel = first as SessionViewModel
                // Starts the work under the "start" busy key, then dismisses the dialog without
                // waiting for the work to finish.
                viewModel.runBusy("start") { viewModel.start(mode, date) }
                (second as DialogController).dismiss()
            }
            // Passes second to the callback, then clears the held value and gives a confirm
            // haptic.
            1 -> {
                (first as (String) -> Unit)(second as String)
                (target as MutableState<Any?>).value = null
                (third as Haptics).confirm()
            }
            2 -> {
                // A step with no permission, or one already granted, completes at once with true;
                // otherwise only the Boolean in target is set to true.
                val permission = (first as PermissionStep).permission
                if (permission != null && !PermissionChecks.isGranted(second as Context, permission)) {
                    (target as MutableState<Boolean>).value = true
                } else {
                    (third as (Boolean) -> Unit)(true)
                }
            }
            // Counterpart to branch 2. It clears the flag first, then either launches the
            // permission request or reports true at once when the step needs none.
            3 -> {
                (target as MutableState<Boolean>).value = false
                val permission = (first as PermissionStep).permission
                if (permission != null) {
                    (third as ActivityResultLauncher<String>).launch(permission)
                } else {
                    (second as (Boolean) -> Unit)(true)
                }
            }
            // Hands the text to the callback, then sets the flag to false and empties the text
            // state.
            4 -> {
                (first as (String) -> Unit)(second as String)
                (target as MutableState<Boolean>).value = false
                (third as MutableState<String>).value = ""
            }
            5 -> {
                val context = third as Context
                // The subject is a fixed prefix plus the title, and the body is a fixed sentence
                // plus the link.
                val intent = Intent("android.intent.action.SEND").setType("text/plain")
                    .putExtra("android.intent.extra.SUBJECT", "Brightpath: " + (first as String))
                    .putExtra("android.intent.extra.TEXT", "Open on your computer: " + (second as String))
                // runCatching swallows any failure to start the chooser, so onDone in target still
                // runs either way. NEW_TASK lets the start work from a context that is not an
                // Activity.
                runCatching {
                    context.startActivity(
                        Intent.createChooser(intent, "Send the link").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                    )
                }
                (target as () -> Unit)()
            }
            // The dialog closes before the asynchronous confirm, and the result message is shown
            // later through onDone.
            6 -> {
                (target as MutableState<Boolean>).value = false
                val scope = second as CoroutineScope
                val snackbar = third as SnackbarHostState
                // Launches on the caller's scope because showSnackbar suspends.
                val onDone: (String) -> Unit = { message -> scope.launch { snackbar.showSnackbar(message) } }
                val viewModel = first as AccountViewModel
                viewModel.viewModelScope.launch { viewModel.confirm(null, onDone) }
            }
            7 -> {
                val scope = target as CoroutineScope
                val snackbar = third as SnackbarHostState
                val haptics = second as Haptics
                val onSaved: (String) -> Unit = { message ->
                    haptics.confirm()
                    scope.launch { snackbar.showSnackbar(message) }
                }
                val viewModel = first as ReviewViewModel
                val state = viewModel.state
                val draft = state.value.draft
                // Does nothing while no draft exists.
                if (draft != null) {
                    // Keeps only the keys whose flag is true, so {a=true, b=false, c=true} yields
                    // [a, c].
                    val selected = state.value.selection.filterValues { it }.keys.toList()
                    // With nothing ticked, it shows a notice and does not save.
                    if (selected.isEmpty()) {
                        state.update { it.copy(notice = "Tick at least one item to save, or discard.", showNotice = true) }
                    } else {
                        // Sets the status to SAVING before launching, so the UI changes even
                        // before save begins.
                        state.update { it.copy(status = SaveStatus.SAVING) }
                        viewModel.viewModelScope.launch { viewModel.save(draft, selected, onSaved) }
                    }
                }
            }
            8 -> {
                val row = second as AppRow
                val company = row.company
                val role = row.role
                val name = target as String
                // A blank or whitespace-only name signs the template as "Me".
                val sender = if (name.isBlank()) "Me" else name
                val template = FollowupTemplates.compose(company, role, (third as FollowupContext).stage, sender)
                (first as (Pair<*, *>) -> Unit)(template)
            }
            9 -> {
                val draft = target as MutableState<String>
                // Captures the text before clearing the draft, so reply gets what was typed.
                val value = draft.value
                (first as MessagesViewModel).reply(value, second as Conversation, third as String)
                draft.value = ""
            }
            10 -> {
                // Hides the sheet through the caller scope, then navigates to the credits path.
                hideSheet(second as CoroutineScope, target as SheetState, third as () -> Unit)
                (first as WebNavigator).openPath("/dashboard/credits")
            }
            11 -> {
                // The outer check reads the screen's copy of the state. The inner check re-reads
                // the view model's state, so taps after starting becomes true are ignored.
                if (!(target as MutableState<AssessUiState>).value.starting) {
                    val agreed = (third as MutableState<Boolean>).value
                    val viewModel = first as AssessViewModel
                    val proctor = second as ProctorConfig
                    val state = viewModel.state
                    // Nothing starts until the overview has loaded.
                    val overview = state.value.overview.valueOrNull() as AssessOverview?
                    if (overview != null && !state.value.starting) {
                        // Sets starting and clears the old error before launching, so a second tap
                        // within the same frame is also blocked.
                        state.update { it.copy(starting = true, error = null) }
                        viewModel.viewModelScope.launch { viewModel.begin(proctor, agreed, overview) }
                    }
                }
            }
            12 -> {
                val context = first as Context
                val zone = (target as CalendarUiState).zone
                val row = second as CalRow
                // take(10) keeps the leading yyyy-MM-dd part, whether or not a time part follows.
                val date = LocalDate.parse(row.onDate.take(10))
                val parsedStart = CalendarTimes.parseInstant(row.startsAt)
                // Rows without a usable start time are added as all-day events.
                val allDay = row.allDay || parsedStart == null
                // All-day bounds run from UTC midnight to the next UTC midnight, a span of
                // 86,400,000 ms.
                val start = if (allDay) date.atStartOfDay(ZoneOffset.UTC).toInstant() else parsedStart!!
                val end = if (allDay) {
                    date.plusDays(1L).atStartOfDay(ZoneOffset.UTC).toInstant()
                } else {
                    // The end falls back to start plus one hour when it is missing, unparseable or
                    // not after the start. For example, a 10:00 start with a 09:30 end gives
                    // 11:00.
                    CalendarTimes.parseInstant(row.endsAt)?.takeIf { it.isAfter(start) } ?: start.plusSeconds(3600L)
                }
                // Prefers the join URL. Otherwise an href starting with "/" gets the site origin
                // prepended, and any other href is used as is.
                val link = CalendarLinks.joinUrl(row) ?: row.href?.let { href ->
                    if (href.startsWith("/")) "https://brightpath.example" + href else href
                }
                val detail = row.detail
                // Drops a null or blank detail and a missing link, then joins the remaining lines
                // with newlines above the fixed footer.
                val description = listOfNotNull(
                    if (detail == null || detail.isBlank()) null else detail,
                    link,
                    "From Brightpath",
                ).joinToString("\n")
                // The CalendarContract extras take times in epoch milliseconds.
                val intent = Intent("android.intent.action.INSERT")
                    .setData(CalendarContract.Events.CONTENT_URI).putExtra("title", row.title)
                    .putExtra("beginTime", start.toEpochMilli()).putExtra("endTime", end.toEpochMilli())
                    .putExtra("allDay", allDay).putExtra("description", description)
                // Blank locations are left out rather than sent as empty text.
                row.location?.takeUnless { it.isBlank() }?.let { intent.putExtra("eventLocation", it) }
                // Only timed events carry the zone; all-day bounds stay in UTC.
                if (!allDay) {
                    intent.putExtra("eventTimezone", zone.id)
                }
                val launchIntent = intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // If no app handles the insert, it shows a toast and opens the web calendar feed
                // page instead.
                try {
                    context.startActivity(launchIntent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(
                        context,
                        "No calendar app found. Subscribe to your Brightpath calendar feed on the web instead.",
                        Toast.LENGTH_LONG,
                    ).show()
                    (third as WebNavigator).openInBrowser("/dashboard/calendar#feed")
                }
            }
            13 -> {
                (target as MutableState<Boolean>).value = false
                // Wraps the answers as a one-entry map keyed by the option id.
                val answers = mapOf((third as CertOption).id to (second as Map<*, *>))
                (first as (Map<*, *>) -> Unit)(answers)
            }
            14 -> {
                // When the camera is required but not ready, the callback in target runs instead
                // of the exam start.
                if ((first as CertRules).cameraRequired && !(second as ProctorState).cameraReady) {
                    (target as () -> Unit)()
                } else {
                    (third as ExamViewModel).startExam()
                }
            }
            15 -> {
                val draft = target as MutableState<String>
                // A blank draft, or a send already in flight, makes the tap a no-op, which blocks
                // duplicate sends.
                if (!draft.value.isBlank() && !(third as MutableState<ChatUiState>).value.sending) {
                    (first as Haptics).perform(1)
                    // Captures the text before clearing the draft.
                    val text = draft.value
                    (second as ChatViewModel).send(text)
                    draft.value = ""
                }
            }
            16 -> {
                val row = target as LetterRow
                val snackbar = third as SnackbarHostState
                val viewModel = second as GarveNexViewModel
                (first as CoroutineScope).launch { viewModel.handleRow(row, snackbar) }
            }
            17 -> {
                (target as MutableState<Any?>).value = null
                (third as MutableState<Pair<ExportKind, ExportFormat>?>).value =
                    Pair(first as ExportKind, second as ExportFormat)
            }
            18 -> {
                val export = second as ExportResult
                val file = export.file
                val context = first as Context
                // Scoped storage: write straight into Downloads; otherwise fall back to the document picker.
                if (Build.VERSION.SDK_INT >= 29) {
                    val resolver = context.contentResolver
                    val values = ContentValues()
                    values.put("_display_name", file.name)
                    values.put("mime_type", "application/zip")
                    values.put("relative_path", Environment.DIRECTORY_DOWNLOADS + "/Brightpath")
                    values.put("is_pending", 1)
                    val uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
                    if (uri != null) {
                        val saved = try {
                            // A null stream is thrown into the catch, so it is handled like any
                            // other failure.
                            val output = resolver.openOutputStream(uri) ?: throw IllegalStateException("no stream")
                            output.use { stream -> FileInputStream(file).use { input -> input.copyTo(stream) } }
                            val done = ContentValues()
                            done.put("is_pending", 0)
                            resolver.update(uri, done, null, null)
                            true
                        } catch (e: Throwable) {
                            // On any failure it deletes the half-written entry, ignores errors
                            // from the delete, and falls through to the picker.
                            runCatching { resolver.delete(uri, null, null) }
                            false
                        }
                        if (saved) {
                            (target as ExportViewModel).showMessage("Saved to Downloads/Brightpath.")
                            // Returning here skips the picker fallback.
                            return
                        }
                    }
                }
                // Reached on API below 29, when insert returns null, or when the copy failed. The
                // launcher receives the file name.
                val name = export.file.name
                (third as ActivityResultLauncher<String>).launch(name)
            }
            19 -> {
                // Runs the event action first, then closes via the flag.
                handleEventAction(second as Context, third as EventsViewModel, first as Event)
                (target as MutableState<Boolean>).value = false
            }
            20 -> {
                // The route comes from the document reference and the two strings.
                val route = routeFor(second as DocumentRef, target as String, third as String)
                (first as WebNavigator).navigate(route)
            }
            21 -> {
                val busy = target as MutableState<Boolean>
                // The busy flag is set first. onDone clears it, or the else branch clears it at
                // once when no detail is loaded.
                busy.value = true
                val scope = second as CoroutineScope
                val snackbar = third as SnackbarHostState
                val onDone: (String) -> Unit = { message ->
                    busy.value = false
                    scope.launch { snackbar.showSnackbar(message) }
                }
                val viewModel = first as DocumentViewModel
                // Reads the loaded detail at click time, so the id is that of the document
                // currently shown.
                val detail = viewModel.loader.state.value.data as DocumentDetail?
                if (detail != null) {
                    val documentId = detail.document.id
                    viewModel.viewModelScope.launch { viewModel.submit(documentId, onDone) }
                } else {
                    busy.value = false
                }
            }
            22 -> {
                // Joins whichever of the two strings are non-null with a blank line between them;
                // when both are null the clipboard gets empty text.
                val text = AnnotatedString(listOfNotNull(second as String?, third as String?).joinToString("\n\n"))
                (first as ClipboardManager).setText(text)
                (target as MutableState<Boolean>).value = true
            }
            23 -> finishLesson(
                first as LearnViewModel,
                second as Lesson,
                third as Haptics,
                target as MutableState<Boolean>,
                true,
            )
            24 -> {
                val track = target as VideoTrack
                val sink = third as PreviewSink
                // A failure to detach the sink is ignored, so the executor shutdown and analyzer
                // close still run.
                runCatching { track.removeSink(sink) }
                (first as ExecutorService).shutdown()
                (second as FrameAnalyzer).close()
            }
            25 -> {
                (first as Haptics).perform(1)
                val size = (second as CallUiState).participants.size
                val viewModel = third as CallViewModel
                // With more than two participants it applies media and opens the audio panel; with
                // two or fewer it toggles the mic. Three participants open the panel.
                if (size > 2) {
                    viewModel.applyMedia()
                    (target as MutableState<CallPanel>).value = CallPanel.AUDIO
                } else {
                    val state = viewModel.state
                    // The flipped mic flag is always written to state, but only ROOM mode pushes
                    // it to the audio controller and reapplies media.
                    val micEnabled = !state.value.micEnabled
                    state.update { it.copy(micEnabled = micEnabled) }
                    if (state.value.mode == CallMode.ROOM) {
                        viewModel.audio.setMicEnabled(micEnabled)
                        viewModel.applyMedia()
                    }
                }
            }
            26 -> {
                (first as (Any?) -> Unit)(null)
                // Inside a room it leaves the active room, if there is one; outside a room the
                // fallback callback in third runs.
                if ((second as CallUiState).inRoom) {
                    val viewModel = target as CallViewModel
                    val room = viewModel.activeRoom
                    if (room != null) {
                        viewModel.viewModelScope.launch { viewModel.leaveRoom(room) }
                    }
                } else {
                    (third as () -> Unit)()
                }
            }
            27 -> {
                val viewModel = first as ChecklistViewModel
                val items = second as ArrayList<*>
                val userId = viewModel.session.auth.currentUserId()
                // Syncs only when a user is signed in, stamping the sync with Instant.toString's
                // ISO-8601 time. The snackbar shows either way.
                if (userId != null) {
                    val now = Instant.now().toString()
                    viewModel.viewModelScope.launch { viewModel.sync(items, userId, now) }
                }
                val snackbar = third as SnackbarHostState
                (target as CoroutineScope).launch { notifySaved(snackbar, items) }
            }
            28 -> {
                val offer = second as OfferDto
                val company = offer.company
                val role = offer.role
                val joiningDate = DateFormats.parseDate(offer.joiningDate)
                // The joining date appears only when it parses, formatted in the given style;
                // otherwise the clause is left out.
                val joining = if (joiningDate != null) DateFormats.format(joiningDate, third as DateStyle) else null
                val name = (target as OffersUiState).fullName
                // A missing role reads as "offer" in the subject and as "role" in the body.
                val subject = role ?: "offer"
                val roleName = role ?: "role"
                val joiningText = joining?.let { ", with a joining date of $it" } ?: ""
                // trimIndent removes the shared indent and trim strips the edge newlines, so the
                // body starts at the subject line.
                val body = """
        Subject: Acceptance — $subject

        Hi,

        I'm happy to accept the offer for the $roleName position at $company$joiningText. Please share the formal offer/appointment letter and the joining formalities.

        Thank you, and I look forward to starting.

        Best regards,
        $name
    """.trimIndent().trim()
                (first as (Triple<String, String?, String>) -> Unit)(Triple("Acceptance email", null, body))
            }
            else -> {
                // Covers every kind not matched above.
                val selected = target as MutableState<Set<String>>
                // Copies the ids before clearing the selection, so both lambdas still see the full
                // list.
                val ids = selected.value.toMutableList()
                val api = second as CampusApi
                val membership = third as CampusMembership
                (first as BulkActionRunner).execute({ api.update(membership, ids) }, { ids })
                selected.value = emptySet()
            }
        }
    }
}
