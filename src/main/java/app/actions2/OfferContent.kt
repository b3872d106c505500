/*
 * Emits the composable blocks of the offer screens from one function object that Compose calls
 * with a composer and a changed mask. The integer kind selects the branch that invoke runs, and
 * five untyped slots plus a flag carry that branch's inputs, so each caller must store values of
 * the types the branch casts to. Each branch checks whether it may skip, then emits layout nodes
 * itself, wrapping conditional parts in replace groups and caching content lambdas in remembered
 * slots keyed on their inputs. Kinds 0 to 4 build the top bar, header card, two lazy lists and
 * comparison bar; other kinds build a banner column.
 */
package app.actions2

import accessibility.SemanticsBlocks
import analysis.CompareBarContent
import app.offers.OfferAnalysis
import analysis.OfferReview
import analysis.OfferStages
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import banner.BannerController
import banner.BannerLevel
import banner.BannerScope
import banner.BannerSizeCallback
import buttons.AnalyzeButtonLabel
import chips.ChipRows
import com.fenlelix.onecareer.feature.jobs.common.Chip
import com.fenlelix.onecareer.feature.jobs.common.ChipTone
import com.fenlelix.onecareer.feature.offers.OfferDto
import common.ErrorTexts
import common.LazyColumns
import dates.DateFormatter
import dates.DateTexts
import lambdas.ComposableContent
import lambdas.ComposableLambdas
import layouts.BoxPolicies
import layouts.ColumnPolicies
import layouts.RowPolicies
import layouts.RowWeights
import layouts.Spacers
import layouts.WeightModifiers
import lists.OfferListContent
import material.AppBars
import material.PaletteLocals
import material.ShapeLocals
import material.Surfaces
import material.Texts
import material.TopBarColors
import material.TopBarScroll
import material.TypographyLocals
import modifiers.CallbackElement
import nav.Navigator
import nodes.NodeSetters
import notices.NoticeContent
import offerlist.ComparisonState
import offerlist.ComparisonViewModel
import offerlist.OfferListFilter
import offerlist.OfferListModel
import offerlist.OfferListViewModel
import runtime.NodeUpdates
import theme.OfferColors
import theme.OfferTextStyles
import java.time.LocalDate
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Composable content blocks of the offer screens, selected by [kind].
 */
@OptIn(InternalComposeApi::class, ComposeCompilerApi::class)
class OfferContent : (Any?, Any?) -> Any? {
    /**
     * Branch selector read once per invoke: 0 top bar, 1 header card, 2 and 4 lazy lists, 3
     * comparison bottom bar, and any other value the banner column.
     */
    val kind: Int
    /**
     * Untyped payload whose type depends on kind: the three-argument slot for kind 0, the OfferDto
     * for kind 1, an OfferListModel for kind 2, a MutableState for kinds 3 and 4, and a Modifier
     * for the fallback branch.
     */
    val first: Any?
    val second: Any?
    val flag: Boolean
    /**
     * The third, fourth and fifth slots are likewise cast per branch, and no constructor checks
     * their types.
     */
    val third: Any?
    val fourth: Any?
    val fifth: Any?

    constructor(
        firstState: MutableState<*>,
        thirdState: MutableState<*>,
        fifthState: MutableState<*>,
        viewModel: OfferListViewModel,
        navigator: Navigator,
        flag: Boolean
    ) {
        // Builds the kind 4 list block, placing the three states, the list view model and the
        // navigator in the slots that branch reads back.
        kind = 4
        first = firstState
        second = viewModel
        this.flag = flag
        third = thirdState
        fourth = navigator
        fifth = fifthState
    }

    /**
     * Builds the kind 1 header card; when flag is true the card shows the reading texts, hides the
     * failure caption and disables the analyse button.
     */
    constructor(
        dto: OfferDto,
        analysis: OfferAnalysis?,
        flag: Boolean,
        review: OfferReview,
        onAnalyze: () -> Unit,
        dateFormatter: DateFormatter
    ) {
        // The analysis may be null here, and the card then shows a fallback summary.
        kind = 1
        first = dto
        second = analysis
        this.flag = flag
        // The review goes to fourth and onAnalyze to third, the reverse of the parameter order,
        // which matches the casts in branch 1.
        fourth = review
        third = onAnalyze
        // Used only to format the reply-by deadline chip.
        fifth = dateFormatter
    }

