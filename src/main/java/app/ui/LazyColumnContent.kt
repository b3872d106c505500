/*
 * Builds the rows of one of six lazy-list screens, and is invoked as the content function of a
 * LazyListScope. Each constructor fixes a variant and stores its arguments in eight untyped
 * fields. invoke then casts those fields back according to that variant. Most branches follow the
 * same order: a header item, then a loading, failure or ready block chosen from the LoadState held
 * in state, and then rows that are filtered and capped and emitted with scope.items. Filters, tabs
 * and visible counts are MutableState objects owned by the caller, and the items produced depend
 * on the values they hold when invoke runs.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import app.display.ActionCallback
import app.banner.EventsHeaderItem
import app.contenttypes.EventContentType
import app.data.load.FailedState
import app.data.load.Icons
import app.data.load.LoadState
import app.data.load.LoadingState
import app.data.load.ReadyState
import app.display.TimeFormatter
import app.display.parseInstant
import app.entries.EntriesErrorItem
import app.entries.EntriesPage
import app.entries.EntriesSingletons
import app.entries.EntriesViewModel
import app.entries.EntryRow
import app.errors.RetryItem
import app.eventlist.EventKeyAtIndex
import app.events.EventComposables
import app.events.RatingPanel
import app.events.Registration
import app.events.TimeCheck
import app.feature.Navigator
import app.header.HeaderItem
import app.keys.KeySelector
import app.lists.EntryKey
import app.lists.EntryKeyAtIndex
import app.paging.PageState
import app.panels.PanelItem
import app.people.PeopleSingletons
import app.people.PersonRow
import app.registrations.RegistrationRow
import app.rows.ContentTypeAtIndex
import app.services.AppServices
import app.ui.theme.Accent
import com.fenlelix.onecareer.feature.events.Event
import com.fenlelix.onecareer.feature.events.EventsPage
import com.fenlelix.onecareer.feature.events.EventsViewModel
import com.fenlelix.onecareer.feature.jobs.common.EmptyFilterItem
import com.fenlelix.onecareer.feature.org.OrgActivityRoute
import com.fenlelix.onecareer.feature.org.OrgAnalyticsRoute
import com.fenlelix.onecareer.feature.org.OrgAssessmentsRoute
import com.fenlelix.onecareer.feature.org.OrgAvailabilityRoute
import com.fenlelix.onecareer.feature.org.OrgCheckinsRoute
import com.fenlelix.onecareer.feature.org.OrgIntegrityRoute
import com.fenlelix.onecareer.feature.org.OrgInterviewsRoute
import com.fenlelix.onecareer.feature.org.OrgIntroductionsRoute
import com.fenlelix.onecareer.feature.org.OrgPlacementRoute
import com.fenlelix.onecareer.feature.org.OrgPostingsRoute
import com.fenlelix.onecareer.feature.org.OrgQuestionBankRoute
import com.fenlelix.onecareer.feature.org.OrgReferralsRoute
import com.fenlelix.onecareer.feature.org.OrgStaffCardRoute
import com.fenlelix.onecareer.feature.org.OrgStorageRoute
import com.fenlelix.onecareer.feature.org.OrgStudentsRoute
import com.fenlelix.onecareer.feature.org.OrgTalentRoute
import com.fenlelix.onecareer.feature.org.OrgTeamRoute
import com.fenlelix.onecareer.feature.org.OrgUnlockedRoute
import com.fenlelix.onecareer.feature.org.OrgVerificationRoute
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

/**
 * Item content of the lazy columns of the postings, interviews, org home, people,
 * entries and events screens; [variant] selects the screen.
 */
class LazyColumnContent : (LazyListScope) -> Unit {
    // 0 postings, 1 interviews, 2 org home, 3 people, 4 entries, 5 events
    private val variant: Int
    /**
     * Per variant this holds the OrgMembership (postings, interviews, org home), the title
     * (people), the nullable target id (entries) or the TimeFormatter (events), and invoke casts
     * it back to that type.
     */
    private val owner: Any?
    private val state: MutableState<*>
    /**
     * This holds the status filter (postings), the tab (interviews), the nullable OrgHomeData (org
     * home), the subtitle (people), the selected-row state (entries) or the registrations state
     * (events). The other untyped fields below are also reused with a different meaning per
     * variant, as the constructors assign them.
     */
    private val selection: Any?
    private val paging: Any?
    private val source: Any?
    private val navigator: Any?
    private val support: Any?
    private val extra: Any?

