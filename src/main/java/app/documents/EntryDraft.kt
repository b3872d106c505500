/*
 * Builds one of eight pieces of screen content from a single function object: each constructor
 * stores a variant number and thirteen arguments in generic slots, and invoke casts the slots back
 * the way that variant expects. Variants 0, 3, 6 and 7 wrap list content in a
 * PullRefresh.Container with a refresh action. Variant 1 builds a chat sheet with a header, a
 * message list and an input row, variant 2 builds letter toolbar actions with a menu, variant 4
 * builds a missing-items card, and variant 5 lays out and draws a serpentine path of years and
 * months. Derived values and callbacks are read back with composer.L() and rebuilt only when a
 * listed input reports a change or the read returns the sentinel L0.l_2.a. The slot a constructor
 * writes for a value must match the slot its invoke branch reads, or the cast fails at run time.
 */
package app.documents

import android.content.Context
import androidx.compose.ui.input.pointer.SuspendPointerInputElement
import app.actions.LetterMenuContent
import app.actions.StateAction
import app.chat.actions.ChatFunctionRef
import app.chat.actions.StateSetter
import app.chat.send.SendMessageAction
import app.chat.ui.ChatLambdas
import app.chat.ui.ChatUiState
import app.chat.ui.ChatViewModel
import app.checks.MissingItemCard
import app.common.ChatMessageActions
import app.common.DescriptionLambda
import app.common.ImeSendAction
import app.common.SheetCloseLambda
import app.components.StatusViews
import app.garvenex.ui.CoverLetterLambdas
import app.garvenex.ui.SaveLetterAction
import app.design.SectionText
import app.icons.AppIcons
import app.journey.draw.LifePathDrawer
import app.journey.ui2.LifePathColors
import app.journey.ui2.LifePathLabels
import app.journey.ui2.LifePathLayout
import app.journey.ui2.LifePathTapHandler
import app.journey.ui2.LifePin
import app.journey.ui2.MonthLayout
import app.journey.ui2.Run
import app.journey.ui2.Turn
import app.journey.ui2.Year
import app.journey.ui2.YearRange
import app.mentors.actions.MentorsRefresh
import app.mentors.ui.MentorsUiState
import app.navigation.AppNavigator
import app.profile.UserProfile
import app.records.RecordsProvider
import app.resumes.actions.ResumesRefresh
import app.screens.ItemsViewModel
import app.screens.PaddedContent
import app.screens.RefreshAction
import app.state.StateToggle
import app.theme.BrandColors
import app.widgets.DocumentPicker
import app.widgets.PullRefresh
import app.widgets.RequirementCheckAction
import com.fenlelix.onecareer.feature.garvenex.GarveNexViewModel
import com.fenlelix.onecareer.feature.garvenex.LetterRow
import com.fenlelix.onecareer.feature.jobs.common.JobsCommonLambdas
import com.fenlelix.onecareer.feature.jobs.common.JobsViewModel
import com.fenlelix.onecareer.feature.jobs.common.MissingItem
import com.fenlelix.onecareer.feature.mentors.MentorSearch
import com.fenlelix.onecareer.feature.mentors.MentorsViewModel
import com.fenlelix.onecareer.feature.mentors.MyMentoring
import com.fenlelix.onecareer.feature.resumes.ResumesViewModel
import H0.D4_2
import H0.E5_2
import H0.L7_2
import H0.M7_2
import H0.W0_2
import H0.b7_2
import H0.h3_2
import H0.k6_2
import H0.u3_2
import H4.z6_2
import java.time.Instant
import p0.o0_2
import p0.p0_2

/** Composable content shared by several screens; [variant] selects which one runs. */
class EntryDraft : F8.o_2<Any?, Any?, Any?, Any?> {
    /**
     * Set once by the constructor and never changed. The eight constructors set 1, 6, 0, 2, 3, 4,
     * 7 and 5 respectively, so each variant has exactly one way to be built. invoke's when treats
     * any value other than 0 to 6 as variant 7.
     */
    val variant: Int
    /**
     * These thirteen slots are typed Any? and have no fixed meaning; each constructor assigns its
     * arguments to them in its own order. For example, the navigator lands in twelfth for every
     * variant except 5, where twelfth holds the text measurer. Before moving an argument to
     * another slot, check the casts in the matching invoke branch.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val fifth: Any?
    val sixth: Any?
    val seventh: Any?
    val eighth: Any?
    val ninth: Any?
    val tenth: Any?
    val eleventh: Any?
    val twelfth: Any?
    val thirteenth: Any?

    constructor(
        snackbarHost: k6_2, listState: q0.u_2, uiState: L0.b0_2<*>, messageActions: ChatMessageActions,
        chatViewModel: ChatViewModel, records: RecordsProvider, topic: String, inputState: L0.b0_2<*>,
        scope: ea.c_2, sheetState: E5_2, onDismiss: F8.a_2<*>, navigator: AppNavigator, onExtraAction: F8.a_2<*>
    ) {
        // Chat-sheet variant. first holds the snackbar host, second the list state, third the ui
        // state, and so on down to thirteenth for the extra action, in the same order as the
        // parameters. Branch 1 of invoke reads them back in that order.
        variant = 1
        first = snackbarHost
        second = listState
        third = uiState
        fourth = messageActions
        fifth = chatViewModel
        sixth = records
        seventh = topic
        eighth = inputState
        ninth = scope
        tenth = sheetState
        eleventh = onDismiss
        twelfth = navigator
        thirteenth = onExtraAction
    }

    /**
     * Mentors variant (6). The slots are not filled in parameter order: the view model goes to
     * fifth, searchState to third, mentoringState to eighth and tabState to first. Branch 6 of
     * invoke relies on exactly this mapping when it casts them back.
     */
    constructor(
        searchState: L0.b0_2<*>, mentoringState: L0.b0_2<*>, tabState: L0.b0_2<*>, queryState: L0.b0_2<*>,
        expandedState: L0.b0_2<*>, selectionState: L0.b0_2<*>, search: MentorSearch, viewModel: MentorsViewModel,
        mentoring: MyMentoring, now: Instant, profile: UserProfile, entries: s8.b_2, navigator: AppNavigator
    ) {
        variant = 6
        fifth = viewModel
        third = searchState
        eighth = mentoringState
        sixth = profile
        seventh = entries
        first = tabState
        ninth = mentoring
        tenth = now
        second = queryState
        eleventh = search
        fourth = expandedState
        twelfth = navigator
        thirteenth = selectionState
    }

    /**
     * Entry-list variant (0). The refreshing state goes to third and the flag state to fifth.
     * Branch 0 reads third as a Boolean holder for PullRefresh and uses fifth only once, to build
     * the refresh action.
     */
    constructor(
        refreshingState: L0.b0_2<*>, flagState: L0.f0_2, entriesByKey: Map<*, *>, entries: List<*>,
        selectedKeys: Set<*>, sections: List<*>, onOpen: F8.a_2<*>, context: Context, navigator: AppNavigator,
        queryState: L0.b0_2<*>, filterState: L0.b0_2<*>, sortState: L0.b0_2<*>, dialogState: L0.b0_2<*>
    ) {
        variant = 0
        third = refreshingState
        fifth = flagState
        sixth = entriesByKey
        seventh = entries
        tenth = selectedKeys
        ninth = sections
        eleventh = onOpen
        thirteenth = context
        twelfth = navigator
        eighth = queryState
        first = filterState
        second = sortState
        fourth = dialogState
    }

    /**
     * Letter-toolbar variant (2). The scope is kept in fifth and the view model in sixth. The
     * three action states go to fourth, eleventh and thirteenth and are handed on unchanged to
     * LetterMenuContent.
     */
    constructor(
        scope: ea.c_2, titleState: L0.b0_2<*>, bodyState: L0.b0_2<*>, viewModel: GarveNexViewModel,
        navigator: AppNavigator, letterId: String, savingState: L0.b0_2<*>, menuState: L0.b0_2<*>, row: LetterRow,
        pendingActionState: L0.b0_2<*>, snackbarHost: k6_2, secondActionState: L0.b0_2<*>,
        thirdActionState: L0.b0_2<*>
    ) {
        variant = 2
        fifth = scope
        third = titleState
        eighth = bodyState
        sixth = viewModel
        twelfth = navigator
        seventh = letterId
        first = savingState
        second = menuState
        ninth = row
        fourth = pendingActionState
        tenth = snackbarHost
        eleventh = secondActionState
        thirteenth = thirdActionState
    }

