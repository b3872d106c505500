/*
 * Renders one of eighteen screen fragments from a single three-argument function object, chosen by
 * caseId. The constructors pack each caller's inputs into the fields state, extra, payload and
 * enabled. invoke receives a scope value, a Composer and a changed bitmask, and dispatches on
 * caseId either to an inline branch or to one of the private render methods; every branch returns
 * Unit. Each body first decides whether it may skip, then opens layout nodes and replace groups
 * and closes them with matching end calls. Click handlers are cached in the composer's remembered
 * slots and rebuilt only when the inputs they capture report a change.
 */
package app.certify.ui

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.datastore.preferences.protobuf.P_2
import androidx.lifecycle.f0_2
import app.actions.AppPalette
import app.actions2.SkillPicker
import app.actions2.SubmitAction
import app.actions2.SwipeActionsKt
import app.appeals.DisputeAction
import app.billing.PlanPurchaseAction
import app.common.Callback
import app.common.ClickHandler
import app.common.DateFormatSource
import app.common.ItemsViewModel
import app.common.LabelContent
import app.common.SemanticsSetup
import app.common.ValueWriter
import app.components.EmptyStates
import app.components.ItemCards
import app.components.LoadMoreFooters
import app.components.NotificationBell2
import app.components.PrimaryButtons
import app.contacts.AddContactAction
import app.credentials.CredentialPage
import app.credentials.RegistrationLabels
import app.dashboard.screens.CreditPlan
import app.dashboard.screens.CreditsState
import app.dashboard.screens.HistoryState
import app.dashboard.screens.HistoryViewModel
import app.disputes.Dispute
import app.disputes.DisputeActions
import app.disputes.DisputeCards
import app.disputes.DisputesState
import app.events.CountContent
import app.events.EventSingletons
import app.events.Preparation
import app.events.RegistrationAction
import app.evidence.EvidenceSingletons
import app.evidence.EvidenceViewModel
import app.exam.FeedContent
import app.exam.ProgressFraction
import app.exam.TierLabels
import app.exam.ToggleState
import app.feature.ui.Chips
import app.feature.ui.ColorPalette
import app.feature.ui.ColorPaletteLocals
import app.feature.ui.ListItemRenderer
import app.feature.ui.MessageHost
import app.feature.ui.NotificationBell
import app.feature.ui.ProgressBars
import app.feature.ui.TextFields
import app.feature.ui.TypeScale
import app.feature.ui.TypeScaleLocals
import app.feed.FeedState
import app.feed.FeedViewModel
import app.grades.FilterPanels
import app.grades.GradeTexts
import app.grades.Scrolling
import app.graphics.Colors
import app.graphics.vector.IconImage
import app.hiring.CampaignViewModel
import app.hiring.CandidateListState
import app.hiring.DisplayUtils
import app.hiring.FilterSelection
import app.hiring.FilterSpec
import app.hiring.HiringSingletons
import app.hiring.IncidentLabels
import app.hiring.IncidentReport
import app.hiring.IncidentSingletons
import app.hiring.Interview
import app.hiring.InterviewAction
import app.hiring.InterviewSingletons
import app.hiring.ItemAction
import app.hiring.ScoreLabels
import app.hiring.TextCase
import app.hiring.ToggleAction
import app.career.ValueSetter
import app.icons.AppIcons
import app.incidents.ReviewAction
import app.items.Item
import app.lists.LoadMoreAction
import app.me.JsonFields
import app.meet.MeetColors
import app.meet.MeetSingletons
import app.meet.SubmitOnKeyboardAction
import app.menu.MenuLambda
import app.menu.NavController
import app.money.DateFormat
import app.money.DateUtils
import app.profile.EntryContent
import app.profile.ProfileEntry
import app.profile.ProfileSingletons
import app.profile.ProfileState
import app.profile.ProfileViewModel
import app.profile.SkillSet
import app.reports.TextUpdate
import app.tasks.TaskScope
import app.ui.a11y.SemanticsModifiers
import app.ui.core.Alignments
import app.ui.core.BaseModifier
import app.ui.core.Modifiers
import app.ui.input.KeyboardHandlers
import app.ui.input.KeyboardSettings
import app.ui.layout.Arrangements
import app.ui.layout.BoxMeasurePolicies
import app.ui.layout.ColumnMeasurePolicies
import app.ui.layout.ContentPadding
import app.ui.layout.RowItems
import app.ui.layout.RowMeasurePolicies
import app.ui.layout.Spacers
import app.ui.node.UiNodes
import app.ui.platform.Clipboard
import app.ui.semantics.Formatters
import app.ui.tags.TestTags
import app.util.compose.ComposableLambdas
import app.util.coroutine.Composer
import app.util.coroutine.ComposerSlots
import app.util.coroutine.MutableState
import app.util.coroutine.NodeUpdater
import app.util.coroutine.SnapshotHandle
import app.util.outline.Outlines
import com.fenlelix.onecareer.feature.certify.Attempt
import com.fenlelix.onecareer.feature.certify.PaperJob
import java.time.ZoneId
import kotlin.math.roundToInt
import kotlin.reflect.KFunction
import kotlinx.serialization.json.c_2

/**
 * Composable content for several screens; [caseId] selects which content [invoke] renders.
 */
