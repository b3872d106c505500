/*
 * Runs one UI action chosen by `actionKind` each time it is invoked as a function. The four `Any?`
 * slots (`owner`, `subject`, `argument`, `payload`) are untyped, and each branch casts them to the
 * types that kind expects. A slot holding the wrong type fails with a `ClassCastException` only
 * when the action runs. Most branches read dialog or draft state, hand work to a view model, scope
 * or activity, and then reset that state. Every branch returns `Unit` except the foreground-work
 * branch, which returns `null`.
 */
package app.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.viewModelScope
import androidx.work.impl.foreground.SystemForegroundService
import app.access.PermissionDialog
import app.access.Permissions
import app.account.AccountActionCoroutine
import app.account.AccountCallback
import app.account.AccountViewModel
import app.account2.AskContext
import app.calendar.CalendarLinks
import app.calendar.CalendarSettings
import app.calendar.CalendarTimes
import app.chat.ChatSheet
import app.chat.ChatViewModel
import app.common.EventActions
import app.common.Routes
import app.composer.ComposerState
import app.composer.ComposerViewModel
import app.contacts.SaveContactCoroutine
import app.files.FileTarget
import app.files.WriteFileCoroutine
import app.focus.FocusController
import app.ai.setup.ImportStatus
import app.importing.ImportViewModel
import app.importing.SaveImportCoroutine
import app.letters.LetterActionCoroutine
import app.links.LinkKind
import app.messages.FollowUpTemplates
import app.messages.MessageTemplate
import app.feature.Navigator
import app.permissions.PermissionStep
import app.session.SessionMode
import app.session.SessionViewModel
import app.session.StartSessionCoroutine
import app.sheets.SheetController
import app.transfer.TransferCoroutine
import app.transfer.TransferSource
import com.fenlelix.onecareer.feature.applications.AppRow
import com.fenlelix.onecareer.feature.calendar.CalRow
import com.fenlelix.onecareer.feature.contacts.ContactsViewModel
import com.fenlelix.onecareer.feature.garvenex.GarveNexViewModel
import com.fenlelix.onecareer.feature.garvenex.LetterRow
import com.fenlelix.onecareer.feature.events.Event
import com.fenlelix.onecareer.feature.events.EventsViewModel
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The slot order here is the canonical one; the secondary constructors below only reorder their
 * parameters into these positions.
 */