    /**
     * Items-screen variant (3). The refreshing, items, error, filter and query states occupy
     * third, eighth, first, second and fourth. Branch 3 passes all five into RefreshAction, and
     * passes them again into PaddedContent.
     */
    constructor(
        scope: ea.c_2, viewModel: ItemsViewModel, refreshingState: L0.b0_2<*>, itemsState: L0.b0_2<*>,
        errorState: L0.b0_2<*>, filterState: L0.b0_2<*>, queryState: L0.b0_2<*>, selectionState: L0.b0_2<*>,
        title: String, navigator: AppNavigator, picker: DocumentPicker, snackbarHost: k6_2, context: Context
    ) {
        variant = 3
        fifth = scope
        sixth = viewModel
        third = refreshingState
        eighth = itemsState
        first = errorState
        second = filterState
        fourth = queryState
        seventh = selectionState
        ninth = title
        twelfth = navigator
        tenth = picker
        eleventh = snackbarHost
        thirteenth = context
    }

    /**
     * Requirement-check variant (4). third holds the nullable list of missing items, eighth holds
     * the Boolean that gates whether results are shown, and first holds the status text shown
     * above them.
     */
    constructor(
        scope: ea.c_2, jobsViewModel: JobsViewModel, recordId: String, module: String, itemsState: L0.b0_2<*>,
        resultsShownState: L0.b0_2<*>, statusState: L0.b0_2<*>, labelText: String, detailText: String,
        extraText: String, editState: L0.b0_2<*>, navigator: AppNavigator, fixState: L0.b0_2<*>
    ) {
        variant = 4
        fifth = scope
        sixth = jobsViewModel
        seventh = recordId
        ninth = module
        third = itemsState
        eighth = resultsShownState
        first = statusState
        tenth = labelText
        eleventh = detailText
        thirteenth = extraText
        second = editState
        twelfth = navigator
        fourth = fixState
    }

    /**
     * Resumes variant (7). It is the only constructor that sets 7, and invoke reaches it through
     * its else branch. The loading state is in third; branch 7 reads it both for the refresh
     * indicator and for ResumesRefresh.
     */
    constructor(
        scope: ea.c_2, viewModel: ResumesViewModel, loadingState: L0.b0_2<*>, itemsState: L0.b0_2<*>,
        navigator: AppNavigator, errorState: L0.b0_2<*>, picker: DocumentPicker, snackbarHost: k6_2,
        profile: UserProfile, filterState: L0.b0_2<*>, selection: V0.s_2, queryState: L0.b0_2<*>,
        dialogState: L0.b0_2<*>
    ) {
        variant = 7
        fifth = scope
        sixth = viewModel
        third = loadingState
        eighth = itemsState
        twelfth = navigator
        first = errorState
        seventh = picker
        ninth = snackbarHost
        tenth = profile
        second = filterState
        eleventh = selection
        fourth = queryState
        thirteenth = dialogState
    }

    /**
     * Life-path variant (5). Slots hold the year range, the pins and their key map, three tap
     * callbacks, extra pins, three labels, a style spec, the colours and a text measurer. lifePath
     * reads them all back.
     */
    constructor(
        range: YearRange, pins: List<*>, pinsByKey: Map<*, *>, onYearTap: F8.k_2<*, *>, onMonthTap: F8.k_2<*, *>,
        onPinTap: F8.k_2<*, *>, extraPins: Map<*, *>, firstLabel: String, secondLabel: String, thirdLabel: String,
        styleSpec: j0.G_2, colors: LifePathColors, textMeasurer: F1.I_2
    ) {
        variant = 5
        third = range
        seventh = pins
        sixth = pinsByKey
        eighth = onYearTap
        first = onMonthTap
        second = onPinTap
        fourth = extraPins
        fifth = firstLabel
        ninth = secondLabel
        tenth = thirdLabel
        eleventh = styleSpec
        thirteenth = colors
        twelfth = textMeasurer
    }