class CertifyScreenLambda2 private constructor(
    val caseId: Int,
    val state: Any?,
    val extra: Any?,
    val payload: Any?,
    val enabled: Boolean
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Case 2, the skill suggestion chips: the skill set goes into state, the picker into extra and
     * the profile view model into payload, which is where the case 2 branch of invoke casts them
     * back from.
     */
    constructor(skills: SkillSet, picker: SkillPicker, viewModel: ProfileViewModel, enabled: Boolean) :
        this(2, skills, picker, viewModel, enabled)

    /**
     * Case 5, the empty contacts state: the argument order differs from the field order, so the
     * message host lands in payload and the task scope in extra, matching the casts in the case 5
     * branch.
     */
    constructor(host: MessageHost, state: MutableState<*>, scope: TaskScope, enabled: Boolean) :
        this(5, state, scope, host, enabled)

    /**
     * Case 10, the refreshable feed: the feed state holder goes into state, the feed view model
     * into extra and the navigation controller into payload, as renderRefreshableList expects.
     */
    constructor(state: MutableState<*>, viewModel: FeedViewModel, nav: NavController, enabled: Boolean) :
        this(10, state, viewModel, nav, enabled)

    /**
     * Generic form with caseId last; it only reorders its arguments into the primary constructor,
     * so the caller must pass values whose runtime types match the casts made by the chosen case.
     */
    constructor(state: Any?, extra: Any?, enabled: Boolean, payload: Any?, caseId: Int) :
        this(caseId, state, extra, payload, enabled)

    /**
     * Same generic mapping, but state and extra are typed as MutableState holders and payload
     * comes first; the distinct parameter order and types are what let overload resolution pick
     * this form.
     */
    constructor(payload: Any?, enabled: Boolean, state: MutableState<*>, extra: MutableState<*>, caseId: Int) :
        this(caseId, state, extra, payload, enabled)

    /**
     * Generic mapping with extra first and payload typed as f0_2; the caller supplies caseId, and
     * the selected branch must cast payload back to whatever it reads.
     */
    constructor(extra: Any?, enabled: Boolean, payload: f0_2, state: MutableState<*>, caseId: Int) :
        this(caseId, state, extra, payload, enabled)

    /**
     * Differs from the constructor taking (Any?, Any?, Boolean, ...) only in where the Boolean
     * sits, which is how the compiler tells the two apart; both map to the same fields.
     */
    constructor(state: Any?, enabled: Boolean, extra: Any?, payload: Any?, caseId: Int) :
        this(caseId, state, extra, payload, enabled)

    /**
     * Case 15, the filter panel: the filter spec goes into extra, the current selection into
     * payload and the state holder into state, as renderContactList reads them.
     */
    constructor(filter: FilterSpec, selection: FilterSelection, enabled: Boolean, state: MutableState<*>) :
        this(15, state, filter, selection, enabled)

    /**
     * Generic mapping with enabled first and extra typed as Lazy; the value is stored as is, so
     * any branch that reads extra must cast it to the type it needs.
     */
    constructor(enabled: Boolean, extra: Lazy<*>, state: MutableState<*>, payload: Any?, caseId: Int) :
        this(caseId, state, extra, payload, enabled)

    /**
     * Case 17, the interview scorecard: the navigation controller goes into state, the interview
     * into extra and the date format source into payload, as renderScorecardCard reads them.
     */
    constructor(enabled: Boolean, nav: NavController, interview: Interview, settings: DateFormatSource) :
        this(17, nav, interview, settings, enabled)

    /**
     * Case 7: draws a plan row holding a text column (name and credit line) followed by the price,
     * then up to four feature bullets, then either a current-plan chip or a buy button. state must
     * be a CreditPlan, payload a nullable Int discount, and extra a NavController whenever enabled
     * is false.
     */
    private fun renderPlanSummary(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any {
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        // The body is skipped only when the changed mask has bit 0x10 set and bit 0x01 clear and
        // the composer is skipping; for example changed = 16 gives 16 and may skip, while changed
        // = 17 gives 17 and always recomposes.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The same base modifier seeds the row, the column weight and the later padding and
            // size modifiers, so each derived modifier starts from an empty chain.
            val modifier = BaseModifier
            val rowPolicy = RowMeasurePolicies.rowMeasurePolicy(Arrangements.start, Alignments.centerVertically, composer, 48)
            val rowKeyHash = composer.compoundKeyHash
            val rowLocals = composer.currentCompositionLocalMap
            val rowModifier = Modifiers.materialize(composer, modifier)
            val factory = UiNodes.constructor
            // Opens the row node: a new node is created only while the composer is inserting,
            // otherwise the existing node is reused; the setters that follow push the measure
            // policy, locals, key hash and modifier onto it.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(UiNodes.setMeasurePolicy, composer, rowPolicy)
            NodeUpdater.set(UiNodes.setLocals, composer, rowLocals)
            // The compound key hash is written only on insertion or when the remembered value
            // differs from it, so an unchanged hash costs no update on recomposition.
            if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                P_2.t(rowKeyHash, composer, rowKeyHash, UiNodes.setCompositeKeyHash)
            }
            NodeUpdater.set(UiNodes.setModifier, composer, rowModifier)
            // A weight of 1 lets the text column take the width left over in the row, so the price
            // rendered after the column sits at the far end.
            val columnWeight = RowItems.weight(modifier, 1.0f, true)
            val columnPolicy = ColumnMeasurePolicies.columnMeasurePolicy(Arrangements.top, Alignments.start, composer, 0)
            val columnKeyHash = composer.compoundKeyHash
            val columnLocals = composer.currentCompositionLocalMap
            val columnModifier = Modifiers.materialize(composer, columnWeight)
            // Opens the column node nested inside the row, using the same create-or-reuse
            // sequence; it is closed by the end(true) after the credit line.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(UiNodes.setMeasurePolicy, composer, columnPolicy)
            NodeUpdater.set(UiNodes.setLocals, composer, columnLocals)
            if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                P_2.t(columnKeyHash, composer, columnKeyHash, UiNodes.setCompositeKeyHash)
            }
            NodeUpdater.set(UiNodes.setModifier, composer, columnModifier)
            val plan = state as CreditPlan
            val typeScale = TypeScaleLocals.local
            ListItemRenderer.render(plan.name, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                (composer.consume(typeScale) as TypeScale).title, composer, 0, 0, 65534)
            // Example: a discount of 20 yields " · save 20%", so a plan with 50 credits reads "50
            // credits every month · save 20%"; a null discount leaves the suffix empty.
            val discount = payload as Int?
            val saving = discount?.let { " \u00b7 save $it%" } ?: ""
            val creditsLine = "${plan.credits} credits every month$saving"
            val captionStyle = (composer.consume(typeScale) as TypeScale).caption
            ListItemRenderer.render(creditsLine, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                captionStyle, composer, 0, 0, 65534)
            // Closes the text column; the price that follows is placed in the row beside it.
            composer.end(true)
            val price = plan.price
            // The price text falls back to an en dash both when the plan has no price and when the
            // formatter returns null, so a plan with no price and period "month" shows "–/month".
            var priceText: String?
            if (price != null) {
                priceText = Formatters.formatCents(price.currency, price.amountMinor)
                if (priceText == null) {
                    priceText = "\u2013"
                }
            } else {
                priceText = "\u2013"
            }
            ListItemRenderer.render(priceText + "/" + plan.period, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, (composer.consume(typeScale) as TypeScale).title, composer, 0, 0, 65534)
            // Closes the row; the feature bullets below are laid out outside it.
            composer.end(true)
            composer.startReplaceGroup(-468862408)
            // Only the first four features are shown: a plan with six features shows four, fewer
            // show all, and an empty list shows none while the group is still opened and closed.
            for (feature in plan.features.take(4)) {
                ListItemRenderer.render("\u2022 $feature", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, (composer.consume(TypeScaleLocals.local) as TypeScale).caption, composer, 0, 0, 65534)
            }
            composer.end(false)
            // When enabled the plan is treated as the current one and gets a chip; otherwise a buy
            // button is shown, each branch in its own replace group so switching between them
            // replaces the content cleanly.
            if (enabled) {
                composer.startReplaceGroup(-468858607)
                NotificationBell2.chip("Your plan", AppPalette.POSITIVE, PaddingKt.p(modifier, 0.0f, 6f, 0.0f, 0.0f, 13),
                    composer, 438, 0)
                composer.end(false)
            } else {
                composer.startReplaceGroup(-468855057)
                composer.startReplaceGroup(-468854926)
                val nav = extra as NavController
                // The purchase handler is rebuilt only when the navigation controller or the plan
                // instance changes; otherwise the remembered handler is reused.
                val buyChanged = composer.changedInstance(nav) or composer.changedInstance(plan)
                var onBuy = composer.rememberedValue()
                if (buyChanged || onBuy === ComposerSlots.EMPTY) {
                    onBuy = PlanPurchaseAction(nav, 2, plan)
                    composer.updateRememberedValue(onBuy)
                }
                composer.end(false)
                // The buy button is enabled only when the price exists and carries a non-null
                // productId; a plan without a price shows a disabled button.
                NotificationBell.textButton((onBuy as () -> Unit), SizeKt.f(modifier, 48f), (price?.productId) != null,
                    null, null, null, null, null, null,
                    ComposableLambdas.composableLambda(-1717887531, PlanButtonContent(26, plan), composer), composer,
                    805306416, 504)
                composer.end(false)
            }
        }
        return Unit
    }

    /**
     * Case 8: wraps the student credential page in a tagged box. payload must be a CreditsState,
     * extra a MutableState holding a list, and state the MutableState that the toggle callback
     * updates.
     */
    private fun renderStudentCredits(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any {
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The box carries the "credits_student" test tag, and the box's measure policy aligns
            // its child to the top start.
            val boxTag = TestTags.tag("credits_student")
            val boxPolicy = BoxMeasurePolicies.boxMeasurePolicy(Alignments.topStart, false)
            val boxKeyHash = composer.compoundKeyHash
            val boxLocals = composer.currentCompositionLocalMap
            val boxModifier = Modifiers.materialize(composer, boxTag)
            val factory = UiNodes.constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(UiNodes.setMeasurePolicy, composer, boxPolicy)
            NodeUpdater.set(UiNodes.setLocals, composer, boxLocals)
            if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                P_2.t(boxKeyHash, composer, boxKeyHash, UiNodes.setCompositeKeyHash)
            }
            NodeUpdater.set(UiNodes.setModifier, composer, boxModifier)
            // The offer comes from the credits state and the history list from the value of the
            // extra holder, read at composition time so a change to that holder recomposes this
            // content.
            val offer = (payload as CreditsState).studentOffer
            val history = (extra as MutableState<*>).value as List<*>
            composer.startReplaceGroup(-469006775)
            val toggleState = state as MutableState<*>
            // The toggle callback is rebuilt only when the state holder itself changes; a new
            // value inside the same holder reuses the remembered callback.
            val toggleChanged = composer.changed(toggleState)
            var onToggle = composer.rememberedValue()
            if (toggleChanged || onToggle === ComposerSlots.EMPTY) {
                onToggle = ToggleState(toggleState, 17)
                composer.updateRememberedValue(onToggle)
            }
            composer.end(false)
            // enabled is passed straight to the credential page, and the toggle callback is handed
            // over as a no-argument function.
            CredentialPage.render(offer, history, enabled, (onToggle as () -> Unit), composer, 0)
            // Closes the box opened above; every reusable node start here has exactly one
            // end(true).
            composer.end(true)
        }
        return Unit
    }

    /**
     * Case 9: draws a registration card as a status row followed by title, time and place, and a
     * cancel button in one state. state must be a Preparation, extra a DateFormat and payload a
     * NavController when the button appears.
     */
    private fun renderRegistrationCard(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any {
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = BaseModifier
            val rowPolicy = RowMeasurePolicies.rowMeasurePolicy(Arrangements.start, Alignments.centerVertically, composer, 48)
            val rowKeyHash = composer.compoundKeyHash
            val rowLocals = composer.currentCompositionLocalMap
            val rowModifier = Modifiers.materialize(composer, modifier)
            val factory = UiNodes.constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(UiNodes.setMeasurePolicy, composer, rowPolicy)
            NodeUpdater.set(UiNodes.setLocals, composer, rowLocals)
            if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                P_2.t(rowKeyHash, composer, rowKeyHash, UiNodes.setCompositeKeyHash)
            }
            NodeUpdater.set(UiNodes.setModifier, composer, rowModifier)
            val registration = state as Preparation
            // The label text comes from the status, while the colour is chosen directly:
            // "waitlisted" gets the caution colour and every other status, including "registered",
            // gets the positive colour.
            val statusText = RegistrationLabels.statusLabel(registration.status)
            val status = registration.status
            NotificationBell2.chip(statusText, if (status == "waitlisted") AppPalette.CAUTION else AppPalette.POSITIVE,
                null, composer, 0, 4)
            // A spacer with weight 1 takes the free width between the status chip and the sync
            // tag, pushing the tag to the row's end.
            Spacers.spacer(composer, RowItems.weight(modifier, 1.0f, true))
            composer.startReplaceGroup(1497964611)
            // A non-zero pendingSync shows "Waiting to sync" in the muted colour; at zero the
            // group is still opened and closed so the group structure stays the same either way.
            if (registration.pendingSync != 0) {
                val tagStyle = (composer.consume(TypeScaleLocals.local) as TypeScale).tag
                ListItemRenderer.render("Waiting to sync", null,
                    (composer.consume(ColorPaletteLocals.local) as ColorPalette).muted, 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, tagStyle, composer, 6, 0, 65530)
            }
            composer.end(false)
            // Closes the status row; the title and details below stack outside it.
            composer.end(true)
            val typeScale = TypeScaleLocals.local
            val titleStyle = (composer.consume(typeScale) as TypeScale).title
            val titleModifier = PaddingKt.p(modifier, 0.0f, 6f, 0.0f, 0.0f, 13)
            ListItemRenderer.render(registration.title, titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, titleStyle, composer, 48, 0, 65532)
            val format = extra as DateFormat
            var startsText = registration.startsAt
            // When startsAt parses as an instant it is rewritten as a date plus local time in the
            // system zone; when it does not parse the raw text is kept, and a null value becomes
            // an empty string.
            val instant = DateUtils.parseInstant(startsText)
            if (instant == null) {
                if (startsText == null) {
                    startsText = ""
                }
            } else {
                val time = instant.atZone(ZoneId.systemDefault())
                val date = time.toLocalDate()
                startsText = DateUtils.formatDate(date, format, true) + ", " +
                    Outlines.localTimeText(time, "toLocalTime(...)", format)
            }
            // Example: a start text T and a place label P combine to "T · P", so an unparsable and
            // null start still yields " · P".
            val detail = startsText + " \u00b7 " + RegistrationLabels.placeLabel(registration.mode, registration.place)
            val bodyStyle = (composer.consume(typeScale) as TypeScale).body
            ListItemRenderer.render(detail, null, (composer.consume(ColorPaletteLocals.local) as ColorPalette).muted, 0L,
                null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 0, 0, 65530)
            // The cancel button appears only when enabled is false and the status is exactly
            // "registered"; a waitlisted registration never shows it.
            if (!enabled && status == "registered") {
                composer.startReplaceGroup(2041086763)
                val nav = payload as NavController
                // The cancel handler is rebuilt when the navigation controller instance or the
                // registration changes, so it always captures the registration being shown.
                val cancelChanged = composer.changedInstance(nav) or composer.changed(registration)
                var onCancel = composer.rememberedValue()
                if (cancelChanged || onCancel === ComposerSlots.EMPTY) {
                    onCancel = RegistrationAction(nav, registration, 1)
                    composer.updateRememberedValue(onCancel)
                }
                composer.end(false)
                NotificationBell.outlinedButton((onCancel as () -> Unit),
                    SizeKt.h(PaddingKt.p(modifier, 0.0f, 8f, 0.0f, 0.0f, 13), 48f, 0.0f, 2), false, null, null, null,
                    null, null, null, EventSingletons.cancelLabel, composer, 805306416, 508)
            }
        }
        return Unit
    }

    /**
     * Case 10: wraps the feed content in a pull-to-refresh container. scopeArg is the
     * ContentPadding, state the feed state holder, extra the FeedViewModel and payload the
     * NavController.
     */
    private fun renderRefreshableList(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any {
        val padding = scopeArg as ContentPadding
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        // When the caller left the padding bits at 0, the composer is asked whether the padding
        // changed and 4 (changed) or 2 (same) is folded in; skipping needs the masked value to
        // equal 18. Example: changed = 16 with the same padding gives 18 and may skip, while a
        // changed padding gives 20, masked to 16, and recomposes.
        if (((if ((changed and 6) == 0) changed or (if (composer.changed(padding)) 4 else 2) else changed) and 0x13) == 18 &&
            composer.skipping
        ) {
            composer.skipToGroupEnd()
        } else {
            val feedState = state as MutableState<*>
            // The refresh indicator shows only while the feed is refreshing and already has items;
            // a refresh of an empty feed shows no indicator.
            val refreshing = (feedState.value as FeedState).refreshing &&
                ((feedState.value as FeedState).items as Collection<*>).isNotEmpty()
            composer.startReplaceGroup(-457201914)
            val viewModel = extra as FeedViewModel
            val viewModelChanged = composer.changedInstance(viewModel)
            // A bound reference to the view model's refresh is remembered and replaced only when a
            // different view model instance arrives, so refresh always targets the current view
            // model.
            var onRefresh = composer.rememberedValue()
            if (viewModelChanged || onRefresh === ComposerSlots.EMPTY) {
                val reference = viewModel::refresh
                composer.updateRememberedValue(reference)
                onRefresh = reference
            }
            val refresh = onRefresh as KFunction<*>
            composer.end(false)
            // The reference takes no arguments beyond its bound receiver, which is why it can be
            // passed where a no-argument action is expected.
            val refreshAction = refresh as () -> Unit
            val flag = enabled
            val nav = payload as NavController
            // The content lambda captures the padding, the state holder, the view model, the
            // navigation controller and enabled, so the list it draws sees the same inputs as this
            // container.
            SwipeActionsKt.refreshContainer(refreshing, refreshAction, null,
                ComposableLambdas.composableLambda(783746350, FeedContent(padding, feedState, viewModel, nav, flag, 1),
                    composer), composer, 3072, 4)
        }
        return Unit
    }

    /**
     * Case 12: a sheet for joining a room by pasted link, with a hint, a text field and a Join
     * button. state is the link holder, extra the join callback, payload the clipboard and enabled
     * is read as the busy flag.
     */
    private fun renderJoinRoomSheet(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any {
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val bodyStyle = (composer.consume(TypeScaleLocals.local) as TypeScale).body
            ListItemRenderer.render("Paste the room link from your invite email or message.", null,
                (composer.consume(ColorPaletteLocals.local) as ColorPalette).muted, 0L, null, null, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 6, 0, 65530)
            val modifier = BaseModifier
            val gap = 12f
            // The same 12-unit gap is used before and after the field, keeping the hint, field and
            // button evenly spaced.
            Spacers.spacer(composer, SizeKt.f(modifier, gap))
            val link = state as MutableState<*>
            val value = link.value as String
            val fieldModifier = SizeKt.d(modifier, 1.0f)
            val blank = (link.value as String).isBlank()
            val busy = enabled
            // This flag is true only when the link is non-blank and not busy; for example "abc"
            // while idle gives true, while an empty or whitespace link gives false.
            val showError = !blank && !busy
            val keyboard = KeyboardSettings(0, null, 0, 2, 119)
            composer.startReplaceGroup(1573204129)
            val busyChanged = composer.changed(busy)
            val onJoin = extra as (Any?) -> Unit
            // The keyboard done action captures busy, the join callback and the link holder, so a
            // change to any of the three rebuilds it.
            val doneChanged = busyChanged or composer.changed(onJoin) or composer.changed(link)
            var onDone = composer.rememberedValue()
            val empty = ComposerSlots.EMPTY
            if (doneChanged || onDone === empty) {
                onDone = SubmitOnKeyboardAction(busy, onJoin, link)
                composer.updateRememberedValue(onDone)
            }
            val doneAction = onDone as (Any?) -> Unit
            composer.end(false)
            // The done action is handed to the keyboard handlers alongside KeyboardSettings, so
            // the field's keyboard submit is handled by the remembered done action.
            val keyboardActions = KeyboardHandlers(null, doneAction, null, null, 61)
            composer.startReplaceGroup(1573186707)
            val linkChanged = composer.changed(link)
            var onValueChange = composer.rememberedValue()
            if (linkChanged || onValueChange === empty) {
                // Each edit is written back into the link holder through this updater, which is
                // rebuilt only when the holder itself is replaced.
                onValueChange = TextUpdate(link, 24)
                composer.updateRememberedValue(onValueChange)
            }
            val valueChange = onValueChange as (Any?) -> Unit
            composer.end(false)
            // The clipboard and link feed a slot lambda, and the busy flag and link feed the hint
            // lambda, so both slots follow the same state as the field.
            TextFields.outlinedTextField(value, valueChange, fieldModifier, false, false, null, MeetSingletons.linkLabel,
                null, null, ComposableLambdas.composableLambda(1457673165, SlotContent(payload as Clipboard, 24, link), composer),
                null, null, ComposableLambdas.composableLambda(296062333, LinkHint(busy, link, 2), composer), showError,
                null, keyboard, keyboardActions, true, 0, 0, null, null, null, composer, 806879616, 12779904, 0, 8146360)
            Spacers.spacer(composer, SizeKt.f(modifier, gap))
            composer.startReplaceGroup(1573207894)
            // The Join button's handler captures the join callback and link holder and is rebuilt
            // when either changes; unlike the keyboard action it does not take busy as a key.
            val submitChanged = composer.changed(onJoin) or composer.changed(link)
            var onSubmit = composer.rememberedValue()
            if (submitChanged || onSubmit === empty) {
                onSubmit = SubmitAction(onJoin, link, 9)
                composer.updateRememberedValue(onSubmit)
            }
            composer.end(false)
            PrimaryButtons.primaryButton(6, 6, (onSubmit as () -> Unit), composer, null, "Join", false, enabled)
        }
        return Unit
    }

    /**
     * Case 13: a 68-unit icon button whose colours depend on enabled. state must be the click
     * callback, extra the IconImage and payload the String passed to the slot content with the
     * icon.
     */
    private fun renderBadgedIcon(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any {
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val size = SizeKt.n(BaseModifier, 68f)
            val active = enabled
            // Example: when enabled the button uses the base colour as container and the accent as
            // content; when not, the container is the base colour at 14% alpha and the content the
            // plain base colour.
            val colors = NotificationBell.iconButtonColors(
                if (active) Colors.base else Colors.withAlpha(0.14f, Colors.base),
                if (active) MeetColors.accent else Colors.base, composer, 0, 12
            )
            val content = ComposableLambdas.composableLambda(-2115798579,
                SlotContent(extra as IconImage, 28, payload as String), composer)
            NotificationBell.iconButton((state as () -> Unit), size, false, null, colors, null, content, composer, 1572912, 44)
        }
        return Unit
    }

    /**
     * Case 14: a padded full-width header row with a selection chip, a count label and, in one
     * state, a select-all button. extra must be a CandidateListState, state the toggle holder and
     * payload a CampaignViewModel when the button appears.
     */
    private fun renderCountHeader(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any {
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = BaseModifier
            val rowPadding = PaddingKt.m(SizeKt.d(modifier, 1.0f), 12f, 6f)
            val rowPolicy = RowMeasurePolicies.rowMeasurePolicy(Arrangements.start, Alignments.centerVertically, composer, 48)
            val rowKeyHash = composer.compoundKeyHash
            val rowLocals = composer.currentCompositionLocalMap
            val rowModifier = Modifiers.materialize(composer, rowPadding)
            val factory = UiNodes.constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(UiNodes.setMeasurePolicy, composer, rowPolicy)
            NodeUpdater.set(UiNodes.setLocals, composer, rowLocals)
            if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                P_2.t(rowKeyHash, composer, rowKeyHash, UiNodes.setCompositeKeyHash)
            }
            NodeUpdater.set(UiNodes.setModifier, composer, rowModifier)
            val listState = extra as CandidateListState
            // The chip shows as selected when the selection snapshot holds at least one entry.
            val anySelected = listState.selection.snapshot().size > 0
            composer.startReplaceGroup(1758603003)
            var onToggle = composer.rememberedValue()
            val empty = ComposerSlots.EMPTY
            // The toggle is built only on first composition, with no keys, and is never rebuilt
            // afterwards, so it keeps the holder passed at that time.
            if (onToggle === empty) {
                onToggle = ToggleAction(state as MutableState<*>, 13)
                composer.updateRememberedValue(onToggle)
            }
            composer.end(false)
            Chips.filterChip(anySelected, (onToggle as () -> Unit),
                ComposableLambdas.composableLambda(-1058059469, SelectionContent(12, listState), composer), null, false,
                HiringSingletons.selectionIcon, null, null, null, null, null, null, composer, 197040, 0, 4056)
            Spacers.spacer(composer, SizeKt.r(modifier, 8f))
            val candidates = listState.candidates
            val size = candidates.size
            val total = listState.total
            // Example: 20 loaded candidates with a total of 57 read "20 of 57"; when the total is
            // null the loaded count is repeated, giving "20 of 20".
            val countText = "$size of ${total ?: candidates.size}"
            val labelStyle = (composer.consume(TypeScaleLocals.local) as TypeScale).label
            // The count label has weight 1, so it fills the space between the chip and the
            // optional button.
            ListItemRenderer.render(countText, RowItems.weight(modifier, 1.0f, true), 0L, 0L, null, null, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, labelStyle, composer, 0, 0, 65532)
            composer.startReplaceGroup(1758616753)
            // Select-all appears only when enabled and at least one candidate is loaded; the outer
            // group is opened in both cases so the group layout stays stable.
            if (enabled && (candidates as Collection<*>).isNotEmpty()) {
                composer.startReplaceGroup(1758618538)
                val viewModel = payload as CampaignViewModel
                val viewModelChanged = composer.changedInstance(viewModel)
                var onSelectAll = composer.rememberedValue()
                if (viewModelChanged || onSelectAll === empty) {
                    // A bound reference to selectAll is remembered per view model instance and
                    // passed as a no-argument action.
                    val reference = viewModel::selectAll
                    composer.updateRememberedValue(reference)
                    onSelectAll = reference
                }
                val selectAll = onSelectAll as KFunction<*>
                composer.end(false)
                NotificationBell.textButton((selectAll as () -> Unit), null, false, null, null, null, null, null, null,
                    ComposableLambdas.composableLambda(-843857618, CountContent(27, listState), composer), composer,
                    805306368, 510)
            }
            composer.end(false)
            // Closes the header row opened at the top of this method.
            composer.end(true)
        }
        return Unit
    }

    /**
     * Case 15: shows the filter panel for a filter spec and selection, routing changes into the
     * state holder. extra must be a FilterSpec, payload a FilterSelection and state a
     * MutableState.
     */
    private fun renderContactList(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any {
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceGroup(-173512589)
            var onChange = composer.rememberedValue()
            // The change callback is created once on first composition and not rebuilt, so later
            // compositions keep writing into the first holder supplied.
            if (onChange === ComposerSlots.EMPTY) {
                onChange = ValueSetter(state as MutableState<*>, 13)
                composer.updateRememberedValue(onChange)
            }
            composer.end(false)
            val selection = payload as FilterSelection
            // enabled is passed to the panel unchanged, and the panel reports each change through
            // the remembered setter.
            FilterPanels.panel(extra as FilterSpec, selection, enabled, (onChange as (Any?) -> Unit), composer, 3072)
        }
        return Unit
    }

    /**
     * Case 16: an incident card with a title column, severity and decision chips, an optional
     * candidate note and, in one state, a review button. payload must be an IncidentReport, state
     * a MutableState holding a Boolean and extra the MutableState the review action captures.
     */
    private fun renderCandidateCard(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any {
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = BaseModifier
            val rowPolicy = RowMeasurePolicies.rowMeasurePolicy(Arrangements.start, Alignments.centerVertically, composer, 48)
            val rowKeyHash = composer.compoundKeyHash
            val rowLocals = composer.currentCompositionLocalMap
            val rowModifier = Modifiers.materialize(composer, modifier)
            val factory = UiNodes.constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(UiNodes.setMeasurePolicy, composer, rowPolicy)
            NodeUpdater.set(UiNodes.setLocals, composer, rowLocals)
            if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                P_2.t(rowKeyHash, composer, rowKeyHash, UiNodes.setCompositeKeyHash)
            }
            NodeUpdater.set(UiNodes.setModifier, composer, rowModifier)
            val columnWeight = RowItems.weight(modifier, 1.0f, true)
            val columnPolicy = ColumnMeasurePolicies.columnMeasurePolicy(Arrangements.top, Alignments.start, composer, 0)
            val columnKeyHash = composer.compoundKeyHash
            val columnLocals = composer.currentCompositionLocalMap
            val columnModifier = Modifiers.materialize(composer, columnWeight)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(UiNodes.setMeasurePolicy, composer, columnPolicy)
            NodeUpdater.set(UiNodes.setLocals, composer, columnLocals)
            if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                P_2.t(columnKeyHash, composer, columnKeyHash, UiNodes.setCompositeKeyHash)
            }
            NodeUpdater.set(UiNodes.setModifier, composer, columnModifier)
            val report = payload as IncidentReport
            val kind = report.kind
            // The title is the mapped label for the incident kind when the labels map has one;
            // otherwise the kind itself is humanized.
            val known = (IncidentLabels.labels as Map<*, *>)[kind] as String?
            val title = known ?: TextCase.humanize(kind)
            val typeScale = TypeScaleLocals.local
            ListItemRenderer.render(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                (composer.consume(typeScale) as TypeScale).subtitle, composer, 0, 0, 65534)
            val at = "at " + IncidentLabels.formatSeconds(report.occurredAt)
            val duration = report.durationSec
            // Parts are joined with " · " and nulls are dropped: with a duration the line reads
            // "at X · for Y" plus the detail when present, and without a duration or detail only
            // "at X" remains.
            DisplayUtils.supportingLine(
                listOfNotNull(
                    at,
                    if (duration != null) "for " + IncidentLabels.formatSeconds(duration.toLong()) else null,
                    report.detail
                ).joinToString(" \u00b7 "), null, composer, 0, 2
            )
            // Closes the title column; the chips that follow sit in the outer row beside it.
            composer.end(true)
            composer.startReplaceGroup(1187537541)
            // The Serious chip appears only for reports flagged serious; the group is opened and
            // closed either way.
            if (report.serious) {
                NotificationBell2.chip("Serious", AppPalette.NEGATIVE, null, composer, 54, 4)
            }
            composer.end(false)
            composer.startReplaceGroup(1187540201)
            // A decision, when present, is shown humanized in a chip whose tone DisplayUtils picks
            // from the decision value.
            val decision = report.decision
            if (decision != null) {
                NotificationBell2.chip(TextCase.humanize(decision), DisplayUtils.toneFor(decision), null, composer, 0, 4)
            }
            Outlines.closeGroupsAndStart(composer, false, true, 841481457)
            // A candidate note, when present, appears as "Candidate says: " plus the note, padded
            // above by 6 units; a null note renders nothing.
            val note = report.candidateNote
            if (note != null) {
                val noteText = "Candidate says: " + note
                val bodyStyle = (composer.consume(typeScale) as TypeScale).body
                ListItemRenderer.render(noteText, PaddingKt.p(modifier, 0.0f, 6f, 0.0f, 0.0f, 13), 0L, 0L, null, null,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 48, 0, 65532)
            }
            composer.end(false)
            // Review actions appear only when enabled, the report is reviewable and no decision
            // has been recorded yet; once a decision exists they disappear.
            if (enabled && (report.reviewable && decision == null)) {
                val actionsPadding = PaddingKt.p(modifier, 0.0f, 6f, 0.0f, 0.0f, 13)
                val actionsPolicy = RowMeasurePolicies.rowMeasurePolicy(Arrangements.spacedBy(8f), Alignments.top, composer, 6)
                val actionsKeyHash = composer.compoundKeyHash
                val actionsLocals = composer.currentCompositionLocalMap
                val actionsModifier = Modifiers.materialize(composer, actionsPadding)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(UiNodes.setMeasurePolicy, composer, actionsPolicy)
                NodeUpdater.set(UiNodes.setLocals, composer, actionsLocals)
                if (composer.inserting || composer.rememberedValue() != actionsKeyHash) {
                    P_2.t(actionsKeyHash, composer, actionsKeyHash, UiNodes.setCompositeKeyHash)
                }
                NodeUpdater.set(UiNodes.setModifier, composer, actionsModifier)
                // The review button is enabled only while the state holder's Boolean is false, so
                // setting it to true greys the button out.
                val reviewEnabled = !((state as MutableState<*>).value as Boolean)
                val buttonModifier = SizeKt.h(modifier, 48f, 0.0f, 2)
                composer.startReplaceGroup(1187554186)
                val reportChanged = composer.changed(report)
                var onReview = composer.rememberedValue()
                // The review action is rebuilt when the report changes and captures the extra
                // holder at that time.
                if (reportChanged || onReview === ComposerSlots.EMPTY) {
                    onReview = ReviewAction(report, 12, extra as MutableState<*>)
                    composer.updateRememberedValue(onReview)
                }
                composer.end(false)
                NotificationBell.textButton((onReview as () -> Unit), buttonModifier, reviewEnabled, null, null, null,
                    null, null, null, IncidentSingletons.reviewLabel, composer, 805306416, 504)
                // Closes the actions row opened for the review button.
                composer.end(true)
            }
        }
        return Unit
    }

    /**
     * Dispatches on caseId: cases 0 to 6 and 11 are drawn inline, the others call the private
     * render methods, and any unlisted value falls through to the item card branch.
     */
    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (caseId) {
            0 -> {
                // Case 0: the quiet open-to-work editor with a title, explanation, domain field,
                // hidden-domain summary and action buttons. state is the domain input holder,
                // extra the QuietModeState holder and payload the QuietModeViewModel.
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val typeScale = TypeScaleLocals.local
                    val titleStyle = (composer.consume(typeScale) as TypeScale).title
                    val modifier = BaseModifier
                    composer.startReplaceGroup(-1135055829)
                    var semanticsBlock = composer.rememberedValue()
                    // The semantics block for the title is created once and never rebuilt because
                    // it captures nothing.
                    if (semanticsBlock === ComposerSlots.EMPTY) {
                        semanticsBlock = SemanticsSetup(21)
                        composer.updateRememberedValue(semanticsBlock)
                    }
                    composer.end(false)
                    ListItemRenderer.render("Quietly open to work",
                        SemanticsModifiers.semantics(modifier, false, (semanticsBlock as (Any?) -> Unit)), 0L, 0L, null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 6, 0, 65532)
                    ListItemRenderer.render("Only verified recruiters at approved organisations can see you're open. Your current employer and any domain you add never see it.",
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.consume(typeScale) as TypeScale).body, composer, 6, 0, 65534)
                    val gap = 8f
                    Spacers.spacer(composer, SizeKt.f(modifier, gap))
                    val domainInput = state as MutableState<*>
                    val value = domainInput.value as String
                    val fieldModifier = SizeKt.d(modifier, 1.0f)
                    composer.startReplaceGroup(-1135046088)
                    val inputChanged = composer.changed(domainInput)
                    var onValueChange = composer.rememberedValue()
                    // The value writer is rebuilt only when the domain input holder is replaced;
                    // ordinary typing reuses it.
                    if (inputChanged || onValueChange === ComposerSlots.EMPTY) {
                        onValueChange = ValueWriter(domainInput, 10)
                        composer.updateRememberedValue(onValueChange)
                    }
                    composer.end(false)
                    TextFields.outlinedTextField(value, (onValueChange as (Any?) -> Unit), fieldModifier, false, false,
                        null, ComposableCache.fieldLabel, null, null, null, null, null, ComposableCache.supportingText,
                        false, null, null, null, false, 0, 0, null, null, null, composer, 1573248, 384, 0, 8384440)
                    composer.startReplaceGroup(-1135039764)
                    val quietState = extra as MutableState<*>
                    // The summary appears only when at least one domain is hidden; for example
                    // hidden domains alpha and beta read "Hidden from: alpha, beta".
                    if (((quietState.value as QuietModeState).openToWork.hiddenDomains as Collection<*>).isNotEmpty()) {
                        ListItemRenderer.render("Hidden from: " +
                            ((quietState.value as QuietModeState).openToWork.hiddenDomains as Iterable<*>).joinToString(", "),
                            null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            (composer.consume(typeScale) as TypeScale).caption, composer, 0, 0, 65534)
                    }
                    composer.end(false)
                    val spacing = Arrangements.spacedBy(gap)
                    // The button row is spaced by the same 8-unit gap used above the field and
                    // padded by 6 units on top.
                    val rowPadding = PaddingKt.p(modifier, 0.0f, 6f, 0.0f, 0.0f, 13)
                    val rowPolicy = RowMeasurePolicies.rowMeasurePolicy(spacing, Alignments.top, composer, 6)
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowModifier = Modifiers.materialize(composer, rowPadding)
                    val factory = UiNodes.constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(UiNodes.setMeasurePolicy, composer, rowPolicy)
                    NodeUpdater.set(UiNodes.setLocals, composer, rowLocals)
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        P_2.t(rowKeyHash, composer, rowKeyHash, UiNodes.setCompositeKeyHash)
                    }
                    NodeUpdater.set(UiNodes.setModifier, composer, rowModifier)
                    // The primary label reads "Update" while quiet mode is already active and
                    // "Turn on" otherwise.
                    val buttonLabel = if ((quietState.value as QuietModeState).openToWork.active) "Update" else "Turn on"
                    val buttonModifier = RowItems.weight(modifier, 1.0f, true)
                    // The primary button shows busy only when the pending action is exactly
                    // "quiet"; any other or no pending action leaves it idle.
                    val busy = (quietState.value as QuietModeState).busyAction == "quiet"
                    composer.startReplaceGroup(-386727332)
                    val viewModel = payload as QuietModeViewModel
                    // The save action is rebuilt when the view model instance or the domain input
                    // holder changes.
                    val saveChanged = composer.changedInstance(viewModel) or composer.changed(domainInput)
                    var onSave = composer.rememberedValue()
                    if (saveChanged || onSave === ComposerSlots.EMPTY) {
                        // Both actions share the view model and input holder and differ only in
                        // the final argument, 0 here and 1 for turn-off.
                        onSave = QuietDomainsAction(viewModel, domainInput, 0)
                        composer.updateRememberedValue(onSave)
                    }
                    composer.end(false)
                    PrimaryButtons.primaryButton(0, 0, (onSave as () -> Unit), composer, buttonModifier, buttonLabel, busy, enabled)
                    composer.startReplaceGroup(-386725517)
                    // The turn-off button appears only while quiet mode is active, and it is
                    // enabled only when no action is pending.
                    if ((quietState.value as QuietModeState).openToWork.active) {
                        val turnOffEnabled = (quietState.value as QuietModeState).busyAction == null
                        // Both buttons carry weight 1, so when both are shown they split the row
                        // evenly; the turn-off button also gets a 52-unit height setting.
                        val turnOffModifier = SizeKt.h(RowItems.weight(modifier, 1.0f, true), 52f, 0.0f, 2)
                        composer.startReplaceGroup(-386724163)
                        val turnOffChanged = composer.changedInstance(viewModel) or composer.changed(domainInput)
                        var onTurnOff = composer.rememberedValue()
                        if (turnOffChanged || onTurnOff === ComposerSlots.EMPTY) {
                            onTurnOff = QuietDomainsAction(viewModel, domainInput, 1)
                            composer.updateRememberedValue(onTurnOff)
                        }
                        composer.end(false)
                        NotificationBell.tonalButton((onTurnOff as () -> Unit), turnOffModifier, turnOffEnabled, null,
                            null, null, null, null, null, ComposableCache.turnOffContent, composer, 805306368, 504)
                    }
                    composer.end(false)
                    // Closes the button row.
                    composer.end(true)
                }
                return Unit
            }
            1 -> {
                // Case 1: an evidence event row with a title and detail line, a Lowers or Raises
                // chip, and then an exclusion note, a dispute status or a dispute button. state is
                // the event, extra the optional dispute and payload the EvidenceViewModel; the
                // event fields are read by key through JsonFields.
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = BaseModifier
                    val rowPolicy = RowMeasurePolicies.rowMeasurePolicy(Arrangements.start, Alignments.centerVertically, composer, 48)
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowModifier = Modifiers.materialize(composer, modifier)
                    val factory = UiNodes.constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(UiNodes.setMeasurePolicy, composer, rowPolicy)
                    NodeUpdater.set(UiNodes.setLocals, composer, rowLocals)
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        P_2.t(rowKeyHash, composer, rowKeyHash, UiNodes.setCompositeKeyHash)
                    }
                    NodeUpdater.set(UiNodes.setModifier, composer, rowModifier)
                    val columnWeight = RowItems.weight(modifier, 1.0f, true)
                    val columnPolicy = ColumnMeasurePolicies.columnMeasurePolicy(Arrangements.top, Alignments.start, composer, 0)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnModifier = Modifiers.materialize(composer, columnWeight)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(UiNodes.setMeasurePolicy, composer, columnPolicy)
                    NodeUpdater.set(UiNodes.setLocals, composer, columnLocals)
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        P_2.t(columnKeyHash, composer, columnKeyHash, UiNodes.setCompositeKeyHash)
                    }
                    NodeUpdater.set(UiNodes.setModifier, composer, columnModifier)
                    val event = state as c_2
                    // The title is the label for the event's "kind" value.
                    val title = JsonFields.label(JsonFields.string("kind", event))
                    val typeScale = TypeScaleLocals.local
                    ListItemRenderer.render(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, (composer.consume(typeScale) as TypeScale).subtitle, composer, 0, 0, 65534)
                    val org = JsonFields.string("org", event)
                    val occurredAt = JsonFields.string("occurred_at", event)
                    // Only the first ten characters of "occurred_at" go to the date label; a
                    // missing value stays null.
                    val dateText = GradeTexts.dateLabel(occurredAt?.take(10), composer)
                    // Example: weight_now 0.35 gives "counts 35% now", and 0.125 gives 12.5 which
                    // roundToInt turns into 13; when enabled is false or the field is missing no
                    // weight text is added.
                    val weightText = if (enabled) {
                        JsonFields.number("weight_now", event)?.let { "counts ${(it.toDouble() * 100).roundToInt()}% now" }
                    } else {
                        null
                    }
                    // Org, date and weight are joined with " · " with nulls dropped, so an event
                    // with only an org shows just the org.
                    ListItemRenderer.render(listOfNotNull(org, dateText, weightText).joinToString(" \u00b7 "), null, 0L,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.consume(typeScale) as TypeScale).caption, composer, 0, 0, 65534)
                    composer.end(true)
                    // enabled picks both the wording and the tone: "Lowers" in the negative
                    // colour, otherwise "Raises" in the positive colour.
                    NotificationBell2.chip(if (enabled) "Lowers" else "Raises",
                        if (enabled) AppPalette.NEGATIVE else AppPalette.POSITIVE, null, composer, 0, 4)
                    // Closes the row; the exclusion note, dispute status or dispute button below
                    // are laid out outside it.
                    composer.end(true)
                    // Only an explicit true for "excluded" shows the exclusion note; false or a
                    // missing flag falls through to the dispute checks. A missing reason reads "no
                    // longer counts".
                    if (JsonFields.bool("excluded", event) == true) {
                        composer.startReplaceGroup(-1669041844)
                        val reason = JsonFields.string("excluded_reason", event)
                        GradeTexts.note("Excluded: " + (reason ?: "no longer counts"), null, composer, 0, 2)
                        composer.end(false)
                    } else {
                        // An existing dispute shows its status label; without one the dispute
                        // button appears only when enabled; otherwise an empty group keeps the
                        // group structure stable.
                        val dispute = extra as c_2?
                        if (dispute != null) {
                            composer.startReplaceGroup(-1669038536)
                            GradeTexts.note("Dispute: " + JsonFields.label(JsonFields.string("status", dispute)), null,
                                composer, 0, 2)
                            composer.end(false)
                        } else if (enabled) {
                            composer.startReplaceGroup(-1669035856)
                            composer.startReplaceGroup(-1669035242)
                            val viewModel = payload as EvidenceViewModel
                            // The dispute action is rebuilt when the view model or the event
                            // instance changes, so it always targets the event on screen.
                            val disputeChanged = composer.changed(viewModel) or composer.changedInstance(event)
                            var onDispute = composer.rememberedValue()
                            if (disputeChanged || onDispute === ComposerSlots.EMPTY) {
                                onDispute = DisputeAction(viewModel, 14, event)
                                composer.updateRememberedValue(onDispute)
                            }
                            composer.end(false)
                            NotificationBell.textButton((onDispute as () -> Unit), null, false, null, null, null, null,
                                null, null, EvidenceSingletons.disputeLabel, composer, 805306368, 510)
                            composer.end(false)
                        } else {
                            composer.startReplaceGroup(-200415012)
                            composer.end(false)
                        }
                    }
                }
                return Unit
            }
            2 -> {
                // Case 2: one suggestion chip per suggested skill, each 48 units high and each
                // with its own replace group and remembered click handler.
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    for (skill in (state as SkillSet).suggestions) {
                        val chipModifier = SizeKt.f(BaseModifier, 48f)
                        composer.startReplaceGroup(1140478372)
                        val picker = extra as SkillPicker
                        val pickerChanged = composer.changed(picker)
                        val viewModel = payload as ProfileViewModel
                        // The click handler is keyed on the picker, the view model instance and
                        // the skill, so each chip's handler tracks its own skill.
                        val clickChanged = pickerChanged or composer.changedInstance(viewModel) or composer.changed(skill)
                        var onClick = composer.rememberedValue()
                        if (clickChanged || onClick === ComposerSlots.EMPTY) {
                            onClick = ClickHandler(11, picker, viewModel, skill)
                            composer.updateRememberedValue(onClick)
                        }
                        composer.end(false)
                        // enabled is passed to every chip, so all suggestions are disabled
                        // together; an empty suggestion list draws nothing.
                        Chips.suggestionChip((onClick as () -> Unit),
                            ComposableLambdas.composableLambda(-1986795813, LabelContent(skill, 14), composer),
                            chipModifier, enabled, null, null, null, null, null, null, composer, 432, 1008)
                    }
                }
                return Unit
            }
            3 -> {
                // Case 3: one assist chip per profile entry followed by an add chip. state is the
                // profile state holder, extra the add callback and payload the ProfileViewModel
                // used by the entry chips' slot.
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(-1640926074)
                    val profileState = state as MutableState<*>
                    for (entry in (profileState.value as ProfileState).entries as List<ProfileEntry>) {
                        composer.startReplaceGroup(1140500074)
                        var onClick = composer.rememberedValue()
                        // Each entry's click handler is created once and never rebuilt, since it
                        // captures nothing from the entry.
                        if (onClick === ComposerSlots.EMPTY) {
                            onClick = MenuLambda(12)
                            composer.updateRememberedValue(onClick)
                        }
                        composer.end(false)
                        // Three slot lambdas per chip are built from the entry: two EntryContent
                        // variants and a SlotContent that also captures the view model.
                        Chips.assistChip((onClick as () -> Unit),
                            ComposableLambdas.composableLambda(879464968, EntryContent(entry, 0), composer), null, false,
                            ComposableLambdas.composableLambda(-1762180955, EntryContent(entry, 1), composer),
                            ComposableLambdas.composableLambda(1652237700, SlotContent(payload as ProfileViewModel, 3, entry), composer),
                            null, null, null, null, null, composer, 221238, 0, 1996)
                    }
                    composer.end(false)
                    // Adding is allowed only when enabled and fewer than five entries exist: four
                    // entries allow it, five or more disable the add chip.
                    val canAdd = enabled && (profileState.value as ProfileState).entries.size < 5
                    val addModifier = SizeKt.f(BaseModifier, 48f)
                    composer.startReplaceGroup(-1640905901)
                    val onAddEntry = extra as () -> Unit
                    val addChanged = composer.changed(onAddEntry)
                    var onAdd = composer.rememberedValue()
                    if (addChanged || onAdd === ComposerSlots.EMPTY) {
                        // The add handler wraps the caller's callback and is rebuilt only when a
                        // different callback arrives.
                        onAdd = Callback(2, onAddEntry)
                        composer.updateRememberedValue(onAdd)
                    }
                    composer.end(false)
                    Chips.assistChip((onAdd as () -> Unit), ProfileSingletons.addLabel, addModifier, canAdd,
                        ProfileSingletons.addIcon, null, null, null, null, null, null, composer, 25008, 0, 2016)
                }
                return Unit
            }
            4 -> {
                // Case 4: the paper preparation screen inside a scrolling column. scopeArg is the
                // padding, state the Attempt, extra the optional PaperJob, and payload the back
                // callback shown when enabled; enabled selects the failure view.
                val padding = scopeArg as ContentPadding
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // Same padding-aware skip test as renderRefreshableList: skipping requires the
                // masked value to equal 18 and the composer to be skipping.
                if (((if ((changed and 6) == 0) changed or (if (composer.changed(padding)) 4 else 2) else changed) and 0x13) == 18 &&
                    composer.skipping
                ) {
                    composer.skipToGroupEnd()
                } else {
                    // The column fills the space, applies the scope padding, scrolls vertically
                    // with a remembered scroll state, and then adds 16 units of inner padding.
                    val contentModifier = PaddingKt.l(
                        Scrolling.verticalScroll(PaddingKt.k(SizeKt.c(BaseModifier, 1.0f), padding),
                            Scrolling.rememberScroll(composer)), 16f
                    )
                    val columnPolicy = ColumnMeasurePolicies.columnMeasurePolicy(Arrangements.spacedBy(12f), Alignments.start, composer, 6)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnModifier = Modifiers.materialize(composer, contentModifier)
                    val factory = UiNodes.constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(UiNodes.setMeasurePolicy, composer, columnPolicy)
                    NodeUpdater.set(UiNodes.setLocals, composer, columnLocals)
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        P_2.t(columnKeyHash, composer, columnKeyHash, UiNodes.setCompositeKeyHash)
                    }
                    NodeUpdater.set(UiNodes.setModifier, composer, columnModifier)
                    val attempt = state as Attempt
                    val skill = attempt.skill
                    // Example: skill S at level 3 reads "S · <tier label> · Level 3", drawn in the
                    // label style with the primary colour.
                    val header = skill + " \u00b7 " + TierLabels.label(attempt.tier) + " \u00b7 Level " + attempt.level
                    val headerStyle = NotificationBell.typeScale(composer).label
                    ListItemRenderer.render(header, null, NotificationBell.colorPalette(composer).primary, 0L, null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, headerStyle, composer, 0, 0, 65530)
                    val job = extra as PaperJob?
                    if (enabled) {
                        composer.startReplaceGroup(1123134380)
                        ListItemRenderer.render("We couldn't prepare your paper", null, 0L, 0L, null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, NotificationBell.typeScale(composer).headline,
                            composer, 6, 0, 65534)
                        // A refund note is added only when the job reports more than zero refunded
                        // credits: 3 gives ", and all 3 credits are back in your wallet", while 0
                        // or a missing job gives nothing.
                        val refundNote = job?.refunded
                            ?.takeIf { it.toInt() > 0 }
                            ?.let { ", and all ${it.toInt()} credits are back in your wallet" }
                            ?: ""
                        ListItemRenderer.render("Nothing was counted against you" + refundNote +
                            ". Please start again; it usually works on the next try.", null, 0L, 0L, null, null, null,
                            0L, null, null, 0L, 0, false, 0, 0, null, NotificationBell.typeScale(composer).body,
                            composer, 0, 0, 65534)
                        // The back button calls the payload callback, so payload must be a
                        // no-argument function whenever enabled is true.
                        PrimaryButtons.primaryButton(6, 14, (payload as () -> Unit), composer, null, "Back to the exam", false, false)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(1123696193)
                        val stage = job?.stage
                        // Known stages map to their own headline; a null job, a null stage or any
                        // other stage shows "Getting your paper ready".
                        val stageText = when (stage) {
                            "retry" -> "Taking another pass to get it right"
                            "finishing" -> "Putting your paper together"
                            "checking" -> "Double-checking every answer key"
                            "writing" -> "Writing your questions"
                            else -> "Getting your paper ready"
                        }
                        ListItemRenderer.render(stageText + "\u2026", null, 0L, 0L, null, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, NotificationBell.typeScale(composer).headline, composer, 0, 0, 65534)
                        // Minutes use integer division of durationSec: 5400 seconds shows 90
                        // minutes and 5430 also shows 90.
                        ListItemRenderer.render("A fresh 100-mark paper written for you and checked by a second examiner. Your timer (" +
                            attempt.durationSec / 60 + " minutes) starts only when it is ready.", null, 0L, 0L, null,
                            null, null, 0L, null, null, 0L, 0, false, 0, 0, null, NotificationBell.typeScale(composer).body,
                            composer, 0, 0, 65534)
                        // The total defaults to 32 when there is no job and is raised to at least
                        // 1, so a total of 0 becomes 1 and the progress fraction never divides by
                        // zero.
                        var total = job?.total ?: 32
                        if (total < 1) {
                            total = 1
                        }
                        // Ready questions are clamped into 0..total: 40 done of 32 shows 32, and a
                        // negative or missing count shows 0.
                        val ready = (job?.done ?: 0).coerceIn(0, total)
                        composer.startReplaceGroup(867559990)
                        val progressChanged = composer.changed(ready) or composer.changed(total)
                        var progress = composer.rememberedValue()
                        // The progress lambda is rebuilt whenever ready or total changes, so the
                        // bar reflects the latest counts.
                        if (progressChanged || progress === ComposerSlots.EMPTY) {
                            progress = ProgressFraction(ready, total)
                            composer.updateRememberedValue(progress)
                        }
                        composer.end(false)
                        ProgressBars.linearProgress((progress as () -> Float), SizeKt.d(BaseModifier, 1.0f), 0L, 0L, 0,
                            0.0f, null, composer, 48, 124)
                        val readyText = "$ready of $total questions ready"
                        val captionStyle = NotificationBell.typeScale(composer).caption
                        ListItemRenderer.render(readyText, null, NotificationBell.colorPalette(composer).muted, 0L, null,
                            null, null, 0L, null, null, 0L, 0, false, 0, 0, null, captionStyle, composer, 0, 0, 65530)
                        // The slow note appears only after more than 150 seconds of waiting: 151
                        // shows it, 150 does not, and a missing job counts as 0.
                        if ((job?.waitingSec ?: 0) > 150) {
                            val slowStyle = NotificationBell.typeScale(composer).caption
                            ListItemRenderer.render("This is taking longer than usual. You can leave this screen; we'll keep going, and if the paper can't be prepared the fee is refunded automatically.",
                                null, NotificationBell.colorPalette(composer).muted, 0L, null, null, null, 0L, null,
                                null, 0L, 0, false, 0, 0, null, slowStyle, composer, 6, 0, 65530)
                        }
                        composer.end(false)
                    }
                    // Closes the scrolling column opened at the top of this case.
                    composer.end(true)
                }
                return Unit
            }
            5 -> {
                // Case 5: the empty contacts state with an Add contact action. state is the holder
                // the action updates, extra the TaskScope and payload the MessageHost.
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val icon = AppIcons.contacts
                    composer.startReplaceGroup(1408109441)
                    // The add action is rebuilt when enabled, the scope instance or the host
                    // changes; the state holder is captured at build time but is not one of the
                    // keys.
                    val flagChanged = composer.changed(enabled)
                    val scope = extra as TaskScope
                    val scopeChanged = flagChanged or composer.changedInstance(scope)
                    val host = payload as MessageHost
                    val hostChanged = scopeChanged or composer.changed(host)
                    var onAdd = composer.rememberedValue()
                    if (hostChanged || onAdd === ComposerSlots.EMPTY) {
                        onAdd = AddContactAction(enabled, scope, state as MutableState<*>, host, 2)
                        composer.updateRememberedValue(onAdd)
                    }
                    composer.end(false)
                    EmptyStates.emptyState(3504, 16, (onAdd as () -> Unit), composer, null, "No contacts yet",
                        "Add managers and colleagues who know your work. Their email and phone are locked \u2014 only you can see them.",
                        "Add contact", icon)
                }
                return Unit
            }
            6 -> {
                // Case 6: a history column with an optional error line and a load-more footer.
                // state is the history state holder, extra the loaded list and payload the
                // HistoryViewModel.
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val columnPolicy = ColumnMeasurePolicies.columnMeasurePolicy(Arrangements.top, Alignments.start, composer, 0)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnModifier = Modifiers.materialize(composer, BaseModifier)
                    val factory = UiNodes.constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(UiNodes.setMeasurePolicy, composer, columnPolicy)
                    NodeUpdater.set(UiNodes.setLocals, composer, columnLocals)
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        P_2.t(columnKeyHash, composer, columnKeyHash, UiNodes.setCompositeKeyHash)
                    }
                    NodeUpdater.set(UiNodes.setModifier, composer, columnModifier)
                    val historyState = state as MutableState<*>
                    val error = (historyState.value as HistoryState).error
                    composer.startReplaceGroup(-468954228)
                    // A non-null error is shown in the palette's error colour; a null error
                    // renders nothing, but the group is still opened and closed.
                    if (error != null) {
                        ListItemRenderer.render(error, null, (composer.consume(ColorPaletteLocals.local) as ColorPalette).error,
                            0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066)
                    }
                    composer.end(false)
                    composer.startReplaceGroup(-468951052)
                    val list = extra as List<*>
                    // The footer appears only when the list holds at least 100 items: 99 shows
                    // none, 100 shows it.
                    if (list.size >= 100) {
                        val loadingMore = (historyState.value as HistoryState).loadingMore
                        // More can be loaded only when the state allows it and enabled is true;
                        // loadingMore is passed separately so the footer can show progress.
                        val canLoadMore = (historyState.value as HistoryState).canLoadMore && enabled
                        composer.startReplaceGroup(-468948882)
                        val viewModel = payload as HistoryViewModel
                        // The load-more action is rebuilt when the view model or the list instance
                        // changes, so it always captures the current list.
                        val loadChanged = composer.changedInstance(viewModel) or composer.changedInstance(list)
                        var onLoadMore = composer.rememberedValue()
                        if (loadChanged || onLoadMore === ComposerSlots.EMPTY) {
                            onLoadMore = LoadMoreAction(viewModel, 6, list)
                            composer.updateRememberedValue(onLoadMore)
                        }
                        composer.end(false)
                        LoadMoreFooters.footer(loadingMore, canLoadMore, (onLoadMore as () -> Unit), composer, 0)
                    }
                    composer.end(false)
                    composer.end(true)
                }
                return Unit
            }
            // These cases delegate to private methods that follow the same skip test and
            // node-building sequence as the inline branches.
            7 -> return renderPlanSummary(scopeArg, composerArg, changedArg)
            8 -> return renderStudentCredits(scopeArg, composerArg, changedArg)
            9 -> return renderRegistrationCard(scopeArg, composerArg, changedArg)
            10 -> return renderRefreshableList(scopeArg, composerArg, changedArg)
            11 -> {
                // Case 11: a dispute card. state is the Dispute, extra the DisputeActions and
                // payload the DisputesState that supplies the range.
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val dispute = state as Dispute
                    // The dispute body must be non-null; a null body throws here before anything
                    // is drawn.
                    val body = dispute.body!!
                    // The card is active only when the status is exactly "active" and enabled is
                    // true; any other status passes false.
                    val active = dispute.status() == "active" && enabled
                    val range = (payload as DisputesState).range
                    DisputeCards.card(body, extra as DisputeActions, active, range, composer, 0)
                }
                return Unit
            }
            12 -> return renderJoinRoomSheet(scopeArg, composerArg, changedArg)
            13 -> return renderBadgedIcon(scopeArg, composerArg, changedArg)
            14 -> return renderCountHeader(scopeArg, composerArg, changedArg)
            15 -> return renderContactList(scopeArg, composerArg, changedArg)
            16 -> return renderCandidateCard(scopeArg, composerArg, changedArg)
            17 -> return renderScorecardCard(scopeArg, composerArg, changedArg)
            else -> {
                // Any other caseId, such as 18 or a negative value, renders an item card: state is
                // the Item, extra the ItemsViewModel and payload the SnapshotHandle.
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(-1310009618)
                    val viewModel = extra as ItemsViewModel
                    val viewModelChanged = composer.changedInstance(viewModel)
                    var onClick = composer.rememberedValue()
                    // The click handler is keyed only on the view model instance, so a new payload
                    // handle with the same view model keeps the handler built earlier.
                    if (viewModelChanged || onClick === ComposerSlots.EMPTY) {
                        onClick = ItemAction(viewModel, 21, payload as SnapshotHandle)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.end(false)
                    ItemCards.card(state as Item, enabled, (onClick as () -> Unit), composer, 0)
                }
                return Unit
            }
        }
    }

    /**
     * Case 17: an interview row with role and candidate, schedule details and a score or due chip,
     * plus a scorecard button in one state. extra must be the Interview, payload a
     * DateFormatSource and state a NavController when the button appears.
     */
    private fun renderScorecardCard(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any {
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = BaseModifier
            val rowPolicy = RowMeasurePolicies.rowMeasurePolicy(Arrangements.start, Alignments.centerVertically, composer, 48)
            val rowKeyHash = composer.compoundKeyHash
            val rowLocals = composer.currentCompositionLocalMap
            val rowModifier = Modifiers.materialize(composer, modifier)
            val factory = UiNodes.constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(UiNodes.setMeasurePolicy, composer, rowPolicy)
            NodeUpdater.set(UiNodes.setLocals, composer, rowLocals)
            if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                P_2.t(rowKeyHash, composer, rowKeyHash, UiNodes.setCompositeKeyHash)
            }
            NodeUpdater.set(UiNodes.setModifier, composer, rowModifier)
            val columnWeight = RowItems.weight(modifier, 1.0f, true)
            val columnPolicy = ColumnMeasurePolicies.columnMeasurePolicy(Arrangements.top, Alignments.start, composer, 0)
            val columnKeyHash = composer.compoundKeyHash
            val columnLocals = composer.currentCompositionLocalMap
            val columnModifier = Modifiers.materialize(composer, columnWeight)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(UiNodes.setMeasurePolicy, composer, columnPolicy)
            NodeUpdater.set(UiNodes.setLocals, composer, columnLocals)
            if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                P_2.t(columnKeyHash, composer, columnKeyHash, UiNodes.setCompositeKeyHash)
            }
            NodeUpdater.set(UiNodes.setModifier, composer, columnModifier)
            val interview = extra as Interview
            // The header joins role and candidate name with " · ".
            val header = interview.role + " \u00b7 " + interview.candidateName
            val typeScale = TypeScaleLocals.local
            ListItemRenderer.render(header, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                (composer.consume(typeScale) as TypeScale).subtitle, composer, 0, 0, 65534)
            val format = (payload as DateFormatSource).dateFormat()
            val scheduled = DisplayUtils.formatDate(interview.scheduledAt, format)
            // A blank formatted date is dropped rather than shown as an empty part.
            val scheduledText = if (scheduled.isBlank()) null else scheduled
            val duration = interview.durationMin
            // Example: a 45.0-minute interview with a date D and mode M reads "D · 45 min · M";
            // missing parts are skipped, so no date and no duration leaves just the mode.
            val details = listOfNotNull(
                scheduledText,
                if (duration != null) "${duration.toInt()} min" else null,
                interview.mode
            ).joinToString(" \u00b7 ")
            val captionStyle = (composer.consume(typeScale) as TypeScale).caption
            ListItemRenderer.render(details, null, (composer.consume(ColorPaletteLocals.local) as ColorPalette).muted, 0L,
                null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, captionStyle, composer, 0, 0, 65530)
            // Closes the text column; the chip that follows sits at the row's end.
            composer.end(true)
            // A scored interview shows its score label in the positive colour, otherwise
            // "Scorecard due" in the caution colour, each in its own group.
            if (interview.scored) {
                composer.startReplaceGroup(897378400)
                NotificationBell2.chip(ScoreLabels.label(interview.score), AppPalette.POSITIVE, null, composer, 48, 4)
            } else {
                composer.startReplaceGroup(897380244)
                NotificationBell2.chip("Scorecard due", AppPalette.CAUTION, null, composer, 54, 4)
            }
            composer.end(false)
            // Closes the row; the optional button is laid out below it.
            composer.end(true)
            // The scorecard button appears only when enabled, and its handler captures the
            // navigation controller and interview.
            if (enabled) {
                composer.startReplaceGroup(-456272931)
                val nav = state as NavController
                // The handler is rebuilt when the navigation controller or interview instance
                // changes.
                val scoreChanged = composer.changedInstance(nav) or composer.changedInstance(interview)
                var onScore = composer.rememberedValue()
                if (scoreChanged || onScore === ComposerSlots.EMPTY) {
                    onScore = InterviewAction(nav, interview, 2)
                    composer.updateRememberedValue(onScore)
                }
                composer.end(false)
                NotificationBell.filledButton((onScore as () -> Unit), PaddingKt.p(modifier, 0.0f, 8f, 0.0f, 0.0f, 13),
                    false, null, null, null, null, null, null, InterviewSingletons.scorecardLabel, composer, 805306416, 508)
            }
        }
        return Unit
    }
}
