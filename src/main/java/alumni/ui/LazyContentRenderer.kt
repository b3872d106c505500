/*
 * Fills a LazyColumn for one of six screens, chosen by the constructor that built the object. Each
 * constructor sets kind and puts its arguments into ten untyped fields, so one field holds
 * different things on different screens. invoke reads kind, casts the fields back to the types
 * that constructor stored, and adds header, body and footer items in a fixed order. The journey
 * screen is built by journeyContent, which invoke calls. Items are added in the order the code
 * runs, so moving a scope.item call changes where that item appears on screen.
 */
package alumni.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import app.ai.ui.HapticHelper
import app.coverletter.ui.LetterBody
import app.display.ActionCallback
import app.display.parseInstant
import app.feature.Navigator
import app.jobs.JobDto
import app.journey.ui.JourneyTab
import app.journey.ui.JourneyUiState
import app.journey.ui.JourneyViewModel
import app.offers.OfferDecisionHandler
import app.offers.OfferPage
import app.ui2.CacheUi
import app.ui2.GapPlanResult
import com.fenlelix.onecareer.feature.campus.Campus
import com.fenlelix.onecareer.feature.campus.CampusInternshipViewModel
import com.fenlelix.onecareer.feature.campus.Internship
import com.fenlelix.onecareer.feature.garvenex.CoverLetterRepository
import com.fenlelix.onecareer.feature.garvenex.LetterRow
import com.fenlelix.onecareer.feature.grow.GrowStore
import com.fenlelix.onecareer.feature.grow.UserCourse
import com.fenlelix.onecareer.feature.grow.WeekTask
import com.fenlelix.onecareer.feature.journey.LifeItem
import com.fenlelix.onecareer.feature.offers.OfferDto
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import p9.c_2
import w0.e5_2
import java.time.Instant

// Builds the content of a LazyColumn; kind selects the screen:
// 0 campus, 1 cover letter, 2 gap plan, 3 grow, 4 journey, 5 offer.
class LazyContentRenderer : (LazyListScope) -> Unit {
    /**
     * Set only by the constructors, to a value from 0 to 5; invoke's when sends any value it does
     * not list to the offer branch.
     */
    val kind: Int
    /**
     * The fields keep these names on every screen even where their contents differ: navigator
     * holds the e5_2 argument in the cover letter constructor, and callback holds the c_2 argument
     * there.
     */
    val stateFlow: MutableState<*>
    val secondaryStateFlow: MutableState<*>
    val navigator: Any?
    val query: Any?
    val items: Any?
    val subject: Any?
    val callback: Any?
    val extraItems: Any?
    val ask: Any?

    constructor(
        tabState: MutableState<*>, weekState: MutableState<*>, topicState: MutableState<*>, selectedTopic: MutableState<*>,
        coursesState: MutableState<*>, expandedState: MutableState<*>, actions: ActionCallback, navigator: Navigator, store: GrowStore
    ) { kind = 3; stateFlow = tabState; secondaryStateFlow = weekState; this.navigator = navigator; query = topicState; items = selectedTopic; subject = store; callback = actions; extraItems = coursesState; ask = expandedState }

    /**
     * Campus screen; campus may be null, and invoke then shows either a loading item or an
     * unavailable item, depending on campusState.
     */
    constructor(
        campusState: MutableState<*>, tabState: MutableState<*>, queryState: MutableState<*>, selectedState: MutableState<*>,
        internshipsState: MutableState<*>, actions: ActionCallback, navigator: Navigator, campus: Campus?, viewModel: CampusInternshipViewModel
    ) { kind = 0; subject = campus; ask = viewModel; callback = actions; stateFlow = campusState; secondaryStateFlow = tabState; this.navigator = navigator; query = queryState; items = selectedState; extraItems = internshipsState }

    /**
     * Offer screen; extraItems holds offerId as a String, and items holds the
     * OfferDecisionHandler.
     */
    constructor(
        decisionState: MutableState<*>, tabState: MutableState<*>, negotiateState: MutableState<*>, actions: ActionCallback,
        navigator: Navigator, dto: OfferDto, offerId: String, page: OfferPage, handler: OfferDecisionHandler
    ) { kind = 5; subject = page; ask = dto; this.navigator = navigator; callback = actions; items = handler; stateFlow = decisionState; secondaryStateFlow = tabState; query = negotiateState; extraItems = offerId }

