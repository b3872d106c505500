/*
 * Fills either a list scope or a canvas from values captured by one of four constructors. invoke
 * switches on kind and casts the shared fields back to the types that constructor stored, so each
 * field's meaning depends on which constructor built the instance. Kinds 0 to 2 cast the argument
 * to f0.g_2 and pass it a fixed sequence of blocks, with optional sections gated on the current
 * values of the captured A0.j0_2 states. Any other kind casts the argument to V0.d_2 and paints a
 * timeline: track segments and turns, one mark per month styled by its status, a circle per year
 * with its pin total, pins per month, a marker for the current month and a goal flag.
 */
package app.tortevan

import android.graphics.DashPathEffect
import app.ai.chat.ChatException
import app.ai.setup.LambdaRouter
import app.ui.CandidateListContent
import app.ui.CardLabelMapper
import app.ui.ComposeScreenLambda
import app.ui.IndexedListAction
import app.ui.IndexedMapLambda
import app.content.ItemTypeLambda
import app.ui.LazyItemRenderer
import app.ui.ListItemLambda
import app.ui.PanelRenderer
import app.ui.RowRenderer
import app.ui.ScreenBlocks
import app.ui.ScreenContentLambda6
import app.credits.CreditsState
import app.drawing.CanvasDrawing
import app.assess.AssessLambda
import app.assess.AssessPanelContent
import app.assess.AttemptComparator
import app.assess.CertExamScreensKt
import app.assess.ExamIdStatus
import app.assess.ExamRuleSet
import app.feature.Navigator
import app.grouping.GroupKeyLambda
import app.jobs.ui.CardListContent
import app.jobs.ui.ChecklistGroups
import app.jobs.ui.ChecklistItemContent
import app.jobs.ui.JobChecklistData
import app.jobs.ui.StageOrderComparator
import app.jobs.ui.SwitchListItems
import app.jobs.ui.TimestampItemContent
import app.jobs.ui.TransitionStore
import app.journey.ui.CalendarLayout
import app.journey.ui.LifePin
import app.journey.ui.MonthStatus
import app.journey.ui.PathColors
import app.journey.ui.TimelineDates
import app.journey.ui.TimelineUtils
import app.lists.IndexedItemFactory
import app.navigation.ListIndexGetter
import app.records.DashboardContent
import app.session.AuthSession
import app.settings.JobsSectionContent
import app.ui.theme.ThemeColors
import com.fenlelix.onecareer.feature.assess.ExamAttemptRepository

// Captured values of several list and canvas content blocks; kind picks the block that runs.
class ProgressScreenContent : Function1<Any?, Any?> {
    /**
     * Fixed by the constructor used: 0, 1, 2 or 3. invoke's else branch takes every value other
     * than 0, 1 and 2, so kind 3 is the canvas branch.
     */
    val kind: Int
    /**
     * Main subject of each kind: header for 0, checklist for 1, nullable attempts list for 2,
     * calendar layout for 3. The remaining fields are also reused with a different type per kind,
     * so each cast in invoke must match the constructor that stored that field.
     */
    val target: Any?
    val text: Any?
    val first: Any?
    val owner: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val handler: Any?
    val fifth: Any?
    val sixth: Any?

    constructor(
        firstState: A0.j0_2,
        secondState: A0.j0_2,
        thirdState: A0.j0_2,
        fourthState: A0.j0_2,
        fifthState: A0.j0_2,
        sixthState: A0.j0_2,
        header: ProgressHeader,
        controller: ProgressController,
        navigator: Navigator,
        title: String,
    ) {
        // Kind 0 keeps the six states in first to sixth order, except that owner holds the
        // controller and handler the navigator. The sixth state must hold a List value because
        // invoke casts it to one.
        kind = 0
        target = header
        text = title
        first = firstState
        owner = controller
        second = secondState
        third = thirdState
        fourth = fourthState
        handler = navigator
        fifth = fifthState
        sixth = sixthState
    }