    /**
     * Assigns every slot as given, with no check that kind matches the slot types.
     */
    constructor(first: Any?, flag: Boolean, second: Any?, third: Any?, fourth: Any?, fifth: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.flag = flag
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }

    /**
     * Makes the same assignments as the previous constructor, with flag as the first parameter.
     */
    constructor(flag: Boolean, first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, kind: Int) {
        this.kind = kind
        this.flag = flag
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }

    /**
     * The slots are stored as Any?, so each branch casts them back; a slot of the wrong type fails
     * at its cast inside the chosen branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        // Every kind emits into the given composer and then returns Unit.
        when (kind) {
            0 -> {
                // Top app bar, expanded or regular depending on flag
                val composer = composerArg as Composer
                // Skips the whole group only when the low two bits of the changed mask equal 2 and
                // the composer reports it may skip; any other mask, such as 0 or 3, makes the bar
                // emit again. The same check opens every branch.
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val onBack = third as () -> Unit
                    // Under a fixed integer key, the back action is wrapped into a composable
                    // lambda that fills the bars' navigation slot.
                    val navigationIcon = ComposableLambdas.remember(-900283386, TopBarNavigation(0, onBack), composer)
                    val titleText = fourth as String
                    val subtitleText = fifth as String
                    val title = ComposableLambdas.remember(-178631271, TopBarTitle(titleText, subtitleText, 0), composer)
                    val paletteLocal = PaletteLocals.palette
                    // Both the container color and the scrolled color are read from the current
                    // palette local, so a palette change recolors the bar on the next composition.
                    val colors = TopBarColors.colors(
                        composer.consume(paletteLocal).topBarContainer,
                        composer.consume(paletteLocal).topBarScrolled,
                        composer
                    )
                    // The second slot is passed as the scroll argument to whichever bar is chosen.
                    val scroll = second as TopBarScroll
                    // Each bar variant sits in its own replace group with a distinct key, so
                    // toggling flag replaces the group instead of reusing slots laid out for the
                    // other bar.
                    if (flag) {
                        composer.startReplaceGroup(-645720421)
                        AppBars.largeTopBar(
                            title, null, navigationIcon, first as Function3<Any?, Any?, Any?, Any?>, 0.0f, 0.0f, null,
                            colors, scroll, composer, 390
                        )
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-645716138)
                        AppBars.topBar(
                            title, null, navigationIcon, first as Function3<Any?, Any?, Any?, Any?>, 0.0f, null,
                            colors, scroll, composer, 390
                        )
                        composer.endReplaceGroup()
                    }
                }
            }
            1 -> {
                // Offer header card: title line, verdict, score, summary, chips and analyse button
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The header background and the 18 dp padding go on the outer box, so every
                    // child sits inside that inset.
                    val headerModifier = Modifier.background(OfferColors.header).padding(18.dp)
                    val boxPolicy = BoxPolicies.policy(Alignment.TopStart, false)
                    val boxKeyHash = composer.compoundKeyHash
                    val boxLocals = composer.currentCompositionLocalMap
                    // materializeModifier resolves the modifier against the current composition
                    // before the result is stored on the node.
                    val boxModifier = composer.materializeModifier(headerModifier)
                    val constructor = NodeSetters.constructor
                    // Every node here is emitted the same way: start a reusable node, create it on
                    // insertion or reuse the existing one, then set the measure policy, locals,
                    // key hash and modifier; a matching endNode closes it further down.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeSetters.setMeasurePolicy
                    NodeUpdates.set(setMeasurePolicy, composer, boxPolicy)
                    val setLocals = NodeSetters.setLocals
                    NodeUpdates.set(setLocals, composer, boxLocals)
                    val setKeyHash = NodeSetters.setKeyHash
                    // The key hash is written only on insertion or when it differs from the
                    // remembered value, so an unchanged hash costs no node update.
                    if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                        composer.updateRememberedValue(boxKeyHash)
                        composer.apply(boxKeyHash, setKeyHash)
                    }
                    val setModifier = NodeSetters.setModifier
                    NodeUpdates.set(setModifier, composer, boxModifier)

                    // The column is a child of the box opened above and stays open until the
                    // second-to-last endNode of this branch.
                    val columnPolicy = ColumnPolicies.policy(Arrangement.Top, Alignment.Start, composer, 0)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnModifier = composer.materializeModifier(Modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdates.set(setMeasurePolicy, composer, columnPolicy)
                    NodeUpdates.set(setLocals, composer, columnLocals)
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        composer.updateRememberedValue(columnKeyHash)
                        composer.apply(columnKeyHash, setKeyHash)
                    }
                    NodeUpdates.set(setModifier, composer, columnModifier)

                    val dto = first as OfferDto
                    // A null role falls back to "Offer". For example, role null, company "Acme"
                    // and version 3 give "OFFER · ACME · V3". Locale.ROOT makes the uppercase
                    // result the same in every device language.
                    val role = dto.role ?: "Offer"
                    val locale = Locale.ROOT
                    val roleText = role.uppercase(locale)
                    val companyText = dto.company.uppercase(locale)
                    val headline = "$roleText \u00b7 $companyText \u00b7 V${dto.version}"
                    val overline = OfferTextStyles.overline
                    val white = Color.White
                    Texts.text(
                        headline, null, white.copy(alpha = 0.85f), 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, overline, composer, 384, 0, 65530
                    )

                    // The three known verdict codes get an emoji label, and any other code is
                    // shown as is; a null verdict stays null, so the status text below falls back.
                    val rawVerdict = dto.verdict
                    val verdictText = when (rawVerdict) {
                        "accept" -> "\u2705 Accept"
                        "negotiate" -> "\ud83e\udd1d Negotiate"
                        "keep_looking" -> "\ud83d\udd0e Keep looking"
                        else -> rawVerdict
                    }

                    // The row holds the status text, weighted to fill the free width, and the
                    // optional score at its end, both centered vertically.
                    val rowPolicy = RowPolicies.policy(Arrangement.Start, Alignment.CenterVertically, composer, 48)
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowModifier = composer.materializeModifier(Modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdates.set(setMeasurePolicy, composer, rowPolicy)
                    NodeUpdates.set(setLocals, composer, rowLocals)
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        composer.updateRememberedValue(rowKeyHash)
                        composer.apply(rowKeyHash, setKeyHash)
                    }
                    NodeUpdates.set(setModifier, composer, rowModifier)
                    val rowScope = RowWeights
                    // With no verdict, the text depends on flag: "Reading the offer…" when true
                    // and "Not analysed yet" when false.
                    val statusText = verdictText ?: if (flag) {
                        "Reading the offer\u2026"
                    } else {
                        "Not analysed yet"
                    }
                    val typographyLocal = TypographyLocals.typography
                    val titleStyle = composer.consume(typographyLocal).title
                    Texts.text(
                        statusText, rowScope.weight(Modifier, 1.0f, true), white, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, titleStyle, composer, 384, 0, 65528
                    )
                    val score = dto.score
                    // The score sits in a replace group, so the slot layout stays stable whether
                    // or not a score exists. For example, 87.6 is shown as "88/100".
                    composer.startReplaceGroup(393003196)
                    if (score != null) {
                        Texts.text(
                            "${score.toDouble().roundToInt()}/100", null, white, 0L, null, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, composer.consume(typographyLocal).titleSmall, composer, 384, 0,
                            65530
                        )
                    }
                    composer.endReplaceGroup()
                    // Closes the row, so the summary and chips that follow go into the column.
                    composer.endNode()

                    // A null analysis or summary falls back to one of two fixed texts chosen by
                    // flag.
                    val analysis = second as OfferAnalysis?
                    val summary = analysis?.summary ?: if (flag) {
                        "Offer Intelligence is reading the letter and listing strengths, concerns and clarifications."
                    } else {
                        "Offer Intelligence reads the terms, lists strengths, concerns and clarifications, and suggests actions."
                    }
                    val bodyStyle = composer.consume(typographyLocal).body
                    Texts.text(
                        summary, null, white.copy(alpha = 0.92f), 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, bodyStyle, composer, 384, 0, 65530
                    )
                    val spacing = 10.dp
                    // A 10 dp spacer separates the summary from the chips, and the same spacing
                    // comes before the analyse button.
                    Spacers.spacer(composer, Modifier.height(spacing))

                    val review = fourth as OfferReview
                    // Chips are added in a fixed order: the stage chip from the review stage,
                    // deadline and today's date, then the processing-state chip, then a reply-by
                    // chip only when a deadline exists.
                    val chips = buildList {
                        add(OfferStages.stageChip(review.stage(), dto.deadline, LocalDate.now()))
                        // Any unlisted or null processing state reads "Terms ready", and only
                        // "failed" gets the BAD tone.
                        val stateText = when (dto.processingState) {
                            "failed" -> "Read failed"
                            "extracting" -> "Reading\u2026"
                            "uploaded" -> "Letter uploaded"
                            "needs_review" -> "Needs your review"
                            else -> "Terms ready"
                        }
                        val tone = if (dto.processingState == "failed") ChipTone.BAD else ChipTone.NEUTRAL
                        add(Chip(stateText, tone, null))
                        val deadline = dto.deadline
                        if (deadline != null) {
                            val dateText = DateTexts.format(deadline, fifth as DateFormatter)
                            // Only the first five characters of the reply time are kept, so
                            // "17:30:00" becomes " 17:30"; a null time adds nothing.
                            val timeText = dto.respondByTime?.let { " " + it.take(5) } ?: ""
                            add(Chip("Reply by $dateText$timeText", ChipTone.INFO, null))
                        }
                    }
                    // ChipRows.chipRow receives the chips in the order they were built.
                    ChipRows.chipRow(chips, null, composer, 0)

                    composer.startReplaceGroup(-567044220)
                    val job = review.analysisJob
                    // The failure caption shows only when the analysis job's first value is
                    // "failed" and flag is false; its text comes from ErrorTexts.describe applied
                    // to the job's second value.
                    if (job?.first == "failed" && !flag) {
                        Spacers.spacer(composer, Modifier.height(8.dp))
                        Texts.text(
                            ErrorTexts.describe(job?.second), null, white, 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, composer.consume(typographyLocal).caption, composer, 384, 0, 65530
                        )
                    }
                    composer.endReplaceGroup()
                    // This group and the failure-caption group above have distinct keys, so each
                    // optional section keeps its own slots as it appears and disappears.
                    composer.startReplaceGroup(-567035463)
                    // Offer the analysis only while the offer is open and no usable analysis exists
                    if (!OfferStages.finalStages.contains(review.stage()) &&
                        (analysis == null || job?.first == "failed")
                    ) {
                        Spacers.spacer(composer, Modifier.height(spacing))
                        val shape = composer.consume(ShapeLocals.shapes).large
                        val label = ComposableLambdas.remember(950706084, AnalyzeButtonLabel(flag, review, 1), composer)
                        // The button runs the action stored in third and is enabled only while
                        // flag is false; its label lambda is built from flag and the review.
                        Surfaces.button(
                            third as () -> Unit, null, !flag, shape, white, 0L, 0.0f, 0.0f, null, null, label,
                            composer, 24576, 994
                        )
                    }
                    composer.endReplaceGroup()
                    // Closes the column and then the box, in the reverse order of their opening.
                    composer.endNode()
                    composer.endNode()
                }
            }
            // Renders a full-size lazy list with 24 dp bottom padding, whose content comes from an
            // OfferListModel, a filter, a navigator and a string.
            2 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val listModifier = Modifier.fillMaxSize(1.0f)
                    val contentPadding = PaddingValues(bottom = 24.dp)
                    composer.startReplaceGroup(426827144)
                    // The non-short-circuit or makes every changed call run, and each call
                    // consumes a slot in order, so a short-circuit || would skip slots and
                    // misalign later reads.
                    val modelChanged = composer.changedInstance(first as OfferListModel) or composer.changed(flag)
                    val filter = second as OfferListFilter
                    val invalid = modelChanged or composer.changedInstance(filter) or
                        composer.changedInstance(third as Navigator) or composer.changed(fourth as String)
                    var content = composer.rememberedValue()
                    // The content is rebuilt when the model, flag, filter, navigator or string
                    // changes, or on first composition while the slot is still Composer.Empty. The
                    // fifth state is passed in without being compared.
                    if (invalid || content === Composer.Empty) {
                        val fifthState = fifth as MutableState<*>
                        content = OfferListContent(
                            first as OfferListModel, flag, filter, fifthState, third as Navigator, fourth as String
                        )
                        composer.updateRememberedValue(content)
                    }
                    composer.endReplaceGroup()
                    // The remembered content is handed to the lazy column as its content function.
                    LazyColumns.lazyColumn(
                        listModifier, null, contentPadding, false, null, null, null, false,
                        content as (Any?) -> Any?, composer, 390, 250
                    )
                }
            }
            3 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The bottom bar appears only when the comparison state's items are non-empty
                    // and flag is true; otherwise this branch emits nothing.
                    val comparison = first as MutableState<*>
                    if (!((comparison.value as ComparisonState).items as Collection<*>).isEmpty() && flag) {
                        val viewModel = second as ComparisonViewModel
                        val fourthState = fourth as MutableState<*>
                        val fifthState = fifth as MutableState<*>
                        val thirdState = third as MutableState<*>
                        // The bar content is a remembered composable lambda that receives the
                        // comparison view model and all four states.
                        AppBars.bottomBar(
                            null, 0L, 0L, 0.0f, null, null,
                            ComposableLambdas.remember(
                                1447057529,
                                CompareBarContent(viewModel, comparison, thirdState, fourthState, fifthState, 4),
                                composer
                            ),
                            composer, 1572864
                        )
                    }
                }
            }
            4 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Uses the same list pattern as kind 2, but builds the list from states, a
                    // view model and a navigator, with padding and item spacing taken from
                    // OfferListLayout.
                    val listModifier = Modifier.fillMaxSize(1.0f)
                    val contentPadding = OfferListLayout.contentPadding
                    val arrangement = Arrangement.spacedBy(OfferListLayout.itemSpacing)
                    composer.startReplaceGroup(437750094)
                    val firstChanged = composer.changed(first as MutableState<*>)
                    val viewModel = second as OfferListViewModel
                    val changed = firstChanged or composer.changedInstance(viewModel) or composer.changed(flag)
                    val thirdState = third as MutableState<*>
                    // The content is rebuilt when the first or third state, the view model, flag
                    // or the navigator changes; otherwise the remembered instance is reused.
                    val invalid = changed or composer.changed(thirdState) or composer.changedInstance(fourth as Navigator)
                    var content = composer.rememberedValue()
                    if (invalid || content === Composer.Empty) {
                        val firstState = first as MutableState<*>
                        val navigator = fourth as Navigator
                        val fifthState = fifth as MutableState<*>
                        content = OfferListContent(firstState, thirdState, fifthState, viewModel, navigator, flag)
                        composer.updateRememberedValue(content)
                    }
                    composer.endReplaceGroup()
                    LazyColumns.lazyColumn(
                        listModifier, null, contentPadding, false, arrangement, null, null, false,
                        content as (Any?) -> Any?, composer, 24966, 234
                    )
                }
            }
            else -> {
                // Column with an optional banner above the content box
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The caller's modifier is filled to the maximum size and then given a
                    // callback element built from the remembered BannerSizeCallback.
                    val baseModifier = (first as Modifier).fillMaxSize(1.0f)
                    composer.startReplaceGroup(-1180358637)
                    val flagChanged = composer.changed(flag)
                    val controller = second as BannerController
                    val invalid = flagChanged or composer.changedInstance(controller)
                    var callback = composer.rememberedValue()
                    // The callback is recreated only when flag or the controller changes, so the
                    // element keeps one callback instance between such changes.
                    if (invalid || callback === Composer.Empty) {
                        callback = BannerSizeCallback(flag, controller, 1)
                        composer.updateRememberedValue(callback)
                    }
                    composer.endReplaceGroup()
                    val observedModifier = baseModifier.then(CallbackElement(callback as (Any?) -> Any?, null, 8))
                    val columnPolicy = ColumnPolicies.policy(Arrangement.Top, Alignment.Start, composer, 0)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnModifier = composer.materializeModifier(observedModifier)
                    val constructor = NodeSetters.constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeSetters.setMeasurePolicy
                    NodeUpdates.set(setMeasurePolicy, composer, columnPolicy)
                    val setLocals = NodeSetters.setLocals
                    NodeUpdates.set(setLocals, composer, columnLocals)
                    val setKeyHash = NodeSetters.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        composer.updateRememberedValue(columnKeyHash)
                        composer.apply(columnKeyHash, setKeyHash)
                    }
                    val setModifier = NodeSetters.setModifier
                    NodeUpdates.set(setModifier, composer, columnModifier)

                    // A null level emits no banner, and the content box then takes the whole
                    // column.
                    val level = (third as MutableState<*>).value as BannerLevel?
                    composer.startReplaceGroup(-196106230)
                    if (level != null) {
                        // WARN uses the palette's warning color and every other level the notice
                        // color, each read inside its own replace group.
                        val background = if (level == BannerLevel.WARN) {
                            composer.startReplaceGroup(497921886)
                            composer.consume(PaletteLocals.palette).warning
                        } else {
                            composer.startReplaceGroup(497923451)
                            composer.consume(PaletteLocals.palette).notice
                        }
                        composer.endReplaceGroup()
                        val bannerModifier = Modifier.fillMaxWidth(1.0f)
                        composer.startReplaceGroup(497926067)
                        var semanticsBlock = composer.rememberedValue()
                        // The semantics block is remembered without keys, so it is built once and
                        // reused for the life of this group.
                        if (semanticsBlock === Composer.Empty) {
                            semanticsBlock = SemanticsBlocks(15)
                            composer.updateRememberedValue(semanticsBlock)
                        }
                        composer.endReplaceGroup()
                        Surfaces.surface(
                            bannerModifier.semantics(false, semanticsBlock as SemanticsPropertyReceiver.() -> Unit),
                            null, background, 0L, 0.0f, 0.0f, null,
                            ComposableLambdas.remember(-1181725115, NoticeContent(27, level), composer),
                            composer, 12582912, 122
                        )
                    }
                    composer.endReplaceGroup()

                    // The box fills the space the banner leaves in the column, and the fourth-slot
                    // content runs inside it with the fifth slot as its BannerScope.
                    val contentArea = WeightModifiers.fillRemaining()
                    val boxPolicy = BoxPolicies.policy(Alignment.TopStart, false)
                    val boxKeyHash = composer.compoundKeyHash
                    val boxLocals = composer.currentCompositionLocalMap
                    val boxModifier = composer.materializeModifier(contentArea)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdates.set(setMeasurePolicy, composer, boxPolicy)
                    NodeUpdates.set(setLocals, composer, boxLocals)
                    if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                        composer.updateRememberedValue(boxKeyHash)
                        composer.apply(boxKeyHash, setKeyHash)
                    }
                    NodeUpdates.set(setModifier, composer, boxModifier)
                    (fourth as ComposableContent).invoke(fifth as BannerScope, composer, 0)
                    // Closes the box and then the column.
                    composer.endNode()
                    composer.endNode()
                }
            }
        }
        return Unit
    }
}