    constructor(
        pageState: MutableState<*>,
        registrations: MutableState<*>,
        tab: MutableState<*>,
        kindFilter: MutableState<*>,
        formatter: TimeFormatter,
        navigator: Navigator,
        viewModel: EventsViewModel,
        now: Instant?,
    ) {
        // Events screen. invoke's final else branch reads these fields back under exactly this
        // mapping, so a change here must be matched there.
        variant = 5
        owner = formatter
        state = pageState
        selection = registrations
        paging = tab
        // now is stored as nullable, but the events branch applies !! to it when it splits events
        // by the past tab, so that split expects a non-null instant.
        source = now
        this.navigator = navigator
        support = viewModel
        // kindFilter travels in extra. The events branch reads it as a MutableState<String> in
        // which the value "all" turns off kind filtering.
        extra = kindFilter
    }

    /**
     * Org home screen. sections is an ordered list of (title, tool keys) pairs that becomes
     * section headers and tool tiles two to a row. home is nullable, and invoke replaces a missing
     * home with empty lists, so every derived count falls to zero.
     */
    constructor(
        homeState: MutableState<*>,
        home: OrgHomeData?,
        viewModel: OrgHomeViewModel,
        org: OrgMembership,
        navigator: Navigator,
        now: Instant?,
        sections: List<Pair<String, List<String>>>,
        memberships: List<*>,
    ) {
        variant = 2
        selection = home
        // The section definitions travel in source, and memberships go to paging instead of source
        // as in the postings and interviews variants.
        source = sections
        owner = org
        paging = memberships
        // now goes to support here; in the interviews variant it goes to extra.
        support = now
        this.navigator = navigator
        state = homeState
        // In this variant the view model is read only when building the error item for a failed
        // load.
        extra = viewModel
    }

    /**
     * Interviews screen. invoke sorts the interviews into four groups, tab picks which group is
     * listed, and visibleCount caps how many of its rows are emitted.
     */
    constructor(
        org: OrgMembership,
        memberships: List<*>,
        interviewsState: MutableState<*>,
        viewModel: InterviewsViewModel,
        now: Instant?,
        tab: MutableState<*>,
        visibleCount: MutableState<*>,
        navigator: Navigator,
    ) {
        variant = 1
        owner = org
        source = memberships
        state = interviewsState
        support = viewModel
        // now is the reference instant for the upcoming, due and past groups.
        extra = now
        selection = tab
        paging = visibleCount
        this.navigator = navigator
    }

    /**
     * Postings screen. A statusFilter value of "all" keeps every posting; any other value keeps
     * only postings whose status equals it exactly.
     */
    constructor(
        org: OrgMembership,
        memberships: List<*>,
        postingsState: MutableState<*>,
        viewModel: PostingsViewModel,
        statusFilter: MutableState<*>,
        visibleCount: MutableState<*>,
        navigator: Navigator,
        actions: ActionCallback,
    ) {
        variant = 0
        owner = org
        source = memberships
        state = postingsState
        support = viewModel
        selection = statusFilter
        paging = visibleCount
        this.navigator = navigator
        // The action callback is handed to every posting row.
        extra = actions
    }

    /**
     * Entries screen. A non-null targetId adds one panel item after the rows, and listState is
     * read only in that case.
     */
    constructor(
        viewModel: EntriesViewModel,
        entriesState: MutableState<*>,
        listState: f0.x_2,
        targetId: String?,
        formatter: TimeFormatter,
        selected: MutableState<*>,
        first: K0.w_2,
        second: K0.w_2,
    ) {
        variant = 4
        owner = targetId
        state = entriesState
        source = viewModel
        paging = first
        support = second
        // In this variant the field named navigator carries the TimeFormatter, and no Navigator is
        // stored.
        navigator = formatter
        selection = selected
        extra = listState
    }

    /**
     * People screen. A null people list shows the loading item, and an empty list shows a single
     * placeholder, so "not fetched yet" and "none found" differ only by null versus empty.
     */
    constructor(
        people: List<*>?,
        navigator: Navigator,
        title: String,
        headerState: MutableState<*>,
        subtitle: String,
        services: AppServices,
        context: Context,
        actions: ActionCallback,
    ) {
        variant = 3
        source = people
        this.navigator = navigator
        owner = title
        state = headerState
        selection = subtitle
        paging = services
        support = context
        extra = actions
    }