    /** Lays out the years as a serpentine path and draws it with tap handling. */
    private fun lifePath(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // Every slot is copied into a local up front so the cache blocks below can compare them
        // and cast them where needed. Any change to the slot layout in the variant 5 constructor
        // must be mirrored here.
        val measurerValue = twelfth
        val styleValue = eleventh
        val thirdLabelValue = tenth
        val secondLabelValue = ninth
        val firstLabelValue = fifth
        val extraPinsValue = fourth
        val onPinTapValue = second
        val onMonthTapValue = first
        val onYearTapValue = eighth
        val rangeValue = third
        val pinsByKeyValue = sixth
        val constraints = receiver as p0.u_2
        val composer = composerArg as L0.p_2
        val changed = (changedArg as Number).toInt()
        // Short-path test on the changed bits. If the low bits 6 are clear, 4 or 2 is OR-ed in
        // depending on composer.g(constraints). Only when the result AND 0x13 equals 18, and
        // composer.C() is true, does the branch call composer.P() alone. Examples: changed = 16
        // with g false gives 18, so the short branch is taken if C() is true; changed = 0 with g
        // true gives 4, so the full layout runs.
        if (((if ((changed and 6) == 0) changed or (if (composer.g(constraints)) 4 else 2) else changed) and 0x13) == 18 && composer.C()) {
            composer.P()
        } else {
            // The number of years per row depends on width: below 560 gives one, below 900 gives
            // two, and anything else gives three. For example, width 800 gives 2 columns and width
            // 1000 gives 3.
            val width = constraints.c()
            val markers = LifePathLabels.markers
            val columns: Int
            if (width < 560.0f) {
                columns = 1
            } else if (width < 900.0f) {
                columns = 2
            } else {
                columns = 3
            }
            // This W call opens a group that the q(false) after the layout cache closes. The same
            // W/q(false) pairing wraps every cache block below, so the pairs must stay balanced.
            composer.W(-67675494)
            val widthChanged = composer.d(width)
            val range = rangeValue as YearRange
            val layoutChanged = widthChanged or composer.g(range) or composer.e(columns)
            var layoutValue = composer.L()
            val empty = L0.l_2.a
            // The layout is rebuilt only when width, range or column count report a change, or on
            // the first read, when composer.L() returns the sentinel. Otherwise the LifePathLayout
            // read back is reused as is.
            if (layoutChanged || layoutValue === empty) {
                val startYear = range.startYear
                val rowHeight = if (columns == 1) 92.0f else 124.0f
                val sideMargin = if (columns == 1) 54.0f else 70.0f
                // endYear is clamped to at least startYear, so yearCount is always at least 1 and
                // the years list is never empty. A reversed range therefore draws a single year.
                val endYear = Math.max(startYear, range.endYear)
                val yearCount = endYear - startYear + 1
                // perRow is at least 1, which keeps the divisions below finite. Example: 7 years
                // (2000 to 2006) with 3 columns gives perRow 3 and rowCount ceil(7/3) = 3.
                val perRow = Math.max(1, Math.min(columns, yearCount))
                val rowCount = Math.ceil(yearCount.toDouble() / perRow).toInt()
                val turnRadius = rowHeight / 2.0f
                // The margin leaves room for the half-circle turns at row ends. With 3 columns,
                // rowHeight is 124, turnRadius is 62 and margin is max(70, 70) = 70. With 1 column
                // it is max(54, 54) = 54.
                val margin = Math.max(sideMargin, 8.0f + turnRadius)
                val sideCount = 2f
                // trackWidth never drops below 160, even on very narrow widths. For width 1000 and
                // margin 70 it is 1000 − 140 = 860, giving yearWidth 860 / 3 ≈ 286.67.
                val trackWidth = Math.max(160.0f, width - margin * sideCount)
                val yearWidth = trackWidth / perRow
                // The gap is capped at 16 or 8% of a year's width, whichever is smaller. Each
                // year's width minus a gap on both sides is then split into 12 month slots.
                // Example: gap is min(16, 22.93) = 16, monthWidth is (286.67 − 32) / 12 ≈ 21.22,
                // and dashLength is about 14.86.
                val gap = Math.min(16.0f, yearWidth * 0.08f)
                val monthWidth = (yearWidth - gap * sideCount) / 12.0f
                val dashLength = 0.7f * monthWidth
                val years = ArrayList<Year>(yearCount)
                val months = ArrayList<MonthLayout>(yearCount * 12)
                // Years fill rows in snake order: even rows run left to right (direction 1) from
                // the left margin, and odd rows run right to left (direction −1) from margin +
                // trackWidth. Each row's y is row × rowHeight + 54.
                for (index in 0 until yearCount) {
                    val row = index / perRow
                    val column = index % perRow
                    val direction: Int
                    if (row % 2 == 0) {
                        direction = 1
                    } else {
                        direction = -1
                    }
                    val y = row * rowHeight + 54.0f
                    // Example: for index 4 with perRow 3, the year lands in row 1, column 1,
                    // direction −1, so x = −286.67 + 930 = 643.33 and y = 124 + 54 = 178.
                    val x = direction * column * yearWidth + (if (direction > 0) margin else margin + trackWidth)
                    val year = startYear + index
                    years.add(Year(year, x, y, row, index))
                    for (month in 0 until 12) {
                        val sign = direction.toFloat()
                        // Month centres step along the row's direction from the year's x, offset
                        // by the gap. half takes the same sign, so each dash runs in travel order.
                        // Example: for the year above, month 1 is centred at 643.33 − (10.61 + 16)
                        // = 616.72 and spans from 624.15 to 609.29.
                        val center = ((month + 0.5f) * monthWidth + gap) * sign + x
                        val half = sign * dashLength / sideCount
                        val monthNumber = month + 1
                        // The key joins the year, a dash, and the result of V9.q_2.J called with 2
                        // and the month number's text. The overall month index is yearIndex × 12 +
                        // month, so the example month gets index 48.
                        val key = "$year-" + V9.q_2.J(2, monthNumber.toString())
                        months.add(MonthLayout(key, year, monthNumber, index * 12 + month, center - half, y, center + half, y, center, y, row))
                    }
                }
                // The last row's direction follows the same even/odd rule. It decides which way
                // the end marker sits beyond the final year.
                val lastRow = rowCount - 1
                val lastDirection = if (lastRow % 2 == 0) 1 else -1
                // lastYear is the Year that r8.m_2.R returns for the years list. The end marker
                // below is placed one yearWidth from its x, in lastDirection.
                val lastYear = r8.m_2.R(years) as Year
                val runs = ArrayList<Run>(rowCount)
                val turnCount = Math.max(0, lastRow)
                val turns = ArrayList<Turn>(turnCount)
                // One Run is added per row, from the row's start edge to where its last year ends.
                // Full rows span perRow × yearWidth. Example: rows 0 and 1 run 70→930 and 930→70.
                for (row in 0 until rowCount) {
                    val direction: Int
                    if (row % 2 == 0) {
                        direction = 1
                    } else {
                        direction = -1
                    }
                    val y = row * rowHeight + 54.0f
                    val startX: Float
                    if (direction > 0) {
                        startX = margin
                    } else {
                        startX = margin + trackWidth
                    }
                    // The last row may be partial: it spans only yearCount − row × perRow years.
                    // Example: with 7 years and row 2, 7 − 6 = 1 year, so the run goes from 70 to
                    // 70 + 286.67 = 356.67.
                    val endX = (if (row == lastRow) yearCount - row * perRow else perRow) * direction * yearWidth + startX
                    runs.add(Run(startX, endX, y, row))
                    // A Turn is added after every row except the last and sits at that row's end
                    // x. Three rows therefore give two turns, matching the turnCount capacity.
                    if (row < lastRow) {
                        turns.add(Turn(row, endX, y, turnRadius, direction))
                    }
                }
                val endMarkerX = lastDirection * yearWidth + lastYear.x
                val endMarkerY = lastYear.y
                // Height is lastRow × rowHeight plus 54 on each side. Example: 2 × 124 + 108 =
                // 356.
                val layout = LifePathLayout(width, lastRow * rowHeight + 54.0f * sideCount, rowCount, perRow, startYear, endYear, years, months, endMarkerX, endMarkerY, runs, turns, monthWidth)
                composer.g0(layout)
                layoutValue = layout
            }
            val layout = layoutValue as LifePathLayout
            composer.q(false)
            // The density value read here feeds both the tap handler and the tap cache key below.
            val density = (composer.l(x1.i0_2.f) as R1.b_2).c()
            composer.W(-67663913)
            // The accessibility text is rebuilt when the layout or the pins list reports a change.
            // Both the rebuild and the reuse go through the same L/g0 pattern used for the layout.
            val layoutDiffers = composer.g(layout)
            val pins = seventh as List<*>
            val pinsChanged = layoutDiffers or composer.g(pins)
            var descriptionValue = composer.L()
            if (pinsChanged || descriptionValue === empty) {
                val iterable: Iterable<*> = pins
                val isCollection = iterable is Collection<*>
                var recorded: Int
                // recorded counts pins whose planned flag is false, and an empty collection
                // short-circuits to 0. If the counter ever wraps below zero, r8.n_2.n() is called
                // and a NullPointerException is thrown.
                if (isCollection && (iterable as Collection<*>).isEmpty()) {
                    recorded = 0
                } else {
                    recorded = 0
                    for (pin in iterable as Iterable<LifePin>) {
                        if (!pin.planned && ++recorded < 0) {
                            r8.n_2.n()
                            throw NullPointerException()
                        }
                    }
                }
                // This second pass over the same pins counts those whose planned flag is true,
                // with the same empty shortcut and the same wrap check.
                var planned: Int
                if (isCollection && (iterable as Collection<*>).isEmpty()) {
                    planned = 0
                } else {
                    planned = 0
                    for (pin in iterable as Iterable<LifePin>) {
                        if (pin.planned && ++planned < 0) {
                            r8.n_2.n()
                            throw NullPointerException()
                        }
                    }
                }
                val startYear = range.startYear
                // Only the recorded count gets a plural suffix: 1 gives "moment" and 0 or 3 give
                // "moments". The planned count is always followed by "planned".
                val plural = if (recorded == 1) "" else "s"
                val monthNames = LifePathLabels.monthNames
                val currentYearMonth = range.currentYearMonth
                // The text returned by V9.q_2.c0(2, currentYearMonth) is parsed as an integer and
                // used as a 1-based index into monthNames. Text that is not a number throws
                // NumberFormatException, and a value of 0 or one above the array size throws an
                // index exception.
                val monthName = monthNames[Integer.parseInt(V9.q_2.c0(2, currentYearMonth)) - 1]
                val yearText = V9.q_2.b0(4, currentYearMonth)
                val builder = StringBuilder().append("Life path from ").append(startYear).append(" to ")
                builder.append(range.endYear)
                builder.append(". Each dot is a year, each dash a month. ")
                builder.append(recorded)
                builder.append(" moment")
                builder.append(plural).append(" on record and ").append(planned).append(" planned. You are here: ")
                // Example: for range 2000 to 2006 with three recorded pins and one planned, the
                // text reads "Life path from 2000 to 2006. Each dot is a year, each dash a month.
                // 3 moments on record and 1 planned. You are here: " followed by the month name, a
                // space, the year text and a full stop. The year range here uses the raw endYear,
                // not the clamped one.
                descriptionValue = builder.append(monthName).append(" ").append(yearText).append(".").toString()
                composer.g0(descriptionValue)
            }
            val description = descriptionValue as String
            composer.q(false)
            val sized = androidx.compose.foundation.layout.c_2.f(androidx.compose.foundation.layout.c_2.d(X0.n_2.b,
                    1.0f), layout.height)
            composer.W(-67645793)
            val descriptionChanged = composer.g(description)
            var semanticsValue = composer.L()
            if (descriptionChanged || semanticsValue === empty) {
                // The semantics block wraps the description string and is rebuilt only when that
                // string reports a change. It is applied to the sized modifier through D1.m_2.b.
                semanticsValue = DescriptionLambda(description, 19)
                composer.g0(semanticsValue)
            }
            val semanticsBlock = semanticsValue as F8.k_2<*, *>
            composer.q(false)
            val described = D1.m_2.b(sized, false, semanticsBlock)
            val pinsByKey = pinsByKeyValue as Map<*, *>
            val keys = pinsByKey.keys
            composer.W(-67642621)
            // The tap handler depends on the layout, density, pin map and all three callbacks. A
            // change to any of them replaces the handler.
            val tapChanged = composer.i(layout) or composer.d(density) or composer.i(pinsByKey) or
                    composer.g(onYearTapValue as F8.k_2<*, *>) or composer.g(onMonthTapValue as F8.k_2<*, *>) or
                    composer.g(onPinTapValue as F8.k_2<*, *>)
            var tapValue = composer.L()
            if (tapChanged || tapValue === empty) {
                val onYearTap = onYearTapValue as F8.k_2<*, *>
                val pinMap = pinsByKeyValue as Map<*, *>
                val onMonthTap = onMonthTapValue as F8.k_2<*, *>
                val onPinTap = onPinTapValue as F8.k_2<*, *>
                // LifePathTapHandler receives the layout it was built from. Because of that, a new
                // layout must also produce a new handler, which is why the layout is part of the
                // key above.
                val tapHandler = LifePathTapHandler(layout, density, pinMap, onYearTap, onMonthTap, onPinTap, null)
                composer.g0(tapHandler)
                tapValue = tapHandler
            }
            val tapBlock = tapValue as F8.n_2<*, *, *>
            composer.q(false)
            val pointerDefaults = q1.u_2.a
            // Pointer input is attached with a SuspendPointerInputElement built from the layout,
            // the pin key set and the tap handler, layered on top of the sized and described
            // modifier.
            val withInput = described.f(SuspendPointerInputElement(layout, keys, tapBlock, 4))
            composer.W(-67627113)
            // The draw block is keyed on every value it captures: layout, range, extra pins, the
            // three labels, pin map, style, colours and measurer. Adding a captured value without
            // adding it here would leave a stale drawer in place.
            val drawChanged = composer.i(layout) or composer.g(range) or composer.i(extraPinsValue as Map<*, *>) or
                    composer.g(firstLabelValue as String) or composer.i(pinsByKey) or
                    composer.g(secondLabelValue as String) or composer.g(thirdLabelValue as String) or
                    composer.g(styleValue as j0.G_2)
            val colors = thirteenth as LifePathColors
            val anyChanged = drawChanged or composer.g(colors) or composer.g(measurerValue as F1.I_2)
            var drawValue = composer.L()
            if (anyChanged || drawValue === empty) {
                val thirdLabel = thirdLabelValue as String
                val drawRange = rangeValue as YearRange
                val extraPins = extraPinsValue as Map<*, *>
                val firstLabel = firstLabelValue as String
                val pinMap = pinsByKeyValue as Map<*, *>
                val secondLabel = secondLabelValue as String
                val measurer = measurerValue as F1.I_2
                val styleSpec = styleValue as j0.G_2
                // LifePathDrawer gets the same layout the tap handler uses. Because of that, what
                // is drawn and what responds to taps stay aligned for every width.
                drawValue = LifePathDrawer(layout, drawRange, extraPins, firstLabel, pinMap, secondLabel, thirdLabel, colors, measurer, styleSpec)
                composer.g0(drawValue)
            }
            val onDraw = drawValue as F8.k_2<*, *>
            composer.q(false)
            // The modifier carrying size, semantics and pointer input is passed together with the
            // draw block to H4.g0_2.a.
            H4.g0_2.a(withInput, onDraw, composer, 0)
        }
        // Both the short path and the full path return the same object, as every invoke branch
        // does.
        return app.util.coroutine.B_2.a
    }

