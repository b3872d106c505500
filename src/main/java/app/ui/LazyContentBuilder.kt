/*
 * Implements one single-argument callback whose branch is picked by the integer `kind` fixed at
 * construction, with the six stored objects reinterpreted per branch. Kinds 0, 3 and 6 act on
 * state: retention change with confirmation, section removal with undo, and attachment deletion.
 * Every other kind casts its argument to `f0.g_2` and passes a fixed sequence of content objects
 * to it, using load state or list emptiness to decide which ones. The typed constructors each fix
 * a kind and permute their arguments into the stored slots, so a branch's casts only succeed when
 * the object was built by the matching constructor.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.display.ActionCallback
import coach.CoachPanelContent
import app.coach.CoachSingletons
import app.coach.CoachState
import app.ai.ui.FilterOption
import app.ai.ui.HapticHelper
import app.ui.ListSectionLambda
import app.components.StateFlags
import alumni.ui.IndexedGetLambda
import app.attachments2.DeleteAttachmentAction
import app.attachments2.Document
import app.attachments2.DocumentRepository
import app.factories.ListFactory
import app.indexing.ContentTypeAt
import app.items.NavigatorItemContent
import app.jobswitch.JobSwitchSingletons
import app.jobs.ui.JobSwitchViewModel
import app.jobs.ui.OfferListContent
import app.jobs.ui.SwitchListItems
import app.jobs.ui.TimestampItemContent
import app.jobs.ui.TransitionsData
import app.keys.KeyAtIndex
import app.links.HeaderState
import app.ai.setup.ActionDispatcher
import app.ai.setup.LambdaRouter
import app.mapping.StepKeys
import app.feature.Navigator
import app.feature.VisibleEntry
import app.resume.CardContent
import app.resume.ResumeContent
import app.resume.ResumeSection
import app.resume.UndoSaveAction
import app.ui2.ChecklistSection
import app.ui2.Finding
import app.ui2.MappingFunction
import app.review.ReviewSingletons
import app.ui2.ShortcutRoutes
import app.settings.FilterMapper
import app.settings.ListKeyFactory
import app.settings.SettingsStrings
import app.settings.SettingsViewModel
import app.reviews.MultiCaseCallback
import app.velvidor.ShareCard
import app.sharing.ShareCardHeader
import app.sharing.ShareSingletons
import app.reviews.TermDataSource
import app.action.GrowListItemRenderer
import app.shell.ShellSingletons
import app.action.ShellState
import app.profile2.SignatureListItemContent
import app.data.load.EmptyState
import app.data.load.FailedState
import app.state.ItemKeys
import app.data.load.LoadState
import app.data.load.ReadyState
import app.types.TypeAtIndex
import com.fenlelix.onecareer.feature.grow.GrowActions
import java.time.Instant
import java.time.OffsetDateTime
import java.util.Locale

// One callback class shared by several screens; [kind] selects which screen's logic runs.
class LazyContentBuilder private constructor(
    private val kind: Int,
    private val holder: Any?,
    private val stateA: Any?,
    private val owner: Any?,
    private val repository: Any?,
    private val scope: Any?,
    private val third: Any?
) : (Any?) -> Unit {
    /**
     * Builds kind 4: timestampState goes to `holder`, callback to `stateA`, expandedState to
     * `owner`, navigator to `repository`, loadState to `scope` and viewModel to `third`.
     */
    constructor(
        timestampState: MutableState<*>,
        loadState: MutableState<*>,
        viewModel: JobSwitchViewModel,
        expandedState: MutableState<*>,
        navigator: Navigator,
        callback: ActionCallback
    ) : this(4, timestampState, callback, expandedState, navigator, loadState, viewModel)

    /**
     * Builds kind 7: loadState goes to `holder`, `now` to `owner`, pendingState to `scope` and
     * source to `third`, matching the casts in that branch.
     */
    constructor(
        loadState: MutableState<*>,
        source: TermDataSource,
        navigator: Navigator,
        now: Instant,
        pendingState: MutableState<*>,
        callback: ActionCallback
    ) : this(7, loadState, callback, now, navigator, pendingState, source)

    /**
     * Builds kind 1: uiState goes to `holder`, host to `stateA`, navigator to `owner`, viewModel
     * to `repository`, shellState to `scope` and jobs to `third`.
     */
    constructor(
        host: ScreenHost,
        jobs: List<*>,
        uiState: MutableState<*>,
        viewModel: AssessmentsViewModel,
        navigator: Navigator,
        shellState: ShellState
    ) : this(1, uiState, host, navigator, viewModel, shellState, jobs)

    /**
     * Builds kind 3: contentState goes to `holder`, the `w0.e5_2` object to `stateA`, the `p9.c_2`
     * object to `owner`, haptics to `repository`, removedState to `scope` and content to `third`.
     */
    constructor(
        content: ResumeContent,
        haptics: HapticHelper,
        coroutineScope: p9.c_2,
        contentState: MutableState<*>,
        removedState: MutableState<*>,
        snackbarHost: w0.e5_2
    ) : this(3, contentState, snackbarHost, coroutineScope, haptics, removedState, content)

    /**
     * The caller supplies `kind`; the arguments land as firstState→`holder`, d→`stateA`,
     * c→`owner`, b→`repository`, secondState→`scope`, a→`third`.
     */
    constructor(a: Any?, b: Any?, firstState: MutableState<*>, secondState: MutableState<*>, c: Any?, d: Any?, kind: Int) :
        this(kind, firstState, d, c, b, secondState, a)

    /**
     * Fully untyped form with explicit `kind`: e→`holder`, d→`stateA`, c→`owner`, b→`repository`,
     * f→`scope`, a→`third`.
     */
    constructor(a: Any?, b: Any?, c: Any?, d: Any?, e: Any?, f: Any?, kind: Int) :
        this(kind, e, d, c, b, f, a)

    /**
     * Builds kind 5: searchState goes to `holder`, navigator to `stateA`, the `R0.o_2` object to
     * `owner`, entries to `repository`, recentState to `scope` and query to `third`.
     */
    constructor(
        query: String,
        entries: List<*>,
        focusRequester: R0.o_2,
        searchState: MutableState<*>,
        navigator: Navigator,
        recentState: MutableState<*>
    ) : this(5, searchState, navigator, focusRequester, entries, recentState, query)

    /**
     * Explicit-kind form for a list payload: firstState→`holder`, c→`stateA`, b→`owner`,
     * a→`repository`, secondState→`scope`, list→`third`.
     */
    constructor(list: List<*>, firstState: MutableState<*>, a: Any?, b: Any?, secondState: MutableState<*>, c: Any?, kind: Int) :
        this(kind, firstState, c, b, a, secondState, list)

    /**
     * Builds kind 6: dialogState goes to `holder`, context to `stateA`, documents to `owner`,
     * navigator to `repository`, document to `scope` and the `p9.c_2` object to `third`.
     */
    constructor(
        coroutineScope: p9.c_2,
        navigator: Navigator,
        dialogState: MutableState<*>,
        documents: DocumentRepository,
        context: Context,
        document: Document
    ) : this(6, dialogState, context, documents, navigator, document, coroutineScope)

    override fun invoke(p: Any?) {
        // These locals rename the slots for the branches: `second` is `stateA`, `stateB` is
        // `repository`, `stateC` is `scope`, `lambdaParam` is `owner`, `stateD` is `holder` and
        // `lambdaResult` is `third`.
        val second = stateA
        val stateB = repository
        val stateC = scope
        val lambdaParam = owner
        val stateD = holder
        val lambdaResult = third
        when (kind) {
            0 -> {
                // The argument is a day count as text; a non-numeric string makes toInt throw
                // NumberFormatException before any state changes.
                val spec = p as String
                val days = spec.toInt()
                val storage = lambdaResult as StorageState
                val nowMs = System.currentTimeMillis()
                var extra = 0
                // Counts recordings that are not expired and are older than the new window;
                // entries with no or unparseable timestamps are skipped.
                if (storage.recordings.isNotEmpty()) {
                    for (rec in storage.recordings) {
                        val created = rec.createdAt ?: continue
                        // Tries an ISO instant first, then an offset date-time, so both "...Z" and
                        // "...+02:00" forms are accepted.
                        val ts = runCatching { Instant.parse(created).toEpochMilli() }
                            .getOrNull()
                            ?: runCatching { OffsetDateTime.parse(created).toInstant().toEpochMilli() }
                                .getOrNull()
                            ?: continue
                        // The Long literal keeps the product in Long, so large day counts do not
                        // overflow Int; for days = 30 the limit is 2_592_000_000 ms.
                        if (rec.status != "expired" && (nowMs - ts) > days * 86_400_000L) extra++
                    }
                }
                // The runner is built in both cases, so confirming later runs the same action that
                // would otherwise run now.
                val action = ActionRunner(stateB as RetentionStore, lambdaParam as RetentionController, second as ScreenHost, days, 0)
                // Shortening retention first asks for confirmation when recordings would be removed.
                if (days < storage.retentionDays && extra > 0) {
                    // Example: extra = 1 gives "1 recording will be removed…", extra = 3 gives "3
                    // recordings will be removed…".
                    val plural = if (extra == 1) "" else "s"
                    (stateD as MutableState<String?>).value = "$extra recording$plural will be removed in tonight's clean-up."
                    (stateC as MutableState<ActionRunner?>).value = action
                } else {
                    // Lengthening or keeping retention, or shortening when nothing is affected,
                    // applies the change without a prompt.
                    action.run()
                }
            }
            1 -> {
                val one = p as f0.g_2
                val jobs = lambdaResult as List<*>
                // The jobs header is passed first regardless of load state.
                f0.g_2.n(one, null, I0.d_2(JobsHeaderContent(second as ScreenHost, jobs, 0), true, 1_793_003_645), 3)
                val uiState = stateD as MutableState<AssessListUi>
                val state = uiState.value
                // Order matters: loading wins over error, and an error is only shown when there
                // are no rows, so stale rows stay visible after a failed refresh.
                if (state.loading) {
                    f0.g_2.n(one, null, AssessmentSingletons.loading, 3)
                } else if (state.error != null && state.rows.isEmpty()) {
                    f0.g_2.n(one, null, I0.d_2(AssessmentsSection(stateB as AssessmentsViewModel, uiState, 0), true, 1_008_129_212), 3)
                } else if (state.rows.isEmpty()) {
                    f0.g_2.n(one, null, I0.d_2(EmptyListContent(lambdaParam as Navigator, 4), true, -1_369_462_659), 3)
                } else {
                    // Tallies campaigns across all rows; e.g. rows with statuses [open, syncing]
                    // and [open] give openCount 2 and syncingCount 1; other statuses are ignored.
                    var openCount = 0
                    for (row in state.rows) {
                        for (c in row.campaigns) if (c.status == "open") openCount++
                    }
                    var syncingCount = 0
                    for (row in state.rows) {
                        for (c in row.campaigns) if (c.status == "syncing") syncingCount++
                    }
                    f0.g_2.n(one, null, I0.d_2(AssessmentsHeaderItem(openCount, syncingCount, uiState), true, -1_224_960_740), 3)
                    val rows = state.rows
                    // The row list is passed with its size plus per-index key and content-type
                    // helpers, so each row keeps a stable identity while items are added or
                    // removed.
                    one.o(rows.size, A0.h_2(RowKeys(8), 13, rows), RowContentTypes(3, rows), I0.d_2(AssessmentRowItems(rows, lambdaParam as Navigator, stateC as ShellState, 0), true, -632_812_321))
                    f0.g_2.n(one, null, I0.d_2(AssessmentsSection(stateB as AssessmentsViewModel, uiState, 1), true, 2_076_282_373), 3)
                }
            }
            2 -> {
                val one = p as f0.g_2
                val profile = lambdaResult as TalentProfile
                // Optional profile parts use fixed string keys; each key appears once, so the keys
                // stay distinct within this list.
                profile.watermark?.let { wm -> f0.g_2.n(one, "wm", I0.d_2(ProfileItemContent(wm, 10), true, 1_913_172_307), 2) }
                val shellState = stateB as ShellState
                f0.g_2.n(one, "head", I0.d_2(ProfileHeaderContent(profile, shellState, 1), true, -1_480_501_645), 2)
                profile.bio?.let { bio -> f0.g_2.n(one, "bio", I0.d_2(ProfileItemContent(bio, 12), true, -286_753_462), 2) }
                if (profile.skills.isNotEmpty()) {
                    f0.g_2.n(one, "sk", I0.d_2(ProfileSectionsContent(profile, 1), true, -16_998_002), 2)
                }
                // The four list sections go through the same helper with their heading text.
                ListSectionLambda.section(one, "Experience", profile.experience)
                ListSectionLambda.section(one, "Education", profile.education)
                ListSectionLambda.section(one, "Projects", profile.projects)
                ListSectionLambda.section(one, "Certificates", profile.certificates)
                if (profile.languages.isNotEmpty()) {
                    f0.g_2.n(one, "lang", I0.d_2(ProfileSectionsContent(profile, 2), true, 245_451_461), 2)
                }
                // The channel content and the contact and connect items are passed regardless of
                // profile contents.
                f0.g_2.n(one, "ch", ChannelStyle.content, 2)
                f0.g_2.n(one, "contact", I0.d_2(DriveCandidatesPanel(stateD as MutableState<*>, lambdaParam as ScorecardViewModel, stateC as MutableState<*>, 1), true, -1_669_261_397), 2)
                f0.g_2.n(one, "connect", I0.d_2(ProfileConnectContent(profile, 19, second as MutableState<*>), true, -1_611_279_124), 2)
            }
            3 -> {
                val one = p as ResumeSection
                // The title is wrapped in curly quotation marks for the undo label.
                val label = "Removed \u201c${one.title}\u201d"
                val base = lambdaResult as ResumeContent
                // Drops every section whose id matches; with no match the copy equals the original
                // list.
                val updated = base.copy(sections = base.sections.filterNot { it.id == one.id })
                val launcher = lambdaParam as p9.c_2
                val contentState = stateD as MutableState<ResumeContent>
                val removedFlag = stateC as MutableState<Boolean>
                // State is updated before the undo action is handed off, and `base` (the
                // unmodified content) goes to UndoSaveAction so undo can restore it.
                contentState.value = updated
                StateFlags.setFlag(removedFlag, true)
                (stateB as HapticHelper).perform(1)
                val undoView = second as w0.e5_2
                k9.C_2.C(launcher, null, null, UndoSaveAction(undoView, label, base, contentState, removedFlag, null), 3)
            }
            4 -> {
                val one = p as f0.g_2
                // A timestamp item is passed only when one has been recorded; null skips it.
                val shownAt = (stateD as MutableState<Long?>).value
                if (shownAt != null) {
                    f0.g_2.n(one, null, I0.d_2(TimestampItemContent(shownAt, 1), true, -855_925_703), 3)
                }
                f0.g_2.n(one, null, JobSwitchSingletons.header, 3)
                // Empty load state shows the loading item, failure shows an error card built from
                // the failed state, and ready shows the transition data.
                when (val load = (stateC as MutableState<LoadState>).value) {
                    is EmptyState -> f0.g_2.n(one, null, JobSwitchSingletons.loading, 3)
                    is FailedState -> {
                        val viewModel = lambdaResult as JobSwitchViewModel
                        f0.g_2.n(one, null, I0.d_2(CardContent(load, 11, viewModel), true, -910_991_418), 3)
                    }
                    is ReadyState -> {
                        val viewModel = lambdaResult as JobSwitchViewModel
                        val loaded = load.value as TransitionsData
                        val recommended = loaded.recommended
                        val navigator = stateB as Navigator
                        // Recommended offers are passed only when the list is non-empty.
                        if (recommended.isNotEmpty()) {
                            f0.g_2.n(
                                one,
                                null,
                                I0.d_2(
                                    OfferListContent(
                                        recommended,
                                        viewModel,
                                        navigator,
                                        lambdaParam as MutableState<*>,
                                        1
                                    ),
                                    true,
                                    -1_539_632_256
                                ),
                                3
                            )
                        }
                        val paths = loaded.paths
                        // An empty paths list adds a placeholder item; the list call still follows
                        // with size 0.
                        if (paths.isEmpty()) {
                            f0.g_2.n(one, null, I0.d_2(NavigatorItemContent(navigator, 6), true, -769_584_841), 3)
                        }
                        one.o(paths.size, KeyAtIndex(ItemKeys(9), 13, paths), TypeAtIndex(8, paths), I0.d_2(SwitchListItems(paths, navigator, second as ActionCallback, 0), true, -632_812_321))
                    }
                }
            }
            5 -> {
                val one = p as f0.g_2
                val searchState = stateD as MutableState<*>
                val focusRequester = lambdaParam as R0.o_2
                f0.g_2.n(one, null, I0.d_2(CardContent(focusRequester, 15, searchState), true, -714_951_374), 3)
                val typed = lambdaResult as String
                // Lower-casing with Locale.ROOT keeps matching independent of the device language.
                val query = typed.lowercase(Locale.ROOT)
                val visible = stateB as List<VisibleEntry>
                // Without a query only the first twelve non-hidden entries are shown.
                val shown = if (query.isEmpty()) {
                    visible.filter { entry -> !entry.destination.hidden }.take(12)
                } else {
                    // With a query, hidden destinations can match too; the query is not trimmed,
                    // so a lone space counts as non-empty.
                    visible.filter { entry ->
                        entry.label.lowercase(Locale.ROOT).contains(query) || entry.destination.title.lowercase(Locale.ROOT).contains(query)
                    }
                }
                val openLink = second as Navigator
                if (shown.isNotEmpty()) {
                    // The results header receives the lower-cased query, not the typed text.
                    f0.g_2.n(one, null, I0.d_2(ProfileItemContent(query, 22), true, 342_060_727), 3)
                    one.o(shown.size, KeyAtIndex(ItemKeys(20), 16, shown), TypeAtIndex(10, shown), I0.d_2(GrowListItemRenderer(shown, openLink, 1), true, -632_812_321))
                }
                val matches = stateC as MutableState<List<*>>
                val shownMatches = matches.value
                // Recent entries are listed whenever present, independent of the query.
                if (shownMatches.isNotEmpty()) {
                    f0.g_2.n(one, null, ShellSingletons.recentHeader, 3)
                    one.o(shownMatches.size, KeyAtIndex(ItemKeys(21), 17, shownMatches), TypeAtIndex(11, shownMatches), I0.d_2(GrowListItemRenderer(shownMatches, openLink, 2), true, -632_812_321))
                }
                // The no-results item appears only for a non-empty query with no matches and no
                // recent entries, and it receives the original typed text.
                if (query.isNotEmpty() && shown.isEmpty() && shownMatches.isEmpty()) {
                    f0.g_2.n(one, null, I0.d_2(EmptyStateContent(typed, openLink, 9), true, -1_512_867_521), 3)
                }
            }
            6 -> {
                (stateD as MutableState<Boolean>).value = false
                val attachment = stateC as Document
                val upload = lambdaParam as DocumentRepository
                val picker = second as Context
                // DeleteAttachmentAction is given the repository, context and document, and is
                // passed with the `p9.c_2` object to k9.C_2.C.
                k9.C_2.C(lambdaResult as p9.c_2, null, null, DeleteAttachmentAction(upload, picker, attachment, null), 3)
                (stateB as Navigator).goBack()
            }
            7 -> {
                val scope = p as f0.g_2
                val source = lambdaResult as TermDataSource
                // Same three load states as kind 4: loading item, error item with the data source,
                // or the share card.
                when (val shareState = (stateD as MutableState<LoadState>).value) {
                    is EmptyState -> f0.g_2.n(scope, null, ShareSingletons.loading, 3)
                    is FailedState -> {
                        f0.g_2.n(scope, null, I0.d_2(MultiCaseCallback(shareState, source, 0), true, 1_888_714_035), 3)
                    }
                    is ReadyState -> {
                        val card = shareState.value as ShareCard
                        f0.g_2.n(scope, null, I0.d_2(ShareCardHeader(card, 1), true, -1_829_057_548), 3)
                        // The requests block appears only when the card has pending requests.
                        if (card.requests.isNotEmpty()) {
                            f0.g_2.n(scope, null, I0.d_2(CardContent(stateB as Navigator, 28, card), true, 1_122_576_057), 3)
                        }
                        // Items split on `regulated`: regulated ones are grants and the rest are
                        // records, so every item lands in exactly one list.
                        val grants = card.items.filter { it.regulated }
                        f0.g_2.n(scope, null, ShareSingletons.grantsHeader, 3)
                        // The grants header is always passed; an empty grants list adds a
                        // placeholder and a zero-size list call.
                        if (grants.isEmpty()) f0.g_2.n(scope, null, ShareSingletons.grantsEmpty, 3)
                        scope.o(grants.size, LambdaRouter(ActionDispatcher(14), 4, grants), ContentTypeAt(grants, 3), I0.d_2(RevealGrantsItem(grants, source, lambdaParam as Instant, stateC as MutableState<*>, 6), true, -632_812_321))
                        val records = card.items.filterNot { it.regulated }
                        val callback = second as ActionCallback
                        // Unlike grants, the records header and list are omitted entirely when
                        // there are no records.
                        if (records.isNotEmpty()) {
                            f0.g_2.n(scope, null, I0.d_2(RecordsHeader(records, 8), true, 1_412_289_345), 3)
                            scope.o(records.size, LambdaRouter(ActionDispatcher(15), 5, records), ContentTypeAt(records, 4), I0.d_2(ImageContent(records, callback, 2), true, -632_812_321))
                        }
                        f0.g_2.n(scope, null, ShareSingletons.eventsHeader, 3)
                        val events = card.events
                        // Events mirror grants: the header always appears, with a placeholder when
                        // the list is empty.
                        if (events.isEmpty()) f0.g_2.n(scope, null, ShareSingletons.eventsEmpty, 3)
                        f0.g_2.p(scope, events.size, null, I0.d_2(ScreenLambda(card, 4, callback), true, 1_477_792_436), 6)
                    }
                }
            }
            8 -> {
                val scope = p as f0.g_2
                // Each field slot holds a callback passed through to every step row along with the
                // shared `idx` string.
                val steps = lambdaResult as ArrayList<*>
                val addField = lambdaParam as (Any?) -> Any?
                val removeField = second as (Any?) -> Any?
                val updateField = stateD as (Any?) -> Any?
                val idx = stateB as String
                val focus = stateC as (Any?) -> Any?
                scope.o(
                    steps.size,
                    ListFactory(StepKeys(2), 13, steps),
                    ContentTypeAt(steps, 10),
                    I0.d_2(
                        SignatureListItemContent(
                            steps,
                            idx,
                            addField,
                            removeField,
                            updateField,
                            focus,
                            1
                        ),
                        true,
                        -632_812_321
                    )
                )
            }
            9 -> {
                val scope = p as f0.g_2
                val rowMap = stateB as Navigator
                val store = stateD as MutableState<*>
                val user = lambdaResult as HapticHelper
                val onDone = lambdaParam as () -> Any?
                f0.g_2.n(scope, null, I0.d_2(BoundsRect(user, rowMap, store, onDone), true, 1_613_774_716), 3)
                f0.g_2.n(scope, null, CoachSingletons.intro, 3)
                f0.g_2.n(scope, null, I0.d_2(NavigatorItemContent(rowMap, 23), true, 1_331_659_956), 3)
                f0.g_2.n(scope, null, CoachSingletons.tips, 3)
                f0.g_2.n(scope, null, I0.d_2(NavigatorItemContent(rowMap, 25), true, -526_748_106), 3)
                val coachState = stateC as MutableState<CoachState>
                val shellState = second as ShellState
                // Active and saved panels each appear only when their list in the current coach
                // state is non-empty.
                if (coachState.value.active.isNotEmpty()) {
                    f0.g_2.n(scope, null, I0.d_2(NavigatorItemContent(rowMap, 26), true, 347_058_455), 3)
                    f0.g_2.n(scope, null, I0.d_2(CoachPanelContent(coachState, shellState, rowMap, 1), true, -289_303_346), 3)
                }
                if (coachState.value.saved.isNotEmpty()) {
                    f0.g_2.n(scope, null, CoachSingletons.savedHeader, 3)
                    f0.g_2.n(scope, null, I0.d_2(CoachPanelContent(coachState, shellState, rowMap, 3), true, 911_430_853), 3)
                }
                // The footer is passed last in every case.
                f0.g_2.n(scope, null, CoachSingletons.footer, 3)
            }
            10 -> {
                val scope = p as f0.g_2
                f0.g_2.n(scope, null, SettingsStrings.header, 3)
                val rows = lambdaResult as List<*>?
                val errorState = stateD as MutableState<*>
                when {
                    // A null list means still loading; an empty list with a non-null error value
                    // shows the error header; an empty list without error shows the empty item.
                    rows == null -> f0.g_2.n(scope, null, SettingsStrings.loading, 3)
                    rows.isEmpty() && errorState.value != null -> f0.g_2.n(scope, null, I0.d_2(HeaderState(errorState, stateC as MutableState<*>, lambdaParam as SettingsViewModel, stateB as p9.c_2), true, -55_208_643), 3)
                    rows.isEmpty() -> f0.g_2.n(scope, null, SettingsStrings.empty, 3)
                    else -> scope.o(rows.size, ListKeyFactory(FilterMapper(9), 3, rows), IndexedGetLambda(16, rows), I0.d_2(GrowListItemRenderer(rows, second as Navigator, 3), true, -632_812_321))
                }
            }
            else -> {
                val scope = p as f0.g_2
                // A null findings list shows the loading item and nothing else.
                val shownFindings = lambdaResult as List<Finding>?
                if (shownFindings == null) {
                    f0.g_2.n(scope, null, ReviewSingletons.loading, 3)
                } else {
                    // Only "open" and "acknowledged" count as open and only "fixed" and
                    // "dismissed" as closed; any other status appears in neither list.
                    val open = shownFindings.filter { it.status == "open" || it.status == "acknowledged" }
                    val critical = open.count { it.severityOrInfo() == "critical" }
                    f0.g_2.n(scope, null, I0.d_2(ChecklistSection(open, critical), true, 1_077_732_382), 3)
                    // Findings without a category count as "career".
                    val topics = listOf(
                        FilterOption("all", "All", open.size)
                    ) + ShortcutRoutes.topics.mapNotNull { (topicId, topicLabel) ->
                        val count = open.count { (it.guardRule.category ?: "career") == topicId }
                        // Topics with zero open findings are dropped, so the list always starts
                        // with "all" followed only by non-empty topics.
                        if (count > 0) FilterOption(topicId, topicLabel, count) else null
                    }
                    val selectedTopic = stateD as MutableState<String>
                    // The topic chips need at least two non-empty topics; e.g. five open findings
                    // all in "career" give topics size 2 and no chips.
                    if (topics.size > 2) {
                        f0.g_2.n(scope, null, I0.d_2(ItemTitle(topics, selectedTopic, 5), true, -118_225_652), 3)
                    }
                    // When the selected topic no longer has open findings, the visible list is
                    // empty until "all" is chosen again.
                    val visible = open.filter {
                        selectedTopic.value == "all" || (it.guardRule.category ?: "career") == selectedTopic.value
                    }
                    val grow = lambdaParam as GrowActions
                    scope.o(visible.size, ListKeyFactory(MappingFunction(1), 22, visible), ContentTypeAt(visible, 19), I0.d_2(RevealGrantsItem(visible, stateB as Navigator, grow, stateC as MutableState<*>, 11), true, -632_812_321))
                    val closed = shownFindings.filter { it.status == "fixed" || it.status == "dismissed" }
                    // The resolved header appears whenever closed findings exist, but their rows
                    // are passed only while `showResolved` is true.
                    if (closed.isNotEmpty()) {
                        val showResolved = second as MutableState<Boolean>
                        f0.g_2.n(scope, null, I0.d_2(ItemTitle(closed, showResolved, 6), true, 1_227_528_555), 3)
                        if (showResolved.value) {
                            scope.o(closed.size, ListKeyFactory(MappingFunction(2), 23, closed), ContentTypeAt(closed, 20), I0.d_2(ImageContent(closed, grow, 6), true, -632_812_321))
                        }
                    }
                    // The footer is passed whenever findings have loaded, even when both lists are
                    // empty.
                    f0.g_2.n(scope, null, ReviewSingletons.footer, 3)
                }
            }
        }
    }
}