    /**
     * Emits items into scope in display order. Each branch casts the shared fields to the types
     * its constructor stored, so a variant built by the wrong constructor fails with
     * ClassCastException at the first non-nullable cast that does not match.
     */
    override fun invoke(scope: LazyListScope) {
        when (variant) {
            // Postings: the org header first, then exactly one of loading, error or ready. The
            // ready block emits the filter bar, an optional empty item, a count item, the capped
            // rows and a second count item, in that order.
            0 -> {
                val org = owner as OrgMembership
                val memberships = source as List<*>
                scope.item(
                    content = composableLambdaInstance(-777008528, true, OrgHeaderItem(org, memberships, 1))
                        as (@Composable LazyItemScope.() -> Unit),
                )
                // LoadingState is matched by equality, while failure and ready are matched by
                // type.
                val value = state.value as LoadState
                if (value == LoadingState) {
                    scope.item(content = PostingsSingletons.loading)
                } else if (value is FailedState) {
                    val viewModel = support as PostingsViewModel
                    scope.item(
                        content = composableLambdaInstance(2147115537.toInt(), true, ErrorItem(value, 8, viewModel))
                            as (@Composable LazyItemScope.() -> Unit),
                    )
                } else {
                    // A LoadState that is none of loading, failed or ready ends here, just as an
                    // exhaustive when with no matching branch would.
                    if (value !is ReadyState) {
                        throw NoWhenBranchMatchedException()
                    }
                    val postings = value.data as List<Posting>
                    val statusFilter = selection as MutableState<String>
                    val visibleCount = paging as MutableState<Int>
                    scope.item(
                        content = composableLambdaInstance(
                            811741808,
                            true,
                            PostingFilterItem(postings, statusFilter, visibleCount, 0),
                        ) as (@Composable LazyItemScope.() -> Unit),
                    )
                    // For example, with statusFilter "open" and postings whose statuses are open,
                    // closed and open, filtered holds the two open postings in their original
                    // order. With "all" it holds all three.
                    val filtered = postings.filter { posting ->
                        statusFilter.value == "all" || posting.status == statusFilter.value
                    }
                    val nav = navigator as Navigator
                    // The empty item is added on top of the count items and the zero-size items
                    // call that follow, not in place of them.
                    if (filtered.isEmpty()) {
                        scope.item(
                            content = composableLambdaInstance(510694219, true, PostingsEmptyItem(0, statusFilter, nav))
                                as (@Composable LazyItemScope.() -> Unit),
                        )
                    }
                    // The count item and the rows get the full filtered list, not the capped one.
                    scope.item(
                        content = composableLambdaInstance(348942119, true, CountedListItem(filtered, visibleCount, 1))
                            as (@Composable LazyItemScope.() -> Unit),
                    )
                    // take caps the rows at visibleCount. For example, 12 filtered postings with
                    // visibleCount 10 render 10, and a count larger than the list renders every
                    // posting.
                    val shown = filtered.take(visibleCount.value)
                    val key = RowKey(19)
                    val actions = extra as ActionCallback
                    // The same shown list goes to the key, content-type and row builders, and
                    // scope.items passes one index to all three, so index i refers to the same
                    // posting in each.
                    scope.items(
                        shown.size,
                        A0.h_2(key, 22, shown),
                        RowContentType(11, shown),
                        composableLambdaInstance(-632812321, true, ListRowItem(shown, nav, actions, 1))
                            as (@Composable LazyItemScope.(Int) -> Unit),
                    )
                    // The same CountedListItem type is emitted again below the rows, differing
                    // from the one above only in its last argument.
                    scope.item(
                        content = composableLambdaInstance(997169576, true, CountedListItem(filtered, visibleCount, 2))
                            as (@Composable LazyItemScope.() -> Unit),
                    )
                }
            }
            // Interviews follow the same header and loading/failed/ready structure as postings.
            // The ready block sorts the interviews into four groups and lists only the group named
            // by the tab.
            1 -> {
                val org = owner as OrgMembership
                val memberships = source as List<*>
                scope.item(
                    content = composableLambdaInstance(-81151077, true, OrgHeaderItem(org, memberships, 2))
                        as (@Composable LazyItemScope.() -> Unit),
                )
                val value = state.value as LoadState
                if (value == LoadingState) {
                    scope.item(content = InterviewsSingletons.loading)
                } else if (value is FailedState) {
                    val viewModel = support as InterviewsViewModel
                    scope.item(
                        content = composableLambdaInstance(-944536678, true, ErrorItem(value, 10, viewModel))
                            as (@Composable LazyItemScope.() -> Unit),
                    )
                } else {
                    if (value !is ReadyState) {
                        throw NoWhenBranchMatchedException()
                    }
                    val interviews = value.data as List<Interview>
                    // Today means the parsed time falls on the current local date in the device's
                    // default zone and the interview is not cancelled. If scheduledAt fails to
                    // parse, the interview is not today; an instant late in the evening UTC can
                    // fall on the next local date.
                    val today = interviews.filter { interview ->
                        val at = parseInstant(interview.scheduledAt)
                        val isToday = if (at == null) {
                            false
                        } else {
                            val zone = ZoneId.systemDefault()
                            at.atZone(zone).toLocalDate() == LocalDate.now(zone)
                        }
                        isToday && interview.status != "cancelled"
                    }
                    val now = extra as Instant?
                    val upcoming = interviews.filter { interview ->
                        isUpcoming(parseInstant(interview.scheduledAt), interview.status, now!!)
                    }
                    // Past interviews still waiting for a scorecard
                    val due = interviews.filter { interview ->
                        if (!interview.scorecardSubmitted && interview.status != "cancelled") {
                            // When the time fails to parse, the safe call gives null and the elvis
                            // turns it into false, so such interviews are never due.
                            parseInstant(interview.scheduledAt)?.isBefore(now) ?: false
                        } else {
                            false
                        }
                    }
                    // past is the exact complement of upcoming under the same isUpcoming call and
                    // now, so each interview is in exactly one of the two. today and due may
                    // overlap either group.
                    val past = interviews.filter { interview ->
                        !isUpcoming(parseInstant(interview.scheduledAt), interview.status, now!!)
                    }
                    // groups is keyed by the tab values. past is reversed, so [a, b, c] from the
                    // loaded list is shown as [c, b, a].
                    val groups = mapOf(
                        "today" to today,
                        "upcoming" to upcoming,
                        "due" to due,
                        "past" to past.reversed(),
                    )
                    val tab = selection as MutableState<String>
                    scope.item(
                        content = composableLambdaInstance(-705670245, true, InterviewTabsItem(tab, groups))
                            as (@Composable LazyItemScope.() -> Unit),
                    )
                    // A tab value with no group gets an empty list, which shows the empty item and
                    // emits no rows.
                    val selected = groups[tab.value] ?: emptyList()
                    if (selected.isEmpty()) {
                        scope.item(
                            content = composableLambdaInstance(-648055648, true, StateEmptyItem(tab, 10))
                                as (@Composable LazyItemScope.() -> Unit),
                        )
                    }
                    val visibleCount = paging as MutableState<Int>
                    // As in postings, take caps the group at visibleCount.
                    val shown = selected.take(visibleCount.value)
                    val key = RowKey(22)
                    val nav = navigator as Navigator
                    scope.items(
                        shown.size,
                        A0.h_2(key, 25, shown),
                        RowContentType(13, shown),
                        composableLambdaInstance(-632812321, true, InterviewRow(shown, nav, now, 0))
                            as (@Composable LazyItemScope.(Int) -> Unit),
                    )
                    // The more item gets the whole selected group and visibleCount, not the capped
                    // list.
                    scope.item(
                        content = composableLambdaInstance(2103096900, true, MoreItem(selected, visibleCount, 0))
                            as (@Composable LazyItemScope.() -> Unit),
                    )
                }
            }
            // Org home items carry explicit string keys. Lazy-list keys must be unique within the
            // list, so two sections with the same title, or tool rows that produce the same key,
            // would collide.
            2 -> {
                val org = owner as OrgMembership
                // In this variant memberships are read from paging and the home data from
                // selection.
                val memberships = paging as List<*>
                val home = selection as OrgHomeData?
                scope.item(
                    key = "switch",
                    content = composableLambdaInstance(1537012493, true, OrgSwitchItem(org, memberships, home, 9))
                        as (@Composable LazyItemScope.() -> Unit),
                )
                // Upcoming interviews come from home, not from state, so they exist only when home
                // is non-null.
                val now = support as Instant?
                val upcoming = (home?.interviews ?: emptyList()).filter { interview ->
                    isUpcoming(parseInstant(interview.scheduledAt), interview.status, now!!)
                }
                // todayCount counts only upcoming interviews that fall on today's local date. For
                // example, three upcoming interviews with one of them later today give 1.
                val todayCount = upcoming.count { interview ->
                    val at = parseInstant(interview.scheduledAt)
                    if (at == null) {
                        false
                    } else {
                        val zone = ZoneId.systemDefault()
                        at.atZone(zone).toLocalDate() == LocalDate.now(zone)
                    }
                }
                // Only postings whose status is exactly "open" are counted.
                val openCount = (home?.postings ?: emptyList()).count { posting -> posting.status == "open" }
                // For example, postings with 4, 0 and 7 candidates give 11; a null home gives 0.
                val candidateTotal = (home?.postings ?: emptyList()).sumOf { posting -> posting.candidateCount }
                val nav = navigator as Navigator
                // The hero item is emitted whatever the load state, using the counts computed
                // above.
                scope.item(
                    key = "hero",
                    content = composableLambdaInstance(
                        1012776758,
                        true,
                        OrgHeroItem(upcoming, home, todayCount, candidateTotal, org, nav),
                    ) as (@Composable LazyItemScope.() -> Unit),
                )
                // Unlike postings and interviews, failure is checked before loading here, and the
                // error item gets the whole state object rather than the failure value.
                val value = state.value as LoadState
                if (value is FailedState) {
                    val viewModel = extra as OrgHomeViewModel
                    scope.item(
                        key = "err",
                        content = composableLambdaInstance(-1494616555, true, ErrorItem(viewModel, 12, state))
                            as (@Composable LazyItemScope.() -> Unit),
                    )
                } else if (value == LoadingState) {
                    scope.item(key = "sk", content = OrgHomeSingletons.loading)
                } else {
                    if (value !is ReadyState) {
                        throw NoWhenBranchMatchedException()
                    }
                    // The stats item appears only once the state is ready, while the hero above
                    // always shows.
                    scope.item(
                        key = "stats",
                        content = composableLambdaInstance(
                            -1459778803,
                            true,
                            OrgStatsItem(org, openCount, nav, candidateTotal, todayCount),
                        ) as (@Composable LazyItemScope.() -> Unit),
                    )
                }
                // The next-interviews heading and rows depend only on home, so they can appear
                // while loading or after a failure as long as home has upcoming interviews.
                if (upcoming.isNotEmpty()) {
                    scope.item(
                        key = "next-h",
                        content = composableLambdaInstance(375543698, true, NavItem(nav, 9))
                            as (@Composable LazyItemScope.() -> Unit),
                    )
                    // At most three rows, taken in home's order; five upcoming interviews show the
                    // first three.
                    val next = upcoming.take(3)
                    val key = OrgHomeSelector(24)
                    scope.items(
                        next.size,
                        A0.h_2(key, 27, next),
                        RowContentType(16, next),
                        composableLambdaInstance(-632812321, true, InterviewRow(next, nav, now, 1))
                            as (@Composable LazyItemScope.(Int) -> Unit),
                    )
                }
                // Sections are emitted in the caller's order, each as a header keyed "s-" plus its
                // title, followed by its tool rows.
                for ((title, toolKeys) in source as List<Pair<String, List<String>>>) {
                    scope.item(
                        key = "s-$title",
                        content = composableLambdaInstance(250591030, true, SectionHeaderItem(title, 4))
                            as (@Composable LazyItemScope.() -> Unit),
                    )
                    // Unknown tool keys are skipped
                    val tools = toolKeys.mapNotNull { toolKey ->
                        val tool = when (toolKey) {
                            "storage" -> ToolItem(
                                "Storage", "Recordings and space", Icons.storage, Accent.NEUTRAL, OrgStorageRoute,
                            )
                            "analytics" -> ToolItem(
                                "Analytics", "Funnel and sources", Icons.analytics, Accent.NEUTRAL, OrgAnalyticsRoute,
                            )
                            "activity" -> ToolItem(
                                "Activity log", "Who did what", Icons.activity, Accent.NEUTRAL, OrgActivityRoute,
                            )
                            "interviews" -> ToolItem(
                                "My interviews", "Join and scorecards", Icons.interviews, Accent.REVIEW,
                                OrgInterviewsRoute,
                            )
                            "verification" -> ToolItem(
                                "Verification", "Status and documents", Icons.verification, Accent.TRUST,
                                OrgVerificationRoute,
                            )
                            "question_bank" -> ToolItem(
                                "Question bank", "Browse and add", Icons.questionBank, Accent.INSIGHT,
                                OrgQuestionBankRoute,
                            )
                            "referrals" -> ToolItem(
                                "Referrals", "Refer people you know", Icons.referrals, Accent.TRUST,
                                OrgReferralsRoute,
                            )
                            "talent" -> ToolItem(
                                "Find talent", "Opted-in candidates", Icons.talent, Accent.HIRING, OrgTalentRoute,
                            )
                            "unlocked" -> ToolItem(
                                "Unlocked", "Profiles and contacts", Icons.unlocked, Accent.NEUTRAL, OrgUnlockedRoute,
                            )
                            "billing" -> ToolItem(
                                "Plan & billing", "On the web", Icons.billing, Accent.INSIGHT, WebRoutes.billing,
                            )
                            "team" -> ToolItem(
                                "Team & seats", "Members and invites", Icons.team, Accent.HIRING, OrgTeamRoute,
                            )
                            "inbox" -> ToolItem(
                                "Hiring inbox", "Postings and candidates", Icons.inbox, Accent.HIRING, OrgPostingsRoute,
                            )
                            "staff_card" -> ToolItem(
                                "Staff ID card", "Verified recruiter", Icons.staffCard, Accent.TRUST, OrgStaffCardRoute,
                            )
                            "introductions" -> ToolItem(
                                "Introductions", "Candidates sent to you", Icons.introductions, Accent.INCOMING,
                                OrgIntroductionsRoute,
                            )
                            "integrity" -> ToolItem(
                                "Integrity review", "Signals to review", Icons.integrity, Accent.REVIEW,
                                OrgIntegrityRoute,
                            )
                            "assessments" -> ToolItem(
                                "Assessments", "Campaigns and results", Icons.assessments, Accent.INSIGHT,
                                OrgAssessmentsRoute,
                            )
                            "checkins" -> ToolItem(
                                "Joining check-ins", "Before day one", Icons.checkins, Accent.TRUST, OrgCheckinsRoute,
                            )
                            "placement" -> ToolItem(
                                "Campus drives", "Drives and registrations", Icons.placement, Accent.TRUST,
                                OrgPlacementRoute,
                            )
                            "developers" -> ToolItem(
                                "Developers", "On the web", Icons.developers, Accent.NEUTRAL, WebRoutes.developers,
                            )
                            "students" -> ToolItem(
                                "My students", "Your institution", Icons.students, Accent.NEUTRAL, OrgStudentsRoute,
                            )
                            "availability" -> ToolItem(
                                "My availability", "Interview hours", Icons.availability, Accent.NEUTRAL,
                                OrgAvailabilityRoute,
                            )
                            else -> null
                        }
                        // Each tile is kept paired with its key, and these pairs are what the row
                        // key transform below receives.
                        if (tool != null) toolKey to tool else null
                    }
                    // chunked(2) puts tiles two to a row, and an odd count leaves one tile in the
                    // last row. For example, five known keys give rows of 2, 2 and 1, and a
                    // section whose keys are all unknown emits only its header.
                    for (row in tools.chunked(2)) {
                        scope.item(
                            key = "t-" + row.joinToString("-", transform = OrgHomeSelector(25)),
                            content = composableLambdaInstance(
                                -764510607,
                                true,
                                ToolRowItem(row, todayCount, candidateTotal, nav),
                            ) as (@Composable LazyItemScope.() -> Unit),
                        )
                    }
                }
                // The footer is always the last item, whatever the load state.
                scope.item(key = "foot", content = OrgHomeSingletons.footer)
            }
            // People: the header first, then one of three cases decided by the people list itself
            // rather than by a LoadState.
            3 -> {
                val nav = navigator as Navigator
                val title = owner as String
                scope.item(
                    content = composableLambdaInstance(1412737701, true, HeaderItem(nav, title, state))
                        as (@Composable LazyItemScope.() -> Unit),
                )
                val people = source as List<*>?
                if (people == null) {
                    scope.item(content = PeopleSingletons.loading)
                } else if (people.isEmpty()) {
                    // A non-null but empty list gets a single NavItem and no rows.
                    scope.item(
                        content = composableLambdaInstance(-1464446492, true, NavItem(nav, 25))
                            as (@Composable LazyItemScope.() -> Unit),
                    )
                } else {
                    // The services, context, action callback and subtitle are cast only in the
                    // non-empty case, because only the person rows use them.
                    val key = KeySelector(7)
                    val services = paging as AppServices
                    val context = support as Context
                    val actions = extra as ActionCallback
                    val subtitle = selection as String
                    // Every person is rendered; this variant has no visible-count cap.
                    scope.items(
                        people.size,
                        KeyAtIndex(key, 21, people),
                        RowContentType(29, people),
                        composableLambdaInstance(
                            -632812321,
                            true,
                            PersonRow(people, nav, subtitle, title, services, context, actions),
                        ) as (@Composable LazyItemScope.(Int) -> Unit),
                    )
                }
            }
            // Entries: the header item first. Loading is tested with is here, not equality, and
            // failure and ready are handled only after the view model is cast.
            4 -> {
                scope.item(content = EntriesSingletons.header)
                val value = state.value as LoadState
                if (value is LoadingState) {
                    scope.item(content = EntriesSingletons.loading)
                } else {
                    // The view model is cast before the failure and ready branches because both
                    // the error item and each entry row receive it.
                    val viewModel = source as EntriesViewModel
                    if (value is FailedState) {
                        scope.item(
                            content = composableLambdaInstance(1343339702, true, EntriesErrorItem(value, viewModel, 1))
                                as (@Composable LazyItemScope.() -> Unit),
                        )
                    } else {
                        if (value !is ReadyState) {
                            throw NoWhenBranchMatchedException()
                        }
                        val page = value.data as EntriesPage
                        // An empty page adds the empty item and then still calls items with size
                        // zero.
                        if (page.entries.isEmpty()) {
                            scope.item(content = EntriesSingletons.empty)
                        }
                        val key = EntryKey(16)
                        val entries = page.entries
                        val formatter = navigator as TimeFormatter
                        val selected = selection as MutableState<*>
                        val first = paging as K0.w_2
                        val second = support as K0.w_2
                        val targetId = owner as String?
                        scope.items(
                            entries.size,
                            EntryKeyAtIndex(key, 6, entries),
                            ContentTypeAtIndex(entries, 5),
                            composableLambdaInstance(
                                -632812321,
                                true,
                                EntryRow(entries, first, second, targetId, page, formatter, viewModel, selected, 0),
                            ) as (@Composable LazyItemScope.(Int) -> Unit),
                        )
                        // The panel is appended after the rows only when a target id exists, and
                        // only then is listState cast.
                        if (targetId != null) {
                            val listState = extra as f0.x_2
                            scope.item(
                                content = composableLambdaInstance(-203893273, true, PanelItem(targetId, page, listState, 6))
                                    as (@Composable LazyItemScope.() -> Unit),
                            )
                        }
                    }
                }
            }
            else -> {
                // Events: any variant outside 0 to 4 lands here and expects the field layout of
                // the events constructor.
                val formatter = owner as TimeFormatter
                scope.item(
                    content = composableLambdaInstance(881323898, true, EventsHeaderItem(formatter, state, 3))
                        as (@Composable LazyItemScope.() -> Unit),
                )
                // state holds a PageState whose data may be null. The rating panel shows the first
                // rating only when the page, its rating list and that first element all exist.
                val page = (state.value as PageState).data as EventsPage?
                if (page != null) {
                    val rating = page.rating
                    if (rating != null) {
                        val latest = rating.firstOrNull()
                        if (latest != null) {
                            scope.item(
                                content = composableLambdaInstance(122475150, true, RatingPanel(latest, 1))
                                    as (@Composable LazyItemScope.() -> Unit),
                            )
                        }
                    }
                }
                // Registrations come from the values of a map, minus cancelled ones. The same
                // filtered list feeds both the tab count item and the mine list.
                val registrationsState = selection as State<Map<*, Registration>>
                val registrations = registrationsState.value.values.filter { registration ->
                    registration.status != "cancelled"
                }
                val tab = paging as MutableState<String>
                scope.item(
                    content = composableLambdaInstance(306544483, true, CountedListItem(registrations, tab, 4))
                        as (@Composable LazyItemScope.() -> Unit),
                )
                // Only the exact value "mine" selects the registrations list; every other tab
                // value lists events from the page.
                val isMine = tab.value == "mine"
                val now = source as Instant?
                val nav = navigator as Navigator
                if (isMine) {
                    // compareBy with two selectors orders by the TimeCheck built with now first,
                    // and the second selector only breaks ties.
                    val mine = registrations.sortedWith(
                        compareBy(TimeCheck(now, 0), io.github.jan.supabase.storage.e_2(19)),
                    )
                    // With no active registrations the empty item is shown, followed by a
                    // zero-size items call.
                    if (mine.isEmpty()) {
                        scope.item(
                            content = composableLambdaInstance(-771321916, true, EmptyFilterItem(tab, 9))
                                as (@Composable LazyItemScope.() -> Unit),
                        )
                    }
                    val key = io.github.jan.supabase.storage.e_2(20)
                    scope.items(
                        mine.size,
                        EventKeyAtIndex(key, 28, mine),
                        EventContentType(14, mine),
                        composableLambdaInstance(-632812321, true, RegistrationRow(mine, formatter, nav, 3))
                            as (@Composable LazyItemScope.(Int) -> Unit),
                    )
                } else {
                    // The page is read again from state. No page plus the loading flag shows the
                    // loading item, and no page without it shows a retry item, so a missing page
                    // while not loading is treated as a failure.
                    val current = (state.value as PageState).data as EventsPage?
                    if (current == null && (state.value as PageState).loading) {
                        scope.item(content = EventComposables.loading)
                    } else if (current == null) {
                        val viewModel = support as EventsViewModel
                        scope.item(
                            content = composableLambdaInstance(-603808222, true, RetryItem(viewModel, 22, state))
                                as (@Composable LazyItemScope.() -> Unit),
                        )
                    } else {
                        // The "past" tab keeps events where isPast(now) is true; every other
                        // non-mine tab value keeps the events where it is false.
                        var shown: List<Event> = current.events.filter { event ->
                            val past = tab.value == "past"
                            val at = now!!
                            if (past) event.isPast(at) else !event.isPast(at)
                        }
                        // Past events are reversed and cut to 20. For example, 35 past events
                        // leave the last 20 of the filtered list, newest position first.
                        if (tab.value == "past") {
                            shown = shown.reversed().take(20)
                        }
                        // kindCounts maps each kind to its count among the shown events. For
                        // example, kinds [talk, talk, fair] give {talk=2, fair=1}, and the filter
                        // panel appears only when at least two kinds are present.
                        val kindCounts = shown.groupingBy { event -> event.kind }.eachCount()
                        val kindFilter = extra as MutableState<String>
                        if (kindCounts.size > 1) {
                            scope.item(
                                content = composableLambdaInstance(
                                    -494368697,
                                    true,
                                    PanelItem(shown, kindCounts, kindFilter, 25),
                                ) as (@Composable LazyItemScope.() -> Unit),
                            )
                        }
                        // The kind filter applies even when the panel is hidden. A kindFilter left
                        // on a kind absent from shown leaves nothing visible and shows the empty
                        // item.
                        val visible = shown.filter { event ->
                            kindFilter.value == "all" || event.kind == kindFilter.value
                        }
                        if (visible.isEmpty()) {
                            scope.item(
                                content = composableLambdaInstance(-74898064, true, EmptyFilterItem(tab, 10))
                                    as (@Composable LazyItemScope.() -> Unit),
                            )
                        }
                        val key = io.github.jan.supabase.storage.e_2(21)
                        // Each event row also receives the current page and the live registrations
                        // state along with its event list.
                        scope.items(
                            visible.size,
                            EventKeyAtIndex(key, 29, visible),
                            ContentTypeAtIndex(visible, 15),
                            composableLambdaInstance(
                                -632812321,
                                true,
                                EventRowItem(visible, current, formatter, nav, registrationsState, 7),
                            ) as (@Composable LazyItemScope.(Int) -> Unit),
                        )
                    }
                }
            }
        }
    }
}