    /**
     * Dispatch on the variant set at construction. Each branch casts receiver, composerArg and
     * changedArg to the types that variant expects, so calling a variant with a different receiver
     * type fails at the cast.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        return when (variant) {
            0 -> {
                val padding = receiver as p0.f0_2
                val composer = composerArg as L0.p_2
                val changed = (changedArg as Number).toInt()
                // Same changed-bit test as in lifePath, here keyed on the padding receiver: only a
                // result of 18 under mask 0x13, together with composer.C(), takes the P()-only
                // branch.
                if (((if ((changed and 6) == 0) changed or (if (composer.g(padding)) 4 else 2) else changed) and 0x13) == 18 && composer.C()) {
                    composer.P()
                } else {
                    val refreshing = (third as L0.b0_2<*>).value as Boolean
                    composer.W(-232542798)
                    var refreshValue = composer.L()
                    // The refresh action is built only on the first read, when L() returns the
                    // sentinel, and is never compared against flagState. A later, different flag
                    // state keeps the first StateAction.
                    if (refreshValue === L0.l_2.a) {
                        val flagState = fifth as L0.f0_2
                        refreshValue = StateAction(flagState, 5)
                        composer.g0(refreshValue)
                    }
                    val onRefresh = refreshValue as F8.a_2<*>
                    composer.q(false)
                    val queryState = eighth as L0.b0_2<*>
                    val filterState = first as L0.b0_2<*>
                    val selectedKeys = tenth as Set<*>
                    val sortState = second as L0.b0_2<*>
                    val dialogState = fourth as L0.b0_2<*>
                    val entriesByKey = sixth as Map<*, *>
                    val entries = seventh as List<*>
                    val sections = ninth as List<*>
                    val onOpen = eleventh as F8.a_2<*>
                    val context = thirteenth as Context
                    val navigator = twelfth as AppNavigator
                    // The list content receives the padding together with every entry slot, so the
                    // pull-to-refresh wrapper and the list share one refreshing Boolean and one
                    // refresh action.
                    PullRefresh.Container(refreshing, onRefresh, null,
                            T0.b_2.c(810749424,
                            EntryListContent(padding, entriesByKey, entries, selectedKeys, sections, onOpen, context, navigator, queryState, filterState, sortState, dialogState), composer), composer, 3120,
                            4)
                }
                app.util.coroutine.B_2.a
            }
            1 -> {
                // The chat sheet nests these blocks: a box; inside it a column; in the column a
                // header row (holding an icon box and a title column), the message list and an
                // input row; then a snackbar host aligned in the outer box.
                val sheetScope = receiver as p0.x_2
                val composer = composerArg as L0.p_2
                val changed = (changedArg as Number).toInt()
                // This branch has no receiver check: a changed value whose bits 0x11 equal 16,
                // together with composer.C(), takes the P()-only branch. Example: 16 qualifies, 17
                // does not.
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val modifier = X0.n_2.b
                    val fillSize = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                    val boxPolicy = p0.r_2.e(X0.b_2.s, false)
                    val boxHash = composer.P
                    val boxLocals = composer.n()
                    val boxModifier = X0.a_2.d(composer, fillSize)
                    val constructor = w1.j.b
                    // Each block repeats the same sequence: a0(), then either m(constructor) or
                    // j0() depending on composer.O, then c0 with the policy, the locals, the hash
                    // and the modifier. Six such blocks open here and six q(true) calls close them
                    // in reverse order, so adding or removing a block means adjusting both.
                    composer.a0()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.j0()
                    }
                    val setMeasurePolicy = w1.j.f
                    L0.d_2.c0(setMeasurePolicy, composer, boxPolicy)
                    val setLocals = w1.j.e
                    L0.d_2.c0(setLocals, composer, boxLocals)
                    val setHash = w1.j.g
                    // The hash step runs through P_2.t only when composer.O is true or the value
                    // read back differs from boxHash.
                    if (composer.O || composer.L() != boxHash) {
                        androidx.datastore.preferences.protobuf.P_2.t(boxHash, composer, boxHash, setHash)
                    }
                    val setModifier = w1.j.d
                    L0.d_2.c0(setModifier, composer, boxModifier)
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    // The column modifier wraps fill-size in two p0.f_2 calls before the column
                    // policy is built from vertical and start.
                    val columnModifier = p0.f_2.h(p0.f_2.j(androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)))
                    val vertical = p0.m_2.c
                    val start = X0.b_2.a0
                    val columnPolicy = p0.v_2.a(vertical, start, composer, 0)
                    val columnHash = composer.P
                    val columnLocals = composer.n()
                    val columnMaterialized = X0.a_2.d(composer, columnModifier)
                    composer.a0()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.j0()
                    }
                    L0.d_2.c0(setMeasurePolicy, composer, columnPolicy)
                    L0.d_2.c0(setLocals, composer, columnLocals)
                    if (composer.O || composer.L() != columnHash) {
                        androidx.datastore.preferences.protobuf.P_2.t(columnHash, composer, columnHash, setHash)
                    }
                    L0.d_2.c0(setModifier, composer, columnMaterialized)
                    val fillWidth = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    val edgePadding = 16f
                    val smallPadding = 4f
                    // The header row gets padding values 16, 40, 4 and 4 on a full-width modifier,
                    // and its children are centred vertically.
                    val headerModifier = androidx.compose.foundation.layout.a_2.o(fillWidth, edgePadding, 40f, smallPadding, smallPadding)
                    val centerVertically = X0.b_2.Y
                    val rowArrangement = p0.m_2.a
                    val headerPolicy = p0.m0_2.b(rowArrangement, centerVertically, composer, 48)
                    val headerHash = composer.P
                    val headerLocals = composer.n()
                    val headerMaterialized = X0.a_2.d(composer, headerModifier)
                    composer.a0()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.j0()
                    }
                    L0.d_2.c0(setMeasurePolicy, composer, headerPolicy)
                    L0.d_2.c0(setLocals, composer, headerLocals)
                    if (composer.O || composer.L() != headerHash) {
                        androidx.datastore.preferences.protobuf.P_2.t(headerHash, composer, headerHash, setHash)
                    }
                    L0.d_2.c0(setModifier, composer, headerMaterialized)
                    val rowScope = p0_2.a
                    // The icon box is 36 in size, clipped with w0.e_2.a and filled with
                    // BrandColors.accent. The assistant icon inside it is 20 in size and uses the
                    // colour e1.v_2.e.
                    val iconBoxModifier = androidx.compose.foundation.a_2.a(G4.h0_2.a(androidx.compose.foundation.layout.c_2.n(modifier,
                            36f), w0.e_2.a), BrandColors.accent)
                    val iconBoxPolicy = p0.r_2.e(X0.b_2.S, false)
                    val iconBoxHash = composer.P
                    val iconBoxLocals = composer.n()
                    val iconBoxMaterialized = X0.a_2.d(composer, iconBoxModifier)
                    composer.a0()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.j0()
                    }
                    L0.d_2.c0(setMeasurePolicy, composer, iconBoxPolicy)
                    L0.d_2.c0(setLocals, composer, iconBoxLocals)
                    if (composer.O || composer.L() != iconBoxHash) {
                        androidx.datastore.preferences.protobuf.P_2.t(iconBoxHash, composer, iconBoxHash, setHash)
                    }
                    L0.d_2.c0(setModifier, composer, iconBoxMaterialized)
                    val icon = AppIcons.assistant
                    val white = e1.v_2.e
                    h3_2.a(icon, null, androidx.compose.foundation.layout.c_2.n(modifier, 20f), white, composer, 3510, 0)
                    composer.q(true)
                    // The title column takes weight 1 in the header row, so the buttons after it
                    // keep their own size. It also gets a 12 start padding.
                    val titleWeighted = rowScope.b(modifier, 1.0f, true)
                    val spacing = 12f
                    val titleModifier = androidx.compose.foundation.layout.a_2.p(titleWeighted, spacing, 0.0f, 0.0f, 0.0f, 14)
                    val titlePolicy = p0.v_2.a(vertical, start, composer, 0)
                    val titleHash = composer.P
                    val titleLocals = composer.n()
                    val titleMaterialized = X0.a_2.d(composer, titleModifier)
                    composer.a0()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.j0()
                    }
                    L0.d_2.c0(setMeasurePolicy, composer, titlePolicy)
                    L0.d_2.c0(setLocals, composer, titleLocals)
                    if (composer.O || composer.L() != titleHash) {
                        androidx.datastore.preferences.protobuf.P_2.t(titleHash, composer, titleHash, setHash)
                    }
                    L0.d_2.c0(setModifier, composer, titleMaterialized)
                    val typographyLocal = M7_2.a
                    val titleStyle = (composer.l(typographyLocal) as L7_2).g
                    // The caption uses the colour field s of the W0_2 read through H0.Y0_2.a,
                    // rather than the title's default colour.
                    b7_2.b("Ask AI", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle,
                            composer, 6, 0, 65534)
                    val captionStyle = (composer.l(typographyLocal) as L7_2).l
                    b7_2.b("Answers use your own records", null, (composer.l(H0.Y0_2.a) as W0_2).s, 0L, null, null, null,
                            0L, null, null, 0L, 0, false, 0, 0, null, captionStyle, composer, 6, 0, 65530)
                    composer.q(true)
                    composer.W(1970266959)
                    val uiState = third as L0.b0_2<*>
                    // The new-chat button appears only when the ui state already holds messages.
                    // An empty conversation shows just the close button.
                    val noMessages = ((uiState.value as ChatUiState).messages as Collection<*>).isEmpty()
                    val empty = L0.l_2.a
                    val viewModel = fifth as ChatViewModel
                    if (!noMessages) {
                        composer.W(1970268491)
                        val viewModelChanged = composer.i(viewModel)
                        var newChatValue = composer.L()
                        if (viewModelChanged || newChatValue === empty) {
                            // ChatFunctionRef points at ChatViewModel.newChat and is rebuilt only
                            // when the view model instance reports a change.
                            newChatValue = ChatFunctionRef(0, viewModel, ChatViewModel::class.java, "newChat", "newChat()V", 0, 10)
                            composer.g0(newChatValue)
                        }
                        val newChat = newChatValue as L8.g_2<*>
                        composer.q(false)
                        u3_2.k(newChat as F8.a_2<*>, null, false, null, null, ChatLambdas.newChatIcon, composer, 196608, 30)
                    }
                    composer.q(false)
                    composer.W(1970271755)
                    val scope = ninth as ea.c_2
                    val scopeChanged = composer.i(scope)
                    val sheetState = tenth as E5_2
                    val sheetChanged = scopeChanged or composer.g(sheetState)
                    val onDismiss = eleventh as F8.a_2<*>
                    val closeChanged = sheetChanged or composer.g(onDismiss)
                    var closeValue = composer.L()
                    // The close action captures the scope, sheet state and dismiss callback, and
                    // is rebuilt when any of the three reports a change.
                    if (closeChanged || closeValue === empty) {
                        closeValue = SheetCloseLambda(13, scope, sheetState, onDismiss)
                        composer.g0(closeValue)
                    }
                    val close = closeValue as F8.a_2<*>
                    composer.q(false)
                    u3_2.k(close, null, false, null, null, ChatLambdas.closeIcon, composer, 196608, 30)
                    composer.q(true)
                    // The message list fills the width, with 16 padding on all sides and 12
                    // spacing between items.
                    val listModifier = androidx.compose.foundation.layout.c_2.d(p0.x_2.c(), 1.0f)
                    val contentPadding = p0.h0_2(edgePadding, edgePadding, edgePadding, edgePadding)
                    val itemSpacing = p0.m_2.g(spacing)
                    composer.W(984093349)
                    val uiStateChanged = composer.g(uiState)
                    val messageActions = fourth as ChatMessageActions
                    // The list content captures the ui state, the message actions, the view model,
                    // records, topic, input state, scope, sheet state, dismiss callback and
                    // navigator. All of these except the snackbar host are in the change key, so a
                    // new snackbar host alone does not rebuild it.
                    val actionsChanged = uiStateChanged or composer.i(messageActions) or composer.i(viewModel)
                    val records = sixth as RecordsProvider
                    val recordsChanged = actionsChanged or composer.i(records)
                    val topic = seventh as String
                    val topicChanged = recordsChanged or composer.g(topic)
                    val inputState = eighth as L0.b0_2<*>
                    val inputChanged = topicChanged or composer.g(inputState) or composer.i(scope) or composer.g(sheetState) or composer.g(onDismiss)
                    val navigator = twelfth as AppNavigator
                    val listChanged = inputChanged or composer.i(navigator)
                    var listContentValue = composer.L()
                    val snackbarHost = first as k6_2
                    if (listChanged || listContentValue === empty) {
                        listContentValue = ChatMessagesContent(uiState, messageActions, viewModel, records, topic, inputState, scope, sheetState, onDismiss, navigator, snackbarHost)
                        composer.g0(listContentValue)
                    }
                    val listContent = listContentValue as F8.k_2<*, *>
                    composer.q(false)
                    val listState = second as q0.u_2
                    // sendingState is the same uiState holder under a wider type. canSend below
                    // reads the sending flag through it.
                    val sendingState: L0.X0_2<*> = uiState
                    // z6_2.a receives the list modifier, list state, padding, spacing and cached
                    // content, along with fixed arguments.
                    z6_2.a(listModifier, listState, contentPadding, false, itemSpacing, null, null, false, listContent, composer, 24960, 232)
                    val inputRowModifier = androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.layout.c_2.d(modifier,
                            1.0f), spacing)
                    val inputRowPolicy = p0.m0_2.b(rowArrangement, X0.b_2.Z, composer, 48)
                    val inputRowHash = composer.P
                    val inputRowLocals = composer.n()
                    val inputRowMaterialized = X0.a_2.d(composer, inputRowModifier)
                    composer.a0()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.j0()
                    }
                    L0.d_2.c0(setMeasurePolicy, composer, inputRowPolicy)
                    L0.d_2.c0(setLocals, composer, inputRowLocals)
                    if (composer.O || composer.L() != inputRowHash) {
                        androidx.datastore.preferences.protobuf.P_2.t(inputRowHash, composer, inputRowHash, setHash)
                    }
                    L0.d_2.c0(setModifier, composer, inputRowMaterialized)
                    // The field shows the current input text and writes edits back through
                    // StateSetter(inputState, 9). That setter is rebuilt only when inputState
                    // reports a change.
                    val text = inputState.value as String
                    val fieldWeighted = rowScope.b(modifier, 1.0f, true)
                    val controlSize = 52f
                    // The text field takes weight 1 in the input row and uses 52, the same size as
                    // the two buttons beside it, with a shape rounded by 26.
                    val fieldModifier = androidx.compose.foundation.layout.c_2.h(fieldWeighted, controlSize, 0.0f, 2)
                    val fieldShape = w0.e_2.b(26)
                    val keyboardOptions = x0.V_2(3, null, 0, 4, 118)
                    composer.W(1970383823)
                    // The IME action and the send button are built from the same four inputs (view
                    // model, input state, topic, records), so both paths submit with identical
                    // context.
                    val imeChanged = composer.i(viewModel) or composer.i(records) or composer.g(topic) or composer.g(inputState)
                    var imeValue = composer.L()
                    if (imeChanged || imeValue === empty) {
                        imeValue = ImeSendAction(viewModel, inputState, topic, records)
                        composer.g0(imeValue)
                    }
                    val onImeSend = imeValue as F8.k_2<*, *>
                    composer.q(false)
                    val keyboardActions = x0.U_2(null, null, null, onImeSend, 31)
                    composer.W(1970368069)
                    val inputStateChanged = composer.g(inputState)
                    var valueChangeValue = composer.L()
                    if (inputStateChanged || valueChangeValue === empty) {
                        valueChangeValue = StateSetter(inputState, 9)
                        composer.g0(valueChangeValue)
                    }
                    val onValueChange = valueChangeValue as F8.k_2<*, *>
                    composer.q(false)
                    // The field is given the placeholder, the keyboard options and the IME action,
                    // with 5 as one of its arguments. The other arguments are fixed values.
                    D4_2.b(text, onValueChange, fieldModifier, false, false, null, null, ChatLambdas.placeholder, null, null, null, null, null,
                            false, null, keyboardOptions, keyboardActions, false, 5, 0, null, fieldShape, null, composer, 12582912, 100859904, 0, 5930872)
                    val extraButtonModifier = androidx.compose.foundation.layout.c_2.n(modifier, controlSize)
                    val extraIcon = ChatLambdas.extraActionIcon
                    // The extra action button calls thirteenth directly, with no cached wrapper,
                    // and is 52 in size.
                    u3_2.k(thirteenth as F8.a_2<*>, extraButtonModifier, false, null, null, extraIcon, composer, 196656, 28)
                    // Send is enabled only when V9.q_2.D returns false for the current input text
                    // and the ui state's sending flag is false. While a send is running, the
                    // button stays disabled whatever the text.
                    val canSend = !V9.q_2.D(inputState.value as String) && !(sendingState.value as ChatUiState).sending
                    val sendButtonModifier = androidx.compose.foundation.layout.c_2.n(modifier, controlSize)
                    composer.W(1970390927)
                    val sendChanged = composer.i(viewModel) or composer.i(records) or composer.g(topic) or composer.g(inputState)
                    var sendValue = composer.L()
                    if (sendChanged || sendValue === empty) {
                        // SendMessageAction is rebuilt whenever the view model, records, topic or
                        // input state reports a change.
                        sendValue = SendMessageAction(viewModel, inputState, topic, records)
                        composer.g0(sendValue)
                    }
                    val send = sendValue as F8.a_2<*>
                    composer.q(false)
                    u3_2.h(send, sendButtonModifier, canSend, null, null, null, ChatLambdas.sendIcon, composer, 1572912, 56)
                    // These q(true) calls close the input row and then the column. The final one
                    // at the end of the branch closes the outer box.
                    composer.q(true)
                    composer.q(true)
                    // The snackbar host is placed inside the outer box by boxScope.a with X0.b_2.V
                    // and 80 of bottom padding, so it sits above the input row.
                    u3_2.n(snackbarHost,
                            androidx.compose.foundation.layout.a_2.p(boxScope.a(modifier, X0.b_2.V), 0.0f, 0.0f, 0.0f, 80f, 7),
                            null, composer, 6, 4)
                    composer.q(true)
                }
                app.util.coroutine.B_2.a
            }
            2 -> {
                // The letter toolbar has a save button, a more button and a menu whose visibility
                // follows menuState.
                val actionsScope = receiver as o0_2
                val composer = composerArg as L0.p_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    composer.W(-270531037)
                    val scope = fifth as ea.c_2
                    val scopeChanged = composer.i(scope)
                    val titleState = third as L0.b0_2<*>
                    val titleChanged = scopeChanged or composer.g(titleState)
                    val bodyState = eighth as L0.b0_2<*>
                    // The save action is rebuilt when the scope, title, body, view model,
                    // navigator or letter id reports a change. savingState is captured but not
                    // compared, so replacing only that holder keeps the old action.
                    val saveChanged = titleChanged or composer.g(bodyState) or composer.i(sixth as GarveNexViewModel) or
                            composer.i(twelfth as AppNavigator) or composer.g(seventh as String)
                    var saveValue = composer.L()
                    val empty = L0.l_2.a
                    if (saveChanged || saveValue === empty) {
                        val savingState = first as L0.b0_2<*>
                        val navigator = twelfth as AppNavigator
                        val letterId = seventh as String
                        val viewModel = sixth as GarveNexViewModel
                        // SaveLetterAction receives the letter id, scope, view model, navigator,
                        // the title and body holders, and the saving flag holder.
                        saveValue = SaveLetterAction(letterId, scope, viewModel, navigator, titleState, bodyState, savingState, 0)
                        composer.g0(saveValue)
                    }
                    val save = saveValue as F8.a_2<*>
                    composer.q(false)
                    u3_2.k(save, null, false, null, null, CoverLetterLambdas.saveIcon, composer, 196608, 30)
                    composer.W(-270526331)
                    var openMenuValue = composer.L()
                    val menuState = second as L0.b0_2<*>
                    // Both menu toggles are created once, on the sentinel read, and are never
                    // rebuilt. They keep pointing at the first menuState holder for as long as
                    // this group stays in place.
                    if (openMenuValue === empty) {
                        openMenuValue = StateToggle(menuState, 12)
                        composer.g0(openMenuValue)
                    }
                    val openMenu = openMenuValue as F8.a_2<*>
                    composer.q(false)
                    u3_2.k(openMenu, null, false, null, null, CoverLetterLambdas.moreIcon, composer, 196614, 30)
                    // expanded is read from the same holder the two toggles act on, so the menu's
                    // visibility and its open/close actions cannot drift apart.
                    val expanded = menuState.value as Boolean
                    composer.W(-270521562)
                    var closeMenuValue = composer.L()
                    if (closeMenuValue === empty) {
                        closeMenuValue = StateToggle(menuState, 13)
                        composer.g0(closeMenuValue)
                    }
                    val closeMenu = closeMenuValue as F8.a_2<*>
                    composer.q(false)
                    val pendingActionState = fourth as L0.b0_2<*>
                    val secondActionState = eleventh as L0.b0_2<*>
                    val thirdActionState = thirteenth as L0.b0_2<*>
                    val row = ninth as LetterRow
                    val viewModel = sixth as GarveNexViewModel
                    val snackbarHost = tenth as k6_2
                    val navigator = twelfth as AppNavigator
                    val menuStateForContent = second as L0.b0_2<*>
                    // The menu gets expanded and the close action, and its body is
                    // LetterMenuContent built from the row and the action states.
                    H0.u_2.a(expanded, closeMenu, null, 0L, null, null, null, 0L, 0.0f, 0.0f, null,
                            T0.b_2.c(1440381423, LetterMenuContent(row, pendingActionState, scope, viewModel, snackbarHost, navigator, menuStateForContent, secondActionState, thirdActionState), composer), composer,
                            48, 48)
                }
                app.util.coroutine.B_2.a
            }
            3 -> {
                // The items screen uses the same pull-to-refresh layout as variant 0, but its
                // refresh action depends on the scope and the view model.
                val padding = receiver as p0.f0_2
                val composer = composerArg as L0.p_2
                val changed = (changedArg as Number).toInt()
                if (((if ((changed and 6) == 0) changed or (if (composer.g(padding)) 4 else 2) else changed) and 0x13) == 18 && composer.C()) {
                    composer.P()
                } else {
                    val refreshing = (third as L0.b0_2<*>).value as Boolean
                    composer.W(-1062657636)
                    val scope = fifth as ea.c_2
                    val scopeChanged = composer.i(scope)
                    val viewModel = sixth as ItemsViewModel
                    val refreshChanged = scopeChanged or composer.i(viewModel)
                    var refreshValue = composer.L()
                    // Only scope and viewModel are compared here. The five state holders are
                    // captured when the action is built and stay the same for later reads.
                    if (refreshChanged || refreshValue === L0.l_2.a) {
                        val itemsState = eighth as L0.b0_2<*>
                        val errorState = first as L0.b0_2<*>
                        val refreshingState = third as L0.b0_2<*>
                        val filterState = second as L0.b0_2<*>
                        val queryState = fourth as L0.b0_2<*>
                        refreshValue = RefreshAction(scope, viewModel, refreshingState, itemsState, errorState, filterState, queryState, 0)
                        composer.g0(refreshValue)
                    }
                    val onRefresh = refreshValue as F8.a_2<*>
                    composer.q(false)
                    val errorState = first as L0.b0_2<*>
                    val filterState = second as L0.b0_2<*>
                    val selectionState = seventh as L0.b0_2<*>
                    val title = ninth as String
                    val navigator = twelfth as AppNavigator
                    val picker = tenth as DocumentPicker
                    val snackbarHost = eleventh as k6_2
                    val context = thirteenth as Context
                    val itemsState = eighth as L0.b0_2<*>
                    val queryState = fourth as L0.b0_2<*>
                    val refreshingState = third as L0.b0_2<*>
                    // PaddedContent receives the padding and all the item-screen slots. The
                    // refreshing holder passed here is the same one read for the indicator above.
                    PullRefresh.Container(refreshing, onRefresh, null,
                            T0.b_2.c(656376091,
                            PaddedContent(padding, selectionState, scope, viewModel, title, navigator, picker, snackbarHost, context, itemsState, queryState, refreshingState, errorState, filterState), composer),
                            composer, 3072, 4)
                }
                app.util.coroutine.B_2.a
            }
            4 -> {
                // The requirement card puts a row of text on the left and uses this receiver only
                // for the cast. Below it, the check button or the results appear, depending on
                // resultsShownState.
                val cardScope = receiver as p0.x_2
                val composer = composerArg as L0.p_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val centerVertically = X0.b_2.Y
                    val modifier = X0.n_2.b
                    val rowPolicy = p0.m0_2.b(p0.m_2.a, centerVertically, composer, 48)
                    val rowHash = composer.P
                    val rowLocals = composer.n()
                    val rowMaterialized = X0.a_2.d(composer, modifier)
                    val constructor = w1.j.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.j0()
                    }
                    val setMeasurePolicy = w1.j.f
                    L0.d_2.c0(setMeasurePolicy, composer, rowPolicy)
                    val setLocals = w1.j.e
                    L0.d_2.c0(setLocals, composer, rowLocals)
                    val setHash = w1.j.g
                    if (composer.O || composer.L() != rowHash) {
                        androidx.datastore.preferences.protobuf.P_2.t(rowHash, composer, rowHash, setHash)
                    }
                    val setModifier = w1.j.d
                    L0.d_2.c0(setModifier, composer, rowMaterialized)
                    val textColumnModifier = p0_2.a.b(modifier, 1.0f, true)
                    val columnPolicy = p0.v_2.a(p0.m_2.c, X0.b_2.a0, composer, 0)
                    val columnHash = composer.P
                    val columnLocals = composer.n()
                    val columnMaterialized = X0.a_2.d(composer, textColumnModifier)
                    composer.a0()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.j0()
                    }
                    L0.d_2.c0(setMeasurePolicy, composer, columnPolicy)
                    L0.d_2.c0(setLocals, composer, columnLocals)
                    if (composer.O || composer.L() != columnHash) {
                        androidx.datastore.preferences.protobuf.P_2.t(columnHash, composer, columnHash, setHash)
                    }
                    L0.d_2.c0(setModifier, composer, columnMaterialized)
                    // The heading is fixed text. The subtitle below it changes with the state of
                    // the missing-items list.
                    SectionText.Title("What's missing?", null, composer, 6, 2)
                    val itemsState: L0.X0_2<*> = third as L0.b0_2<*>
                    // A null list means the check has not produced results yet. An empty list
                    // means it ran and found nothing.
                    val items = itemsState.value as List<*>?
                    var summary: String?
                    if (items != null) {
                        val size = items.size
                        val iterable: Iterable<*> = items
                        var required: Int
                        // required counts items flagged as required, using the same empty shortcut
                        // and wrap check as the pin counts in lifePath.
                        if (iterable is Collection<*> && iterable.isEmpty()) {
                            required = 0
                        } else {
                            required = 0
                            for (item in iterable as Iterable<MissingItem>) {
                                if (item.required && ++required < 0) {
                                    r8.n_2.n()
                                    throw NullPointerException()
                                }
                            }
                        }
                        // Examples: 0 items gives "Nothing missing…"; 5 items with 2 required
                        // gives "2 required items before you go ahead, 3 more to check"; 3 items
                        // with none required gives "3 things worth checking".
                        if (size == 0) {
                            summary = "Nothing missing \u2014 this looks complete."
                        } else if (required > 0) {
                            summary = "$required required " + (if (required == 1) "item" else "items") + " before you go ahead" +
                                    (if (size > required) ", ${size - required} more to check" else "")
                        } else {
                            summary = "$size " + (if (size == 1) "thing" else "things") + " worth checking"
                        }
                        if (summary == null) {
                            summary = "Checks this record against the rules for its module."
                        }
                    } else {
                        // Before any check result exists, the subtitle describes what the check
                        // does instead of giving a count.
                        summary = "Checks this record against the rules for its module."
                    }
                    SectionText.Subtitle(summary, null, composer, 0, 2)
                    composer.q(true)
                    composer.W(1616032877)
                    val resultsShownState: L0.X0_2<*> = eighth as L0.b0_2<*>
                    // The check button is shown only while results are hidden. Once
                    // RequirementCheckAction sets the flag, the button is no longer part of this
                    // group.
                    val resultsShown = resultsShownState.value as Boolean
                    val recordId = seventh as String
                    val scope = fifth as ea.c_2
                    if (!resultsShown) {
                        composer.W(1616033850)
                        val scopeChanged = composer.i(scope)
                        val jobsViewModel = sixth as JobsViewModel
                        val checkChanged = scopeChanged or composer.i(jobsViewModel) or composer.g(recordId)
                        val module = ninth as String
                        val moduleChanged = checkChanged or composer.g(module)
                        var checkValue = composer.L()
                        // The check action is rebuilt when the scope, jobs view model, record id
                        // or module reports a change. It captures the results flag, status and
                        // items holders so that it can update all three.
                        if (moduleChanged || checkValue === L0.l_2.a) {
                            val statusState = first as L0.b0_2<*>
                            checkValue = RequirementCheckAction(resultsShownState, scope, jobsViewModel, recordId, module, statusState, itemsState, 9, false)
                            composer.g0(checkValue)
                        }
                        val check = checkValue as F8.a_2<*>
                        composer.q(false)
                        u3_2.o(check, null, false, null, null, null, null, null, null,
                                JobsCommonLambdas.checkButton, composer, 805306368, 510)
                    }
                    composer.q(false)
                    composer.q(true)
                    // resultsShownState is read a second time after the button group closes, so
                    // status, loading and cards appear only when the flag is true.
                    if (resultsShownState.value as Boolean) {
                        p0.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, 8f))
                        StatusViews.StatusText((first as L0.b0_2<*>).value as String, composer, 0)
                        val loadedItems = itemsState.value as List<*>?
                        composer.W(854892684)
                        // While the list is still null after results are turned on,
                        // StatusViews.Loading is shown in place of the cards.
                        if (loadedItems == null) {
                            StatusViews.Loading(null, 48, composer, 48, 1)
                        }
                        composer.q(false)
                        if (loadedItems != null) {
                            // Each item gets its own surface card with full width. An empty list
                            // draws no cards, which matches the "Nothing missing" subtitle.
                            for (item in loadedItems as List<MissingItem>) {
                                val surfaceColor = e1.v_2.h
                                val fillWidth = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                                val navigator = twelfth as AppNavigator
                                val fixState = fourth as L0.b0_2<*>
                                val labelText = tenth as String
                                val detailText = eleventh as String
                                val extraText = thirteenth as String
                                val jobsViewModel = sixth as JobsViewModel
                                val module = ninth as String
                                val editState = second as L0.b0_2<*>
                                val statusState = first as L0.b0_2<*>
                                val itemsMutableState = third as L0.b0_2<*>
                                H0.z6_2.a(fillWidth, null, surfaceColor, 0L, 0.0f, 0.0f, null,
                                        T0.b_2.c(-1672591413,
                                        MissingItemCard(item, labelText, detailText, extraText, scope, jobsViewModel, recordId, module, editState, navigator, fixState, statusState, itemsMutableState), composer),
                                        composer, 12583302, 122)
                            }
                        }
                    }
                }
                app.util.coroutine.B_2.a
            }
            // The life-path variant is delegated to lifePath, which applies its own changed-bit
            // test and cache groups.
            5 -> lifePath(receiver, composerArg, changedArg)
            6 -> {
                // The mentors screen shares the pull-to-refresh shape with variants 0, 3 and 7.
                val padding = receiver as p0.f0_2
                val composer = composerArg as L0.p_2
                val changed = (changedArg as Number).toInt()
                if (((if ((changed and 6) == 0) changed or (if (composer.g(padding)) 4 else 2) else changed) and 0x13) == 18 && composer.C()) {
                    composer.P()
                } else {
                    val searchState = third as L0.b0_2<*>
                    // The indicator shows loading when either the search state or the mentoring
                    // state reports loading.
                    val loading = (searchState.value as MentorsUiState).loading || ((eighth as L0.b0_2<*>).value as MentorsUiState).loading
                    composer.W(-1062562824)
                    val viewModel = fifth as MentorsViewModel
                    val viewModelChanged = composer.i(viewModel)
                    var refreshValue = composer.L()
                    // MentorsRefresh depends only on the view model. Neither ui state holder is
                    // captured, so a new holder does not rebuild the action.
                    if (viewModelChanged || refreshValue === L0.l_2.a) {
                        refreshValue = MentorsRefresh(viewModel, 0)
                        composer.g0(refreshValue)
                    }
                    val onRefresh = refreshValue as F8.a_2<*>
                    composer.q(false)
                    val profile = sixth as UserProfile
                    val mentoring = ninth as MyMentoring
                    val navigator = twelfth as AppNavigator
                    val selectionState = thirteenth as L0.b0_2<*>
                    val entries = seventh as s8.b_2
                    val tabState = first as L0.b0_2<*>
                    val now = tenth as Instant
                    val queryState = second as L0.b0_2<*>
                    val search = eleventh as MentorSearch
                    val mentoringState = eighth as L0.b0_2<*>
                    val expandedState = fourth as L0.b0_2<*>
                    // PaddedContent receives the padding and all thirteen mentors slots.
                    PullRefresh.Container(loading, onRefresh, null,
                            T0.b_2.c(767383357,
                            PaddedContent(padding, searchState, profile, entries, tabState, mentoring, now, queryState, viewModel, search, mentoringState, expandedState, navigator, selectionState),
                            composer), composer, 3072, 4)
                }
                app.util.coroutine.B_2.a
            }
            else -> {
                // This branch runs for variant 7, and also for any variant value outside 0 to 6.
                val padding = receiver as p0.f0_2
                val composer = composerArg as L0.p_2
                val changed = (changedArg as Number).toInt()
                if (((if ((changed and 6) == 0) changed or (if (composer.g(padding)) 4 else 2) else changed) and 0x13) == 18 && composer.C()) {
                    composer.P()
                } else {
                    val loadingState = third as L0.b0_2<*>
                    val loading = loadingState.value as Boolean
                    composer.W(-737266723)
                    val scope = fifth as ea.c_2
                    val scopeChanged = composer.i(scope)
                    val viewModel = sixth as ResumesViewModel
                    val refreshChanged = scopeChanged or composer.i(viewModel)
                    var refreshValue = composer.L()
                    // ResumesRefresh is rebuilt when scope or viewModel reports a change. It
                    // writes through the same loadingState that the indicator reads and through
                    // the items holder.
                    if (refreshChanged || refreshValue === L0.l_2.a) {
                        val itemsState = eighth as L0.b0_2<*>
                        refreshValue = ResumesRefresh(scope, loadingState, viewModel, itemsState, 0)
                        composer.g0(refreshValue)
                    }
                    val onRefresh = refreshValue as F8.a_2<*>
                    composer.q(false)
                    val profile = tenth as UserProfile
                    val queryState = fourth as L0.b0_2<*>
                    val dialogState = thirteenth as L0.b0_2<*>
                    val contentViewModel = sixth as ResumesViewModel
                    val navigator = twelfth as AppNavigator
                    val errorState = first as L0.b0_2<*>
                    val picker = seventh as DocumentPicker
                    val snackbarHost = ninth as k6_2
                    val filterState = second as L0.b0_2<*>
                    val selection = eleventh as V0.s_2
                    val itemsState = eighth as L0.b0_2<*>
                    val contentLoadingState = third as L0.b0_2<*>
                    // PaddedContent gets the resumes view model from sixth again under a separate
                    // local. It is the same object that ResumesRefresh received.
                    PullRefresh.Container(loading, onRefresh, null,
                            T0.b_2.c(-1882492428,
                            PaddedContent(padding, scope, contentViewModel, navigator, errorState, picker, snackbarHost, profile, filterState, selection, itemsState, contentLoadingState, queryState, dialogState), composer),
                            composer, 3072, 4)
                }
                // Like every other branch, this one returns app.util.coroutine.B_2.a, whether it
                // took the short path or drew the content.
                app.util.coroutine.B_2.a
            }
        }
    }
}