    /**
     * Journey screen; query holds the title String, ask holds the (String) -> Unit callback, and
     * items and extraItems hold the journey and prompt lists.
     */
    constructor(
        journeyState: MutableState<*>, composerState: MutableState<*>, actions: ActionCallback, navigator: Navigator,
        ask: (String) -> Unit, title: String, journeys: List<*>, prompts: List<*>, viewModel: JourneyViewModel
    ) { kind = 4; callback = actions; subject = viewModel; this.navigator = navigator; this.ask = ask; stateFlow = journeyState; query = title; items = journeys; extraItems = prompts; secondaryStateFlow = composerState }

    /**
     * Cover letter screen; this is the only constructor without a Navigator or ActionCallback.
     */
    constructor(
        row: LetterRow, body: LetterBody, editorState: MutableState<*>, coroutineScope: c_2, repository: CoverLetterRepository,
        haptics: HapticHelper, focusState: MutableState<*>, draftState: MutableState<*>, snackbar: e5_2
    ) { kind = 1; subject = row; ask = body; stateFlow = editorState; callback = coroutineScope; items = repository; extraItems = haptics; secondaryStateFlow = focusState; query = draftState; navigator = snackbar }

    /**
     * Gap plan screen; plan may be null, and items holds the pending counter state.
     */
    constructor(
        plan: GapPlanResult?, matches: List<*>, recent: List<*>, actions: ActionCallback, planState: MutableState<*>,
        sortState: MutableState<*>, navigator: Navigator, filterState: MutableState<*>, pendingState: MutableState<*>
    ) { kind = 2; subject = plan; ask = matches; extraItems = recent; callback = actions; stateFlow = planState; secondaryStateFlow = sortState; this.navigator = navigator; query = filterState; items = pendingState }

