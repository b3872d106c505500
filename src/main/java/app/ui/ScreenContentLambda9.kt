/*
 * Packs many small composable bodies into one Function2, and the integer switchId fixed at
 * construction picks which branch invoke runs with the three captured values first, second and
 * third. The composable branches receive a Composer and an Int of change flags. Branch 9 is the
 * exception: it receives an item id String and an index and pushes an updated resume section to a
 * callback. Most branches follow the same order: check the skip flags, remember a callback in a
 * replaceable group keyed on the captures it reads, then emit buttons, text fields, cards or a
 * column node. Branches 15 and 17 to 22 delegate to private render methods that follow the same
 * pattern.
 */
package app.ui

import app.display.ActionCallback
import android.content.Context
import brush.Brushes
import app.calendar.ActionTask
import app.calendar.CalendarComposables2
import call.CallSession
import app.calls.CancelCallButtonHolder
import callbacks.CallbackHolder
import alumni.ui.FieldResetAction
import cards.CopyCard
import com.fenlelix.onecareer.feature.campus.Campus
import com.fenlelix.onecareer.feature.jobs.common.ComposableTextLambda
import com.fenlelix.onecareer.feature.meet.MeetParticipant
import com.fenlelix.onecareer.feature.meet.MeetState
import app.ui3.AppCard
import app.ui3.ButtonBar
import app.ui3.InsetsHelper
import common.ScreenScaffold
import common.SectionHeaderKt
import components.BackPress
import alumni.ui2.Card
import alumni.ui2.DatePickerFields
import components.ScreenKt
import deletion.RecordsDeleteCallback
import app.ai.setup.LambdaDispatch
import app.ai.ui.BorderSpec
import app.ai.ui.FeedComposables
import app.events.FlagSetter
import glyphs.ReviewIcon
import graphics.Color
import graphics.Colors
import helpers.NodeHelpers
import icons.CreditIcon
import input.InputOptions
import java.time.Instant
import app.journey.ui.JourneyActionLambda
import journey.JourneyComposables
import app.journey.ui.JourneyUi
import journey.NavigatorHolder
import lambdas.ComposableContent
import lambdas.ComposableLambda
import layout.Arrangements
import layout.ColumnPolicies
import layout.LayoutKit
import layout.PanelScope
import layout.SpacerModifiers
import material.ActionButton
import material.AppText
import material.TextField
import material.TextStyleHolder
import material.Typography
import material.TypographyLocals
import meet.MeetComposables
import app.meet.MeetScreens
import app.meet.MeetUiState
import app.meet.MeetViewModel
import app.meet.ParticipantAction
import app.feature.Navigator
import node.ComposeNodeInfo
import app.navigation.PowExamples
import app.navigation.PowStarted
import repo.AuthState
import reschedule.RescheduleLabels
import app.resume.ResumeContent
import app.resume.ResumeSection
import reviews.ReviewTargetState
import app.reviews.TermPageData
import app.interview.NavigationActions
import runtime.ComposeUtils
import runtime.Composer
import runtime.ComposerEmpty
import runtime.CompositionContext
import runtime.EmptyMarker
import runtime.MutableState
import schedule.ScreenDateCallback
import semantics.SemanticsModifier
import settings.DeleteFieldLabels
import settings.SettingsAction
import app.storage.StorageDialogs
import app.storage.StorageSummaryContent
import app.storage.StorageUsage
import strings.StringBuilderHelper
import style.TextAlign
import text.TextStyle
import textutil.StringAffixes
import textutil.StringUtils
import ui.Alignments
import ui.BaseModifier
import ui.Modifier
import ui.ModifierMaterializer
import vector.CountText

/**
 * Instances are never mutated after construction, and invoke may run again on each recomposition
 * with the same captures. Anything that changes between runs must therefore come from the
 * MutableState values a branch reads, not from the fields themselves. Each capture is cast to a
 * concrete type on use, so a wrong pairing of switchId and captures fails with ClassCastException.
 */
class ScreenContentLambda9 : Function2<Any?, Any?, Any?> {

    /**
     * Sets up the auth-keyed root branch 7. first must be a MutableState holding an AuthState,
     * second is the String given to OrgContentLambda, and third is the callback that content
     * receives. The parameter order here matches the field order.
     */
    constructor(state: MutableState<Any?>, text: String, onAction: () -> Unit) {
        this.switchId = 7
        this.first = state
        this.second = text
        this.third = onAction
    }

    /**
     * Sets up the outgoing call branch 15 handled by renderCalling. first is the CallSession,
     * second is a MutableState whose numeric value drives the dots after "Calling", and third is
     * the action used for both system back and the cancel button. The parameters arrive as action,
     * session, state and are routed to the fields by name.
     */
    constructor(onAction: () -> Unit, session: CallSession, state: MutableState<Any?>) {
        this.switchId = 15
        this.third = onAction
        this.first = session
        this.second = state
    }

    /**
     * General constructor for every other switchId. The parameters arrive as first, third, second,
     * then switchId, so the third capture is the second argument. Swapping them sends each value
     * to the other field's casts and fails at composition.
     */
    constructor(firstValue: Any?, thirdValue: Any?, secondValue: Any?, switchId: Int) {
        this.switchId = switchId
        this.first = firstValue
        this.third = thirdValue
        this.second = secondValue
    }

    /**
     * Chooses the when branch in invoke. Values 0 to 22 each have a dedicated branch, and any
     * other value, negative ones included, falls to the host-only participant action branch.
     */
    val switchId: Int
    /**
     * The three captures are untyped and reinterpreted per switchId. For example, first is a
     * CallStatus in branch 1, a MutableState in branches 5, 6, 7, 11 and 14, and a MeetState in
     * the fallback branch.
     */
    val first: Any?
    val second: Any?
    val third: Any?

