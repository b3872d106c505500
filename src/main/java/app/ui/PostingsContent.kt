/*
 * Builds the lazy-list contents of several screens and handles several callback events through one
 * function object. The branch number, fixed by whichever secondary constructor is used, decides
 * how invoke reads the eight untyped fields. Each constructor stores its arguments in its own
 * order and invoke casts them back, so a field's meaning depends on the branch. Branches 0, 2 and
 * 5 receive a LazyListScope and add header, filter, row and footer items in a fixed order, reading
 * MutableState values at call time. Branches 1 and 3 set a busy flag before launching a coroutine
 * on the stored scope, and branch 4 either starts recording or writes a message into state.
 */
package app.ui

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.adapters.KeyForIndex
import app.applicants.ApplicantComparator
import app.applicants.ApplicantRowContent
import app.applicants.ApplicantRules
import app.applicants.ApplicantsPlaceholders
import app.applications.ApplicationRowContent
import app.applications.ApplicationsOverview
import app.applications.ApplicationsSections
import app.applications.ApplicationsViewModel
import app.camera.CameraController
import app.camera.CaptureMode
import app.capture.importPhoto
import app.components.EntryKey
import app.components.FooterActions
import app.data.ApplicationDocument
import app.documents.ApplicationDocumentRepository
import app.documents.SnackbarHost2
import app.documents.saveFileSafe
import app.empty.EmptyApplications
import app.entries.ApplicantEntry
import app.ai.ui.HapticHelper
import app.format.DateLabels
import app.groups.GroupContentType
import app.job.JobHeader
import app.keys.ApplicationKey
import app.lists.KeyAtIndex
import app.feature.Navigator
import app.placeholders.EmptyApplicants
import app.profile.ProfileSummary
import app.recording.startRecording
import app.roles.RolesSection
import app.runtime.IndexedKey
import app.runtime.IntBounds
import app.state.UiState
import app.status.LastUpdatedItem
import app.widgets.RowContentType
import app.widgets.SectionContent
import com.fenlelix.onecareer.feature.assess.AssessQuestion
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull

