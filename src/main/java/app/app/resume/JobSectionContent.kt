/*
 * Renders the list bodies of the resume, activity, application, cover-letter and feed screens,
 * plus a single gap card with its action buttons, all from one callable object. Each secondary
 * constructor fixes a mode number and packs its screen's inputs into the shared constructor slots.
 * invoke casts those slots back to the types its branch expects, so a slot assignment and its
 * branch must change together. The list branches share one path: read records from a state holder,
 * call LoadingStates.loading while the value is null, filter and sort the records, build a
 * list-content object that is reused until a checked input changes, and hand it to
 * ScreenLists.column. The gap-card branch instead builds a title row, an optional hint and a row
 * of buttons, and it creates the click actions the same reuse-or-rebuild way.
 */
package app.resume

import actions.ContactAction
import app.ui.DeepLinkAction
import actions.LetterListContent
import actions.SelectorComparator
import app.activities.ActivityListContent
import activities.ActivitySection
import app.activities.ActivityStatuses
import activities.PinnedFirstComparator
import applications.ui.ApplicationsListContent
import applications.ui.InterviewLabels
import applications.ui.RoundComparators
import applications.ui.StatusCatalog
import com.fenlelix.onecareer.feature.activities.ActivitiesViewModel
import com.fenlelix.onecareer.feature.activities.ActivityRow
import com.fenlelix.onecareer.feature.applications.AppRow
import com.fenlelix.onecareer.feature.applications.ApplicationsViewModel
import com.fenlelix.onecareer.feature.applications.RoundRow
import com.fenlelix.onecareer.feature.garvenex.GarveNexViewModel
import com.fenlelix.onecareer.feature.garvenex.LetterRow
import com.fenlelix.onecareer.feature.jobs.common.ActivityTypes
import com.fenlelix.onecareer.feature.jobs.common.ButtonLabelLambda
import com.fenlelix.onecareer.feature.jobs.common.CareerEntityRepository
import com.fenlelix.onecareer.feature.jobs.common.Chip
import com.fenlelix.onecareer.feature.jobs.common.ChipCategory
import com.fenlelix.onecareer.feature.jobs.common.Gap
import com.fenlelix.onecareer.feature.jobs.common.GapAction
import com.fenlelix.onecareer.feature.jobs.common.ListColumnDefinitions
import com.fenlelix.onecareer.feature.resumes.ResumesViewModel
import alumni.ui2.JobChips
import components.ScreenLists
import app.data.LocalRecord
import design.Feedback
import design.Insets
import design.ListDefaults
import feed.FeedOptions
import host.HostState
import letters.LetterComparator
import app.coverletter.ui.LetterStatus
import app.feature.Navigator
import selectors.ActivityKeys
import app.activities.KeySelectorComparator
import states.LoadingStates
import java.io.Serializable
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.Locale
import w0.A6_2
import w0.B6_2
import w0.D2_2
import w0.T5_2
import w0.e5_2