    /**
     * Kind 1 stores the session in sixth and the store in owner, so invoke reads its states from
     * first to fifth and its session from sixth.
     */
    constructor(
        firstState: A0.j0_2,
        secondState: A0.j0_2,
        thirdState: A0.j0_2,
        fourthState: A0.j0_2,
        fifthState: A0.j0_2,
        session: AuthSession,
        navigator: Navigator,
        checklist: JobChecklistData,
        store: TransitionStore,
        title: String,
    ) {
        kind = 1
        target = checklist
        first = firstState
        sixth = session
        handler = navigator
        owner = store
        second = secondState
        third = thirdState
        fourth = fourthState
        fifth = fifthState
        text = title
    }

    /**
     * Kind 2 puts the session in text rather than a state field. attempts may be null, and invoke
     * treats null differently from an empty list.
     */
    constructor(
        attempts: List<*>?,
        firstState: A0.j0_2,
        secondState: A0.j0_2,
        thirdState: A0.j0_2,
        fourthState: A0.j0_2,
        navigator: Navigator,
        session: AuthSession,
        repository: ExamAttemptRepository,
        fifthState: A0.j0_2,
        sixthState: A0.j0_2,
    ) {
        kind = 2
        target = attempts
        first = firstState
        second = secondState
        third = thirdState
        fourth = fourthState
        handler = navigator
        text = session
        owner = repository
        fifth = fifthState
        sixth = sixthState
    }

    /**
     * Kind 3 holds no states: second and third hold maps, fourth and fifth hold nullable strings,
     * owner holds the measurer, and handler holds the pulse animation, whose value is read on
     * every invoke.
     */
    constructor(
        layout: CalendarLayout,
        dates: TimelineDates,
        categories: Map<*, *>,
        fallbackCategory: String?,
        pinsByMonth: Map<*, *>,
        selectedKey: String?,
        goalTitle: String?,
        colors: PathColors,
        measurer: u1.H_2,
        pulseAnimation: Y.G_2,
    ) {
        kind = 3
        target = layout
        first = dates
        second = categories
        text = fallbackCategory
        third = pinsByMonth
        fourth = selectedKey
        fifth = goalTitle
        sixth = colors
        owner = measurer
        handler = pulseAnimation
    }

