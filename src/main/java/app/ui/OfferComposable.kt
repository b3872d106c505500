/*
 * Draws several parts of an offer screen from one composable class. Each constructor packs its
 * arguments into the same untyped slots in its own order and tags them with a kind. invoke()
 * switches on that kind to a private render method, which casts the slots back to their types.
 * Kinds 0 to 4 draw a lazy list, a bottom selection bar, a sectioned list, a column with an
 * optional status banner, and a large or regular top app bar. Every other kind, including the 5
 * set by the offer constructor, draws the offer summary card, and the shared flag changes what
 * each part shows.
 */
package app.ui

import a11y.SemanticsBlock
import actions.AnalyseButtonContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LargeTopAppBar
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.fenlelix.onecareer.feature.jobs.common.ChipTone
import com.fenlelix.onecareer.feature.jobs.common.StatusChip
import com.fenlelix.onecareer.feature.offers.OfferDto
import components.ChipRow
import core.ScreenHost
import dates.DateFormats
import dates.formatDate
import dimens.Spacing
import errors.failureMessage
import offers.OfferAnalysis
import offers.OfferState
import app.offers.OfferStatus
import status.BannerLevel
import status.ScreenData
import status.StatusCallback
import status.StatusController
import theme.Palette
import theme.TextStyles
import titles.TitleContent
import java.time.LocalDate
import kotlin.math.roundToInt