// Content of the job screens' lists. [mode] picks the screen; each screen keeps its
// arguments in the shared slots below, as the secondary constructors show.
class JobSectionContent private constructor(
    val mode: Int,
    val padding: Any,
    val viewModel: Any,
    val menu: Any,
    val feedback: Any,
    val scope: p9.c_2,
    val snackbarHost: Any,
    val settings: Serializable,
    val hiddenIds: Any,
    val selection: A0.j0_2,
    val navigator: Any,
    val source: A0.j0_2,
    val details: A0.j0_2,
    val dialog: Any,
) : (Any?, Any?) -> Any? {

    /**
     * Gap-card constructor (mode 3). The card reads these slots back by cast: padding as Gap;
     * viewModel, menu and feedback as the subject, company and recipient strings; snackbarHost as
     * the CareerEntityRepository; settings and hiddenIds as the owner and job ids; and dialog as
     * the pending-state holder given to each GapAction. A value of another type in any of these
     * slots fails with a ClassCastException when the card is drawn.
     */
    constructor(
        gap: Gap,
        subject: String,
        company: String,
        recipient: String,
        scope: p9.c_2,
        repository: CareerEntityRepository,
        ownerId: String,
        jobId: String,
        selection: A0.j0_2,
        navigator: Navigator,
        source: A0.j0_2,
        details: A0.j0_2,
        dialog: A0.j0_2,
    ) : this(
        mode = 3,
        padding = gap,
        viewModel = subject,
        menu = company,
        feedback = recipient,
        scope = scope,
        snackbarHost = repository,
        settings = ownerId,
        hiddenIds = jobId,
        selection = selection,
        navigator = navigator,
        source = source,
        details = details,
        dialog = dialog,
    )

    /**
     * Feed constructor (mode 5). entries, options, extras and sources go into viewModel, menu,
     * feedback and dialog, while zone and now are kept in settings and hiddenIds. now is fixed
     * here, so the feed works with the instant given at construction instead of reading the clock
     * on each call, unlike the applications branch.
     */
    constructor(
        padding: e0.m0_2,
        entries: ArrayList<*>,
        sources: List<*>,
        selection: A0.j0_2,
        source: A0.j0_2,
        options: FeedOptions,
        extras: ArrayList<*>,
        zone: ZoneId,
        now: Instant,
        scope: p9.c_2,
        navigator: Navigator,
        details: A0.j0_2,
        snackbarHost: e5_2,
    ) : this(
        mode = 5,
        padding = padding,
        viewModel = entries,
        menu = options,
        feedback = extras,
        scope = scope,
        snackbarHost = snackbarHost,
        settings = zone,
        hiddenIds = now,
        selection = selection,
        navigator = navigator,
        source = source,
        details = details,
        dialog = sources,
    )

    /**
     * Activities constructor (mode 1). Unlike the other list screens, navigator and hiddenIds
     * arrive here as state holders rather than a Navigator or an id set, and the activities branch
     * forwards them with that type. selection holds the records and source holds the tab key.
     */
    constructor(
        padding: e0.m0_2,
        scope: p9.c_2,
        viewModel: ActivitiesViewModel,
        feedback: Feedback,
        snackbarHost: e5_2,
        settings: HostState,
        selection: A0.j0_2,
        source: A0.j0_2,
        details: A0.j0_2,
        dialog: A0.j0_2,
        menu: A0.j0_2,
        navigator: A0.j0_2,
        hiddenIds: A0.j0_2,
    ) : this(
        mode = 1,
        padding = padding,
        viewModel = viewModel,
        menu = menu,
        feedback = feedback,
        scope = scope,
        snackbarHost = snackbarHost,
        settings = settings,
        hiddenIds = hiddenIds,
        selection = selection,
        navigator = navigator,
        source = source,
        details = details,
        dialog = dialog,
    )

    /**
     * Applications constructor (mode 2). source holds the application records, selection holds the
     * tab key, and details holds the interview rounds used to find the next round.
     */
    constructor(
        padding: e0.m0_2,
        scope: p9.c_2,
        viewModel: ApplicationsViewModel,
        navigator: Navigator,
        selection: A0.j0_2,
        snackbarHost: e5_2,
        settings: HostState,
        feedback: Feedback,
        source: A0.j0_2,
        details: A0.j0_2,
        dialog: A0.j0_2,
        menu: A0.j0_2,
        hiddenIds: A0.j0_2,
    ) : this(
        mode = 2,
        padding = padding,
        viewModel = viewModel,
        menu = menu,
        feedback = feedback,
        scope = scope,
        snackbarHost = snackbarHost,
        settings = settings,
        hiddenIds = hiddenIds,
        selection = selection,
        navigator = navigator,
        source = source,
        details = details,
        dialog = dialog,
    )

    /**
     * Letters constructor (mode 4). details holds the letter records, hiddenIds holds the ids to
     * leave out and source holds the status filter. feedback is a state holder here and is cast
     * back that way when LetterListContent is built.
     */
    constructor(
        padding: e0.m0_2,
        scope: p9.c_2,
        viewModel: GarveNexViewModel,
        selection: A0.j0_2,
        source: A0.j0_2,
        settings: HostState,
        navigator: Navigator,
        snackbarHost: e5_2,
        details: A0.j0_2,
        hiddenIds: K0.t_2,
        dialog: A0.j0_2,
        menu: A0.j0_2,
        feedback: A0.j0_2,
    ) : this(
        mode = 4,
        padding = padding,
        viewModel = viewModel,
        menu = menu,
        feedback = feedback,
        scope = scope,
        snackbarHost = snackbarHost,
        settings = settings,
        hiddenIds = hiddenIds,
        selection = selection,
        navigator = navigator,
        source = source,
        details = details,
        dialog = dialog,
    )

    /**
     * Resumes constructor (mode 0). source holds the resume records and hiddenIds holds the ids to
     * leave out. details, dialog and menu are only forwarded to ResumeListContent2.
     */
    constructor(
        padding: e0.m0_2,
        scope: p9.c_2,
        viewModel: ResumesViewModel,
        navigator: Navigator,
        selection: A0.j0_2,
        feedback: Feedback,
        snackbarHost: e5_2,
        settings: HostState,
        source: A0.j0_2,
        hiddenIds: K0.t_2,
        details: A0.j0_2,
        dialog: A0.j0_2,
        menu: A0.j0_2,
    ) : this(
        mode = 0,
        padding = padding,
        viewModel = viewModel,
        menu = menu,
        feedback = feedback,
        scope = scope,
        snackbarHost = snackbarHost,
        settings = settings,
        hiddenIds = hiddenIds,
        selection = selection,
        navigator = navigator,
        source = source,
        details = details,
        dialog = dialog,
    )

    /**
     * Draws the cover-letter list for mode 4. Records from details lose every entry whose id is in
     * hiddenIds and are then sorted with LetterComparator. That full list and a status-filtered
     * view of it are both handed to LetterListContent.
     */
    private fun showLetters(composerArg: Any?, changedArg: Any?): Any? {
        val empty = A0.n_2.a
        val composer = composerArg as A0.s_2
        // When the low two bits of changedArg equal 2 and composer.C() returns true, only
        // composer.P() runs. Otherwise the whole list is recomputed from the current state values.
        if (((changedArg as Number).toInt() and 3) == 2 && composer.C()) {
            composer.P()
        } else {
            // A null value means no letters are available yet. An empty list is not null, so it
            // takes the list path and draws an empty column rather than calling
            // LoadingStates.loading.
            val records = details.value as List<*>?
            val list = records
                ?.filter { !(hiddenIds as K0.t_2).contains((it as LocalRecord).id) }
                ?.sortedWith(LetterComparator() as Comparator<Any?>)
            if (list == null) {
                // The W call on each path is matched by q(false) calls on that same path; keep
                // them paired when adding or removing a path.
                composer.W(830786319)
                LoadingStates.loading(null, 0, false, composer, 0, 7)
                composer.q(false)
            } else {
                composer.W(-15370349)
                val statusFilter = source
                // With the filter at "all", every remaining letter is shown. Otherwise a letter is
                // kept only when LetterStatus.fromKey of its stored status yields a key equal to
                // the filter, so the comparison uses the normalized key rather than the raw stored
                // string.
                val shown = if (statusFilter.value as String? == "all") {
                    list
                } else {
                    list.filter {
                        val status = ((it as LocalRecord).row as LetterRow).status
                        LetterStatus.fromKey(status).key == statusFilter.value as String?
                    }
                }
                // The list's content padding merges the caller's padding slot with
                // ListDefaults.contentPadding.
                val contentPadding = Insets.combine(padding as e0.m0_2, ListDefaults.contentPadding, composer)
                val arrangement = e0.m_2.g(ListDefaults.spacing)
                composer.W(830796097)
                // Only these inputs are checked before reuse. dialog, menu, feedback and hiddenIds
                // are passed to LetterListContent but not checked, so a content object keeps the
                // instances it was built with until one of the checked values reports a change.
                val changed = composer.i(list) or composer.i(scope) or
                    composer.i(viewModel as GarveNexViewModel) or composer.g(selection) or
                    composer.g(statusFilter) or composer.i(shown) or composer.g(settings as HostState) or
                    composer.i(navigator as Navigator) or composer.g(snackbarHost as e5_2)
                var content = composer.L()
                // A new LetterListContent is built and handed to composer.g0 when any check
                // reports true or the value from composer.L() is the empty marker. Otherwise the
                // value obtained is used as the content.
                if (changed || content === empty) {
                    content = LetterListContent(
                        list,
                        shown,
                        dialog as A0.j0_2,
                        scope,
                        viewModel as GarveNexViewModel,
                        menu as A0.j0_2,
                        selection,
                        statusFilter,
                        settings as HostState,
                        navigator as Navigator,
                        snackbarHost as e5_2,
                        feedback as A0.j0_2,
                        hiddenIds as K0.t_2,
                    )
                    composer.g0(content)
                }
                composer.q(false)
                // The content object, cast to a one-argument function, is what ScreenLists.column
                // receives; the remaining arguments are fixed values.
                ScreenLists.column(
                    null,
                    null,
                    contentPadding,
                    false,
                    arrangement,
                    null,
                    null,
                    false,
                    content as (Any?) -> Unit,
                    composer,
                    24576,
                    235,
                )
                composer.q(false)
            }
        }
        return Unit
    }

    /**
     * Dispatches on mode. Because the primary constructor is private, only the six secondary
     * constructors set mode, to values 0 through 5. Mode 4 goes to showLetters and mode 5 to the
     * final else branch. composerArg and changedArg are cast to A0.s_2 and Number in each branch,
     * so other argument types fail with a ClassCastException.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val modifier = M0.n_2.b
        // empty is compared by identity with each value obtained from composer.L() or s0.a_2.k;
        // when they match, the branch builds a fresh object instead of reusing the obtained one.
        val empty = A0.n_2.a
        when (mode) {
            0 -> {
                val composer = composerArg as A0.s_2
                // Same skip check as in showLetters: with the low two bits of changedArg at 2 and
                // composer.C() true, only composer.P() runs.
                if (((changedArg as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    // Resume records come from source, not details. Entries whose id is in
                    // hiddenIds are dropped and the rest are ordered with SelectorComparator(3,
                    // ResumeSortKey(1)). A null source value leaves list null, which leads to the
                    // LoadingStates.loading call.
                    val records = source.value as List<*>?
                    val list = records
                        ?.filter { !(hiddenIds as K0.t_2).contains((it as LocalRecord).id) }
                        ?.sortedWith(SelectorComparator(3, ResumeSortKey(1)) as Comparator<Any?>)
                    if (list == null) {
                        composer.W(-1220824897)
                        LoadingStates.loading(null, 0, false, composer, 0, 7)
                    } else {
                        composer.W(-1220821175)
                        val contentPadding = Insets.combine(padding as e0.m0_2, ListDefaults.contentPadding, composer)
                        val arrangement = e0.m_2.g(ListDefaults.spacing)
                        composer.W(-1220817579)
                        // Reuse depends on these checks only. details, dialog, menu and hiddenIds
                        // are forwarded to ResumeListContent2 but not checked, so replacing one of
                        // them alone does not rebuild the content.
                        val changed = composer.i(list) or composer.i(scope) or
                            composer.i(viewModel as ResumesViewModel) or composer.i(navigator as Navigator) or
                            composer.g(selection) or composer.g(feedback as Feedback) or
                            composer.g(snackbarHost as e5_2) or composer.g(settings as HostState)
                        var content = composer.L()
                        if (changed || content === empty) {
                            content = ResumeListContent2(
                                list,
                                details,
                                scope,
                                viewModel as ResumesViewModel,
                                dialog as A0.j0_2,
                                navigator as Navigator,
                                selection,
                                feedback as Feedback,
                                snackbarHost as e5_2,
                                hiddenIds as K0.t_2,
                                settings as HostState,
                                menu as A0.j0_2,
                            )
                            composer.g0(content)
                        }
                        composer.q(false)
                        ScreenLists.column(
                            null,
                            null,
                            contentPadding,
                            false,
                            arrangement,
                            null,
                            null,
                            false,
                            content as (Any?) -> Unit,
                            composer,
                            24576,
                            235,
                        )
                    }
                    // This single q(false) pairs with whichever of the two W calls above ran, so
                    // it must stay outside the if/else.
                    composer.q(false)
                }
            }

            1 -> {
                val composer = composerArg as A0.s_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    // Activity records come from selection; a null value leads only to the
                    // LoadingStates.loading call.
                    val records = selection.value as List<*>?
                    if (records == null) {
                        composer.W(1636103599)
                        LoadingStates.loading(null, 0, false, composer, 0, 7)
                    } else {
                        composer.W(-820214569)
                        // today comes from LocalDate.now() in the system default zone and is read
                        // once per call. The tab filter, the section split and the value given to
                        // ActivityListContent therefore all use the same day.
                        val today = LocalDate.now()
                        // open keeps records whose row's done flag is false. This flag decides the
                        // tabs, while the later done/pending split goes by the status returned by
                        // statusOf.
                        val open = records.filter { !((it as LocalRecord).row as ActivityRow).done }
                        // Example with today as day D. Under "today", an open record due D−2 or D
                        // stays, while one due D+1 or with no day is dropped, so overdue items
                        // show too. "done" takes the done rows from all records. Any other key,
                        // null included, shows every open record.
                        val tab = source.value as String?
                        val visible = when (tab) {
                            "today" -> open.filter {
                                val day = ((it as LocalRecord).row as ActivityRow).day
                                day != null && !day.isAfter(today)
                            }

                            "done" -> records.filter { ((it as LocalRecord).row as ActivityRow).done }
                            else -> open
                        }
                        // Each key function is built from ActivityKeys only when the value
                        // obtained for it is the empty marker, and is then handed to composer.g0.
                        // Otherwise the obtained value is used as is.
                        composer.W(1636116786)
                        var statusKey = composer.L()
                        if (statusKey === empty) {
                            statusKey = ActivityKeys(25)
                            composer.g0(statusKey)
                        }
                        // statusOf must return a String for every visible item, since its result
                        // is cast with as String; dueOf must return a LocalDate or null.
                        val statusOf = statusKey as (Any?) -> Any?
                        var dueKey = s0.a_2.k(1636117455, composer, false)
                        if (dueKey === empty) {
                            dueKey = ActivityKeys(26)
                            composer.g0(dueKey)
                        }
                        val dueOf = dueKey as (Any?) -> Any?
                        var pinnedKey = s0.a_2.k(1636118042, composer, false)
                        if (pinnedKey === empty) {
                            pinnedKey = ActivityKeys(27)
                            composer.g0(pinnedKey)
                        }
                        val pinnedOf = pinnedKey as (Any?) -> Any?
                        composer.q(false)
                        // Items whose status is in ActivityStatuses.doneStatuses go to done in
                        // visible order; the rest become pending. Because this uses statusOf
                        // rather than row.done, under the "done" tab an item whose status is not a
                        // done status lands in a dated section instead of DONE.
                        val done = ArrayList<Any?>()
                        val pending = ArrayList<Any?>()
                        for (item in visible) {
                            val status = statusOf(item) as String
                            if ((ActivityStatuses.doneStatuses as Iterable<*>).contains(status)) {
                                done.add(item)
                                continue
                            }
                            pending.add(item)
                        }
                        // Groups pending items by due date relative to today. A section with no
                        // items gets no key, which the lookup below turns into an empty list.
                        val bySection = LinkedHashMap<ActivitySection, MutableList<Any?>>()
                        // Example with today at day D: due D−1 goes to OVERDUE, D to TODAY, D+3 to
                        // UPCOMING, and no due date to NO_DATE. No pending item is ever put in
                        // DONE.
                        for (item in pending) {
                            val day = dueOf(item) as LocalDate?
                            val section = if (day == null) {
                                ActivitySection.NO_DATE
                            } else if (day.isBefore(today)) {
                                ActivitySection.OVERDUE
                            } else if (day == today) {
                                ActivitySection.TODAY
                            } else {
                                ActivitySection.UPCOMING
                            }
                            bySection.getOrPut(section) { ArrayList() }.add(item)
                        }
                        // Pinned items first, then by due date
                        val order = KeySelectorComparator(PinnedFirstComparator(0, pinnedOf), dueOf) as Comparator<Any?>
                        // Sections come out in the declaration order of ActivitySection, not the
                        // map's insertion order. DONE takes the done list as collected, unsorted,
                        // while every other section is sorted with order. A section left without
                        // items is omitted, so sections holds only non-empty groups.
                        val sections = ArrayList<Pair<ActivitySection, List<Any?>>>()
                        for (section in ActivitySection.values()) {
                            val items = if (section == ActivitySection.DONE) {
                                done
                            } else {
                                (bySection[section] ?: emptyList()).sortedWith(order)
                            }
                            val entry = if (items.isEmpty()) null else Pair(section, items)
                            if (entry != null) {
                                sections.add(entry)
                            }
                        }
                        val contentPadding = Insets.combine(padding as e0.m0_2, ListDefaults.contentPadding, composer)
                        val arrangement = e0.m_2.g(ListDefaults.spacing)
                        composer.W(1636127603)
                        // Reuse depends on open, today, sections and the listed services. details,
                        // dialog, source, menu, navigator and hiddenIds are forwarded to
                        // ActivityListContent but not checked.
                        val changed = composer.i(open) or composer.i(today) or composer.i(sections) or
                            composer.i(scope) or composer.i(viewModel as ActivitiesViewModel) or
                            composer.g(feedback as Feedback) or composer.g(snackbarHost as e5_2) or
                            composer.g(settings as HostState)
                        var content = composer.L()
                        if (changed || content === empty) {
                            // ActivityListContent receives both the grouped sections and the
                            // ungrouped open list, along with the tab holder source.
                            content = ActivityListContent(
                                sections,
                                details,
                                dialog as A0.j0_2,
                                open,
                                today,
                                source,
                                menu as A0.j0_2,
                                scope,
                                viewModel as ActivitiesViewModel,
                                feedback as Feedback,
                                snackbarHost as e5_2,
                                navigator as A0.j0_2,
                                hiddenIds as A0.j0_2,
                                settings as HostState,
                            )
                            composer.g0(content)
                        }
                        composer.q(false)
                        ScreenLists.column(
                            null,
                            null,
                            contentPadding,
                            false,
                            arrangement,
                            null,
                            null,
                            false,
                            content as (Any?) -> Unit,
                            composer,
                            24576,
                            235,
                        )
                    }
                    composer.q(false)
                }
            }

            2 -> {
                val composer = composerArg as A0.s_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    // Application records come from source. While the value is null, only
                    // LoadingStates.loading runs, with its own W and q(false) pair.
                    val records = source.value as List<*>?
                    if (records == null) {
                        composer.W(201368559)
                        LoadingStates.loading(null, 0, false, composer, 0, 7)
                        composer.q(false)
                    } else {
                        composer.W(1947643043)
                        // Counts are taken over all records, before any tab filter. Example:
                        // statuses applied, applied, offer give counts applied=2 and offer=1.
                        val statuses = records.map { ((it as LocalRecord).row as AppRow).status }
                        val counts = statuses.groupingBy { it }.eachCount()
                        // stageCounts has one entry per first element of
                        // StatusCatalog.stageOptions, with 0 where no record has that status. A
                        // status absent from stageOptions is counted in counts but gets no entry
                        // here.
                        val stageCounts = (StatusCatalog.stageOptions as Iterable<Pair<*, *>>).associateBy(
                            { it.first as String },
                            { counts[it.first as String] ?: 0 },
                        )
                        // A record counts as active unless its status is "saved" or one of
                        // StatusCatalog.terminalStatuses. Example: statuses saved, applied,
                        // applied, with applied not terminal, give activeCount 2.
                        val activeCount = statuses.count {
                            it != "saved" && !StatusCatalog.terminalStatuses.contains(it)
                        }
                        // The tab must be a non-null String here, since selection.value is cast
                        // with as String.
                        val tab = selection.value as String
                        // Tabs "all", "closed" and "active" split on
                        // StatusCatalog.terminalStatuses, while any other tab must equal the
                        // record's status exactly. In that last case a terminal status is first
                        // replaced by "closed", and because the tab cannot be "closed" in this
                        // branch, records with a terminal status never match.
                        val filtered = when (tab) {
                            "all" -> records
                            "closed" -> records.filter {
                                StatusCatalog.terminalStatuses.contains(((it as LocalRecord).row as AppRow).status)
                            }

                            "active" -> records.filter {
                                !StatusCatalog.terminalStatuses.contains(((it as LocalRecord).row as AppRow).status)
                            }

                            else -> records.filter {
                                var status = ((it as LocalRecord).row as AppRow).status
                                if (StatusCatalog.terminalStatuses.contains(status)) {
                                    status = "closed"
                                }
                                status == selection.value as String?
                            }
                        }
                        // Only the filtered records are ordered, with RoundComparators(2); the
                        // counts above stay based on every record.
                        val sorted = filtered.sortedWith(RoundComparators(2) as Comparator<Any?>)
                        // Interview rounds come from details, which must hold a non-null list here
                        // because the value is cast to List without a null check.
                        val rounds = (details.value as List<*>).map { (it as LocalRecord).row as RoundRow }
                        // now is read once per call and is used only for the three-hour window
                        // below.
                        val now = Instant.now()
                        // Scheduled rounds that started less than three hours ago or later
                        val upcoming = rounds.filter { round ->
                            if (InterviewLabels.isScheduled(round.status)) {
                                val at = round.at
                                // Example: with now at 16:30 the cutoff is 13:30, so a scheduled
                                // round at 14:00 is kept and one at 13:00 is not. A round with no
                                // time is dropped.
                                at != null && at.isAfter(now.minusSeconds(10800L))
                            } else {
                                false
                            }
                        }
                        // nextRound is the first upcoming round after sorting with
                        // RoundComparators(3), or null when no round is upcoming.
                        val nextRound = upcoming.sortedWith(RoundComparators(3) as Comparator<Any?>).firstOrNull() as RoundRow?
                        val companies = records.associateBy(
                            { (it as LocalRecord).id },
                            { ((it as LocalRecord).row as AppRow).company },
                        )
                        val contentPadding = Insets.combine(padding as e0.m0_2, ListDefaults.contentPadding, composer)
                        val arrangement = e0.m_2.g(ListDefaults.spacing)
                        composer.W(201400491)
                        // Reuse checks cover records, the derived values and the services. dialog,
                        // menu and hiddenIds are forwarded to ApplicationsListContent but not
                        // checked.
                        val changed = composer.i(records) or composer.i(scope) or
                            composer.i(viewModel as ApplicationsViewModel) or composer.g(nextRound) or
                            composer.i(companies) or composer.i(navigator as Navigator) or
                            composer.e(activeCount) or composer.g(selection) or composer.i(stageCounts) or
                            composer.i(sorted) or composer.g(snackbarHost as e5_2) or
                            composer.g(settings as HostState) or composer.g(feedback as Feedback)
                        var content = composer.L()
                        if (changed || content === empty) {
                            content = ApplicationsListContent(
                                records,
                                nextRound,
                                sorted,
                                dialog as A0.j0_2,
                                scope,
                                viewModel as ApplicationsViewModel,
                                menu as A0.j0_2,
                                companies,
                                navigator as Navigator,
                                activeCount,
                                selection,
                                stageCounts,
                                hiddenIds as A0.j0_2,
                                snackbarHost as e5_2,
                                feedback as Feedback,
                                settings as HostState,
                            )
                            composer.g0(content)
                        }
                        composer.q(false)
                        ScreenLists.column(
                            null,
                            null,
                            contentPadding,
                            false,
                            arrangement,
                            null,
                            null,
                            false,
                            content as (Any?) -> Unit,
                            composer,
                            24576,
                            235,
                        )
                        composer.q(false)
                    }
                }
            }

            3 -> {
                val composer = composerArg as A0.s_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    val columnModifier = androidx.compose.foundation.layout.a_2.m(modifier, 0.0f, 8f, 1)
                    val columnPolicy = e0.z.a(e0.m_2.c, M0.b_2.X, composer, 0)
                    // The outer block, the title row and the action row each follow the same
                    // steps: obtain a policy, read composer.P and composer.n(), call
                    // composer.m(nodeFactory) when composer.O is true and composer.j0() otherwise,
                    // then apply policy, locals, hash and modifier through the setters from l1.j.
                    // Keep that order in each block.
                    val columnHash = composer.P
                    val columnLocals = composer.n()
                    val columnMaterialized = M0.a_2.d(composer, columnModifier)
                    val nodeFactory = l1.j.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    val setPolicy = l1.j.f
                    A0.e_2.a0(composer, setPolicy, columnPolicy)
                    val setLocals = l1.j.e
                    A0.e_2.a0(composer, setLocals, columnLocals)
                    val setHash = l1.j.g
                    // The hash setter runs only when composer.O is true or the value from
                    // composer.L() differs from the hash just read.
                    if (composer.O || composer.L() != columnHash) {
                        O2.d_2.s(columnHash, composer, columnHash, setHash)
                    }
                    val setModifier = l1.j.d
                    A0.e_2.a0(composer, setModifier, columnMaterialized)

                    // Title row: title, then the severity chip
                    val titleRowPolicy = e0.t0.b(e0.m_2.a, M0.b_2.V, composer, 48)
                    val titleRowHash = composer.P
                    val titleRowLocals = composer.n()
                    val titleRowMaterialized = M0.a_2.d(composer, modifier)
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    A0.e_2.a0(composer, setPolicy, titleRowPolicy)
                    A0.e_2.a0(composer, setLocals, titleRowLocals)
                    if (composer.O || composer.L() != titleRowHash) {
                        O2.d_2.s(titleRowHash, composer, titleRowHash, setHash)
                    }
                    A0.e_2.a0(composer, setModifier, titleRowMaterialized)
                    val rowScope = e0.w0_2.a
                    // The gap arrives in the padding slot, where the gap constructor puts it.
                    val gap = padding as Gap
                    val title = gap.title
                    val titleStyle = u1.J.a(
                        (composer.l(B6_2.a) as A6_2).j,
                        0L,
                        0L,
                        z1.y_2.R,
                        null,
                        0L,
                        0,
                        0L,
                        null,
                        null,
                        16777211,
                    )
                    T5_2.b(
                        title,
                        rowScope.a(modifier, 1.0f, true),
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        titleStyle,
                        composer,
                        0,
                        0,
                        65532,
                    )
                    e0.f_2.b(composer, androidx.compose.foundation.layout.c_2.r(modifier, 6f))
                    val severity = gap.severity
                    val mandatory = gap.mandatory
                    // Label example: a mandatory gap shows "Required" whatever its severity.
                    // Otherwise "warning" becomes "Warning", uppercased with Locale.ROOT so the
                    // device locale does not change it. An empty severity stays empty because the
                    // length check guards the substring calls.
                    val label = if (mandatory) {
                        "Required"
                    } else if (severity.length > 0) {
                        severity.substring(0, 1).uppercase(Locale.ROOT) + severity.substring(1)
                    } else {
                        severity
                    }
                    // Chip category is BAD for a mandatory gap or severity "blocker", WARN for
                    // "warning", and INFO for any other value, empty included. Example: a
                    // mandatory gap with severity "warning" gets label "Required" and category
                    // BAD.
                    val category = if (!mandatory && severity != "blocker") {
                        if (severity == "warning") ChipCategory.WARN else ChipCategory.INFO
                    } else {
                        ChipCategory.BAD
                    }
                    JobChips.chip(Chip(label, category, null), null, composer, 0)
                    composer.q(true)

                    composer.W(1571864271)
                    val message = gap.message
                    // The hint is drawn only for a message with at least one non-whitespace
                    // character. The surrounding W/q(false) pair runs either way.
                    if (!message.isBlank()) {
                        JobChips.hint(message, null, composer, 0, 2)
                    }
                    composer.q(false)

                    // Action row
                    val actionRowPolicy = e0.t0.b(e0.m_2.g(4f), M0.b_2.U, composer, 6)
                    val actionRowHash = composer.P
                    val actionRowLocals = composer.n()
                    val actionRowMaterialized = M0.a_2.d(composer, modifier)
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    A0.e_2.a0(composer, setPolicy, actionRowPolicy)
                    A0.e_2.a0(composer, setLocals, actionRowLocals)
                    if (composer.O || composer.L() != actionRowHash) {
                        O2.d_2.s(actionRowHash, composer, actionRowHash, setHash)
                    }
                    A0.e_2.a0(composer, setModifier, actionRowMaterialized)
                    // The ask kind selects the first button: a link button for "upload", "link",
                    // "open" and "field", a contact button for "ask_hr" and "ask_contact", and
                    // none for any other kind.
                    val ask = gap.ask
                    val kind = ask.kind
                    // The owner and job ids come back from settings and hiddenIds, where the gap
                    // constructor placed them.
                    val ownerId = settings as String
                    val jobId = hiddenIds as String
                    when (kind) {
                        "upload", "link", "open", "field" -> {
                            composer.W(1882970238)
                            // An explicit href wins. Without one, hrefSuffix is appended to
                            // ActivityTypes.linkFor(ownerId, jobId). With neither, the link path
                            // draws no button, though its W/q(false) pair still runs.
                            var href = ask.href
                            if (href == null) {
                                val suffix = ask.hrefSuffix
                                href = if (suffix != null) {
                                    ActivityTypes.linkFor(ownerId, jobId) + suffix
                                } else {
                                    null
                                }
                            }
                            if (href != null) {
                                composer.W(1834382803)
                                val nav = navigator as Navigator
                                // The open action is rebuilt only when the navigator or href check
                                // reports a change, or when the obtained value is the empty
                                // marker.
                                val changed = composer.i(nav) or composer.g(href)
                                var onOpen = composer.L()
                                if (changed || onOpen === empty) {
                                    onOpen = DeepLinkAction(nav, href, 18)
                                    composer.g0(onOpen)
                                }
                                composer.q(false)
                                D2_2.m(
                                    onOpen as () -> Unit,
                                    null,
                                    false,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    I0.e_2.c(584279842, ButtonLabelLambda(gap, 1), composer),
                                    composer,
                                    805306368,
                                    510,
                                )
                            }
                            composer.q(false)
                        }

                        "ask_hr", "ask_contact" -> {
                            // Two W calls start this path. The inner one pairs with the q(false)
                            // after the action is set up, and the outer one with the q(false)
                            // after the button.
                            composer.W(1882962000)
                            composer.W(1882962607)
                            val subject = viewModel as String
                            val company = menu as String
                            val recipient = feedback as String
                            // The contact action is rebuilt when the gap, subject, company or
                            // recipient check reports a change. selection is passed to
                            // ContactAction but not checked.
                            val changed = composer.g(gap) or composer.g(subject) or composer.g(company) or
                                composer.g(recipient)
                            var onAsk = composer.L()
                            if (changed || onAsk === empty) {
                                onAsk = ContactAction(gap, subject, company, recipient, selection, 17)
                                composer.g0(onAsk)
                            }
                            composer.q(false)
                            D2_2.m(
                                onAsk as () -> Unit,
                                null,
                                false,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                I0.e_2.c(674395537, ButtonLabelLambda(gap, 0), composer),
                                composer,
                                805306368,
                                510,
                            )
                            composer.q(false)
                        }

                        else -> {
                            // Unknown kinds draw no first button but still run an empty W/q(false)
                            // pair, like the other paths.
                            composer.W(-1757281244)
                            composer.q(false)
                        }
                    }
                    composer.W(1882977539)
                    // Kind "task" omits the resolve button; every other kind, unknown ones
                    // included, gets it.
                    val isTask = kind == "task"
                    val repository = snackbarHost as CareerEntityRepository
                    val linked = source
                    val pendingState = dialog as A0.j0_2
                    if (!isTask) {
                        // Both the resolve and the skip button are enabled only while source holds
                        // null. Once it holds a string, both stay disabled.
                        val enabled = linked.value as String? == null
                        composer.W(1882979557)
                        // The resolve and skip actions use the same checks. linked, details and
                        // the pending-state holder are forwarded to GapAction but not checked.
                        val changed = composer.g(gap) or composer.i(scope) or composer.i(repository) or
                            composer.g(ownerId) or composer.g(jobId)
                        var onResolve = composer.L()
                        if (changed || onResolve === empty) {
                            // The resolve and skip actions get the same inputs and differ only in
                            // the final argument: 0 here and 1 for skip.
                            onResolve = GapAction(gap, scope, linked, repository, ownerId, jobId, details, pendingState, 0)
                            composer.g0(onResolve)
                        }
                        composer.q(false)
                        D2_2.m(
                            onResolve as () -> Unit,
                            null,
                            enabled,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            ListColumnDefinitions.actionLabel,
                            composer,
                            805306368,
                            506,
                        )
                    }
                    composer.q(false)
                    composer.W(1882992965)
                    // A mandatory gap cannot be skipped, because the skip button is drawn only
                    // when mandatory is false.
                    if (!mandatory) {
                        val enabled = linked.value as String? == null
                        composer.W(1882995078)
                        val changed = composer.g(gap) or composer.i(scope) or composer.i(repository) or
                            composer.g(ownerId) or composer.g(jobId)
                        var onSkip = composer.L()
                        if (changed || onSkip === empty) {
                            onSkip = GapAction(gap, scope, linked, repository, ownerId, jobId, details, pendingState, 1)
                            composer.g0(onSkip)
                        }
                        composer.q(false)
                        D2_2.m(
                            onSkip as () -> Unit,
                            null,
                            enabled,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            ListColumnDefinitions.skipLabel,
                            composer,
                            805306368,
                            506,
                        )
                    }
                    s0.a_2.q(composer, false, true, true)
                }
            }

            // Mode 4 is handled by showLetters, which returns Unit like the other branches.
            4 -> return showLetters(composerArg, changedArg)

            else -> {
                // Feed branch. The constructors send only mode 5 here, but any mode outside 0 to 4
                // would also land here and cast the slots as feed inputs.
                val composer = composerArg as A0.s_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    // This W is paired with a q(false) at the start of each path below, so the
                    // pair covers only the null check and, on the null path, the loading call.
                    composer.W(-532341646)
                    // details.value only decides between loading and the list. It is not passed to
                    // FeedComposables, which works from the entries, sources and extras given at
                    // construction.
                    val items = details.value as List<*>?
                    val insets = padding as e0.m0_2
                    if (items == null) {
                        LoadingStates.loading(
                            androidx.compose.foundation.layout.a_2.j(modifier, insets),
                            0,
                            false,
                            composer,
                            384,
                            2,
                        )
                        composer.q(false)
                    } else {
                        composer.q(false)
                        val contentPadding = Insets.combine(insets, ListDefaults.contentPadding, composer)
                        // Feed items are spaced by 4f rather than by the ListDefaults.spacing used
                        // by the other lists.
                        val arrangement = e0.m_2.g(4f)
                        composer.W(-532332563)
                        val entries = viewModel as ArrayList<*>
                        val sources = dialog as List<*>
                        val options = menu as FeedOptions
                        val extras = feedback as ArrayList<*>
                        // The checks cover every input forwarded to FeedComposables except
                        // snackbarHost, so a new snackbarHost alone does not rebuild the content.
                        val changed = composer.i(entries) or composer.i(sources) or composer.g(selection) or
                            composer.g(source) or composer.i(options) or composer.i(extras) or
                            composer.i(settings as ZoneId) or composer.i(hiddenIds as Instant) or
                            composer.i(scope) or composer.i(navigator as Navigator)
                        var content = composer.L()
                        if (changed || content === empty) {
                            content = FeedComposables(
                                sources,
                                extras,
                                selection,
                                entries,
                                source,
                                options,
                                settings as ZoneId,
                                hiddenIds as Instant,
                                scope,
                                navigator as Navigator,
                                snackbarHost as e5_2,
                            )
                            composer.g0(content)
                        }
                        composer.q(false)
                        ScreenLists.column(
                            null,
                            null,
                            contentPadding,
                            false,
                            arrangement,
                            null,
                            null,
                            false,
                            content as (Any?) -> Unit,
                            composer,
                            24576,
                            235,
                        )
                    }
                }
            }
        }
        // Reached by every mode except 4, which returns from showLetters above.
        return Unit
    }
}