// One shared callback type: the branch number picks which list section or event handler this instance is.
class PostingsContent private constructor(
    val branch: Int,
    val primaryState: MutableState<*>,
    val extraState: Any?,
    val source: Any?,
    val payload: Any?,
    val slot: Any?,
    val secondaryState: Any?,
    val extra: Any?,
) : (Any?) -> Any? {

    /**
     * Branch 5 is served by the else arm: viewModel goes to source, date to payload, navigator to
     * slot and labels to extra.
     */
    constructor(
        primaryState: MutableState<*>,
        extraState: MutableState<*>,
        viewModel: ApplicationsViewModel,
        navigator: Navigator,
        date: LocalDate,
        labels: DateLabels,
        secondaryState: MutableState<*>,
    ) : this(5, primaryState, extraState, viewModel, date, navigator, secondaryState, labels)

    /**
     * Branch 0 puts state in source, profile in payload, navigator in slot and actions in extra;
     * state must hold a UiState.Success when invoke runs, or the cast there throws.
     */
    constructor(
        state: UiState<*>,
        profile: ProfileSummary,
        navigator: Navigator,
        primaryState: MutableState<*>,
        actions: PostingsActions,
        extraState: MutableState<*>,
        secondaryState: MutableState<*>,
    ) : this(0, primaryState, extraState, state, profile, navigator, secondaryState, actions)

    /**
     * Branch 4 puts context in source and question in payload, and the two IntBounds go to slot
     * and extra in that order.
     */
    constructor(
        context: Context,
        question: AssessQuestion,
        primaryState: MutableState<*>,
        extraState: MutableState<*>,
        secondaryState: MutableState<*>,
        slot: IntBounds,
        extra: IntBounds,
    ) : this(4, primaryState, extraState, context, question, slot, secondaryState, extra)

    /**
     * Branch 2 puts job in source, entries in payload, navigator in slot and applicants in extra;
     * entries stays nullable so invoke can show a loading placeholder.
     */
    constructor(
        job: JsonObject?,
        entries: ArrayList<*>?,
        applicants: List<*>,
        navigator: Navigator,
        primaryState: MutableState<*>,
        extraState: MutableState<*>,
        secondaryState: MutableState<*>,
    ) : this(2, primaryState, extraState, job, entries, navigator, secondaryState, applicants)

    /**
     * Branch 1 puts scope in source, context in payload, captureMode in slot and camera in extra.
     */
    constructor(
        scope: CoroutineScope,
        primaryState: MutableState<*>,
        extraState: MutableState<*>,
        context: Context,
        captureMode: CaptureMode,
        camera: CameraController,
        secondaryState: MutableState<*>,
    ) : this(1, primaryState, extraState, scope, context, captureMode, secondaryState, camera)

    /**
     * Branch 3 is the only constructor that stores a non-state value in extraState (the snackbar
     * host) and the document in secondaryState; scope goes to source, repository to payload,
     * context to slot and haptics to extra.
     */
    constructor(
        scope: CoroutineScope,
        primaryState: MutableState<*>,
        repository: ApplicationDocumentRepository,
        context: Context,
        snackbar: SnackbarHost2,
        document: ApplicationDocument,
        haptics: HapticHelper,
    ) : this(3, primaryState, snackbar, scope, repository, context, document, haptics)

    /**
     * The meaning of o depends on branch: a LazyListScope for 0, 2 and 5, a nullable Uri for 1,
     * and a Boolean for 3 and 4. An argument of the wrong type throws ClassCastException from the
     * casts, and every branch returns Unit.
     */
    override fun invoke(o: Any?): Any? {
        when (branch) {
            0 -> {
                val scope = o as LazyListScope
                val overview = (source as UiState.Success<*>).data as PostingsOverview
                val profile = payload as ProfileSummary
                val navigator = slot as Navigator
                scope.item(content = I0.d_2(OverviewHeader(overview, profile, navigator, 1), true, -1778821258))
                // The recent section appears only when there is at least one recent item, and it
                // then lists no more than 12; with 20 recent items, 12 rows are added.
                if (overview.recent.isNotEmpty()) {
                    scope.item(content = I0.d_2(RecentSectionHeader(5, overview), true, 1868176977))
                    val recent = overview.recent.take(12)
                    scope.items(recent.size, null, ItemContentType(14, recent), I0.d_2(RecentItemContent(2, recent), true, -632812321))
                }
                scope.item(content = I0.d_2(OverviewFilters(overview, 11, primaryState), true, -1708690899))
                val presets = PostingsDefaults.presets
                // Rows are read from primaryState when the list is built, so a later change to
                // that state shows only after invoke runs again.
                val rows = (primaryState.value as PostingsState).rows
                val rowKey = RowKey(1)
                val actions = extra as PostingsActions
                scope.items(rows.size, IndexedKey(rowKey, 26, rows), ItemContentType(15, rows), I0.d_2(RowItemContent(rows, actions, 0), true, -1091073711))
                // The three action items share one actions object: the first gets extraState with
                // variant 0, and the next two get primaryState with variants 2 and 3.
                scope.item(content = I0.d_2(ActionsSection(actions, extraState as MutableState<*>, 0), true, -2084524370))
                scope.item(content = I0.d_2(ActionsSection(actions, primaryState, 2), true, 1834609455))
                scope.item(content = I0.d_2(ActionsSection(actions, primaryState, 3), true, 1458775984))
                scope.item(content = I0.d_2(OverviewFooter(overview, primaryState, secondaryState as MutableState<*>, 8), true, 1082942513))
                return Unit
            }
            1 -> {
                val uri = o as Uri?
                if (uri != null) {
                    // Loading is raised and any earlier error cleared before the coroutine starts,
                    // so both values are already set when importPhoto begins; a null uri changes
                    // neither state.
                    val loading = primaryState as MutableState<Boolean>
                    loading.value = true
                    val error = extraState as MutableState<Any?>
                    error.value = null
                    val captureMode = slot as CaptureMode
                    val camera = extra as CameraController
                    val result = secondaryState as MutableState<*>
                    val context = payload as Context
                    (source as CoroutineScope).launch {
                        importPhoto(context, uri, captureMode, camera, loading, result, error)
                    }
                }
                return Unit
            }
            2 -> {
                val scope = o as LazyListScope
                val job = source as JsonObject?
                val applicants = extra as List<JsonObject?>
                scope.item(content = I0.d_2(JobHeader(job, 6, applicants), true, 397327533))
                // A null job, a missing roles key or a non-array value all give an empty list, and
                // elements that are not objects are dropped, so the roles section is skipped
                // unless at least one object remains.
                val roleElements: List<JsonElement> = job?.get("roles") as? JsonArray ?: emptyList()
                val roles = roleElements.filterIsInstance<JsonObject>()
                val navigator = slot as Navigator
                if (roles.isNotEmpty()) {
                    scope.item(content = I0.d_2(RolesSection(navigator, roles), true, -1508272654))
                }
                // The chips are bound to primaryState, which holds the filter key read below to
                // choose which applicants become rows.
                scope.item(content = I0.d_2(FilterChips(applicants, primaryState), true, -177451882))
                val entries = payload as ArrayList<ApplicantEntry>?
                if (entries == null) {
                    scope.item(content = ApplicantsPlaceholders.loading)
                } else if (entries.isEmpty()) {
                    scope.item(content = I0.d_2(EmptyApplicants(extraState as MutableState<*>, 8), true, 995262252))
                } else {
                    val filter = primaryState.value as String
                    // Filter values are matched as exact strings, and any value other than the
                    // three listed keeps every applicant.
                    val filtered = when (filter) {
                        "proven" -> applicants.filter { ApplicantRules.isProven(it) }
                        "top" -> applicants.filter { applicant ->
                            val flag = applicant?.get("is_top") as? JsonPrimitive
                            // Only a flag that resolves to true counts, either as a boolean or as
                            // text that parses strictly. A null applicant, a missing or
                            // non-primitive flag, or text such as "yes" leaves isTop not true, and
                            // the applicant is dropped.
                            val isTop = if (flag != null) flag.booleanOrNull ?: flag.content.toBooleanStrictOrNull() else null
                            isTop == true
                        }
                        "todo" -> applicants.filter { !ApplicantRules.isProven(it) }
                        else -> applicants
                    }
                    val comparator = ApplicantComparator()
                    // ApplicantComparator is wrapped twice in ComparatorStep; sortedWith returns a
                    // new stable-sorted list, so equal applicants keep their filtered order and
                    // applicants itself is unchanged.
                    val sorted = filtered.sortedWith(ComparatorStep(5, ComparatorStep(6, comparator)))
                    // Map each sorted JSON applicant back to the entry that wraps that same object.
                    val rows = sorted.mapNotNull { applicant -> entries.firstOrNull { it.json === applicant } }
                    // Applicants with no entry holding that same object are left out, so rows can
                    // be shorter than sorted. Each lookup scans entries, making the mapping
                    // proportional to applicants times entries.
                    val entryKey = EntryKey(19)
                    scope.items(rows.size, KeyAtIndex(entryKey, 8, rows), EntryContentType(rows, 23), I0.d_2(ApplicantRowContent(rows, secondaryState as MutableState<*>, 0), true, -632812321))
                }
                // The footer is added in every case, after the placeholder, the empty item or the
                // rows.
                scope.item(content = I0.d_2(FooterActions(navigator, 5), true, -419149195))
                return Unit
            }
            3 -> {
                val checked = o as Boolean
                // Busy is set before the save starts, so the flag is already true while
                // saveFileSafe runs; checked is passed on unchanged.
                val busy = primaryState as MutableState<Boolean>
                busy.value = true
                val document = secondaryState as ApplicationDocument
                val haptics = extra as HapticHelper
                val repository = payload as ApplicationDocumentRepository
                val context = slot as Context
                val snackbar = extraState as SnackbarHost2
                (source as CoroutineScope).launch {
                    // saveFileSafe receives the busy state along with the repository, context,
                    // snackbar, document and haptics, and this branch does not reset busy itself.
                    saveFileSafe(checked, repository, context, snackbar, document, haptics, busy)
                }
                return Unit
            }
            4 -> {
                // A true argument starts recording with the question, the three states and the two
                // bounds; false writes a prompt about microphone access into primaryState and
                // starts nothing.
                if (o as Boolean) {
                    startRecording(source as Context, payload as AssessQuestion, primaryState as MutableState<kotlin.String>, extraState as MutableState<kotlin.String?>, secondaryState as MutableState<java.io.File?>, slot as IntBounds, extra as IntBounds)
                } else {
                    (primaryState as MutableState<String>).value = "Allow the microphone to record your answer (Settings → Apps → Jobline → Permissions)."
                }
                return Unit
            }
            else -> {
                val scope = o as LazyListScope
                // The last-updated item appears only when a timestamp is stored; a null value
                // skips it, and the header is still added.
                val lastUpdated = primaryState.value as Long?
                if (lastUpdated != null) {
                    scope.item(content = I0.d_2(LastUpdatedItem(lastUpdated, 7), true, 1720044602))
                }
                scope.item(content = ApplicationsSections.header)
                // A state matching none of the three cases adds nothing after the header.
                when (val state = (extraState as MutableState<*>).value as UiState<*>) {
                    is UiState.Loading -> scope.item(content = ApplicationsSections.loading)
                    is UiState.Error -> {
                        val viewModel = source as ApplicationsViewModel
                        scope.item(content = I0.d_2(SectionContent(state, 22, viewModel), true, -702676531))
                    }
                    is UiState.Success -> {
                        val overview = state.data as ApplicationsOverview
                        val navigator = slot as Navigator
                        // An empty entries list adds the empty-state item but does not end the
                        // branch; the groups that follow are still queried and add sections only
                        // if non-empty.
                        if (overview.entries.isEmpty()) {
                            scope.item(content = I0.d_2(EmptyApplications(navigator, 26), true, 1286685779))
                        }
                        // Only entries whose status is exactly expiring_soon feed the banner.
                        val expiringSoon = overview.entries.filter { it.status == "expiring_soon" }
                        if (expiringSoon.isNotEmpty()) {
                            scope.item(content = I0.d_2(ExpiringSoonBanner(expiringSoon, 18), true, 1940548604))
                        }
                        for (entry in overview.group("expired")) {
                            // Each expired item gets a key made of the application id with an x-
                            // prefix; lazy-list keys must be unique, so two expired entries
                            // sharing an id would collide.
                            scope.item(key = "x-${entry.application.id}", content = I0.d_2(SectionContent(navigator, 23, entry), true, 2095344755))
                        }
                        val summary = overview.summary
                        // The summary item appears when either reminders or updates has content,
                        // and it is handed secondaryState.
                        if (summary.reminders.isNotEmpty() || summary.updates.isNotEmpty()) {
                            scope.item(content = I0.d_2(SectionContent(overview, 24, secondaryState as MutableState<*>), true, -1301381925))
                        }
                        // Actionable entries are sorted with a ComparatorStep built on the
                        // overview, and their header is added only when at least one remains.
                        val actionable = overview.group("actionable").sortedWith(ComparatorStep(16, overview))
                        if (actionable.isNotEmpty()) {
                            scope.item(content = I0.d_2(ActionableHeader(4, actionable), true, -248345158))
                        }
                        val actionableKey = ApplicationKey(11)
                        val labels = extra as DateLabels
                        val date = payload as LocalDate
                        // Actionable rows get the same date, labels and navigator as the
                        // provisional and history rows below.
                        scope.items(actionable.size, KeyForIndex(actionableKey, 11, actionable), RowContentType(20, actionable), I0.d_2(ActionableRowContent(actionable, overview, date, labels, navigator, 12), true, -632812321))
                        val provisional = overview.group("provisional")
                        // The provisional header, note and rows are all skipped when that group is
                        // empty.
                        if (provisional.isNotEmpty()) {
                            scope.item(content = ApplicationsSections.provisionalHeader)
                            scope.item(content = ApplicationsSections.provisionalNote)
                            val provisionalKey = ApplicationKey(12)
                            scope.items(provisional.size, KeyForIndex(provisionalKey, 12, provisional), GroupContentType(provisional, 27), I0.d_2(ApplicationRowContent(provisional, overview, date, labels, navigator, 1), true, -632812321))
                        }
                        val history = overview.group("history")
                        // The history header and rows are likewise added only when that group has
                        // entries.
                        if (history.isNotEmpty()) {
                            scope.item(content = ApplicationsSections.historyHeader)
                            val historyKey = ApplicationKey(13)
                            scope.items(history.size, KeyForIndex(historyKey, 10, history), GroupContentType(history, 26), I0.d_2(ApplicationRowContent(history, overview, date, labels, navigator, 0), true, -632812321))
                        }
                        // The footer closes the Success layout in every case, even when there are
                        // no entries.
                        scope.item(content = ApplicationsSections.footer)
                    }
                }
                return Unit
            }
        }
    }
}