    private fun renderCalling(input: Any?, argument: Any?): Any {
        // Draws the full-screen outgoing call panel. It is a column over a vertical two-colour
        // gradient holding the session card, the name, a "Calling" line with a variable number of
        // dots, a hint and a cancel button.
        val composer: Composer = input as Composer
        // This is the skip rule every composable branch repeats. When the low two bits of the
        // flags equal 2 and the composer reports it may skip, nothing is emitted and
        // skipToGroupEnd keeps the slot table aligned. Flags 2 or 6 (6 and 3 = 2) skip while
        // skipping is allowed, and flags 0, 1 or 3 always run the body.
        if ((argument as Number).toInt() and 3 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The back handler is registered before any layout and calls the same third action as
            // the cancel button below. System back and the button therefore leave the call through
            // one path.
            BackPress.handle(false, third as () -> Unit, composer, 0, 1)
            val modifier = BaseModifier.instance
            val fillSize: Modifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
            val topColor = Colors.argb(4279513674L)
            val bottomColor = Colors.argb(4278915616L)
            // The gradient is built from two fixed ARGB colours and applied to the full-size
            // modifier, and the result is wrapped by the two LayoutKit inset helpers. Padding is
            // added afterwards through a_2.k with spacing.
            val background: Modifier = LayoutKit.outerInsets(
                LayoutKit.innerInsets(
                    androidx.compose.foundation.a_2.a(
                        fillSize,
                        Brushes.verticalGradient(listOf(Color(topColor), Color(bottomColor))),
                    ),
                ),
            )
            // spacing is reused for the padding and for the two spacers around the cancel button.
            // Changing it changes all three at once.
            val spacing = 24f
            val padded: Modifier = androidx.compose.foundation.layout.a_2.k(background, spacing)
            val alignment = Alignments.centerHorizontally
            // The column stacks children from the top and centres them horizontally. The measure
            // policy is fetched before startNode because it is written onto the node right after
            // creation.
            val measurePolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, alignment, composer, 48)
            // The compound key hash and the current composition locals are read before startNode,
            // because both are stored on the node being opened. The materialized modifier is
            // resolved against the composer in the same step.
            val keyHash = composer.compoundKeyHash
            val locals: CompositionContext = composer.currentLocalMap()
            val materialized: Modifier = ModifierMaterializer.materialize(composer, padded)
            val nodeFactory = ComposeNodeInfo.constructor
            // Node emission: startNode opens the layout node, and a new node is created while the
            // composer is inserting (first composition), otherwise the existing one is reused.
            // Measure policy, locals and modifier are then written through setValue.
            composer.startNode()
            if (composer.inserting) composer.createNode(nodeFactory)
            else composer.useNode()
            ComposeUtils.setValue(composer, ComposeNodeInfo.setMeasurePolicy, measurePolicy)
            ComposeUtils.setValue(composer, ComposeNodeInfo.setCompositionContext, locals)
            val keyHashSetter = ComposeNodeInfo.setCompositeKeyHash
            // The key hash is only pushed through NodeHelpers.reconcile when inserting or when the
            // remembered value differs from the current hash. An unchanged hash on recomposition
            // does no extra work.
            if (composer.inserting || composer.rememberedValue() != keyHash) NodeHelpers.reconcile(
                keyHash,
                composer,
                keyHash,
                keyHashSetter,
            )
            ComposeUtils.setValue(composer, ComposeNodeInfo.setModifier, materialized)
            // Fixed 72-unit top spacer so the session card sits below the top of the panel rather
            // than at the padded edge.
            LayoutKit.spacer(composer, androidx.compose.foundation.layout.c_2.f(modifier, 72f))
            val session = first as CallSession
            // The session card receives session.name. The same name is repeated as centred white
            // body text just below it.
            AppCard.invoke(session.name, null, 128, null, composer, 384, 10)
            LayoutKit.spacer(composer, androidx.compose.foundation.layout.c_2.f(modifier, 18f))
            val white = Color.white
            val typographyLocal = TypographyLocals.localTypography
            // Typography is read from the composition local at each use. A theme change therefore
            // restyles the name, headline and caption on the next recomposition.
            val bodyStyle: TextStyle = (composer.consume(typographyLocal) as Typography).body
            // TextAlign(3) is passed as the alignment for the name line only. The later lines
            // leave alignment null.
            val centered = TextAlign(3)
            AppText.invoke(
                session.name,
                null,
                white,
                0L,
                null,
                null,
                null,
                0L,
                null,
                centered,
                0L,
                0,
                false,
                0,
                0,
                null,
                bodyStyle,
                composer,
                384,
                0,
                65018,
            )
            // The second captured state holds the number of dots shown after "Calling".
            val callingText = StringBuilderHelper.format(
                "Calling",
                StringAffixes.pad(((second as MutableState<*>).value as Number).toInt(), "."),
            )
            // The headline and the hint both use white at 0.75 alpha, so they read as secondary to
            // the fully white name.
            val dimmed = Color.withAlpha(0.75f, white)
            val headlineStyle: TextStyle = (composer.consume(typographyLocal) as Typography).headline
            val topPadded: Modifier = androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, 6f, 0.0f, 0.0f, 13)
            // The semantics block lives in its own replaceable group and is rebuilt only on first
            // composition (remembered value equals the empty marker) or when the session changes.
            // Otherwise the same LambdaDispatch instance is reused, and the semantics modifier
            // gets a stable lambda across redraws of the dot count.
            composer.startReplaceableGroup(97598149)
            val sessionChanged = composer.changed(session)
            var remembered = composer.rememberedValue()
            if (sessionChanged || remembered == ComposerEmpty.empty) {
                remembered = LambdaDispatch(9, session)
                composer.updateRememberedValue(remembered)
            }
            val semanticsBlock = remembered as (Any?) -> Unit
            // endGroup(false) closes the replaceable group opened above. Every
            // startReplaceableGroup in this class is paired with one such call on the same path,
            // and an unpaired group would corrupt the slot table.
            composer.endGroup(false)
            // The headline combines the 6-unit top padding with the remembered semantics block, so
            // only this changing line carries the extra semantics.
            AppText.invoke(
                callingText,
                SemanticsModifier.semantics(topPadded, false, semanticsBlock),
                dimmed,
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
                headlineStyle,
                composer,
                384,
                0,
                65528,
            )
            // Gap spacer between the headline and the hint caption.
            LayoutKit.spacer(composer, SpacerModifiers.gap())
            AppText.invoke(
                "You'll join as soon as they answer.",
                null,
                Color.withAlpha(0.75f, white),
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
                (composer.consume(typographyLocal) as Typography).caption,
                composer,
                390,
                0,
                65530,
            )
            LayoutKit.spacer(composer, androidx.compose.foundation.layout.c_2.f(modifier, spacing))
            // The cancel button gets a fixed width of 76 through c_2.n and custom colours from a
            // fixed ARGB value. Its label content comes from CancelCallButtonHolder.
            val buttonWidth: Modifier = androidx.compose.foundation.layout.c_2.n(modifier, 76f)
            val buttonColors = ActionButton.colors(Colors.argb(4292617766L), 0L, composer, 6, 14)
            val cancelLabel = CancelCallButtonHolder.instance
            // Cancel calls the same third action as back press, so ending the call from the button
            // and from system back behave alike.
            ActionButton.filled(
                third as () -> Unit,
                buttonWidth,
                false,
                null,
                buttonColors,
                null,
                cancelLabel,
                composer,
                1572912,
                44,
            )
            LayoutKit.spacer(composer, androidx.compose.foundation.layout.c_2.f(modifier, spacing))
            // endGroup(true) closes the column node opened by startNode. Nothing between the two
            // returns early, so the node group is always balanced.
            composer.endGroup(true)
        }
        // Returns Unit so the method fits the Any-returning invoke contract.
        return Unit
    }

    private fun renderSubjectAndCopy(input: Any?, argument: Any?): Any {
        // Shows an optional subject line, a copy card for the text held in third, and a note whose
        // wording depends on the Boolean in second. Content is inset by the system insets from
        // InsetsHelper.
        val composer: Composer = input as Composer
        if ((argument as Number).toInt() and 3 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = BaseModifier.instance
            val padded: Modifier = InsetsHelper.padding(modifier, InsetsHelper.systemInsets(composer))
            // A start-aligned, top-arranged column, emitted with the same node sequence as the
            // calling panel.
            val measurePolicy = ColumnPolicies.columnMeasurePolicy(
                Arrangements.top,
                Alignments.start,
                composer,
                0,
            )
            val keyHash = composer.compoundKeyHash
            val locals: CompositionContext = composer.currentLocalMap()
            val materialized: Modifier = ModifierMaterializer.materialize(composer, padded)
            val nodeFactory = ComposeNodeInfo.constructor
            composer.startNode()
            if (composer.inserting) composer.createNode(nodeFactory)
            else composer.useNode()
            ComposeUtils.setValue(composer, ComposeNodeInfo.setMeasurePolicy, measurePolicy)
            ComposeUtils.setValue(composer, ComposeNodeInfo.setCompositionContext, locals)
            val keyHashSetter = ComposeNodeInfo.setCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != keyHash) NodeHelpers.reconcile(
                keyHash,
                composer,
                keyHash,
                keyHashSetter,
            )
            ComposeUtils.setValue(composer, ComposeNodeInfo.setModifier, materialized)
            // The subject text sits in its own replaceable group, so the slot layout stays the
            // same whether or not a subject exists. With a null subject only the empty group is
            // recorded and no text appears.
            composer.startReplaceableGroup(618700030)
            // first is cast to a nullable String, so a missing subject is allowed. A non-String
            // value would still fail the cast.
            val subject = first as String?
            if (subject != null) AppText.invoke(
                "Subject: " + subject,
                null,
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
                (composer.consume(TypographyLocals.localTypography) as Typography).subtitle,
                composer,
                0,
                0,
                65534,
            )
            composer.endGroup(false)
            // The 8-unit gap is used both above and below the copy card.
            val gap = 8f
            LayoutKit.spacer(composer, androidx.compose.foundation.layout.c_2.f(modifier, gap))
            // The copy card's content is a remembered composable lambda that wraps third as
            // ComposableTextLambda. third must be a non-null String here, unlike the optional
            // subject.
            CopyCard.show(
                null,
                ComposableLambda.rememberComposableLambda(
                    -1057046546,
                    ComposableTextLambda(third as String, 1),
                    composer,
                ),
                composer,
                48,
            )
            LayoutKit.spacer(composer, androidx.compose.foundation.layout.c_2.f(modifier, gap))
            // The note reads the Boolean in second on each composition. For example, false shows
            // the "Nothing is sent for you" line and true shows "Copied. Paste it into your email
            // or chat.". A non-Boolean value fails the cast.
            ScreenKt.styledText(
                if (((second as MutableState<*>).value as Boolean)) {
                    "Copied. Paste it into your email or chat."
                } else {
                    "Nothing is sent for you \u2014 copy or share it yourself."
                },
                null,
                composer,
                0,
                2,
            )
            composer.endGroup(true)
        }
        return Unit
    }

    private fun renderWriteReview(input: Any?, argument: Any?): Any {
        // Shows a "Write a review" bar only when first is non-null and the ReviewTargetState in
        // second has a non-null target. Both checks run on each composition, so the bar appears or
        // disappears with the state.
        val composer: Composer = input as Composer
        if ((argument as Number).toInt() and 3 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else if (first != null) {
            val state = second as MutableState<*>
            if ((state.value as ReviewTargetState).target != null) {
                val icon = ReviewIcon.icon()
                composer.startReplaceableGroup(-1312103820)
                val navigator = third as Navigator
                // changedInstance checks the navigator and changed checks the state, and the
                // results are joined with the non-short-circuit or. Both comparisons therefore
                // always run, in the same order on each pass.
                val changed = composer.changedInstance(navigator) or composer.changed(state)
                var remembered = composer.rememberedValue()
                if (changed || remembered == ComposerEmpty.empty) {
                    // The click handler NavigationActions is rebuilt only when the navigator or
                    // state object changes, so ButtonBar sees the same lambda across ordinary
                    // recompositions.
                    remembered = NavigationActions(6, state, navigator)
                    composer.updateRememberedValue(remembered)
                }
                val onClick = remembered as () -> Unit
                composer.endGroup(false)
                ButtonBar.invoke("Write a review", icon, false, onClick, composer, 6)
            }
        }
        return Unit
    }

    private fun renderReviewButton(input: Any?, argument: Any?): Any {
        // Shows a review action when the TermPageData in first is present and its reviews are
        // enabled. A null page or disabled reviews emits nothing.
        val composer: Composer = input as Composer
        if ((argument as Number).toInt() and 3 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val pageData = first as TermPageData?
            if (pageData != null && pageData.details.reviews.isEnabled()) {
                // The label depends only on whether second holds a value. A null value gives
                // "Write a review", and any non-null value, such as an existing review, gives
                // "Edit my review".
                val label =
                    if ((second as MutableState<*>).value != null) "Edit my review" else "Write a review"
                val icon = ReviewIcon.icon()
                // The click handler is a FlagSetter bound to the state in third. It is rebuilt
                // only when that state object changes, and the label switch alone does not rebuild
                // it.
                composer.startReplaceableGroup(1472693661)
                val state = third as MutableState<*>
                val stateChanged = composer.changed(state)
                var remembered = composer.rememberedValue()
                if (stateChanged || remembered == ComposerEmpty.empty) {
                    remembered = FlagSetter(state, 8)
                    composer.updateRememberedValue(remembered)
                }
                val onClick = remembered as () -> Unit
                composer.endGroup(false)
                ButtonBar.invoke(label, icon, false, onClick, composer, 0)
            }
        }
        return Unit
    }

    private fun renderActionSheet(input: Any?, argument: Any?): Any {
        // Builds a Card whose content padding comes from the PanelScope in first and
        // BorderSpec.padding. Its children are spaced by BorderSpec.compactSpacing.
        val composer: Composer = input as Composer
        if ((argument as Number).toInt() and 3 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val padding = BorderSpec.padding
            val contentPadding = FeedComposables.contentPadding(first as PanelScope, padding, composer)
            val start = Arrangements.start
            val arrangement = Arrangements.spacedBy(BorderSpec.compactSpacing)
            composer.startReplaceableGroup(1652023835)
            // The card content lambda depends on both states, so either state object changing
            // rebuilds the CallbackHolder. Their order (third, then second) is kept in the
            // holder's constructor.
            val thirdState = third as MutableState<*>
            val thirdChanged = composer.changed(thirdState)
            val secondState = second as MutableState<*>
            val changed = thirdChanged or composer.changed(secondState)
            var remembered = composer.rememberedValue()
            if (changed || remembered == ComposerEmpty.empty) {
                remembered = CallbackHolder(thirdState, secondState, 13)
                composer.updateRememberedValue(remembered)
            }
            val content = remembered as (Any?) -> Unit
            composer.endGroup(false)
            Card.invoke(null, null, contentPadding, false, arrangement, null, null, false, content, composer, 24576, 235)
        }
        return Unit
    }

    private fun renderJoinButton(input: Any?, argument: Any?): Any {
        // Shows a save button whose click handler joins the NavigatorHolder in first with the text
        // state in third.
        val composer: Composer = input as Composer
        if ((argument as Number).toInt() and 3 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceableGroup(17622692)
            val holder = first as NavigatorHolder
            val holderChanged = composer.changedInstance(holder)
            val textState = third as MutableState<*>
            // The handler is rebuilt when the holder instance or the text state object changes.
            // Typing into the same state does not rebuild it.
            val changed = holderChanged or composer.changed(textState)
            var remembered = composer.rememberedValue()
            if (changed || remembered == ComposerEmpty.empty) {
                remembered = JourneyActionLambda(holder, textState, 0)
                composer.updateRememberedValue(remembered)
            }
            val onClick = remembered as () -> Unit
            composer.endGroup(false)
            // The button is enabled only for non-blank text with no submission yet. For example, "
            // " is disabled, "hi" with submission null is enabled, and once submission is set it
            // stays disabled whatever the text.
            val enabled: Boolean =
                !StringUtils.isBlank(textState.value as String) && (second as JourneyUi).submission == null
            ActionButton.invoke(
                onClick,
                null,
                enabled,
                null,
                null,
                null,
                null,
                null,
                null,
                JourneyComposables.saveLabel,
                composer,
                805306368,
                506,
            )
        }
        return Unit
    }

    private fun renderMeetStatus(input: Any?, argument: Any?): Any {
        // Renders the meeting control bar from the Navigator in first, the view model in third and
        // the current MeetUiState held in second.
        val composer: Composer = input as Composer
        if ((argument as Number).toInt() and 3 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The state value is read here during composition, so each change to it recomposes
            // this body with the new MeetUiState.
            MeetScreens.controlBar(
                first as Navigator,
                third as MeetViewModel,
                (second as MutableState<*>).value as MeetUiState,
                composer,
                0,
            )
        }
        return Unit
    }

    // Each switchId selects one composable body using the three captured values.
    override fun invoke(input: Any?, argument: Any?): Any {
        // The fields are copied into locals once, and every branch reads these copies. The empty
        // marker is shared by all remember checks below.
        val modifier = BaseModifier.instance
        val empty: EmptyMarker = ComposerEmpty.empty
        val result = Unit
        val secondCapture = second
        val thirdCapture = third
        val firstCapture = first
        when (this.switchId) {
            0 -> {
                // Shows one action button that depends on the call status in first.
                // CallStatusFailed gives the retry label wired to third, and any other status
                // gives the end label wired to second.
                val composer = input as Composer
                if ((argument as Number).toInt() and 3 == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val label: ComposableContent
                    val onClick: () -> Unit
                    if (firstCapture is CallStatusFailed) {
                        // The two branches open groups with different keys, so moving between
                        // failed and not failed replaces the group contents instead of reusing
                        // slots. The single endGroup after the button closes whichever group was
                        // opened.
                        composer.startReplaceableGroup(-622856202)
                        label = TextStyleKeys.retryLabel
                        onClick = thirdCapture as () -> Unit
                    } else {
                        composer.startReplaceableGroup(-622854530)
                        label = TextStyleKeys.endLabel
                        onClick = secondCapture as () -> Unit
                    }
                    ActionButton.invoke(
                        onClick,
                        null,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        label,
                        composer,
                        805306368,
                        510,
                    )
                    composer.endGroup(false)
                }
                return result
            }

            1 -> {
                // Renders a call status column: one status text chosen from the CallStatus in
                // first, followed by an optional open-link button when third holds a link.
                val composer: Composer = input as Composer
                if ((argument as Number).toInt() and 3 == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val measurePolicy = ColumnPolicies.columnMeasurePolicy(
                        Arrangements.top,
                        Alignments.start,
                        composer,
                        0,
                    )
                    val keyHash = composer.compoundKeyHash
                    val locals: CompositionContext = composer.currentLocalMap()
                    val materialized: Modifier = ModifierMaterializer.materialize(composer, modifier)
                    val nodeFactory = ComposeNodeInfo.constructor
                    composer.startNode()
                    if (composer.inserting) composer.createNode(nodeFactory)
                    else composer.useNode()
                    ComposeUtils.setValue(composer, ComposeNodeInfo.setMeasurePolicy, measurePolicy)
                    ComposeUtils.setValue(composer, ComposeNodeInfo.setCompositionContext, locals)
                    val keyHashSetter = ComposeNodeInfo.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) NodeHelpers.reconcile(
                        keyHash,
                        composer,
                        keyHash,
                        keyHashSetter,
                    )
                    ComposeUtils.setValue(composer, ComposeNodeInfo.setModifier, materialized)
                    val starting = CallStatusStarting
                    val status = firstCapture as CallStatus
                    // Starting is matched by equality against the CallStatusStarting object, and
                    // the other two cases are matched by type. Each case has its own group key, so
                    // switching status swaps the text group cleanly.
                    if (status == starting) {
                        composer.startReplaceableGroup(497233549)
                        AppText.invoke(
                            "Starting a secure in-app call\u2026",
                            null,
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
                            null,
                            composer,
                            6,
                            0,
                            131070,
                        )
                        composer.endGroup(false)
                    } else if (status is ActiveCallMessage) {
                        composer.startReplaceableGroup(497236281)
                        AppText.invoke(
                            "Ringing the candidate in Jobwise. The room opens when they answer. Your number and theirs stay private.",
                            null,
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
                            null,
                            composer,
                            6,
                            0,
                            131070,
                        )
                        composer.endGroup(false)
                    } else {
                        // Any CallStatus other than starting, ActiveCallMessage or
                        // CallStatusFailed throws the group error from NodeHelpers instead of
                        // drawing. A new status subtype therefore needs its own branch here.
                        if (status !is CallStatusFailed) throw NodeHelpers.groupError(
                            497232018,
                            composer,
                            false,
                        )
                        composer.startReplaceableGroup(497241207)
                        // In the failed case the message comes from status.text, unlike the two
                        // fixed strings above.
                        AppText.invoke(
                            status.text,
                            null,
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
                            null,
                            composer,
                            0,
                            0,
                            131070,
                        )
                        composer.endGroup(false)
                    }
                    // The outer group wraps the optional link button so a null link still records
                    // a group, and the inner group holds the remembered handler.
                    composer.startReplaceableGroup(497243073)
                    val link = thirdCapture as String?
                    if (link != null) {
                        composer.startReplaceableGroup(497244232)
                        val context = secondCapture as Context
                        // SpeechListener(0, context, link) is rebuilt when the Context instance or
                        // the link string changes. A new link therefore always gets a handler
                        // bound to that link.
                        val changed = composer.changedInstance(context) or composer.changed(link)
                        var remembered = composer.rememberedValue()
                        if (changed || remembered == empty) {
                            remembered = SpeechListener(0, context, link)
                            composer.updateRememberedValue(remembered)
                        }
                        val onClick = remembered as () -> Unit
                        composer.endGroup(false)
                        ActionButton.invoke(
                            onClick,
                            null,
                            false,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            TextStyleKeys.openLabel,
                            composer,
                            805306368,
                            510,
                        )
                    }
                    composer.endGroup(false)
                    composer.endGroup(true)
                }
                return result
            }

            2 -> {
                // Shows a submit button wired to the ApplicationDetailViewModel in first, using
                // the text in third and the state in second.
                val composer: Composer = input as Composer
                if ((argument as Number).toInt() and 3 == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val textState = thirdCapture as MutableState<*>
                    // Enabled is recomputed on each composition from the text state. For example,
                    // an empty or whitespace-only value disables the button.
                    val enabled = !StringUtils.isBlank(textState.value as String)
                    composer.startReplaceableGroup(-1273794010)
                    val viewModel = firstCapture as ApplicationDetailViewModel
                    val viewModelChanged = composer.changedInstance(viewModel)
                    var remembered = composer.rememberedValue()
                    // Only a change of the view-model instance rebuilds the StatusLabels handler.
                    // The two state objects are captured when it is created and reused after that.
                    if (viewModelChanged || remembered == empty) {
                        remembered = StatusLabels(viewModel, textState, secondCapture as MutableState<*>, 1)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.endGroup(false)
                    ActionButton.invoke(
                        onClick,
                        null,
                        enabled,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        TextStyleKeys.submitLabel,
                        composer,
                        805306368,
                        506,
                    )
                }
                return result
            }

            3 -> {
                // Renders a bulk close form: an optional skipped count, a fixed notice, then
                // reason and message fields backed by the states in third and second.
                val composer: Composer = input as Composer
                if ((argument as Number).toInt() and 3 == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val measurePolicy = ColumnPolicies.columnMeasurePolicy(
                        Arrangements.top,
                        Alignments.start,
                        composer,
                        0,
                    )
                    val keyHash = composer.compoundKeyHash
                    val locals: CompositionContext = composer.currentLocalMap()
                    val materialized: Modifier = ModifierMaterializer.materialize(composer, modifier)
                    val nodeFactory = ComposeNodeInfo.constructor
                    composer.startNode()
                    if (composer.inserting) composer.createNode(nodeFactory)
                    else composer.useNode()
                    ComposeUtils.setValue(composer, ComposeNodeInfo.setMeasurePolicy, measurePolicy)
                    ComposeUtils.setValue(composer, ComposeNodeInfo.setCompositionContext, locals)
                    val keyHashSetter = ComposeNodeInfo.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) NodeHelpers.reconcile(
                        keyHash,
                        composer,
                        keyHash,
                        keyHashSetter,
                    )
                    ComposeUtils.setValue(composer, ComposeNodeInfo.setModifier, materialized)
                    composer.startReplaceableGroup(-769591505)
                    // first must be an InterviewRecord. Its skipped list drives the count line,
                    // whose text CountText.format builds from the size and the fixed suffix.
                    val skipped = (firstCapture as InterviewRecord).skipped
                    // An empty skipped list emits no text, but the surrounding group is still
                    // opened and closed so the slot layout stays fixed.
                    if (skipped.isNotEmpty()) {
                        AppText.invoke(
                            CountText.format(skipped.size, " skipped (already closed)"),
                            null,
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
                            (composer.consume(TypographyLocals.localTypography) as Typography).note,
                            composer,
                            0,
                            0,
                            65534,
                        )
                    }
                    composer.endGroup(false)
                    AppText.invoke(
                        "Each candidate is told respectfully. The reason stays internal.",
                        null,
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
                        (composer.consume(TypographyLocals.localTypography) as Typography).note,
                        composer,
                        6,
                        0,
                        65534,
                    )
                    val reasonState = thirdCapture as MutableState<*>
                    val reason = reasonState.value as String
                    // Both fields fill the width. The reason field gets 8 units of top padding and
                    // the message field 6 units, which spaces them under the notice.
                    val reasonModifier: Modifier = androidx.compose.foundation.layout.a_2.o(
                        androidx.compose.foundation.layout.c_2.d(modifier, 1.0f),
                        0.0f,
                        8f,
                        0.0f,
                        0.0f,
                        13,
                    )
                    // The reason update lambda has no change key. It is created once on first
                    // composition and stays bound to the reasonState it captured, so a different
                    // state object passed later keeps writing to the first one.
                    composer.startReplaceableGroup(-769581656)
                    var remembered = composer.rememberedValue()
                    if (remembered == empty) {
                        remembered = LanguageOptions(reasonState, 22)
                        composer.updateRememberedValue(remembered)
                    }
                    val onReasonChange = remembered as (Any?) -> Unit
                    composer.endGroup(false)
                    TextField.invoke(
                        reason,
                        onReasonChange,
                        reasonModifier,
                        false,
                        false,
                        null,
                        FieldLabels.reasonLabel,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        false,
                        null,
                        null,
                        null,
                        false,
                        0,
                        0,
                        null,
                        null,
                        null,
                        composer,
                        1573296,
                        0,
                        0,
                        8388536,
                    )
                    val messageState = secondCapture as MutableState<*>
                    val message = messageState.value as String
                    val messageModifier: Modifier = androidx.compose.foundation.layout.a_2.o(
                        androidx.compose.foundation.layout.c_2.d(modifier, 1.0f),
                        0.0f,
                        6f,
                        0.0f,
                        0.0f,
                        13,
                    )
                    // The message field follows the same create-once rule with LanguageOptions
                    // variant 23, bound to messageState.
                    composer.startReplaceableGroup(-769575893)
                    var remembered2 = composer.rememberedValue()
                    if (remembered2 == empty) {
                        remembered2 = LanguageOptions(messageState, 23)
                        composer.updateRememberedValue(remembered2)
                    }
                    val onMessageChange = remembered2 as (Any?) -> Unit
                    composer.endGroup(false)
                    TextField.invoke(
                        message,
                        onMessageChange,
                        messageModifier,
                        false,
                        false,
                        null,
                        FieldLabels.messageLabel,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        false,
                        null,
                        null,
                        null,
                        false,
                        0,
                        2,
                        null,
                        null,
                        null,
                        composer,
                        1573296,
                        805306368,
                        0,
                        7864248,
                    )
                    composer.endGroup(true)
                }
                return result
            }

            4 -> {
                // Shows a single label and count line. first is the label, second the key, and
                // third a map from key to list.
                val composer: Composer = input as Composer
                if ((argument as Number).toInt() and 3 == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // A key absent from the map yields null and a count of 0. For example, label
                    // "Applied" with two items under the key gives "Applied · 2", and with no
                    // entry it gives "Applied · 0".
                    val list = (thirdCapture as Map<String, List<Unit>>)[secondCapture as String]
                    val count = list?.size ?: 0
                    AppText.invoke(
                        (firstCapture as String) + " \u00b7 " + count,
                        null,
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
                        null,
                        composer,
                        0,
                        0,
                        131070,
                    )
                }
                return result
            }

            5 -> {
                // Shows a full-size Card with BorderSpec padding and spacing whose content is an
                // AlignmentHolder variant 2. That holder is built from the callback in third, the
                // value in second and the state in first.
                val composer: Composer = input as Composer
                if ((argument as Number).toInt() and 3 == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val fillSize: Modifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                    val padding = BorderSpec.padding
                    val start = Arrangements.start
                    val arrangement = Arrangements.spacedBy(BorderSpec.spacing)
                    composer.startReplaceableGroup(-1403024777)
                    val state = firstCapture as MutableState<*>
                    val stateChanged = composer.changed(state)
                    val onSelect = thirdCapture as (Any?, Any?) -> Any?
                    val changed = stateChanged or composer.changed(onSelect) or composer.changedInstance(secondCapture)
                    var remembered = composer.rememberedValue()
                    if (changed || remembered == empty) {
                        remembered = AlignmentHolder(onSelect, secondCapture, state, 2)
                        composer.updateRememberedValue(remembered)
                    }
                    val content = remembered as (Any?) -> Unit
                    composer.endGroup(false)
                    Card.invoke(fillSize, null, padding, false, arrangement, null, null, false, content, composer, 24966, 234)
                }
                return result
            }

            6 -> {
                // Same card layout as branch 5, but the content is AlignmentHolder variant 3,
                // built from a SortState, a SessionHolder and the state in first.
                val composer: Composer = input as Composer
                if ((argument as Number).toInt() and 3 == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val fillSize: Modifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                    val padding = BorderSpec.padding
                    val start = Arrangements.start
                    val arrangement = Arrangements.spacedBy(BorderSpec.spacing)
                    composer.startReplaceableGroup(-124281782)
                    val state = firstCapture as MutableState<*>
                    val stateChanged = composer.changed(state)
                    val sessionHolder = thirdCapture as SessionHolder
                    val holderChanged = stateChanged or composer.changedInstance(sessionHolder)
                    val sortState = secondCapture as SortState
                    // The content is rebuilt when the state object, the SessionHolder instance or
                    // the SortState instance changes.
                    val changed = holderChanged or composer.changedInstance(sortState)
                    var remembered = composer.rememberedValue()
                    if (changed || remembered == empty) {
                        remembered = AlignmentHolder(sortState, sessionHolder, state, 3)
                        composer.updateRememberedValue(remembered)
                    }
                    val content = remembered as (Any?) -> Unit
                    composer.endGroup(false)
                    Card.invoke(fillSize, null, padding, false, arrangement, null, null, false, content, composer, 24966, 234)
                }
                return result
            }

            7 -> {
                // Wraps the root content in ScreenScaffold keyed by a string derived from the auth
                // state, so the scaffold sees a new key whenever the user or sign-in phase
                // changes.
                val composer: Composer = input as Composer
                if ((argument as Number).toInt() and 3 == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val authState = firstCapture as MutableState<*>
                    val key: String
                    // Key derivation: SignedIn uses the userId (for example "u42"), SignedOut
                    // gives "out" and Loading gives "loading". A null value or any other state
                    // type throws NoWhenBranchMatchedException.
                    val value = authState.value as AuthState?
                    if (value is AuthState.SignedIn) {
                        val current = authState.value as AuthState?
                        key = (current as AuthState.SignedIn).userId
                    } else if (value == AuthState.SignedOut) {
                        key = "out"
                    } else {
                        if (value != AuthState.Loading) throw NoWhenBranchMatchedException()
                        key = "loading"
                    }
                    composer.startReplaceableGroup(-1882206489)
                    var remembered = composer.rememberedValue()
                    // The transition lambda SetValueCoroutine(19) has no inputs, so it is created
                    // once and reused for the life of this slot.
                    if (remembered == empty) {
                        remembered = SetValueCoroutine(19)
                        composer.updateRememberedValue(remembered)
                    }
                    val transition = remembered as (Any?) -> Unit
                    composer.endGroup(false)
                    // "root" is passed along with the auth key. The content is a remembered
                    // composable lambda around OrgContentLambda that receives second and third.
                    ScreenScaffold.invoke(
                        key,
                        null,
                        transition,
                        null,
                        "root",
                        null,
                        ComposableLambda.rememberComposableLambda(
                            -161218305,
                            OrgContentLambda(
                                secondCapture as String,
                                3,
                                thirdCapture as () -> Unit,
                            ),
                            composer,
                        ),
                        composer,
                        1597824,
                        42,
                    )
                }
                return result
            }

            8 -> {
                // Shows a formatted signature line built from the entry in the PowStarted held by
                // first and the list in third, styled with the TextStyle in second.
                val composer: Composer = input as Composer
                if ((argument as Number).toInt() and 3 == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val examples = PowExamples
                    val signature = PowExamples.formatSignature(
                        (firstCapture as PowStarted).entry,
                        thirdCapture as List<Unit>,
                    )
                    // The text fills the width after 10 units of padding applied through a_2.k.
                    val fillWidth: Modifier = androidx.compose.foundation.layout.c_2.d(
                        androidx.compose.foundation.layout.a_2.k(modifier, 10f),
                        1.0f,
                    )
                    val style = secondCapture as TextStyle
                    AppText.invoke(
                        signature,
                        fillWidth,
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
                        style,
                        composer,
                        48,
                        0,
                        65532,
                    )
                }
                return result
            }

            9 -> {
                // This branch is not composable: invoke receives an item id and an index and
                // returns after one update. For example, itemId "a" and index 2 build
                // UpdateAction(2, "a") and apply it to the section's id.
                val itemId = input as String
                val index = (argument as Number).toInt()
                // The resume content is read from the state at call time, so the update always
                // starts from the latest stored content. The new content goes to the callback in
                // first, and this branch writes nothing back itself.
                val content = (secondCapture as MutableState<*>).value as ResumeContent
                val section = thirdCapture as ResumeSection
                val onUpdate = firstCapture as (Any?) -> Unit
                val action = UpdateAction(index, itemId)
                val updated = content.updateSection(section.id, action)
                onUpdate.invoke(updated)
                return result
            }

            10 -> {
                // Shows a plain Card whose content lambda is AlignmentHolder variant 9, built from
                // the items list, the selected string and the selection callback.
                val composer: Composer = input as Composer
                if ((argument as Number).toInt() and 3 == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceableGroup(-768184700)
                    val items = firstCapture as List<Unit>
                    val itemsChanged = composer.changedInstance(items)
                    val selected = thirdCapture as String
                    val selectedChanged = itemsChanged or composer.changed(selected)
                    val onSelect = secondCapture as (Any?) -> Unit
                    // The items are compared by instance and the selected string and callback with
                    // changed. A change to any of them rebuilds the content.
                    val changed = selectedChanged or composer.changed(onSelect)
                    var remembered = composer.rememberedValue()
                    if (changed || remembered == empty) {
                        remembered = AlignmentHolder(items, selected, onSelect, 9)
                        composer.updateRememberedValue(remembered)
                    }
                    val content = remembered as (Any?) -> Unit
                    composer.endGroup(false)
                    Card.invoke(null, null, null, false, null, null, null, false, content, composer, 0, 255)
                }
                return result
            }

            11 -> {
                // Renders the account deletion form in an 8-spaced column: a fixed warning text, a
                // divider, a reason field, a confirmation field, then a section header showing
                // second.
                val composer: Composer = input as Composer
                if ((argument as Number).toInt() and 3 == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val measurePolicy = ColumnPolicies.columnMeasurePolicy(
                        Arrangements.spacedBy(8f),
                        Alignments.start,
                        composer,
                        6,
                    )
                    val keyHash = composer.compoundKeyHash
                    val locals: CompositionContext = composer.currentLocalMap()
                    val materialized: Modifier = ModifierMaterializer.materialize(composer, modifier)
                    val nodeFactory = ComposeNodeInfo.constructor
                    composer.startNode()
                    if (composer.inserting) composer.createNode(nodeFactory)
                    else composer.useNode()
                    ComposeUtils.setValue(composer, ComposeNodeInfo.setMeasurePolicy, measurePolicy)
                    ComposeUtils.setValue(composer, ComposeNodeInfo.setCompositionContext, locals)
                    val keyHashSetter = ComposeNodeInfo.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) NodeHelpers.reconcile(
                        keyHash,
                        composer,
                        keyHash,
                        keyHashSetter,
                    )
                    ComposeUtils.setValue(composer, ComposeNodeInfo.setModifier, materialized)
                    AppText.invoke(
                        "Your records, documents and certificates will be permanently deleted after 14 days. You can cancel any time before that by signing in.",
                        null,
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
                        null,
                        composer,
                        6,
                        0,
                        131070,
                    )
                    ActionButton.divider(null, 0.0f, 0L, composer, 0, 7)
                    val reasonState = firstCapture as MutableState<*>
                    val reason = reasonState.value as String
                    // The reason handler is rebuilt when the reason state object changes, unlike
                    // the create-once handlers in branch 3.
                    composer.startReplaceableGroup(-2014263716)
                    val reasonChanged = composer.changed(reasonState)
                    var remembered = composer.rememberedValue()
                    if (reasonChanged || remembered == empty) {
                        remembered = RecordsDeleteCallback(reasonState, 28)
                        composer.updateRememberedValue(remembered)
                    }
                    val onReasonChange = remembered as (Any?) -> Unit
                    composer.endGroup(false)
                    TextField.invoke(
                        reason,
                        onReasonChange,
                        androidx.compose.foundation.layout.c_2.d(modifier, 1.0f),
                        false,
                        false,
                        null,
                        DeleteFieldLabels.reasonLabel,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        false,
                        null,
                        null,
                        null,
                        false,
                        3,
                        0,
                        null,
                        null,
                        null,
                        composer,
                        1573248,
                        100663296,
                        0,
                        8126392,
                    )
                    val confirmState = thirdCapture as MutableState<*>
                    val confirmation = confirmState.value as String
                    val fillWidth: Modifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    // The confirmation field gets its own InputOptions instance and a true flag in
                    // the later argument slot that the reason field leaves false.
                    val options = InputOptions(1, null, 0, 0, 126)
                    composer.startReplaceableGroup(-2014258541)
                    val confirmChanged = composer.changed(confirmState)
                    var remembered2 = composer.rememberedValue()
                    // The confirmation handler is RecordsDeleteCallback variant 29 bound to the
                    // third state, and it is rebuilt when that state object changes.
                    if (confirmChanged || remembered2 == empty) {
                        remembered2 = RecordsDeleteCallback(confirmState, 29)
                        composer.updateRememberedValue(remembered2)
                    }
                    val onConfirmChange = remembered2 as (Any?) -> Unit
                    composer.endGroup(false)
                    TextField.invoke(
                        confirmation,
                        onConfirmChange,
                        fillWidth,
                        false,
                        false,
                        null,
                        DeleteFieldLabels.confirmLabel,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        false,
                        null,
                        options,
                        null,
                        true,
                        0,
                        0,
                        null,
                        null,
                        null,
                        composer,
                        1573248,
                        12779520,
                        0,
                        8224696,
                    )
                    // The section header comes after both fields and shows the String in second.
                    SectionHeaderKt.sectionHeader(secondCapture as String, composer, 0)
                    composer.endGroup(true)
                }
                return result
            }

            12 -> {
                // Shows one 48-unit-tall storage action whose content and handler depend on the
                // non-large byte total of the StorageUsage in first.
                val composer: Composer = input as Composer
                if ((argument as Number).toInt() and 3 == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val usage = firstCapture as StorageUsage
                    // A positive total shows the usage summary wired to the action in third. A
                    // total of zero or less shows the empty label wired to the action in second.
                    // For example, 0 bytes gives the empty label and 1 byte gives the summary.
                    if (usage.sumNonLargeGroupBytes() > 0L) {
                        composer.startReplaceableGroup(1521385941)
                        val height: Modifier = androidx.compose.foundation.layout.c_2.f(modifier, 48f)
                        // The summary content is a remembered composable lambda around
                        // StorageSummaryContent for this usage.
                        val summary = ComposableLambda.rememberComposableLambda(
                            -412633691,
                            StorageSummaryContent(usage, 0),
                            composer,
                        )
                        ActionButton.invoke(
                            thirdCapture as SettingsAction,
                            height,
                            false,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            summary,
                            composer,
                            805306416,
                            508,
                        )
                        composer.endGroup(false)
                    } else {
                        composer.startReplaceableGroup(1521391284)
                        val height: Modifier = androidx.compose.foundation.layout.c_2.f(modifier, 48f)
                        val emptyLabel = StorageDialogs.emptyLabel
                        ActionButton.invoke(
                            secondCapture as SettingsAction,
                            height,
                            false,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            emptyLabel,
                            composer,
                            805306416,
                            508,
                        )
                        composer.endGroup(false)
                    }
                }
                return result
            }

            13 -> {
                // Renders a reschedule form in an 8-spaced column: a date-time picker backed by
                // the nullable Instant in third, then a full-width note field backed by the String
                // in second.
                val composer: Composer = input as Composer
                if ((argument as Number).toInt() and 3 == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val measurePolicy = ColumnPolicies.columnMeasurePolicy(
                        Arrangements.spacedBy(8f),
                        Alignments.start,
                        composer,
                        6,
                    )
                    val keyHash = composer.compoundKeyHash
                    val locals: CompositionContext = composer.currentLocalMap()
                    val materialized: Modifier = ModifierMaterializer.materialize(composer, modifier)
                    val nodeFactory = ComposeNodeInfo.constructor
                    composer.startNode()
                    if (composer.inserting) composer.createNode(nodeFactory)
                    else composer.useNode()
                    ComposeUtils.setValue(composer, ComposeNodeInfo.setMeasurePolicy, measurePolicy)
                    ComposeUtils.setValue(composer, ComposeNodeInfo.setCompositionContext, locals)
                    val keyHashSetter = ComposeNodeInfo.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) NodeHelpers.reconcile(
                        keyHash,
                        composer,
                        keyHash,
                        keyHashSetter,
                    )
                    ComposeUtils.setValue(composer, ComposeNodeInfo.setModifier, materialized)
                    val dateState = thirdCapture as MutableState<*>
                    // A null Instant is passed straight to the picker and treated as no date
                    // chosen. Any other type fails the cast.
                    val date = dateState.value as Instant?
                    composer.startReplaceableGroup(-1062672243)
                    var remembered = composer.rememberedValue()
                    // Both handlers here are created once with no change key, each bound to the
                    // state object seen on first composition.
                    if (remembered == empty) {
                        remembered = ScreenDateCallback(dateState, 28)
                        composer.updateRememberedValue(remembered)
                    }
                    val onDateChange = remembered as (Any?) -> Unit
                    composer.endGroup(false)
                    // The picker also receives the ActionCallback in first alongside the
                    // remembered date handler.
                    DatePickerFields.dateTimeField(
                        "New date & time",
                        date,
                        firstCapture as ActionCallback,
                        onDateChange,
                        null,
                        composer,
                        3078,
                    )
                    val noteState = secondCapture as MutableState<*>
                    val note = noteState.value as String
                    val fillWidth: Modifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    composer.startReplaceableGroup(-1062670535)
                    var remembered2 = composer.rememberedValue()
                    if (remembered2 == empty) {
                        remembered2 = ScreenDateCallback(noteState, 29)
                        composer.updateRememberedValue(remembered2)
                    }
                    val onNoteChange = remembered2 as (Any?) -> Unit
                    composer.endGroup(false)
                    TextField.invoke(
                        note,
                        onNoteChange,
                        fillWidth,
                        false,
                        false,
                        null,
                        RescheduleLabels.noteLabel,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        false,
                        null,
                        null,
                        null,
                        false,
                        0,
                        0,
                        null,
                        null,
                        null,
                        composer,
                        1573296,
                        0,
                        0,
                        8388536,
                    )
                    composer.endGroup(true)
                }
                return result
            }

            14 -> {
                // Shows a confirm button whose ActionTask handler combines the TextStyleHolder in
                // third with the two states in first and second.
                val composer: Composer = input as Composer
                if ((argument as Number).toInt() and 3 == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceableGroup(1866357398)
                    val firstState = firstCapture as MutableState<*>
                    val firstChanged = composer.changed(firstState)
                    val styleHolder = thirdCapture as TextStyleHolder
                    val holderChanged = firstChanged or composer.changedInstance(styleHolder)
                    val secondState = secondCapture as MutableState<*>
                    // Any of the three captures changing rebuilds the handler. The holder is
                    // compared by instance and the states with changed.
                    val changed = holderChanged or composer.changed(secondState)
                    var remembered = composer.rememberedValue()
                    if (changed || remembered == empty) {
                        remembered = ActionTask(styleHolder, firstState, secondState, 0)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.endGroup(false)
                    ActionButton.invoke(
                        onClick,
                        null,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        CalendarComposables2.confirmLabel,
                        composer,
                        805306368,
                        510,
                    )
                }
                return result
            }

            // Branch 15 is built by the session constructor and draws the full calling panel.
            15 -> return renderCalling(input, argument)

            16 -> {
                // Shows a "Claim credit" bar only when the state in third equals "internships" and
                // the Campus in first is non-null with at least one credit org. For example,
                // "jobs" or an empty creditOrgs list shows nothing.
                val composer: Composer = input as Composer
                if ((argument as Number).toInt() and 3 == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else if ((thirdCapture as MutableState<*>).value == "internships") {
                    val campus = firstCapture as Campus?
                    if (campus != null && !campus.creditOrgs.isEmpty()) {
                        val icon = CreditIcon.icon()
                        composer.startReplaceableGroup(-433445923)
                        var remembered = composer.rememberedValue()
                        // The claim handler resets the state in second and is created once, since
                        // it has no change key.
                        if (remembered == empty) {
                            remembered = FieldResetAction(secondCapture as MutableState<*>, 10)
                            composer.updateRememberedValue(remembered)
                        }
                        val onClaim = remembered as () -> Unit
                        composer.endGroup(false)
                        ButtonBar.invoke("Claim credit", icon, false, onClaim, composer, 3078)
                    }
                }
                return result
            }

            // Branches 17 to 22 each delegate to a private render method that has its own skip
            // check.
            17 -> return renderSubjectAndCopy(input, argument)

            18 -> return renderWriteReview(input, argument)

            19 -> return renderReviewButton(input, argument)

            20 -> return renderActionSheet(input, argument)

            21 -> return renderJoinButton(input, argument)

            22 -> return renderMeetStatus(input, argument)

            else -> {
                // Fallback for every switchId outside 0 to 22. It shows a participant action to
                // the meeting host.
                val composer: Composer = input as Composer
                if ((argument as Number).toInt() and 3 == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val state = firstCapture as MeetState
                    // Only the host gets an action for participants other than themselves.
                    if (state.me.role == "host") {
                        val participant = thirdCapture as MeetParticipant
                        // The host's own entry gets no button, because the participant id is
                        // compared with the host's own id.
                        if (participant.id != state.me.id) {
                            composer.startReplaceableGroup(-1065673422)
                            val viewModel = secondCapture as MeetViewModel
                            // The ParticipantAction handler is rebuilt when the view-model
                            // instance or the participant changes, so each participant row binds
                            // to its own participant.
                            val changed = composer.changedInstance(viewModel) or composer.changed(participant)
                            var remembered = composer.rememberedValue()
                            if (changed || remembered == empty) {
                                remembered = ParticipantAction(viewModel, participant, 2)
                                composer.updateRememberedValue(remembered)
                            }
                            val onClick = remembered as () -> Unit
                            composer.endGroup(false)
                            ActionButton.invoke(
                                onClick,
                                null,
                                false,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                MeetComposables.participantActionLabel,
                                composer,
                                805306368,
                                510,
                            )
                        }
                    }
                }
                return result
            }
        }
    }
}
