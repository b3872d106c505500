/*
 * Builds parts of several screens and runs one-off UI actions through a single function object,
 * choosing what to do from the integer kind fixed at construction. Each constructor fills the same
 * four untyped slots (primary, secondary, state, extra). invoke casts them back to the types its
 * chosen branch expects, so the argument order of the overload a caller uses must match what that
 * kind reads. Most branches add items to a lazy list or grid scope passed as the argument. Others
 * configure an email sign-up, read from a byte channel, or fire an action such as rename, restore
 * or send. Kind 18 is handed to buildLazyColumn, and any kind outside 0 to 20 falls through to the
 * profile grid branch.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.account2.AccountKind
import app.account.CommunicationViewModel
import app.calendar.AgendaDay
import app.calendar.AgendaGroup
import app.calendar.AgendaView
import app.calendar.AgendaViewModel
import app.calendar.CalendarDates
import app.calendar.CalendarGroups
import app.calendar.CalendarUi
import app.chat.ChatViewModel
import app.data.ApiClient
import app.data.LocalRecord
import app.data.remote.AppContainer
import app.contacts.Diagnostics
import app.exam.ExamSettings
import app.contacts.LifecycleDisposer
import app.feedback.FeedbackController
import app.jobs.detail.JobDetailUi
import app.jobs.search.JobCategories
import app.help.ui.SearchHit
import app.account.status.MeSummary
import app.me.MeUi
import app.feature.FeatureArea
import app.feature.Navigator
import app.permissions.PendingPermission
import app.platform.Activities
import app.platform.DeviceProbe
import app.practice.CoachViewModel
import app.interview.PracticeUiState
import app.profile.ProfileViewModel
import app.projects.ProjectsViewModel
import app.restore.RestoreViewModel
import app.resume.EntryDraft
import app.resume.EntrySheet
import app.resume.ResumeDraft
import app.resume.ResumeSection
import app.resume.ResumeSections
import app.resume.SectionKind
import app.resume.SummarySheet
import app.settings.SettingsViewModel
import app.shell.ShellActions
import app.action.ShellState
import app.skills.SkillsViewModel
import app.util.EditorStates
import app.util.RequestCalls
import app.window.WindowGuard
import com.fenlelix.onecareer.feature.calendar.CalRow
import com.fenlelix.onecareer.feature.practice.DailySet
import com.fenlelix.onecareer.feature.resumes.ResumeRow
import com.fenlelix.onecareer.feature.resumes.ResumeStore
import io.github.jan.supabase.auth.providers.builtin.Email
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.lang.reflect.InvocationTargetException
import java.net.SocketTimeoutException
import java.nio.ByteBuffer
import java.nio.channels.ReadableByteChannel
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref.IntRef

class LazyContentBlock : Function1<Any?, Any?> {
    /**
     * Picks the branch in invoke. The overloads at 92 and 139 hard-code 17 and 20; all the others
     * take it from the caller.
     */
    val kind: Int
    val primary: Any?
    val extra: Any?
    val state: Any?
    val secondary: Any?


    constructor(draft: MutableState<*>, channel: CommunicationViewModel, chat: ChatViewModel, threadId: String) {
        // Chat send action: state holds the text field, primary the chat model, secondary the
        // channel and extra the thread id, as kind 17 reads them.
        this.kind = 17
        this.state = draft
        this.primary = chat
        this.secondary = channel
        this.extra = threadId
    }

    /**
     * The generic overloads assign the same four slots and differ only in which argument lands in
     * which slot, so a caller must follow the order of the overload it calls.
     */
    constructor(primary: Any?, extra: Any?, state: MutableState<*>, secondary: Any?, kind: Int) {
        this.kind = kind
        this.primary = primary
        this.extra = extra
        this.state = state
        this.secondary = secondary
    }

    constructor(
        primary: Any?,
        secondary: Any?,
        state: MutableState<*>,
        extra: Any?,
        kind: Int,
        constOnly: Boolean,
    ) {
        // Same leading argument types as the overload above, but here the second argument goes to
        // secondary and the fourth to extra. The trailing Boolean only picks this overload.
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.state = state
        this.extra = extra
    }

    constructor(primary: Any?, secondary: Any?, extra: Any?, state: MutableState<*>, kind: Int) {
        // Same as the overload at 99 except that extra comes third and state, still a
        // MutableState, comes fourth.
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.extra = extra
        this.state = state
    }

    constructor(primary: Any?, state: Any?, secondary: Any?, extra: Any?, kind: Int) {
        // Only this overload takes a state that is not a MutableState. Kinds 2, 4, 11, 14, 16 and
        // the fallback grid need that, since they read state as a String, view model, channel or
        // nullable summary.
        this.kind = kind
        this.primary = primary
        this.state = state
        this.secondary = secondary
        this.extra = extra
    }

    constructor(detail: JobDetailUi, navigator: Navigator, shell: ShellState, saved: MutableState<*>) {
        // Job detail screen: kind 20 reads primary as the detail, extra as the navigator,
        // secondary as the shell state and state as the saved flag.
        this.kind = 20
        this.primary = detail
        this.extra = navigator
        this.secondary = shell
        this.state = saved
    }

    /**
     * Kind 18 calendar list. The records item appears only when the calendar is ready, while the
     * calendar content and item variant 0 always appear. After that comes either the mode body, an
     * error item or the dashboard. extra must be a callback, because it is cast at 210 when no
     * rows are visible.
     */
    private fun buildLazyColumn(input: Any?): Any? {
        val scope = input as LazyListScope
        val calendar = state as MutableState<CalendarUi>
        if (calendar.value.ready) {
            scope.item { RecordsContent(calendar) }
        }
        val viewModel = primary as ProfileViewModel
        val agenda = secondary as AgendaViewModel
        scope.item { CalendarContent(viewModel, agenda, calendar) }
        scope.item { CalendarItemContent(agenda, calendar, 0) }
        // The agenda body appears only when the calendar is connected and not loading. In every
        // other case the list ends with the dashboard item at 215.
        if (calendar.value.connected && !calendar.value.loading) {
            // The error item replaces the body only when there are no events at all. When an error
            // comes with events, the error is not shown and the rows render normally.
            if (calendar.value.error != null && calendar.value.events.isEmpty()) {
                scope.item { CalendarItemContent(agenda, calendar, 1) }
            } else {
                when (calendar.value.mode) {
                    // List mode hands the whole body to a single item, variant 2, instead of keyed
                    // rows.
                    AgendaView.List -> scope.item { CalendarItemContent(agenda, calendar, 2) }
                    AgendaView.Week -> {
                        val ui = calendar.value
                        // Week mode groups the visible rows by day and finds the week start from
                        // the first-day-of-week setting and the selected date. It then builds
                        // seven consecutive days at offsets 0 to 6 from that start.
                        val dayGroups = CalendarDates.groupByDay(ui.visibleRows())
                        val weekStart = CalendarDates.startOfWeek(ui.firstDayOfWeek, ui.selectedDate)
                        val weekDays = List(7) { CalendarDates.shiftDays(it, weekStart) }
                        for (d in weekDays) {
                            // A day with no group gets an empty list, so every one of the seven
                            // days still gets a header and an empty placeholder.
                            val rows = (dayGroups[d] ?: emptyList()).sortedWith(CalendarDates.byStart)
                            // The prefixes "wh-" and "we-" keep a day's header key distinct from
                            // its placeholder key. Row ids must also be unique across the week,
                            // because a lazy list rejects duplicate keys.
                            scope.item(key = "wh-$d") { WeekDayHeader(d, ui, viewModel, rows, agenda) }
                            if (rows.isEmpty()) scope.item(key = "we-$d") { WeekDayEmpty() }
                            scope.items(rows, key = { it.id }) { row -> WeekRowItem(row, ui, viewModel, agenda) }
                        }
                    }
                    AgendaView.Day -> {
                        val ui = calendar.value
                        // Day mode keeps only rows dated on the selected date. Rows on other days
                        // are ignored, even though they still count as visible at 209.
                        val rows = ui.visibleRows().filter { it.onDate == ui.selectedDate }
                        val sorted = rows.sortedWith(CalendarDates.byStart)
                        // Rows without a start time are shown together with the all-day ones
                        val allDay = sorted.filter { it.allDay || it.startsAt == null }
                        // Subtracting the all-day set keeps the sorted order. For example, sorted
                        // [A all-day, B at nine, C with no start] gives allDay [A, C] and timed
                        // [B].
                        val timed = sorted - allDay.toSet()
                        // Each section label is added only when its section has rows. A day with
                        // no rows adds nothing here, and the empty state at 209 appears only if no
                        // rows are visible anywhere.
                        if (allDay.isNotEmpty()) {
                            scope.item { AllDayLabel() }
                            scope.items(allDay, key = { it.id }) { row -> AllDayRowsContent(row, ui, viewModel, agenda) }
                        }
                        if (timed.isNotEmpty()) {
                            scope.item { TimedLabel() }
                            scope.items(timed, key = { it.id }) { row -> TimedRowItem(row, ui, viewModel, agenda) }
                        }
                    }
                    AgendaView.Agenda -> {
                        val ui = calendar.value
                        val groupOrder = CalendarGroups.order
                        // Agenda mode sorts the days by key in ascending order. Within a day,
                        // groups are ordered by their position in CalendarGroups.order, and a
                        // group missing from that order gets index -1, so it sorts first. Rows
                        // within each group are ordered by start.
                        val days = CalendarDates.groupByDay(ui.visibleRows()).entries
                            .sortedWith(compareBy { it.key })
                            .map { (day, dayRows) ->
                                AgendaDay(day, dayRows.groupBy { it.grp }.entries
                                    .sortedWith(compareBy { groupOrder.indexOf(it.key) })
                                    .map { (group, groupRows) -> AgendaGroup(group, groupRows.sortedWith(CalendarDates.byStart)) })
                            }
                        for (d in days) {
                            // Header keys "ah-day" and group keys "ag-day-group" stay distinct per
                            // day and per group, while row keys rely on unique row ids.
                            scope.item(key = "ah-${d.day}") { CalendarHeader(d, ui, viewModel, agenda) }
                            for (grp in d.groups) {
                                scope.item(key = "ag-${d.day}-${grp.group}") { AgendaGroupTitle(grp) }
                                scope.items(grp.items, key = { it.id }) { row -> CalendarRowItem(row, ui, viewModel, agenda) }
                            }
                        }
                    }
                }
                // The empty state is checked against all visible rows, after whichever mode body
                // ran, so in Day mode it can be missing while the selected day is empty.
                if (calendar.value.visibleRows().isEmpty()) {
                    val onAction = extra as (Any?) -> Any?
                    scope.item { ScreenSections(agenda, onAction, calendar) }
                }
            }
        } else {
            scope.item { DashboardContent(calendar) }
        }
        // Every list-building branch returns Unit to satisfy the Function1 contract.
        return Unit
    }

    /**
     * invoke casts its argument differently per kind: a lazy scope, an email config, a
     * continuation, a buffer, a title, an id or a permission result. An argument of the wrong type
     * fails the cast with a ClassCastException.
     */
    @OptIn(InternalCoroutinesApi::class)
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Roster list: query field, filters, at most one placeholder, the rows, a
                // load-more item and the import row, which always comes last.
                val scope = p1 as LazyListScope
                val profileViewModel = primary as ProgressViewModel
                val query = state as MutableState<String>
                scope.item(key = "q") { RosterQueryField(profileViewModel, query) }
                val roster = secondary as MutableState<RosterUi>
                scope.item(key = "n") { RosterFilters(roster) }
                // Placeholders appear only while there are no rows. Loading takes precedence over
                // an error, and the plain empty notice appears only when neither applies.
                if (roster.value.rows.isEmpty() && roster.value.loading) {
                    scope.item(key = "ld") { RosterLoading() }
                } else if (roster.value.rows.isEmpty() && roster.value.error != null) {
                    scope.item(key = "err") { RosterError(profileViewModel, roster) }
                } else if (roster.value.rows.isEmpty()) {
                    scope.item(key = "e") { RosterEmpty() }
                }
                val rows = roster.value.rows
                // Rows are always emitted, and an empty list adds nothing. Load more appears only
                // once at least one row exists.
                scope.items(rows, key = { it.id }) { row -> RosterRow(row) }
                if (roster.value.rows.isNotEmpty()) {
                    scope.item(key = "more") { RosterLoadMore(profileViewModel, roster) }
                }
                val navigator = extra as Navigator
                scope.item(key = "import") { RosterImportRow(navigator) }
                return Unit
            }

            1 -> {
                val scope = p1 as LazyListScope
                val navigator = extra as Navigator
                // Practice screen: the header and tabs appear first and the footer last on every
                // tab. The body depends on the tab string: "today", "paths" or anything else,
                // which shows history.
                val practice = state as MutableState<PracticeUiState>
                scope.item { PracticeHeader(practice, navigator) }
                val coachViewModel = primary as CoachViewModel
                val practiceTab = secondary as MutableState<String>
                scope.item { PracticeTabsItem(practiceTab, coachViewModel) }
                val tab = practiceTab.value
                if (tab == "today") {
                    val st = practice.value
                    val busy = st.loading
                    val daily: DailySet? = st.daily
                    // The loading item appears only before any daily set exists. Once one is
                    // loaded, its cards stay visible during a reload.
                    if (busy && daily == null) {
                        scope.item { PracticeLoading() }
                    } else {
                        // Due cards come before new ones. For example, 2 due and 3 new give 5 rows
                        // with the due cards first, and with no daily set the list is empty.
                        val cards = daily?.let { it.due + it.new } ?: emptyList()
                        if (daily != null) {
                            scope.item { DailyHeader(daily) }
                        }
                        scope.item { PracticeSummary(st, coachViewModel) }
                        val error = st.error
                        if (error != null) {
                            scope.item { PracticeError(error) }
                        }
                        // "All done" appears only when there is no error, so an error with no
                        // cards shows the error item alone.
                        if (cards.isEmpty() && error == null) {
                            scope.item { PracticeAllDone() }
                        }
                        scope.items(cards, key = { it.id }) { card -> PracticeCardRow(card, coachViewModel, st) }
                    }
                } else if (tab == "paths") {
                    val st = practice.value
                    // Selecting a path passes the tab state along with the id, so selectPath can
                    // act on the current tab.
                    val onSelect: (String) -> Unit = { pathId -> coachViewModel.selectPath(pathId, practiceTab) }
                    if (st.paths.isEmpty()) {
                        scope.item { PathsEmpty() }
                    } else {
                        scope.items(st.paths, key = { it.id }) { path -> PathRow(path, onSelect) }
                    }
                } else {
                    scope.item { PracticeHistory(coachViewModel, practice) }
                }
                scope.item { PracticeFooter(navigator) }
                return Unit
            }

            2 -> {
                val config = p1 as Email.Config
                // Email sign-up config: the email is trimmed and lowercased, so " MiXed " becomes
                // "mixed". The password is passed exactly as typed.
                config.email = (primary as String).trim().lowercase()
                config.password = state as String
                val fullName = secondary as String
                config.data = buildJsonObject {
                    // full_name is sent trimmed and only when it is not blank, while account_kind
                    // is always included.
                    if (!fullName.isBlank()) {
                        put("full_name", fullName.trim())
                    }
                    put("account_kind", (extra as AccountKind).value)
                }
                return Unit
            }

            3 -> {
                (state as MutableState<Boolean>).value = false
                val projects = secondary as ProjectsViewModel
                (primary as CoroutineScope).launch { projects.reload() }
                (extra as Navigator).popBack()
                return Unit
            }

            4 -> {
                // Passes the continuation through and returns RequestCalls.execute's value
                // unchanged, so the caller receives whatever that call yields.
                val continuation = p1 as Continuation<Any?>
                return RequestCalls.execute(
                    primary as ApiClient,
                    state as String,
                    secondary as String,
                    extra as ArrayList<*>,
                    continuation
                )
            }

            5 -> {
                // Rename action: the dialog closes before the rename starts. The rename runs in a
                // launched coroutine, so its outcome does not reach this call.
                val title = p1 as String
                (state as MutableState<Boolean>).value = false
                val row = extra as ResumeRow
                val store = secondary as ResumeStore
                (primary as CoroutineScope).launch { store.rename(row, title) }
                return Unit
            }

            6 -> {
                val sectionKind = p1 as SectionKind
                val resume = primary as ResumeDraft
                // The new section is appended to the ResumeDraft captured at construction, not to
                // draft.value, so changes made since then are replaced by this copy.
                val updated = resume.copy(sections = resume.sections + ResumeSections.create(sectionKind))
                val draft = state as MutableState<ResumeDraft>
                val dirty = secondary as MutableState<Boolean>
                draft.value = updated
                // The draft is replaced and marked dirty before the sheet state changes, so the
                // sheet opens on a draft that already contains the section.
                EditorStates.markDirty(dirty, true)
                val sections = updated.sections
                // The editor opens on the section that was just appended
                val sheet: Any = if (sectionKind == SectionKind.SUMMARY) {
                    SummarySheet(sections.last().id)
                } else {
                    EntrySheet(sections.last().id, EntryDraft())
                }
                (extra as MutableState<Any?>).value = sheet
                return Unit
            }

            7 -> {
                val section = p1 as ResumeSection
                // Toggles the section found by id in the captured draft, then commits the result
                // and the dirty flag together through EditorStates.
                val updated = (primary as ResumeDraft).updateSection(section.id) { it.toggled() }
                EditorStates.commit(state as MutableState<ResumeDraft>, secondary as MutableState<Boolean>, updated)
                (extra as FeedbackController).perform(4)
                return Unit
            }

            8 -> {
                val language = p1 as String
                (state as MutableState<Any?>).value = null
                val shellActions = extra as ShellActions
                val onDone = { shellActions.recreate() }
                val settings = primary as SettingsViewModel
                val context = secondary as Context
                settings.runAction(onDone, { settings.applyLanguage(language, context) }, "Language updated")
                return Unit
            }

            9 -> {
                val patch = p1 as kotlinx.serialization.json.c_2
                val record = extra as LocalRecord
                val skills = secondary as SkillsViewModel
                (primary as CoroutineScope).launch { skills.applyPatch(record, patch) }
                (state as MutableState<Any?>).value = null
                return Unit
            }

            10 -> {
                // Exam setup effect: records a phase event, then a device capability snapshot,
                // then a multi_display event when more than one display is found. The device model
                // text is cut to 60 characters.
                val effectScope = p1 as DisposableEffectScope
                val context = primary as Context
                val activity: Activity? = Activities.find(context)
                val device = DeviceProbe.snapshot(context)
                val telemetry = state as MutableState<Any?>
                Diagnostics.record(
                    telemetry,
                    "phase",
                    0L,
                    mapOf("phase" to "exam", "client" to "android")
                )
                val sdk = Build.VERSION.SDK_INT
                Diagnostics.record(
                    telemetry, "capability", 0L, mapOf(
                        "client" to "android",
                        "sdk" to sdk,
                        "model" to "${Build.MANUFACTURER} ${Build.MODEL}".take(60),
                        "rooted" to device.rooted,
                        "emulator" to device.emulator,
                        "developer_options" to device.developerOptions,
                        "usb_debugging" to device.usbDebugging,
                        "displays" to device.displays,
                        "battery" to device.battery,
                        "charging" to device.charging,
                        "dnd" to device.dnd,
                        "pinned" to device.pinned,
                    )
                )
                if (device.displays > 1) {
                    Diagnostics.record(
                        telemetry,
                        "multi_display",
                        0L,
                        mapOf("reason" to "external_display", "displays" to device.displays)
                    )
                }
                // Window hardening runs only on API 31 and above with an activity. runCatching
                // swallows any failure, so setup continues either way.
                if (sdk >= 31 && activity != null) {
                    runCatching {
                        activity.window?.let { WindowGuard.harden(it) }
                    }
                }
                // Lock task starts only when the exam settings ask for pinning, the device is not
                // already pinned and an activity was found. A failure here is ignored as well.
                if ((secondary as ExamSettings).askPinning && !device.pinned && activity != null) {
                    runCatching { activity.startLockTask() }
                }
                // The returned object serves as the effect's dispose result. It receives the same
                // telemetry state and activity, which may be null.
                return LifecycleDisposer(
                    effectScope,
                    context,
                    extra as AppContainer,
                    activity,
                    telemetry
                )
            }

            11 -> {
                val id = p1 as String
                (primary as FeedbackController).dismiss()
                val ids = listOf(id)
                val scope = secondary as CoroutineScope
                val snackbar = extra as SnackbarHostState
                // Snackbar messages are shown on the secondary scope, while the restore itself
                // runs in the view model's scope.
                val onResult: (String) -> Unit = { message -> scope.launch { snackbar.showSnackbar(message) } }
                val restore = state as RestoreViewModel
                restore.viewModelScope.launch { restore.restore(ids, onResult) }
                return Unit
            }

            12 -> {
                val grid = p1 as LazyGridScope
                val title = secondary as String
                val navigator = extra as Navigator
                val area = state as FeatureArea
                // Feature grid: the title and section titles span the full row, while tiles take
                // one cell each.
                grid.item(span = { GridItemSpan(maxLineSpan) }) { TitleRowContent(title, navigator, area) }
                for ((section, tiles) in primary as List<Pair<String?, List<FeatureTile>>>) {
                    if (section != null) {
                        grid.item(key = "sec-$section", span = { GridItemSpan(maxLineSpan) }) { FeatureSectionTitle(section) }
                    }
                    // Tile keys combine the section and the tile id, so the same tile can appear
                    // in two sections. A null section gives keys like "null:id".
                    grid.items(tiles, key = { "$section:${it.id}" }) { tile -> FeatureTileCard(tile, navigator) }
                }
                // The settings section is added only for the ME area.
                if (area == FeatureArea.ME) {
                    grid.item(key = "settings", span = { GridItemSpan(maxLineSpan) }) { SettingsSectionContent(navigator) }
                }
                return Unit
            }

            13 -> {
                val scope = p1 as LazyListScope
                // The notice depends on the list in state, not on entries, so entries are still
                // emitted when they disagree with it.
                if ((state as MutableState<List<*>>).value.isEmpty()) {
                    scope.item { NoEntriesNotice() }
                }
                val entries = primary as ArrayList<ShellEntry>
                val selection = secondary as MutableState<Any?>
                val expanded = extra as MutableState<Any?>
                scope.items(entries, key = { it.id }) { entry -> ShellEntryRow(entry, selection, expanded) }
                return Unit
            }

            14 -> {
                val scope = p1 as LazyListScope
                val autoFill = primary as List<String>
                val feedback = secondary as FeedbackController
                val onSelect = extra as (String) -> Any?
                val selected = state as String
                // Chips are keyed by their text, so autofill options must be distinct.
                scope.items(autoFill, key = { it }) { option -> ChipOption(option, selected, feedback, onSelect) }
                return Unit
            }

            15 -> {
                // Permission result: the permanently-denied flag is computed only for a denial
                // with a known permission. The callback at 526 always runs with the raw result.
                val granted = p1 as Boolean
                if (!granted) {
                    val pending = primary as PendingPermission
                    val permission = pending.permission
                    if (permission != null) {
                        var permanentlyDenied = false
                        val activity = Activities.find(secondary as Context)
                        if (activity != null) {
                            val sdk = Build.VERSION.SDK_INT
                            val showRationale: Boolean =
                                if (sdk < 33 && TextUtils.equals("android.permission.POST_NOTIFICATIONS", permission)) {
                                    false
                                } else if (sdk >= 32) {
                                    // From API 32 on, the activity's own rationale check decides.
                                    activity.shouldShowRequestPermissionRationale(permission)
                                } else if (sdk == 31) {
                                    // On API 31 the rationale check is read from the PackageManager by reflection
                                    try {
                                        // The reflected call looks the method up on PackageManager
                                        // with a String parameter and casts the result to Boolean.
                                        val packageManager = activity.application.packageManager
                                        PackageManager::class.java
                                            .getMethod("shouldShowRequestPermissionRationale", String::class.java)
                                            .invoke(packageManager, permission) as Boolean
                                    } catch (e: NoSuchMethodException) {
                                        // Any of the three reflection failures falls back to the
                                        // activity's rationale check.
                                        activity.shouldShowRequestPermissionRationale(permission)
                                    } catch (e: InvocationTargetException) {
                                        activity.shouldShowRequestPermissionRationale(permission)
                                    } catch (e: IllegalAccessException) {
                                        activity.shouldShowRequestPermissionRationale(permission)
                                    }
                                } else {
                                    activity.shouldShowRequestPermissionRationale(permission)
                                }
                            // No rationale after a denial means the user blocked further prompts.
                            // If no activity is found the flag stays false, and it is written only
                            // on the denied path.
                            if (!showRationale) {
                                permanentlyDenied = true
                            }
                        }
                        (state as MutableState<Boolean>).value = permanentlyDenied
                    }
                }
                (extra as (Boolean) -> Any?).invoke(granted)
                return Unit
            }

            16 -> {
                // Reads from the channel into the buffer and stores the byte count in the IntRef.
                // By the ReadableByteChannel contract, -1 means end of stream.
                val channel = state as ReadableByteChannel
                val context = extra as CoroutineContext
                val buffer = p1 as ByteBuffer
                val read = try {
                    channel.read(buffer)
                } catch (cause: Throwable) {
                    // Prefer the job's cancellation reason over the read failure
                    var failure: Throwable = cause
                    val cancellation = try {
                        context.job.let { if (it.isCancelled) it.getCancellationException() else null }
                    } catch (lookupError: Throwable) {
                        // If looking up the job fails, for example when the context has no Job,
                        // that lookup error replaces the read failure.
                        failure = lookupError
                        null
                    }
                    val error: Throwable = cancellation ?: failure
                    // Socket timeouts are passed through a helper together with secondary before
                    // being thrown. All other errors are rethrown as they are.
                    throw if (error is SocketTimeoutException) Y6.X_2.a(secondary as f7.d_2, error) else error
                }
                (primary as IntRef).element = read
                return Unit
            }

            17 -> {
                // Sends the current text, then clears the field. The value is read before it is
                // cleared.
                val textField = state as MutableState<String>
                (primary as ChatViewModel).send(
                    textField.value,
                    secondary as CommunicationViewModel,
                    extra as String
                )
                textField.value = ""
                return Unit
            }

            18 -> {
                return buildLazyColumn(p1)
            }

            19 -> {
                val scope = p1 as LazyListScope
                val query = state as MutableState<String>
                scope.item { JobsSearchField(query) }
                val location = secondary as MutableState<String>
                scope.item { JobsLocationField(location) }
                val hits = primary as List<SearchHit>
                val navigator = extra as Navigator
                // No hits shows the empty state. When both fields are blank the results are
                // browsed by category, and otherwise every hit is listed.
                if (hits.isEmpty()) {
                    scope.item { JobsEmptyState(query, navigator) }
                } else if (query.value.isBlank() && location.value.isBlank()) {
                    for (category in JobCategories.all) {
                        // Categories with no hits are skipped. The header gets the category's full
                        // list, while at most the first 3 hits are shown, so 5 hits show a header
                        // with 5 and three rows.
                        val inCategory = hits.filter { it.job.category == category }
                        if (inCategory.isNotEmpty()) {
                            scope.item(key = "c:$category") { CategoryHeader(category, inCategory, location) }
                            val preview = inCategory.take(3)
                            scope.items(preview, key = { it.id }) { hit -> SearchHitPreview(hit, navigator) }
                        }
                    }
                } else {
                    scope.items(hits, key = { it.id }) { hit -> SearchHitRow(hit, navigator) }
                }
                // The footer is added in every case, including the empty state.
                scope.item { JobsFooter(navigator) }
                return Unit
            }

            20 -> {
                val scope = p1 as LazyListScope
                val detail = primary as JobDetailUi
                // Job detail: header, actions, optional match section, then description.
                scope.item { JobDetailHeader(detail) }
                val shell = secondary as ShellState
                val saved = state as MutableState<Any?>
                val navigator = extra as Navigator
                scope.item { JobActionItems(detail, navigator, shell, saved) }
                // The match section appears when there is a summary or at least one matched skill.
                if (detail.matchSummary != null || detail.matchedSkills.isNotEmpty()) {
                    scope.item { JobMatchItems(detail, navigator) }
                }
                scope.item { JobDetailDescription(detail) }
                return Unit
            }

            else -> {
                val grid = p1 as LazyGridScope
                // Profile grid: every item except the entry tiles spans the full row. state may be
                // null, and the card and stats row accept that.
                val meUi = primary as MeUi
                if (meUi.showsBanner) {
                    grid.item(span = { GridItemSpan(maxLineSpan) }) { MeBanner(meUi) }
                }
                val meSummary = state as MeSummary?
                val navigator = extra as Navigator
                grid.item(span = { GridItemSpan(maxLineSpan) }) { MeProfileCard(meSummary, meUi, navigator) }
                // The badge item needs both a summary and a badge count.
                if (meSummary != null) {
                    val badgeCount = meSummary.badgeCount
                    if (badgeCount != null) {
                        grid.item(span = { GridItemSpan(maxLineSpan) }) { BadgeContent(badgeCount) }
                    }
                }
                grid.item(span = { GridItemSpan(maxLineSpan) }) { MeStatsRow(meSummary, navigator) }
                grid.item(span = { GridItemSpan(maxLineSpan) }) { MeShortcuts(navigator) }
                grid.item(span = { GridItemSpan(maxLineSpan) }) { MeSectionDivider() }
                val entries = secondary as List<MeEntry>
                // Entry tiles use the default span of one cell and are keyed by id.
                grid.items(entries, key = { it.id }) { entry -> MeEntryTile(entry, navigator) }
                grid.item(span = { GridItemSpan(maxLineSpan) }) { MeFooterSpacer() }
                grid.item(span = { GridItemSpan(maxLineSpan) }) { MeVersionLabel() }
                return Unit
            }
        }
    }
}