// Each constructor selects the content that invoke() renders through [kind].
@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalMaterial3Api::class)
class OfferComposable private constructor(
    private val kind: Int,
    private val flag: Boolean,
    private val primary: Any?,
    private val content: Any?,
    private val secondary: Any?,
    private val callback: Any?,
    private val extra: Any?,
) : @Composable () -> Unit {

    /**
     * Puts actions in primary, listModel in content, listState in secondary, host in callback and
     * key in extra. renderList casts those same slots back, so if this order and the casts stop
     * matching, a ClassCastException is thrown at composition.
     */
    constructor(
        listState: MutableState<*>,
        listModel: ListScreenModel,
        actions: ListScreenActions,
        host: ScreenHost,
        key: String,
        flag: Boolean,
    ) : this(0, flag, actions, listModel, listState, host, key)

    /**
     * Puts first in primary, controller in content, selection in secondary, second in callback and
     * third in extra, which is the layout renderSelectionBar expects.
     */
    constructor(
        flag: Boolean,
        selection: MutableState<SelectionState>,
        controller: SelectionController,
        first: MutableState<*>,
        second: MutableState<*>,
        third: MutableState<*>,
    ) : this(1, flag, first, controller, selection, second, third)

    /**
     * The slots are crossed here: second goes to primary and first to secondary, with third in
     * extra. renderSectionList undoes this by reading secondary as first.
     */
    constructor(
        first: MutableState<*>,
        second: MutableState<*>,
        third: MutableState<*>,
        section: SectionModel,
        host: ScreenHost,
        flag: Boolean,
    ) : this(2, flag, second, section, first, host, third)

    /**
     * The body lambda goes in callback and its data in extra; renderStatusColumn calls the lambda
     * with that data.
     */
    constructor(
        modifier: Modifier,
        flag: Boolean,
        controller: StatusController,
        level: MutableState<BannerLevel?>,
        body: @Composable (ScreenData) -> Unit,
        data: ScreenData,
    ) : this(3, flag, controller, modifier, level, body, data)

    /**
     * Passes kind 5, which invoke() handles in its else branch. Analysis is in primary, dto in
     * content, formats in secondary, offerState in callback and onAnalyse in extra.
     */
    constructor(
        dto: OfferDto,
        analysis: OfferAnalysis?,
        flag: Boolean,
        offerState: OfferState,
        onAnalyse: () -> Unit,
        formats: DateFormats,
    ) : this(5, flag, analysis, dto, formats, offerState, onAnalyse)

    /**
     * Title goes in extra and subtitle in secondary, which is the reverse of their order in this
     * parameter list.
     */
    constructor(
        flag: Boolean,
        actions: @Composable RowScope.() -> Unit,
        scrollBehavior: TopAppBarScrollBehavior,
        onBack: () -> Unit,
        title: String,
        subtitle: String,
    ) : this(4, flag, scrollBehavior, actions, subtitle, onBack, title)

    @Composable
    override fun invoke() {
        when (kind) {
            0 -> renderList()
            1 -> renderSelectionBar()
            2 -> renderSectionList()
            3 -> renderStatusColumn()
            4 -> renderTopBar()
            else -> renderOfferSummary()
        }
    }

    /**
     * Builds the list content once per set of keys. While listModel, flag, actions, host and key
     * stay equal, recomposition reuses the same ListContent instance.
     */
    @Composable
    private fun renderList() {
        val listState = secondary as MutableState<*>
        val listModel = content as ListScreenModel
        val actions = primary as ListScreenActions
        val host = callback as ScreenHost
        val key = extra as String
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(bottom = 24.dp),
            content = remember(listModel, flag, actions, host, key) {
                ListContent(listState, listModel, actions, host, key, flag)
            },
        )
    }

    @Composable
    private fun renderSelectionBar() {
        // Reading selection.value here subscribes this composable to selection changes, so the bar
        // appears or disappears as items are selected.
        val selection = secondary as MutableState<SelectionState>
        // Nothing is emitted when the selection is empty or flag is false, so the bar has no empty
        // state.
        if (selection.value.selected.isNotEmpty() && flag) {
            BottomAppBar(
                content = SelectionBarContent(
                    content as SelectionController,
                    selection,
                    primary as MutableState<*>,
                    callback as MutableState<*>,
                    extra as MutableState<*>,
                    2,
                ),
            )
        }
    }

    @Composable
    private fun renderSectionList() {
        val first = secondary as MutableState<*>
        val section = content as SectionModel
        val second = primary as MutableState<*>
        val host = callback as ScreenHost
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = Spacing.contentPadding,
            verticalArrangement = Arrangement.spacedBy(Spacing.itemGap),
            content = remember(first, section, flag, second, host) {
                // The extra slot is cast inside the remember block, so the cast runs only when one
                // of the keys changes. The third state object is not one of the keys.
                ListContent(first, second, extra as MutableState<*>, section, host, flag)
            },
        )
    }

    @Composable
    private fun renderStatusColumn() {
        val controller = primary as StatusController
        // The callback is rebuilt only when flag or controller changes, so the column modifier
        // keeps the same handler across recompositions.
        val onEvent = remember(flag, controller) { StatusCallback(flag, controller, 1) }
        Column(modifier = M0.a_2.b((content as Modifier).fillMaxSize(), D1.b_2(onEvent, 6, null))) {
            // A null level hides the banner completely. Only WARN uses the tertiary container
            // color; every other level uses the error container.
            val level = (secondary as MutableState<BannerLevel?>).value
            if (level != null) {
                val color = if (level == BannerLevel.WARN) {
                    MaterialTheme.colorScheme.tertiaryContainer
                } else {
                    MaterialTheme.colorScheme.errorContainer
                }
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .semantics(mergeDescendants = false, properties = remember { SemanticsBlock(21) }),
                    color = color,
                    content = BannerContent(17, level),
                )
            }
            // The body is always drawn under the banner slot, so it moves down when a banner is
            // showing and back up when it is not.
            Box(modifier = e0.C_2.c()) {
                (callback as @Composable (ScreenData) -> Unit)(extra as ScreenData)
            }
        }
    }

    @Composable
    private fun renderTopBar() {
        val onBack = callback as () -> Unit
        val navigationIcon = BackButton(6, onBack)
        // Title text comes from extra and subtitle text from secondary, matching the way the kind
        // 4 constructor stores them.
        val title = TitleContent(extra as String, secondary as String, 1)
        val colors = TopAppBarDefaults.topAppBarColors(
            containerColor = MaterialTheme.colorScheme.surface,
            scrolledContainerColor = MaterialTheme.colorScheme.surfaceContainer,
        )
        val actions = content as @Composable RowScope.() -> Unit
        val scrollBehavior = primary as TopAppBarScrollBehavior
        // When flag is true the large collapsing bar is used, otherwise the single-line bar. Both
        // get the same title, navigation icon, actions, colors and scroll behavior, so only the
        // layout differs.
        if (flag) {
            LargeTopAppBar(
                title = title,
                navigationIcon = navigationIcon,
                actions = actions,
                colors = colors,
                scrollBehavior = scrollBehavior,
            )
        } else {
            TopAppBar(
                title = title,
                navigationIcon = navigationIcon,
                actions = actions,
                colors = colors,
                scrollBehavior = scrollBehavior,
            )
        }
    }

    @Composable
    private fun renderOfferSummary() {
        val o = content as OfferDto
        val analysis = primary as OfferAnalysis?
        val offerState = callback as OfferState
        Box(modifier = Modifier.background(Palette.offerHeader).padding(18.dp)) {
            Column {
                // A null role falls back to "Offer". For example, role "designer", company "north"
                // and version 3 give "DESIGNER · NORTH · V3".
                val heading = o.role ?: "Offer"
                val headline = heading.uppercase()
                val name = o.company.uppercase()
                val header = "$headline · $name · V${o.version}"
                Text(header, color = Color.White.copy(alpha = 0.85f), style = TextStyles.overline)
                // The three known verdicts get fixed labels, and any other non-null verdict is
                // shown as it is. With a null verdict the text depends on flag: "Reading the
                // offer…" when true, "Not analysed yet" when false.
                val label = when (o.verdict) {
                    "accept" -> "✅ Accept"
                    "negotiate" -> "🤝 Negotiate"
                    "keep_looking" -> "🔎 Keep looking"
                    else -> o.verdict ?: if (flag) "Reading the offer…" else "Not analysed yet"
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        label,
                        modifier = Modifier.weight(1f),
                        color = Color.White,
                        style = MaterialTheme.typography.headlineSmall,
                    )
                    // Without a score, the label takes the whole row. With one, it is rounded, so
                    // 72.5 shows as "73/100".
                    val score = o.score
                    if (score != null) {
                        Text(
                            "${score.toDouble().roundToInt()}/100",
                            color = Color.White,
                            style = MaterialTheme.typography.titleLarge,
                        )
                    }
                }
                // The analysis summary takes priority. Without an analysis, one of two placeholder
                // texts is chosen by flag.
                val bullets = analysis?.summary
                    ?: if (flag) {
                        "Offer Intelligence is reading the letter and listing strengths, " +
                            "concerns and clarifications."
                    } else {
                        "Offer Intelligence reads the terms, lists strengths, concerns " +
                            "and clarifications, and suggests actions."
                    }
                Text(
                    bullets,
                    color = Color.White.copy(alpha = 0.92f),
                    style = MaterialTheme.typography.bodyMedium,
                )
                Spacer(Modifier.height(10.dp))
                // The stage chip always comes first and the processing chip second; a deadline
                // chip is added only when there is a deadline.
                val tasks = buildList {
                    // The stage chip is given today's date as well as the deadline, so its result
                    // can change from one day to the next without the offer changing.
                    add(OfferStatus.stageChip(offerState.stage, o.deadline, LocalDate.now()))
                    // Unknown and null processing states both fall through to "Terms ready". Only
                    // "failed" gets the BAD tone.
                    val mapped = when (o.processingState) {
                        "uploaded" -> "Letter uploaded"
                        "extracting" -> "Reading…"
                        "needs_review" -> "Needs your review"
                        "failed" -> "Read failed"
                        else -> "Terms ready"
                    }
                    val tone = if (o.processingState == "failed") ChipTone.BAD else ChipTone.NEUTRAL
                    add(StatusChip(mapped, tone, null))
                    val future = o.deadline
                    if (future != null) {
                        val date = formatDate(future, secondary as DateFormats)
                        // Only the first five characters of the time are kept, so "17:30:00"
                        // becomes " 17:30". With no time, the chip shows only the date.
                        val time = o.respondByTime?.let { " " + it.take(5) } ?: ""
                        add(StatusChip("Reply by $date$time", ChipTone.INFO, null))
                    }
                }
                ChipRow(tasks)
                val job = offerState.analysisJob
                // The failure message is shown only when the last analysis job failed and flag is
                // false.
                if (job?.first == "failed" && !flag) {
                    Spacer(Modifier.height(8.dp))
                    Text(
                        failureMessage(job?.second),
                        color = Color.White,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                // The analyse button is hidden for offers in a final stage. Otherwise it shows
                // when there is no analysis yet or the last job failed, and it is disabled while
                // flag is true.
                if (offerState.stage !in OfferStatus.finalStages && (analysis == null || job?.first == "failed")) {
                    Spacer(Modifier.height(10.dp))
                    Surface(
                        onClick = extra as () -> Unit,
                        enabled = !flag,
                        shape = MaterialTheme.shapes.extraLarge,
                        color = Color.White,
                        content = AnalyseButtonContent(flag, offerState, 2),
                    )
                }
            }
        }
    }
}