    override fun invoke(o: Any?): Any? {
        // Each branch first casts o, so a scope of the wrong type for the kind throws
        // ClassCastException.
        when (kind) {
            0 -> {
                val scope = o as f0.g_2
                val title = text as String
                val headerState = first as A0.j0_2
                val header = target as ProgressHeader
                // Kind 0 passes its blocks in this order: header, steps header, optional notes
                // header, list header, step items, optional notes block, optional history. The
                // title string goes to most of them.
                val headerBlock = ScreenBlocks(header, title, headerState, 12)
                f0.g_2.n(scope, null, I0.d_2(headerBlock, true, 1428620582), 3)
                val controller = owner as ProgressController
                val planState = second as A0.j0_2
                val thirdState = third as A0.j0_2
                val stepsHeader = PlanStepsHeader(controller, planState, title, thirdState, 1)
                f0.g_2.n(scope, null, I0.d_2(stepsHeader, true, -1636331555), 3)
                ProgressSections.defaults
                // The notes header and the later notes block use the same non-empty test on the
                // plan's notes, so for one plan value they appear together or not at all.
                if ((planState.value as ProgressPlan).notes.isNotEmpty()) {
                    val notesHeader = PlanNotesHeader(planState, title, 1)
                    f0.g_2.n(scope, null, I0.d_2(notesHeader, true, -409961471), 3)
                }
                val listHeader = ListItemLambda(10, controller)
                f0.g_2.n(scope, null, I0.d_2(listHeader, true, 899275870), 3)
                // Only the number of the plan's steps is passed as the item count. The item block
                // receives the plan state and controller, not the steps list itself.
                val stepCount = (planState.value as ProgressPlan).steps.size
                val fourthState = fourth as A0.j0_2
                val stepItem = CandidateListContent(fourthState, planState, controller)
                f0.g_2.p(scope, stepCount, null, I0.d_2(stepItem, true, -1441228305), 6)
                if ((planState.value as ProgressPlan).notes.isNotEmpty()) {
                    val navigator = handler as Navigator
                    val fifthState = fifth as A0.j0_2
                    val notesBlock = ComposeScreenLambda(navigator, fifthState, planState, title, 3)
                    f0.g_2.n(scope, null, I0.d_2(notesBlock, true, 1012841464), 3)
                }
                // History rows are added only when the list in the sixth state is non-empty,
                // preceded by the shared historyHeader. The count, key and type lambdas all wrap
                // the same history list.
                val historyState: A0.j1_2 = sixth as A0.j0_2
                if ((historyState.value as List<*>).isNotEmpty()) {
                    f0.g_2.n(scope, null, ProgressSingletons.historyHeader, 3)
                    val history = historyState.value as List<*>
                    val keyMapper = CardLabelMapper(21)
                    val count = history.size
                    val keys = IndexedMapLambda(keyMapper, 15, history)
                    val types = IndexedListAction(26, history)
                    val row = RowRenderer(history, title, controller, 5)
                    scope.o(count, keys, types, I0.d_2(row, true, -632812321))
                }
                return Unit
            }

            1 -> {
                val scope = o as f0.g_2
                // The timestamp item appears only when the first state holds a non-null Long.
                val timestamp = (first as A0.j0_2).value as Long?
                if (timestamp != null) {
                    val stamp = TimestampItemContent(timestamp, 0)
                    f0.g_2.n(scope, null, I0.d_2(stamp, true, 1725354958), 3)
                }
                val session = sixth as AuthSession
                val checklist = target as JobChecklistData
                val navigator = handler as Navigator
                // Kind 1 passes summary, cards, dashboard and transitions blocks before the
                // grouped items. The third state is shared by the transitions block and every
                // group's items.
                val summary = ScreenBlocks(checklist, session, navigator, 24)
                f0.g_2.n(scope, null, I0.d_2(summary, true, 47905721), 3)
                val store = owner as TransitionStore
                val cards = CardListContent(checklist, store, 1)
                f0.g_2.n(scope, null, I0.d_2(cards, true, 64730530), 3)
                val secondState = second as A0.j0_2
                val dashboard = DashboardContent(secondState, 13)
                f0.g_2.n(scope, null, I0.d_2(dashboard, true, 1635965313), 3)
                val thirdState = third as A0.j0_2
                val transitions = ScreenBlocks(checklist, store, thirdState, 25)
                f0.g_2.n(scope, null, I0.d_2(transitions, true, -1087767200), 3)
                ChecklistGroups.defaults
                // Groups are taken from the items, deduplicated by distinct(), then sorted by
                // StageOrderComparator. For example, items in groups B, A, B give two sections A
                // and B when that comparator orders A first, and each section is followed by its
                // own items.
                val groups = checklist.items.map { it.group }.distinct().sortedWith(StageOrderComparator())
                for (group in groups) {
                    // Each group rescans every item, so the work grows with items times groups.
                    // Within a group, items keep their checklist order.
                    val groupItems = checklist.items.filter { it.group == group }
                    // The key passed is g- followed by the group, and distinct() above makes it
                    // differ between sections, whereas the other blocks here pass null.
                    val key = "g-$group"
                    // The fourth state is shared by every group header, and the fifth state by
                    // every group's item renderer.
                    val fourthState = fourth as A0.j0_2
                    val groupHeader = ChecklistItemContent(group, groupItems, fourthState, 0)
                    f0.g_2.n(scope, key, I0.d_2(groupHeader, true, -238218997), 2)
                    val keyMapper = GroupKeyLambda(8)
                    val count = groupItems.size
                    val keys = IndexedItemFactory(keyMapper, 12, groupItems)
                    val types = ItemTypeLambda(groupItems, 26)
                    val fifthState = fifth as A0.j0_2
                    val item = LazyItemRenderer(groupItems, session, fifthState, store, thirdState)
                    scope.o(count, keys, types, I0.d_2(item, true, -632812321))
                }
                // The goal block, two panels and footer follow all groups in this fixed order,
                // whatever the checklist holds.
                val title = text as String
                val goalBlock = ScreenBlocks(title, navigator, checklist, 26)
                f0.g_2.n(scope, null, I0.d_2(goalBlock, true, 483467583), 3)
                val firstPanel = PanelRenderer(title, navigator, 8)
                f0.g_2.n(scope, null, I0.d_2(firstPanel, true, 2054702366), 3)
                val secondPanel = PanelRenderer(navigator, title, 7)
                f0.g_2.n(scope, null, I0.d_2(secondPanel, true, -669030147), 3)
                val footer = ScreenBlocks(title, store, navigator, 23)
                f0.g_2.n(scope, null, I0.d_2(footer, true, 902204636), 3)
                return Unit
            }

            2 -> {
                val scope = o as f0.g_2
                ExamRuleSet.rules
                val creditsState = first as A0.j0_2
                // The banner shows only when a credits value exists and its showBanner flag is
                // set.
                val credits = creditsState.value as CreditsState?
                if (credits != null && credits.showBanner) {
                    val banner = DashboardContent(creditsState, 24)
                    f0.g_2.n(scope, null, I0.d_2(banner, true, -959821553), 3)
                }
                // The error block needs both an error and a null attempts list. Once attempts are
                // stored, even as an empty list, a remaining error no longer brings the retry
                // block.
                val errorState = second as A0.j0_2
                val error = errorState.value as ChatException?
                val attempts = target as List<*>?
                if (error != null && attempts == null) {
                    val retryState = third as A0.j0_2
                    val errorBlock = ScreenContentLambda6(errorState, retryState, 5)
                    f0.g_2.n(scope, null, I0.d_2(errorBlock, true, -1974652424), 3)
                }
                // The intro item is always passed, after the optional banner and error blocks.
                f0.g_2.n(scope, null, CertExamScreensKt.introItem, 3)
                var status = (fourth as A0.j0_2).value as ExamIdStatus?
                val navigator = handler as Navigator
                if (status != null) {
                    // The panel shows only for a status that is available and not dismissed. For
                    // example, available true with dismissed true sets status to null and skips
                    // the panel.
                    if (!status.available || status.dismissed) {
                        status = null
                    }
                    if (status != null) {
                        val panel = AssessPanelContent(status, navigator, 1)
                        f0.g_2.n(scope, null, I0.d_2(panel, true, 1521858095), 3)
                    }
                }
                // The empty-state block needs a non-null but empty list. Null attempts skip it
                // and, through the fallback below, yield zero rows.
                if (attempts != null && attempts.isEmpty()) {
                    val emptyBlock = JobsSectionContent(navigator, 16)
                    f0.g_2.n(scope, null, I0.d_2(emptyBlock, true, 121183127), 3)
                }
                // Null attempts become an empty list, so count is 0 and the key, type and row
                // lambdas share one list.
                val shown = attempts ?: emptyList<Any?>()
                val keyMapper = AssessLambda(8)
                val count = shown.size
                val keys = LambdaRouter(keyMapper, 17, shown)
                val types = ListIndexGetter(21, shown)
                val session = text as AuthSession
                val repository = owner as ExamAttemptRepository
                val fifthState = fifth as A0.j0_2
                val row = LazyItemRenderer(shown, session, navigator, repository, fifthState, 4)
                scope.o(count, keys, types, I0.d_2(row, true, -632812321))
                // sortedWith(AttemptComparator(1)) returns a new sorted list for the history rows,
                // leaving the state's list in its own order.
                val historyState: A0.j1_2 = sixth as A0.j0_2
                if ((historyState.value as List<*>).isNotEmpty()) {
                    f0.g_2.n(scope, null, CertExamScreensKt.historyHeader, 3)
                    @Suppress("UNCHECKED_CAST")
                    val history = (historyState.value as List<Any?>).sortedWith(AttemptComparator(1))
                    val historyKeyMapper = AssessLambda(9)
                    val historyCount = history.size
                    val historyKeys = LambdaRouter(historyKeyMapper, 18, history)
                    val historyTypes = ListIndexGetter(22, history)
                    val historyRow = SwitchListItems(history, navigator, session, 2)
                    scope.o(historyCount, historyKeys, historyTypes, I0.d_2(historyRow, true, -632812321))
                }
                // The footer item is always passed last in kind 2.
                f0.g_2.n(scope, null, CertExamScreensKt.footerItem, 3)
                return Unit
            }

            else -> {
                val scope = o as V0.d_2
                // pulse is read from the animation's O value on each call and converted to Float.
                // Only the current-month branch uses it.
                val pulse = ((handler as Y.G_2).O.value as Number).toFloat()
                // density is taken from scope.c() and multiplies every width, radius and size
                // below. CanvasDrawing.offset receives it together with unscaled layout x and y.
                val density = scope.c()
                val layout = target as CalendarLayout
                val colors = sixth as PathColors
                for (segment in layout.segments) {
                    val y = segment.y
                    val start = CanvasDrawing.offset(density, segment.startX, y)
                    val end = CanvasDrawing.offset(density, segment.endX, y)
                    // Segments keep one y for both ends, and each is passed a width of 10 ×
                    // density.
                    V0.d_2.P(scope, colors.track, start, end, 10.0f * density, 1, null, 0, 480)
                }
                for (turn in layout.turns) {
                    val radius = turn.radius
                    val topLeft = CanvasDrawing.offset(density, turn.x - radius, turn.top)
                    // Turn bounds are a square of side 2 × radius whose left edge is at x −
                    // radius. For example, radius 20 at density 2 gives a diameter of 80.
                    val diameter = radius * 2 * density
                    val size = app.ui3.F3_2.a(diameter, diameter)
                    // A direction above zero gives a sweep of 180; zero or below gives −180. Both
                    // calls pass a start angle of −90.
                    val sweep = if (turn.direction > 0) {
                        180.0f
                    } else {
                        -180.0f
                    }
                    val solid = V0.h_2(10.0f * density, 0.0f, 1, 0, null, 26)
                    V0.d_2.Z(scope, colors.track, -90.0f, sweep, topLeft, size, 0.0f, solid, 832)
                    // The dashed pass reuses the same bounds and sweep with DashPathEffect
                    // intervals of 2 × density on and 5 × density off. For example, density 2
                    // gives 4 on and 10 off.
                    val dash = 2.0f * density
                    val intervals = floatArrayOf(dash, 5.0f * density)
                    val effect = DashPathEffect(intervals, 0.0f)
                    val dashEffect = T0.j(effect)
                    val dashed = V0.h_2(dash, 0.0f, 0, 0, dashEffect, 14)
                    V0.d_2.Z(scope, colors.trackDash, -90.0f, sweep, topLeft, size, 0.0f, dashed, 832)
                }
                val dates = first as TimelineDates
                val selectedKey = fourth as String?
                val measurer = owner as u1.H_2
                for (month in layout.months) {
                    // Status comes from the month key and the current and start months. Its
                    // ordinal picks the style below, so reordering the MonthStatus entries changes
                    // which branch each status takes.
                    val status = TimelineUtils.statusOf(month.key, dates.currentMonth, dates.startMonth)
                    val key = month.key
                    val selected = key == selectedKey
                    val start = CanvasDrawing.offset(density, month.startX, month.startY)
                    val end = CanvasDrawing.offset(density, month.endX, month.endY)
                    val y = month.y
                    val x = month.x
                    when (status.ordinal) {
                        // Ordinal 0 takes its colour from TimelineUtils.categoryColor using the
                        // categories map and the fallback category. A selected month gets width 9
                        // instead of 7.
                        0 -> {
                            val color = CanvasDrawing.toColor(
                                TimelineUtils.categoryColor(key, second as Map<*, *>, text as String?)
                            )
                            val width = if (selected) 9.0f else 7.0f
                            V0.d_2.P(scope, color, start, end, width * density, 1, null, 0, 480)
                        }

                        1 -> {
                            // For the current month, pulse 0 passes 0.28 and a radius of 8 ×
                            // density, while pulse 1 passes 0 and 18 × density, both centred on
                            // the month's x, y.
                            V0.d_2.E(
                                scope, T0.u_2.b((1.0f - pulse) * 0.28f, colors.highlight),
                                (pulse * 10.0f + 8.0f) * density, CanvasDrawing.offset(density, x, y), null, 0, 120
                            )
                            V0.d_2.P(scope, colors.highlight, start, end, 10.0f * density, 1, null, 0, 480)
                        }

                        // Ordinal 2 passes a width-8 stroke in highlight when selected and outline
                        // otherwise, then a width-4 stroke in fill colour on the same ends.
                        2 -> {
                            V0.d_2.P(
                                scope, if (selected) colors.highlight else colors.outline, start, end,
                                8.0f * density, 1, null, 0, 480
                            )
                            V0.d_2.P(scope, colors.fill, start, end, 4.0f * density, 1, null, 0, 480)
                        }

                        3 -> {
                            // Ordinal 3 passes only a width-4 stroke in the future colour, so
                            // selection has no effect on it.
                            V0.d_2.P(scope, colors.future, start, end, 4.0f * density, 1, null, 0, 480)
                        }

                        else -> throw NoWhenBranchMatchedException()
                    }
                    // A month label needs spacing of at least 13 and a month that is current or
                    // selected. monthLabels is indexed by month.month − 1, so month 1 reads index
                    // 0, and month must stay within monthLabels.
                    if (layout.monthSpacing >= 13.0f && (status == MonthStatus.CURRENT || selected)) {
                        val label = TimelineUtils.monthLabels[month.month - 1]
                        val labelAt = CanvasDrawing.offset(density, x, y + 19.0f)
                        val labelSize = n4.e4_2.b(9)
                        CanvasDrawing.drawLabel(
                            scope, measurer, label, labelAt,
                            u1.J(colors.label, labelSize, null, 0L, 0, 0L, 16777212)
                        )
                    }
                }
                @Suppress("UNCHECKED_CAST")
                val pinsByMonth = third as Map<String, List<LifePin>>
                for (period in layout.years) {
                    // Year checks compare strings, so month keys must be year-dash-month with
                    // two-digit months. A year whose Y-12 sorts before currentMonth counts as
                    // past, and a year whose Y- prefix starts currentMonth counts as current.
                    val isCurrentYear = dates.currentMonth.startsWith("${period.year}-")
                    val year = period.year
                    val isPast = "$year-12".compareTo(dates.currentMonth) < 0
                    // The pin total sums list sizes over map keys that start with the year and a
                    // dash. For example, two months holding 3 and 1 pins give 4.
                    val pinCount = pinsByMonth.entries
                        .filter { it.key.startsWith("$year-") }
                        .sumOf { it.value.size }
                    // Past years use the past colour, the current year uses highlight, and later
                    // years use fill. The current year also gets radius 15 instead of 13.
                    val fill = if (isPast) {
                        colors.past
                    } else if (isCurrentYear) {
                        colors.highlight
                    } else {
                        colors.fill
                    }
                    val radius = (if (isCurrentYear) 15.0f else 13.0f) * density
                    val x = period.x
                    val y = period.y
                    V0.d_2.E(scope, fill, radius, CanvasDrawing.offset(density, x, y), null, 0, 120)
                    // A second circle uses the same centre and radius with a 3 × density V0.h_2
                    // style: outline colour for later years, fill colour for past and current
                    // years.
                    V0.d_2.E(
                        scope, if (!isPast && !isCurrentYear) colors.outline else colors.fill, radius,
                        CanvasDrawing.offset(density, x, y),
                        V0.h_2(3.0f * density, 0.0f, 0, 0, null, 30), 0, 104
                    )
                    val yearText = year.toString()
                    val yearAt = CanvasDrawing.offset(density, x, y - 23.0f)
                    val yearSize = n4.e4_2.b(12)
                    val yearWeight = z1.y_2.T
                    val ink = colors.ink
                    val yearColor = if (isCurrentYear) colors.highlight else ink
                    CanvasDrawing.drawLabel(
                        scope, measurer, yearText, yearAt,
                        u1.J(yearColor, yearSize, yearWeight, 0L, 0, 0L, 16777208)
                    )
                    if (pinCount > 0) {
                        // Totals above 99 show as 99+, so 100 prints 99+ while 99 prints 99. A
                        // zero total shows no count.
                        val countText = if (pinCount > 99) "99+" else pinCount.toString()
                        val countAt = CanvasDrawing.offset(density, x, y)
                        val countSize = n4.e4_2.b(10)
                        val countWeight = z1.y_2.S
                        val countColor = if (isPast) {
                            colors.badgeText
                        } else if (isCurrentYear) {
                            T0.u_2.e
                        } else {
                            ink
                        }
                        CanvasDrawing.drawLabel(
                            scope, measurer, countText, countAt,
                            u1.J(countColor, countSize, countWeight, 0L, 0, 0L, 16777208)
                        )
                    }
                }
                val monthsByKey = layout.monthsByKey
                // Months missing from monthsByKey are skipped. Each month's list must hold at
                // least one pin, since first() is read from it.
                for ((key, pins) in pinsByMonth) {
                    val month = monthsByKey[key] ?: continue
                    val opensUp = TimelineUtils.opensUp(month)
                    // The pin sits at y − 26 when TimelineUtils.opensUp holds and at y + 26
                    // otherwise. The stem runs from 5 off the month to 9 short of the pin; for
                    // example, opening up at y 100 puts the pin at 74 and the stem from 95 to 83.
                    val lift = if (opensUp) -26.0f else 26.0f
                    val monthY = month.y
                    val pinY = lift + monthY
                    val firstPin = pins.first()
                    val grouped = pins.size > 1
                    // allPlanned holds only when every pin is planned. It dashes the stem with 2 ×
                    // density on and off, and selects the highlight stem and ring colours.
                    val allPlanned = pins.all { it.planned }
                    val selected = key == selectedKey
                    val stemColor = if (allPlanned) colors.highlight else colors.outline
                    val stemStartY = monthY + (if (opensUp) -5.0f else 5.0f)
                    val pinX = month.x
                    val stemStart = CanvasDrawing.offset(density, pinX, stemStartY)
                    val stemEnd = CanvasDrawing.offset(density, pinX, (if (opensUp) 9.0f else -9.0f) + pinY)
                    val stemWidth = 1.2f * density
                    val stemEffect = if (allPlanned) {
                        val dash = 2.0f * density
                        val intervals = floatArrayOf(dash, dash)
                        val effect = DashPathEffect(intervals, 0.0f)
                        T0.j(effect)
                    } else {
                        null
                    }
                    V0.d_2.P(scope, stemColor, stemStart, stemEnd, stemWidth, 0, stemEffect, 0, 464)
                    // Fill priority: a group of two or more pins uses the past colour before the
                    // planned test, then all-planned uses fill, and otherwise the first pin's own
                    // colour is used.
                    val pinFill = if (grouped) {
                        colors.past
                    } else if (allPlanned) {
                        colors.fill
                    } else {
                        T0.K_2.d(firstPin.color)
                    }
                    // A selected month gets radius 11 instead of 9.5 for both circles.
                    V0.d_2.E(
                        scope, pinFill, (if (selected) 11.0f else 9.5f) * density,
                        CanvasDrawing.offset(density, pinX, pinY), null, 0, 120
                    )
                    V0.d_2.E(
                        scope, if (allPlanned) colors.highlight else colors.fill,
                        (if (selected) 11.0f else 9.5f) * density, CanvasDrawing.offset(density, pinX, pinY),
                        V0.h_2(2.0f * density, 0.0f, 0, 0, null, 30), 0, 104
                    )
                    // A group shows its pin count as text, while a single pin shows its label.
                    val pinText = if (grouped) pins.size.toString() else firstPin.label
                    val pinAt = CanvasDrawing.offset(density, pinX, pinY)
                    val pinSize = n4.e4_2.b(10)
                    val pinWeight = z1.y_2.S
                    val pinColor = if (grouped) {
                        colors.badgeText
                    } else if (allPlanned) {
                        colors.highlight
                    } else {
                        T0.u_2.e
                    }
                    CanvasDrawing.drawLabel(
                        scope, measurer, pinText, pinAt,
                        u1.J(pinColor, pinSize, pinWeight, 0L, 0, 0L, 16777208)
                    )
                }
                // The pill needs the current month to be in monthsByKey. It is 92 wide and 18
                // tall, and its left x is passed to T3_2.f with bounds 2 and width − 94; for
                // example, width 300 gives bounds 2 and 204.
                val here = monthsByKey[dates.currentMonth]
                val width = layout.width
                if (here != null) {
                    val halfPill = 92.0f / 2
                    val pillX = app.ui3.T3_2.f(here.x - halfPill, 2.0f, width - 92.0f - 2.0f)
                    // The pill goes on the side opposite the pins: +22 when pins use −26, and −40
                    // when pins use +26. Its text is centred at pillX + 46 and pillY + 9.
                    val pillShift = if (TimelineUtils.opensUp(here)) 22.0f else -40.0f
                    val pillY = here.y + pillShift
                    val pillAt = CanvasDrawing.offset(density, pillX, pillY)
                    val pillSize = app.ui3.F3_2.a(92.0f * density, 18.0f * density)
                    val corner = 9.0f * density
                    val cornerRadius = app.ui3.A3_2.a(corner, corner)
                    V0.d_2.J(scope, colors.highlight, pillAt, pillSize, cornerRadius, null, 240)
                    val hereAt = CanvasDrawing.offset(density, pillX + halfPill, 18.0f / 2 + pillY)
                    val hereSize = n4.e4_2.b(9)
                    val hereWeight = z1.y_2.T
                    val hereColor = T0.u_2.e
                    CanvasDrawing.drawLabel(
                        scope, measurer, "YOU ARE HERE", hereAt,
                        u1.J(hereColor, hereSize, hereWeight, 0L, 0, 0L, 16777208)
                    )
                }
                // Goal flag, kept inside the canvas width.
                val flagX = app.ui3.T3_2.f(layout.goalX, 20.0f, width - 24.0f)
                // The flag's points, before scaling, are passed in order to flag.e and four flag.d
                // calls. For example, flagX 50 and goalY 200 give 50,184; 66,184; 61,190; 66,196;
                // 50,196.
                val flag = T0.K_2.i()
                val left = flagX * density
                val goalY = layout.goalY
                val topY = goalY - 16.0f
                val top = topY * density
                flag.e(left, top)
                val right = (flagX + 16.0f) * density
                flag.d(right, top)
                flag.d((11.0f + flagX) * density, (goalY - 10.0f) * density)
                val bottom = (goalY - 4.0f) * density
                flag.d(right, bottom)
                flag.d(left, bottom)
                flag.a.close()
                val poleTop = CanvasDrawing.offset(density, flagX, topY)
                val poleBottom = CanvasDrawing.offset(density, flagX, 16.0f + goalY)
                // The pole runs from goalY − 16 to goalY + 16 at flagX. The flag shape is then
                // passed twice: once with ThemeColors.accent and once with ink and a 1.2 × density
                // style.
                V0.d_2.P(scope, colors.ink, poleTop, poleBottom, 1.5f * density, 0, null, 0, 496)
                V0.d_2.c0(scope, flag, ThemeColors.accent, 0.0f, null, 60)
                val flagOutline = V0.h_2(1.2f * density, 0.0f, 0, 0, null, 30)
                V0.d_2.c0(scope, flag, colors.ink, 0.0f, flagOutline, 52)
                // Names longer than 18 characters are passed with 17 to g9.o_2.a0, and an ellipsis
                // is appended. A null goal title becomes Goal.
                val goalName = (fifth as String?)?.let {
                    if (it.length > 18) {
                        g9.o_2.a0(17, it) + "\u2026"
                    } else {
                        it
                    }
                } ?: "Goal"
                // The goal label sits at goalY + 30, below the pole's lower end at goalY + 16.
                val goalAt = CanvasDrawing.offset(density, flagX, goalY + 30.0f)
                val goalSize = n4.e4_2.b(10)
                val goalWeight = z1.y_2.S
                CanvasDrawing.drawLabel(
                    scope, measurer, goalName, goalAt,
                    u1.J(colors.label, goalSize, goalWeight, 0L, 0, 0L, 16777208)
                )
                return Unit
            }
        }
    }
}