class ActionRunner2(
    val owner: Any?,
    val subject: Any?,
    val argument: Any?,
    val payload: Any?,
    val actionKind: Int,
) : () -> Any? {

    /**
     * Builds the chat-send action (kind 19): `chat` goes to `owner`, `draft` to `subject`,
     * `context` to `argument`, and `tag` to `payload`.
     */
    constructor(
        draft: MutableState<String>,
        context: AskContext,
        chat: ChatViewModel,
        tag: String,
    ) : this(chat, draft, context, tag, 19)

    /**
     * Takes `argument` before `subject` and requires `subject` to be a `MutableState`; the values
     * land in the same slots as the primary constructor.
     */
    constructor(
        owner: Any?,
        argument: Any?,
        subject: MutableState<*>,
        payload: Any?,
        actionKind: Int,
    ) : this(owner, subject, argument, payload, actionKind)

    /**
     * Same slot mapping as above, but `subject` is passed fourth, after `payload`.
     */
    constructor(
        owner: Any?,
        argument: Any?,
        payload: Any?,
        subject: MutableState<*>,
        actionKind: Int,
    ) : this(owner, subject, argument, payload, actionKind)

    /**
     * Builds the share-link action (kind 16): `title` goes to `owner`, `link` to `subject`,
     * `onDone` to `argument`, and `context` to `payload`.
     */
    constructor(
        title: String,
        link: String,
        unused: e0.C_2,
        onDone: () -> Unit,
        context: Context,
    ) : this(title, link, onDone, context, 16)

    /**
     * The caller must have built this instance with slot types that match `actionKind`; nothing is
     * checked before the casts.
     */
    override fun invoke(): Any? {
        return when (actionKind) {
            0 -> {
                // Holds the set of selected ids; it is cleared after the batch is handed off.
                val selection = subject as MutableState<Set<String>>
                // Copies the ids to a list first, so clearing `selection` below does not empty
                // what the bulk action receives.
                val selected = selection.value.toList()
                val repository = argument as ApiRepository
                val listState = payload as DriveListState
                val bulkAction = DriveBulkCoroutine(repository, listState, selected)
                val afterBulk = SelectionCallback(0, selected)
                (owner as DriveViewModel).runBatch(bulkAction, afterBulk)
                selection.value = emptySet()
                Unit
            }

            1 -> {
                val note = (subject as MutableState<String>).value
                val viewModel = owner as ApplicationsViewModel
                val stage = argument as String
                val state = viewModel.state
                val selected = state.value.selectedIds.toList()
                // With nothing selected, no move is launched and `isMoving` stays unchanged, but
                // the dialog is still closed below.
                if (selected.isNotEmpty()) {
                    // Sets `isMoving` before launching, so the UI shows the move in progress
                    // before the coroutine starts.
                    state.update { it.copy(isMoving = true) }
                    viewModel.viewModelScope.launch(block = BulkMoveCoroutine(viewModel, selected, stage, note))
                }
                (payload as MutableState<Any?>).value = null
                Unit
            }

            2 -> {
                val note = (subject as MutableState<String>).value
                val viewModel = owner as ApplicationDetailViewModel
                val stage = argument as String
                // `stages` is null until the detail has loaded; an empty list is then passed, so
                // the label comes from `stage` alone.
                val stages = viewModel.state.value.detail.dataOrNull()?.stages
                viewModel.runAction(
                    true,
                    "Moved to " + StageLabels.labelFor(stage, stages ?: emptyList()),
                    MoveStageCoroutine(viewModel, stage, note),
                )
                (payload as MutableState<Any?>).value = null
                Unit
            }

            3 -> {
                val reason = (subject as MutableState<String>).value
                val message = (argument as MutableState<String>).value
                val viewModel = owner as ApplicationDetailViewModel
                viewModel.runAction(
                    true,
                    "Closed. The candidate was told respectfully.",
                    CloseApplicationCoroutine(viewModel, reason, message),
                )
                (payload as MutableState<Boolean>).value = false
                Unit
            }

            4 -> {
                val note = (subject as MutableState<String>).value
                val viewModel = owner as ScheduleViewModel
                val entryId = argument as String
                val entry = viewModel.entryById(entryId)
                // If the entry id no longer resolves, no update runs, but the dialog state is
                // still cleared.
                if (entry != null) {
                    viewModel.runOnEntry(entry, UpdateEntryCoroutine(viewModel, entryId, note))
                }
                (payload as MutableState<Any?>).value = null
                Unit
            }

            5 -> {
                val reason = (subject as MutableState<String>).value
                val message = (argument as MutableState<String>).value
                val viewModel = owner as ScheduleViewModel
                // Acts on whatever entry is currently selected in the view model, not on an id
                // captured by this action.
                viewModel.runOnEntry(viewModel.selectedEntry(), DeclineEntryCoroutine(viewModel, reason, message))
                (payload as MutableState<Boolean>).value = false
                Unit
            }

            6 -> {
                val status = subject as String
                // The display name is lowercased, so a display name of "Open" produces the message
                // "Drive is now open".
                val label = DriveStatusLabels.displayName(status).lowercase(Locale.ROOT)
                val message = "Drive is now " + label
                val repository = argument as ApiRepository
                val driveId = payload as String
                val update = SetDriveStatusCoroutine(repository, driveId, status)
                (owner as DriveViewModel).runWithMessage(message, update)
                Unit
            }

            7 -> {
                val draft = subject as MutableState<String>
                // The text is captured before the draft is cleared, so the send coroutine keeps
                // the typed message.
                val text = draft.value
                val repository = argument as ApiRepository
                val driveId = payload as String
                val send = SendDriveMessageCoroutine(repository, driveId, text)
                (owner as DriveViewModel).runWithMessage("Sent", send)
                draft.value = ""
                Unit
            }

            8 -> {
                val reason = (subject as MutableState<String>).value
                val dialog = payload as MutableState<Any?>
                // The dialog state is handed to the coroutine as its completion callback, so the
                // dialog stays open until submission finishes.
                val onDone = StateLambda(dialog, 9)
                val viewModel = owner as ReviewViewModel
                val item = argument as ReviewItem
                // Sets `isSubmitting` before the launch, so a second tap sees the flag while the
                // request runs.
                viewModel.state.update { it.copy(isSubmitting = true) }
                viewModel.viewModelScope.launch(block = SubmitReasonCoroutine(viewModel, item, reason, onDone))
                Unit
            }

            9 -> {
                val jobTitle = (subject as MutableState<String>).value
                val message = (argument as MutableState<String>).value
                val dialog = payload as MutableState<Any?>
                // As in the review branch, the dialog is closed only through this callback once
                // generation finishes.
                val onDone = StateLambda(dialog, 13)
                val viewModel = owner as CoverLetterViewModel
                viewModel.state.update { it.copy(sending = true) }
                viewModel.viewModelScope.launch(block = GenerateLetterCoroutine(viewModel, jobTitle, message, onDone))
                Unit
            }

            10 -> {
                val source = subject as TransferSource
                val scope = owner as CoroutineScope
                val snackbar = payload as w0.e5_2
                val json = argument as kotlinx.serialization.json.c_2
                // The same scope both launches the transfer and is passed into it, so follow-up
                // work runs under the same scope.
                scope.launch(block = TransferCoroutine(source, json, scope, snackbar))
                Unit
            }

            11 -> {
                val mode = (subject as MutableState<SessionMode>).value
                val dateText = (payload as MutableState<String?>).value
                // A null date string means no date. A non-null string must be in ISO `yyyy-MM-dd`
                // form, or `LocalDate.parse` throws before the session starts.
                val date = if (dateText != null) LocalDate.parse(dateText) else null
                val viewModel = owner as SessionViewModel
                viewModel.runStep("start", StartSessionCoroutine(viewModel, mode, date))
                (argument as SheetController).dismiss()
                Unit
            }

            12 -> {
                (subject as MutableState<Boolean>).value = false
                val scope = argument as CoroutineScope
                val snackbar = payload as w0.e5_2
                val onResult = AccountCallback(scope, snackbar, 1)
                val viewModel = owner as AccountViewModel
                // The account action receives `null` as its second argument, and its result is
                // reported through the `AccountCallback` built above.
                viewModel.viewModelScope.launch(block = AccountActionCoroutine(viewModel, null, onResult))
                Unit
            }

            13 -> {
                (owner as (String) -> Unit).invoke(argument as String)
                (subject as MutableState<Any?>).value = null
                (payload as FocusController).clearFocus()
                Unit
            }

            14 -> {
                val permission = (owner as PermissionStep).permission
                // A dialog is shown only when a permission is required and not yet granted. With
                // no permission, or one already held, the callback gets `true` at once.
                if (permission != null && !Permissions.isGranted(argument as Context, permission)) {
                    PermissionDialog.setVisible(subject as MutableState<Boolean>, true)
                } else {
                    (payload as (Boolean) -> Unit).invoke(true)
                }
                Unit
            }

            15 -> {
                (subject as MutableState<Boolean>).value = false
                val permission = (owner as PermissionStep).permission
                if (permission != null) {
                    (payload as ActivityResultLauncher<String>).launch(permission)
                } else {
                    (argument as (Boolean) -> Unit).invoke(true)
                }
                Unit
            }

            16 -> {
                val context = payload as Context
                // A plain-text `SEND` intent carrying the title as subject and the link in the
                // body, offered through a chooser.
                val shareIntent = Intent("android.intent.action.SEND")
                    .setType("text/plain")
                    .putExtra("android.intent.extra.SUBJECT", "Hirewell: " + (owner as String))
                    .putExtra("android.intent.extra.TEXT", "Open on your computer: " + (subject as String))
                // Any failure to start the chooser is swallowed by `runCatching`, so `onDone`
                // below still runs.
                runCatching {
                    context.startActivity(
                        Intent.createChooser(shareIntent, "Send the link").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                }
                (argument as () -> Unit).invoke()
                Unit
            }

            17 -> {
                val scope = argument as CoroutineScope
                val snackbar = payload as w0.e5_2
                val focus = subject as FocusController
                val onSaved = ScopedCallback(focus, scope, snackbar, 16)
                val viewModel = owner as ImportViewModel
                val state = viewModel.state
                val draft = state.value.draft
                // With no draft loaded, the branch does nothing.
                if (draft != null) {
                    val selection = state.value.selection
                    // Only the ticked items are saved.
                    val ticked = LinkedHashMap<String, Boolean>()
                    // `LinkedHashMap` keeps the selection's iteration order. For example,
                    // `{a=true, b=false, c=true}` yields `chosen = [a, c]`.
                    for ((key, checked) in selection) {
                        if (checked) {
                            ticked[key] = checked
                        }
                    }
                    val chosen = ticked.keys.toList()
                    // When nothing is ticked, no save is launched; the user gets an error notice,
                    // and any pending discard confirmation is cancelled.
                    if (chosen.isEmpty()) {
                        state.update {
                            it.copy(
                                notice = "Tick at least one item to save, or discard.",
                                noticeIsError = true,
                                confirmingDiscard = false,
                            )
                        }
                    } else {
                        // The status is set to `SAVING` before launch, and `onSaved` receives the
                        // focus, scope and snackbar for reporting the outcome.
                        state.update { it.copy(status = ImportStatus.SAVING, confirmingDiscard = false) }
                        viewModel.viewModelScope.launch(block = SaveImportCoroutine(viewModel, draft, chosen, onSaved))
                    }
                }
                Unit
            }

            18 -> {
                val row = subject as AppRow
                val company = row.company
                val role = row.role
                val name = argument as String
                // A blank or whitespace-only name signs the message as "Me".
                val sender = if (name.isBlank()) "Me" else name
                val message = FollowUpTemplates.compose(company, role, (payload as MessageTemplate).style, sender)
                (owner as (Any?) -> Unit).invoke(message)
                Unit
            }

            19 -> {
                val draft = subject as MutableState<String>
                // The text is read before the draft is cleared, so the sent message is the one the
                // user typed.
                val text = draft.value
                (owner as ChatViewModel).send(text, argument as AskContext, payload as String)
                draft.value = ""
                Unit
            }

            20 -> {
                // The chat sheet is dismissed before navigating to the credits route.
                ChatSheet.dismiss(subject as CoroutineScope, argument as w0.C4_2, payload as () -> Unit)
                (owner as Navigator).navigate("/dashboard/credits")
                Unit
            }

            21 -> {
                val context = owner as Context
                val zone = (argument as CalendarSettings).zone
                val row = subject as CalRow
                // Only the first ten characters of `onDate` are parsed, so a value with a trailing
                // time part still parses as a plain date.
                val date = LocalDate.parse(row.onDate.take(10))
                val parsedStart = CalendarTimes.parseInstant(row.startsAt)
                // Rows without a usable start time are added as all-day events.
                val allDay = row.allDay || parsedStart == null
                // All-day events span from UTC midnight of the date to UTC midnight of the next
                // day. The `!!` holds because `allDay` is true whenever `parsedStart` is null.
                val start = if (allDay) date.atStartOfDay(ZoneOffset.UTC).toInstant() else parsedStart!!
                val end = if (allDay) {
                    date.plusDays(1L).atStartOfDay(ZoneOffset.UTC).toInstant()
                } else {
                    // A missing end, or one not after the start, becomes start plus 3600 seconds.
                    // For example, a start at 10:00 with no end gives 11:00.
                    CalendarTimes.parseInstant(row.endsAt)?.takeIf { it.isAfter(start) } ?: start.plusSeconds(3600L)
                }
                // When no calendar link exists, the row's `href` is used; a path starting with "/"
                // gets the site prefix added.
                val link = CalendarLinks.linkFor(row) ?: row.href?.let {
                    if (it.startsWith("/")) "https://hirewell.example" + it else it
                }
                val detail = row.detail
                // Blank details and a null link are dropped, so the description has at least the
                // closing line and at most three lines.
                val description = listOfNotNull(
                    if (detail == null || detail.isBlank()) null else detail,
                    link,
                    "From Hirewell",
                ).joinToString("\n")
                val intent = Intent("android.intent.action.INSERT")
                    .setData(CalendarContract.Events.CONTENT_URI)
                    .putExtra("title", row.title)
                    .putExtra("beginTime", start.toEpochMilli())
                    .putExtra("endTime", end.toEpochMilli())
                    .putExtra("allDay", allDay)
                    .putExtra("description", description)
                val location = row.location
                if (location != null && !location.isBlank()) {
                    intent.putExtra("eventLocation", location)
                }
                // The time zone is attached only for timed events; all-day events are already
                // fixed to UTC midnights.
                if (!allDay) {
                    intent.putExtra("eventTimezone", zone.id)
                }
                // `FLAG_ACTIVITY_NEW_TASK` is needed because `context` may not be an activity.
                val insertIntent = intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                try {
                    context.startActivity(insertIntent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(
                        context,
                        "No calendar app found. Subscribe to your Hirewell calendar feed on the web instead.",
                        Toast.LENGTH_LONG,
                    ).show()
                    (payload as Navigator).openOnWeb("/dashboard/calendar#feed")
                }
                Unit
            }

            22 -> {
                // Null parts are skipped. Two parts are joined by a blank line, one part is copied
                // alone, and two nulls copy an empty string.
                val text = listOfNotNull(argument as String?, payload as String?).joinToString("\n\n")
                (owner as ClipboardManager).setText(AnnotatedString(text))
                (subject as MutableState<Boolean>).value = true
                Unit
            }

            23 -> {
                val draft = subject as MutableState<String>
                // Does nothing when the draft is blank or the composer reports itself busy, so a
                // press during a pending submit is ignored.
                if (!draft.value.isBlank() && !(payload as MutableState<ComposerState>).value.busy) {
                    (owner as FocusController).moveFocus(1)
                    val text = draft.value
                    (argument as ComposerViewModel).submit(text)
                    // The text was captured above, so clearing the draft here does not change what
                    // was submitted.
                    draft.value = ""
                }
                Unit
            }

            24 -> {
                val viewModel = subject as ContactsViewModel
                val focus = argument as FocusController
                val snackbar = payload as w0.e5_2
                val save = SaveContactCoroutine(viewModel, focus, snackbar)
                (owner as CoroutineScope).launch(block = save)
                Unit
            }

            25 -> {
                val row = argument as LetterRow
                val snackbar = payload as w0.e5_2
                val viewModel = subject as GarveNexViewModel
                val action = LetterActionCoroutine(viewModel, row, snackbar)
                (owner as CoroutineScope).launch(block = action)
                Unit
            }

            26 -> {
                val viewModel = payload as EventsViewModel
                val event = owner as Event
                EventActions.open(argument as Context, viewModel, event)
                (subject as MutableState<Boolean>).value = false
                Unit
            }

            27 -> {
                // The route depends on the link kind and the two string slots, in that order.
                val route = Routes.routeFor(subject as LinkKind, argument as String, payload as String)
                (owner as Navigator).open(route)
                Unit
            }

            28 -> {
                val updater = owner as l3.n_2
                val id = subject as UUID
                val foregroundInfo = argument as b3.m_2
                val context = payload as Context
                val workSpecId = id.toString()
                // Looks up the work record by the id's string form. The call fails with the quoted
                // message when that lookup returns null or the returned object's check reports
                // true.
                val workSpec = updater.c.n(workSpecId)
                if (workSpec == null || workSpec.b.a()) {
                    throw IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")
                }
                val processor = updater.b
                // All bookkeeping on `processor` happens inside `synchronized(processor.k)`, so
                // the wrapper is moved between the two maps within a single locked section.
                synchronized(processor.k) {
                    b3.v_2.d().e(c3.f_2.l, "Moving WorkSpec ($workSpecId) to the foreground")
                    // When `workSpecId` is found in `processor.g`, it is removed and re-added to
                    // `processor.f` below. If it is absent, nothing inside the lock changes.
                    val wrapper = processor.g.remove(workSpecId) as c3.G_2?
                    if (wrapper != null) {
                        // The lock tagged "ProcessorForegroundLck" is created and acquired only
                        // when `processor.a` is null, so repeated moves do not acquire a second
                        // one.
                        if (processor.a == null) {
                            val wakeLock = l3.j.a(processor.b, "ProcessorForegroundLck")
                            processor.a = wakeLock
                            wakeLock.acquire()
                        }
                        processor.f.put(workSpecId, wrapper)
                        val startIntent = j3.a_2.a(processor.b, q4.b6_2.a(wrapper.a), foregroundInfo)
                        processor.b.startForegroundService(startIntent)
                    }
                }
                val generationalId = q4.b6_2.a(workSpec)
                // After the locked section, an `ACTION_NOTIFY` intent is sent to
                // `SystemForegroundService` with the notification fields and the work id with its
                // generation.
                val intent = Intent(context, SystemForegroundService::class.java)
                intent.setAction("ACTION_NOTIFY")
                intent.putExtra("KEY_NOTIFICATION_ID", foregroundInfo.a)
                intent.putExtra("KEY_FOREGROUND_SERVICE_TYPE", foregroundInfo.b)
                intent.putExtra("KEY_NOTIFICATION", foregroundInfo.c)
                intent.putExtra("KEY_WORKSPEC_ID", generationalId.a)
                intent.putExtra("KEY_GENERATION", generationalId.b)
                context.startService(intent)
                // This is the only branch that returns `null` rather than `Unit`.
                null
            }

            else -> {
                // Any kind outside 0–28 falls through to this file write, so a mistyped kind ends
                // up here.
                val fileName = argument as String
                val target = payload as FileTarget
                val context = subject as Context
                val write = WriteFileCoroutine(context, fileName, target)
                (owner as CoroutineScope).launch(block = write)
                Unit
            }
        }
    }
}