    /**
     * The casts to generic types, such as MutableState<String?> and List<Internship>, cannot be
     * checked at runtime, so a wrong element type only fails later, when that element is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyListScope) {
        // Each branch assumes the fields came from the matching constructor; if a cast does not
        // fit the stored object, it throws ClassCastException while the list is being built.
        when (kind) {
            0 -> {
                val tab = secondaryStateFlow
                val actions = callback as ActionCallback
                val campusState = stateFlow
                scope.item { SyncQueueBanner(actions, campusState) }
                scope.item { CampusTabs(tab) }
                val campus = subject as Campus?
                val nav = navigator as Navigator
                // campusState.value must be a CacheUi. The loading item replaces the body only
                // while nothing is cached (campus is null) and a load is running.
                if (campus == null && (campusState.value as CacheUi<*>).loading) {
                    scope.item { CampusLoading() }
                } else {
                    val viewModel = ask as CampusInternshipViewModel
                    // A null campus with no load running shows the unavailable item, which gets
                    // the view model and the state.
                    if (campus == null) {
                        scope.item { CampusUnavailable(viewModel, campusState) }
                    } else if (campus.institutions.isEmpty() && campus.roster.isEmpty()) {
                        scope.item { CampusEmpty(nav) }
                    } else {
                        // Any tab value other than "drives", null included, shows the internships
                        // view.
                        val drivesTab = tab.value == "drives"
                        val queryState = query as MutableState<*>
                        val selected = items as MutableState<String?>
                        if (!drivesTab) {
                            val internshipsState = extraItems as MutableState<*>
                            // A cache with no data becomes an empty list, so the items call below
                            // adds no cards.
                            val internships = (internshipsState.value as CacheUi<*>).data as List<Internship>? ?: emptyList()
                            val loading = (internshipsState.value as CacheUi<*>).loading
                            val search = queryState.value as String
                            val onSelect: (String?) -> Unit = { selected.value = it }
                            // The first internship with status "in_progress" goes to the summary;
                            // the summary gets null when there is none.
                            val active = internships.firstOrNull { it.status == "in_progress" }
                            scope.item { InternshipSummary(active, campus, onSelect) }
                            // The loading placeholder appears only while the list is empty; cached
                            // cards keep showing during a reload.
                            if (internships.isEmpty() && loading) {
                                scope.item { InternshipsLoading() }
                            }
                            // LazyColumn keys must be unique, so two internships with the same id
                            // would make the list fail.
                            scope.items(internships, key = { it.id }) { internship -> InternshipCard(internship, actions, onSelect) }
                        } else {
                            val search = queryState.value as String
                            val onSelect: (String?) -> Unit = { selected.value = it }
                            // The time is read once, so every drive is checked against the same
                            // instant.
                            val now = Instant.now()
                            // Drives still open for registration that the student may join
                            val open = campus.drives.filter { drive ->
                                if (drive.registration == null && drive.check.eligible) {
                                    // A drive counts as open only when its status is "open" and
                                    // the close time from parseInstant is null or later than now.
                                    // A close time equal to now is not after it, so that drive is
                                    // excluded.
                                    val status = drive.status
                                    val closes = parseInstant(drive.registrationCloses)
                                    status == "open" && (closes == null || closes.isAfter(now))
                                } else {
                                    false
                                }
                            }
                            // Offered drives are picked only by registration status, whatever
                            // their eligibility.
                            val offered = campus.drives.filter { it.registration?.status == "offered" }
                            scope.item { DriveSummary(offered, campus, open, onSelect, actions) }
                            // The first joinable entry is left out while the consented list is
                            // empty. For example, 3 joinable and 0 consented show 2 JoinableCards,
                            // and 3 joinable and 1 consented show all 3.
                            val joinable = campus.joinable.drop(if (campus.consented.isEmpty()) 1 else 0)
                            scope.items(joinable, key = { it.id }) { entry -> JoinableCard(entry, campus, onSelect) }
                            val consented = campus.consented
                            scope.items(consented, key = { it.id }) { entry -> RosterCard(entry, onSelect) }
                            if (campus.drives.isNotEmpty()) {
                                scope.item { DrivesHeader() }
                            }
                            // The comparator puts b before a when b is open and a is not, because
                            // true compares above false. sortedWith keeps the original order
                            // inside each group, so [A closed, B open, C closed] becomes [B, A,
                            // C].
                            val sorted = campus.drives.sortedWith { a, b -> (b in open).compareTo(a in open) }
                            scope.items(sorted, key = { it.id }) { drive -> DriveCard(drive, search, viewModel, actions) }
                        }
                    }
                }
                // The footer is added in every campus state, including loading, unavailable and
                // empty.
                scope.item { CampusFooter(nav) }
            }
            1 -> {
                val editorState = stateFlow
                val row = subject as LetterRow
                val coroutineScope = callback as c_2
                val repository = items as CoverLetterRepository
                val haptics = extraItems as HapticHelper
                scope.item { CoverLetterHeader(editorState, row, coroutineScope, repository, haptics) }
                // Follows theme.ai.why as JSON objects, then an array. Entries that are not
                // primitives, and blank strings, are dropped. If nothing is left the result is
                // null, so ["", "fits role", {}] gives ["fits role"] and ["  "] gives no reasons
                // item.
                val reasons = (((row.theme as? JsonObject)?.get("ai") as? JsonObject)?.get("why") as? JsonArray)
                    ?.mapNotNull { (it as? JsonPrimitive)?.content }
                    ?.filter { it.isNotBlank() }
                    ?.takeIf { it.isNotEmpty() }
                if (reasons != null) {
                    scope.item { LetterReasons(reasons) }
                }
                val body = ask as LetterBody
                val focusState = secondaryStateFlow
                val draftState = query as MutableState<*>
                scope.item { LetterToolbar(focusState, draftState, body) }
                val paragraphs = body.paragraphs
                val snackbar = navigator as e5_2
                // Keys come from position ("p0", "p1", ...), not from paragraph content, so after
                // a paragraph is removed, the paragraphs after it take over the keys of those
                // before them.
                scope.itemsIndexed(paragraphs, key = { index, _ -> "p$index" }) { index, paragraph ->
                    ParagraphEditor(index, paragraph, body, row, focusState, haptics, coroutineScope, snackbar, draftState)
                }
                // The add button is hidden once there are 10 paragraphs; at 9 it still shows.
                if (paragraphs.size < 10) {
                    scope.item { AddParagraphButton(focusState, body, draftState) }
                }
                scope.item { LetterFooter(focusState, draftState, body) }
            }
            2 -> {
                val actions = callback as ActionCallback
                val planState = stateFlow
                scope.item { SyncQueueBanner(actions, planState) }
                // matches is passed to the header even when it is empty; the matches header and
                // section below appear only when it has entries.
                val matches = ask as List<JobDto>
                val filterState = query as MutableState<*>
                val plan = subject as GapPlanResult?
                val sortState = secondaryStateFlow
                val nav = navigator as Navigator
                scope.item { GapPlanHeader(plan, matches, planState, sortState, nav, filterState) }
                // The steps item appears only for a non-null plan with at least one step.
                plan?.takeIf { it.steps.isNotEmpty() }?.let { withSteps ->
                    scope.item { GapPlanSteps(withSteps, nav) }
                }
                if (matches.isNotEmpty()) {
                    scope.item { MatchesHeader(nav) }
                    scope.item { MatchesSection(matches, nav) }
                }
                // Shows the second and third steps. With 5 steps these are indexes 1 and 2; with 1
                // step the list is empty, so neither the header nor any card is added.
                plan?.steps?.drop(1)?.take(2)?.takeIf { it.isNotEmpty() }?.let { nextSteps ->
                    scope.item { NextStepsHeader(nav) }
                    scope.items(nextSteps, key = { it.id }) { step -> GapPlanStepCard(step, nav) }
                }
                val pendingState = items as MutableState<*>
                // The pending value may be any Number and is truncated by toInt, so 0.5 counts as
                // 0 and shows no banner.
                if ((pendingState.value as Number).toInt() > 0) {
                    scope.item { PendingBanner(pendingState, nav) }
                }
                val recent = extraItems as List<JobDto>
                if (recent.isNotEmpty()) {
                    scope.item { RecentHeader() }
                    scope.items(recent, key = { it.id }) { job -> RankedRowItem(job, actions, nav) }
                }
                // The divider and footer are added every time, after any recent jobs.
                scope.item { GapPlanDivider() }
                scope.item { GapPlanFooter(nav) }
            }
            3 -> {
                val tab = stateFlow
                scope.item { GrowTabs(tab) }
                // A tab value that is neither "week" nor "topics", null included, shows the
                // courses view.
                val value = tab.value as String?
                if (value == "week") {
                    val weekState = secondaryStateFlow
                    val tasks = (weekState.value as CacheUi<*>).data as List<WeekTask>?
                    if (tasks == null && (weekState.value as CacheUi<*>).loading) {
                        scope.item { WeekLoading() }
                    } else if (!tasks.isNullOrEmpty()) {
                        val nav = navigator as Navigator
                        scope.items(tasks, key = { it.id }) { task -> WeekTaskRow(task, nav) }
                    } else {
                        scope.item { WeekEmpty() }
                    }
                } else {
                    val store = subject as GrowStore
                    if (value == "topics") {
                        scope.item { TopicsIntro() }
                        val topicState = query as MutableState<*>
                        val selectedTopic = items as MutableState<*>
                        scope.item { TopicsPicker(topicState, store, selectedTopic) }
                    } else {
                        val actions = callback as ActionCallback
                        val coursesState = extraItems as MutableState<*>
                        scope.item { ListStateComponent(actions, coursesState) }
                        // Courses have four states: null data while loading shows a spinner, null
                        // data otherwise shows CoursesError with the store for a retry, an empty
                        // list shows SearchEmptyState, and a non-empty list shows one SectionBody
                        // per course.
                        val courses = (coursesState.value as CacheUi<*>).data as List<UserCourse>?
                        if (courses == null && (coursesState.value as CacheUi<*>).loading) {
                            scope.item { CoursesLoading() }
                        } else if (courses == null) {
                            scope.item { CoursesError(store, coursesState) }
                        } else if (courses.isEmpty()) {
                            scope.item { SearchEmptyState(tab) }
                        } else {
                            val expandedState = ask as MutableState<*>
                            scope.items(courses, key = { it.id }) { course -> SectionBody(course, actions, expandedState, store) }
                        }
                    }
                }
            }
            // The journey branch is in journeyContent because it has two tabs and builds more
            // items.
            4 -> journeyContent(scope)
            else -> {
                val tab = secondaryStateFlow
                val page = subject as OfferPage
                // The ancestry item appears only when ancestry() has more than one entry; with
                // exactly 1 it is skipped.
                val size = page.ancestry().size
                val dto = ask as OfferDto
                val nav = navigator as Navigator
                if (size > 1) {
                    scope.item { OfferAncestry(page, dto, nav) }
                }
                val actions = callback as ActionCallback
                val handler = items as OfferDecisionHandler
                val decisionState = stateFlow
                scope.item { HeroCard(page, actions, handler, decisionState) }
                val readiness = page.readiness
                if (readiness != null) {
                    scope.item { ReadinessCard(readiness, page) }
                }
                scope.item { OfferTabs(tab) }
                val negotiateState = query as MutableState<*>
                // The tab value is cast to a non-null String, so a null tab throws; any name not
                // listed shows OfferStatusContent.
                when (tab.value as String) {
                    "Compare" -> scope.item { HistorySection(page) }
                    "Findings" -> scope.item { FindingsSections(page, handler, decisionState) }
                    "Overview" -> scope.item { OverviewSections(page, actions, nav) }
                    "Decision" -> scope.item { DecisionSection(page, handler, actions, nav, decisionState, negotiateState) }
                    "Negotiate" -> scope.item { NegotiateSections(page, nav, negotiateState) }
                    else -> scope.item { OfferStatusContent(page, actions) }
                }
                // These three items follow the tab content on every tab.
                val offerId = extraItems as String
                scope.item { FlowFooter(offerId, nav, dto, page) }
                scope.item { VllPrereqsSection(offerId, nav) }
                scope.item { OfferNotes(offerId, handler, nav) }
            }
        }
    }

    /**
     * Builds the journey screen: an optional banner, a header, an ask prompt, the picker and the
     * tabs, then the content of the selected tab, all read from the JourneyUiState in stateFlow.
     */
    @Suppress("UNCHECKED_CAST")
    private fun journeyContent(scope: LazyListScope) {
        val journeyState = stateFlow
        // The banner item is added only when bannerId is set, and the id is converted with toLong
        // before it is passed on.
        val bannerId = (journeyState.value as JourneyUiState).bannerId
        if (bannerId != null) {
            val id = bannerId.toLong()
            scope.item { JourneyBanner(id) }
        }
        val viewModel = subject as JourneyViewModel
        val title = query as String
        val nav = navigator as Navigator
        val onAsk = this.ask as (String) -> Unit
        scope.item { JourneyHeader(title, nav, viewModel, onAsk, journeyState) }
        scope.item { AskPrompt(onAsk) }
        val journeys = items as List<*>
        val prompts = extraItems as List<*>
        scope.item { JourneyPicker(journeys, prompts, viewModel, journeyState) }
        scope.item { JourneyTabs(journeyState, viewModel) }
        // The tab is read after the tab row has been added; any tab other than Story or Plan adds
        // nothing further.
        val tab = (journeyState.value as JourneyUiState).tab
        val actions = callback as ActionCallback
        when (tab) {
            JourneyTab.Story -> {
                val ui = journeyState.value as JourneyUiState
                // The composer state is cast to MutableState<Boolean>; openComposer only sets it
                // to true, and the empty-story item receives it.
                val composerState = secondaryStateFlow as MutableState<Boolean>
                val openComposer: () -> Unit = { composerState.value = true }
                val onOpen: (LifeItem) -> Unit = { viewModel.openItem(it) }
                scope.item(key = "story-filters") { StoryFilters(ui, viewModel) }
                val filter = ui.filter
                // Each filter name accepts certain kinds, or certain src values, or both. For
                // example, kind "award" passes "wins", and src "application" passes "work". An
                // unknown filter keeps every item.
                val filtered = ui.life.items.filter { item ->
                    when (filter) {
                        "wins" -> listOf("win", "award", "certificate", "milestone").contains(item.kind)
                        "work" -> item.src == "job" || item.src == "application" ||
                            listOf("joined", "left", "promotion", "appraisal", "salary_change").contains(item.kind)
                        "study" -> item.src == "education" || item.kind == "learned"
                        "decisions" -> listOf("decision", "goal", "setback").contains(item.kind)
                        else -> true
                    }
                }
                val dated = filtered.filter { it.d != null }
                // Dated items are grouped by the first four characters of d, using the non-null d
                // kept by the filter above.
                val byYear = dated.groupBy { it.d!!.take(4) }
                // Section keys are sorted as strings, newest first; with four-digit years, string
                // order and numeric order agree.
                var sections = byYear.entries.sortedByDescending { it.key }.map { it.key to it.value }
                val undated = filtered.filter { it.d == null }
                if (undated.isNotEmpty()) {
                    // Undated items always come last, in one section of their own.
                    sections = sections + ("Undated" to undated)
                }
                // The empty item appears only when the filter left no items at all.
                if (sections.isEmpty()) {
                    scope.item(key = "story-empty") { StoryEmpty(ui, openComposer) }
                } else {
                    for ((year, yearItems) in sections) {
                        // files is the total fileCount of the items in this section, shown in its
                        // header.
                        val files = yearItems.sumOf { it.fileCount }
                        // Each section key is different because groupBy gives each year one key,
                        // and "Undated" gives "y-Undated". Row keys use item ids, which cannot
                        // repeat because each item belongs to one section.
                        scope.item(key = "y-$year") { YearHeader(yearItems, files, year, onOpen) }
                        scope.items(yearItems, key = { it.id }) { item -> LifeItemRow(item, nav, onOpen) }
                    }
                }
            }
            JourneyTab.Plan -> {
                val ui = journeyState.value as JourneyUiState
                // With no current journey, the plan tab shows only NoPlanCard, which gets onAsk.
                val row = ui.currentJourney()
                if (row == null) {
                    scope.item(key = "plan-none") { NoPlanCard(nav, onAsk) }
                } else {
                    val detail = ui.detail
                    // The loading item is shown whenever detailLoading is true, even when an older
                    // detail is still present.
                    if (detail != null && !ui.detailLoading) {
                        scope.item(key = "plan-stats") { PlanStats(detail) }
                        if (detail.conflicts > 0) {
                            scope.item(key = "plan-conflicts") { PlanConflicts(detail) }
                        }
                        val plan = detail.plan
                        val proposal = plan?.proposal
                        // The proposal card shows only for a plan that has not been accepted and
                        // whose proposal has milestones.
                        if (plan != null && proposal != null && plan.acceptedAt == null && proposal.milestones.isNotEmpty()) {
                            scope.item(key = "plan-proposal") { ProposalCard(proposal, ui, actions, viewModel) }
                        }
                        if (detail.suggestions.isNotEmpty()) {
                            scope.item(key = "sugg-h") { SuggestionsHeader(detail) }
                            val suggestions = detail.suggestions
                            scope.items(suggestions, key = { it.id }) { suggestion -> SuggestionCard(suggestion, ui, actions, viewModel) }
                        }
                        scope.item(key = "plan-add") { AddPlanItem(ui, viewModel) }
                        // Cancelled items are left out of both lists. Dated items are sorted by
                        // their date strings, so months come out in ascending order.
                        val datedItems = detail.items.filter { it.date != null && it.status != "cancelled" }.sortedBy { it.date }
                        val undatedItems = detail.items.filter { it.date == null && it.status != "cancelled" }
                        // The empty item does not stop the method; the window note and the web
                        // link are still added after it.
                        if (datedItems.isEmpty() && undatedItems.isEmpty()) {
                            scope.item(key = "plan-empty") { EmptyPlan(onAsk) }
                        }
                        // The first seven characters of each date give the month key. groupBy
                        // keeps the order in which keys first appear, so the months stay in the
                        // sorted order.
                        for ((month, monthItems) in datedItems.groupBy { it.date!!.take(7) }) {
                            scope.item(key = "pm-$month") { MonthHeader(month, monthItems) }
                            scope.items(monthItems, key = { it.id }) { item -> PlanItemRow(item, ui, actions, viewModel, nav) }
                        }
                        if (undatedItems.isNotEmpty()) {
                            scope.item(key = "pm-undated") { UndatedHeader(undatedItems) }
                            scope.items(undatedItems, key = { it.id }) { item -> PlanItemRow(item, ui, actions, viewModel, nav) }
                        }
                        // The window note appears when detail.earlier or detail.later is above
                        // zero.
                        if (detail.earlier > 0 || detail.later > 0) {
                            scope.item(key = "plan-window") { PlanWindowNote(detail) }
                        }
                        // The web link is added whenever the detail has finished loading, whether
                        // or not the plan has items.
                        scope.item(key = "plan-web") { PlanWebLink(nav, row) }
                    } else {
                        scope.item(key = "plan-loading") { PlanLoading() }
                    }
                }
            }
        }
    }
}
