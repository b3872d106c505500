/*
 * Packs several screens' content lambdas into one Function2, and the index field picks which one
 * runs. Each constructor sets index, or takes it from the caller, and stores up to six captured
 * values in the fields first to sixth. The branch of invoke for that index casts each field back
 * to a fixed type, so the argument order of a constructor and the casts of its branch must stay in
 * step. Every branch except index 6 takes a Composer and a changed-flags Int, and it either skips
 * its group or remembers a callback keyed on the captured values and hands it on. Index 6 instead
 * takes a String and a ChatAction.
 */
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.chat.ChatCallbacks
import chat.ChatMessageHandler
import app.chat.ChatViewModel
import app.chat.PerformChatAction
import com.fenlelix.onecareer.core.model.ChatAction
import com.fenlelix.onecareer.feature.grow.GrowScreenActions
import com.fenlelix.onecareer.feature.meet.MeetSession
import com.fenlelix.onecareer.feature.offers.OfferDto
import com.fenlelix.onecareer.feature.proof.ProofScreenActions
import app.ai.ui.FeedComposables
import components.PullRefreshContent
import design.ClickFeedback
import design.Dimens
import design.PaddingHelper
import app.ui.ScreenBlocks
import forms.WeekLabels
import app.ai.ui.HapticHelper
import invite.InviteNudgeState
import app.teltanex.ProfileContent
import app.meet.ConnectionQuality
import app.meet.LoadStatus
import app.meet.MeetUiState
import app.meet.MeetViewModel
import app.feature.Navigator
import app.offers.OfferDecisionHandler
import app.offers.OfferFormFieldSet
import app.offers.OfferPage
import app.action.ShellState
import app.feedback.ValueSetter
import app.storage.StoragePack
import app.storage.StorageViewModel
import app.ui3.ButtonBar
import app.ui3.InsetsHelper
import java.time.LocalDate
import java.time.ZoneId

/**
 * Content lambdas of several screens merged into one class; [index] selects the one that runs.
 */
class ScreenContentLambda5 : Function2<Any?, Any?, Any> {

    /**
     * Chooses the branch of invoke. Values 0 to 9 have their own branches. Any other value,
     * including a negative one, falls to the else branch, which expects an OfferDecisionHandler,
     * an OfferDto, a Function1 and an OfferPage.
     */
    @JvmField
    val index: Int

    /**
     * first to sixth are untyped slots whose meaning depends on index. A branch casts a slot to
     * the type its constructor stored there, so a slot filled with the wrong type only fails at
     * the cast inside invoke.
     */
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    @JvmField
    val fourth: Any?

    @JvmField
    val fifth: Any?

    @JvmField
    val sixth: Any?

    constructor(a: DecisionParams, b: List<*>, c: MutableState<String>, d: AssessmentViewModel, e: Navigator, f: ShellState) {
        // Index 0 keeps the arguments in slot order. Branch 0 keys its remembered
        // DecisionListContent on all six of them.
        index = 0
        first = a
        second = b
        third = c
        fourth = d
        fifth = e
        sixth = f
    }

    /**
     * Builds the index 6 callback. The navigator is stored in fifth, not second. Branch 6 reads
     * the view model from first, the scope from second, the sheet state from third, the dismiss
     * callback from fourth and the snackbar host from sixth.
     */
    constructor(
        navigator: Navigator,
        chatViewModel: ChatViewModel,
        scope: p9.c_2,
        sheetState: w0.C4_2,
        onDismiss: Function0<*>,
        snackbarHost: w0.e5_2
    ) {
        // The field assignments are out of argument order, which is harmless as long as each slot
        // gets the value that branch 6 casts it to.
        index = 6
        fifth = navigator
        first = chatViewModel
        second = scope
        third = sheetState
        fourth = onDismiss
        sixth = snackbarHost
    }

    /**
     * Feeds branch 4. The scope goes to fourth and the MutableState goes to third, matching the
     * casts in that branch.
     */
    constructor(
        viewModel: StorageViewModel,
        pack: StoragePack,
        scope: p9.c_2,
        snackbarHost: w0.e5_2,
        navigator: Navigator,
        state: MutableState<*>
    ) {
        index = 4
        first = viewModel
        second = pack
        fourth = scope
        sixth = snackbarHost
        fifth = navigator
        third = state
    }

    /**
     * Feeds branch 8. The haptic helper is in second, the actions in fourth and the navigator in
     * fifth, which differs from the proof screen's layout in the next constructor.
     */
    constructor(
        padding: e0.m0_2,
        state: MutableState<*>,
        hapticHelper: HapticHelper,
        actions: GrowScreenActions,
        state2: MutableState<*>,
        navigator: Navigator
    ) {
        index = 8
        first = padding
        third = state
        second = hapticHelper
        fourth = actions
        sixth = state2
        fifth = navigator
    }

    /**
     * Feeds branch 3. Here the items list sits in second and the haptic helper in fourth, so the
     * two list screens can't share a constructor without changing their branches.
     */
    constructor(
        padding: e0.m0_2,
        state: MutableState<*>,
        hapticHelper: HapticHelper,
        items: List<*>,
        actions: ProofScreenActions,
        state2: MutableState<*>
    ) {
        index = 3
        first = padding
        third = state
        fourth = hapticHelper
        second = items
        fifth = actions
        sixth = state2
    }

    /**
     * General constructor: the caller supplies index. The view model lands in fourth, value3 in
     * fifth and the first MutableState in third, so callers pass values in this argument order,
     * not in slot order.
     */
    constructor(
        value1: Any?,
        value2: Any?,
        viewModel: androidx.lifecycle.f0_2,
        state: MutableState<*>,
        value3: Any?,
        state2: MutableState<*>,
        index: Int
    ) {
        // No check is made that the given index matches the slot layout the chosen branch expects.
        this.index = index
        first = value1
        second = value2
        fourth = viewModel
        third = state
        fifth = value3
        sixth = state2
    }

    /**
     * Same as the previous constructor, but without a typed view model. value3 goes to fourth,
     * value4 to fifth and state to third. For branch 2, for example, value3 must be the ZoneId and
     * value4 the DateSelection.
     */
    constructor(
        value1: Any?,
        value2: Any?,
        value3: Any?,
        value4: Any?,
        state: MutableState<*>,
        state2: MutableState<*>,
        index: Int
    ) {
        this.index = index
        first = value1
        second = value2
        fourth = value3
        fifth = value4
        third = state
        sixth = state2
    }

    /**
     * Feeds branch 5. The first MutableState argument goes to third, where branch 5 uses it as the
     * chip selection. The next goes to second for the difficulty, then fourth for the feeling, and
     * fifth and sixth for the two text values.
     */
    constructor(
        bankName: String,
        topic: MutableState<*>,
        difficulty: MutableState<*>,
        feeling: MutableState<*>,
        text: MutableState<*>,
        text2: MutableState<*>
    ) {
        index = 5
        first = bankName
        third = topic
        second = difficulty
        fourth = feeling
        fifth = text
        sixth = text2
    }

    /**
     * Returns Unit from every branch. The parameters are untyped because one class serves both
     * Composer callbacks and the two-argument chat callback.
     */
    override fun invoke(a2: Any?, a3: Any?): Any {
        val p1 = a2
        val p2 = a3
        // Each branch re-reads the fields it needs. Fields that a branch doesn't use are left
        // unread.
        when (index) {
            0 -> {
                val p10 = p1 as Composer
                // A low two-bit value of 2 in the changed flags, together with a skipping
                // composer, means this call may reuse its previous output, so the whole group is
                // skipped and nothing below is recomposed.
                if ((p2 as Int).and(3) == 2 && p10.skipping) {
                    p10.skipToGroupEnd()
                } else {
                    val fillMaxWidth = androidx.compose.foundation.layout.c_2.c(Modifier, 1.0f)
                    val contentPadding = androidx.compose.foundation.layout.a_2.d(0.0f, 0.0f, 0.0f, 24, 7)
                    // The replaceable group wraps the remember slot, so its start and end calls
                    // must stay paired around the rememberedValue and updateRememberedValue calls.
                    p10.startReplaceableGroup(2054315388)
                    val changed = p10.changed(first as DecisionParams) or p10.changedInstance(second as List<*>) or p10.changed(third as MutableState<*>)
                    val assessmentViewModel = fourth as AssessmentViewModel
                    // All six captured values feed the key. A change to any of them, or an empty
                    // slot on first composition, rebuilds the content lambda. Otherwise the same
                    // instance is passed on again.
                    val changed2 = changed or p10.changedInstance(assessmentViewModel) or p10.changedInstance(fifth as Navigator) or p10.changedInstance(sixth as ShellState)
                    var rememberedValue = p10.rememberedValue()
                    if (changed2 || rememberedValue == Composer.Empty) {
                        val mutableState = third as MutableState<*>
                        val decisionParams = first as DecisionParams
                        val items = second as List<*>
                        val navigator = fifth as Navigator
                        val shellState = sixth as ShellState
                        // The lambda captures the decision params, items, state, view model,
                        // navigator and shell state. Its arguments take a different order from the
                        // slots.
                        rememberedValue = DecisionListContent(decisionParams, items, mutableState, assessmentViewModel, navigator, shellState)
                        p10.updateRememberedValue(rememberedValue)
                    }
                    val create = rememberedValue as Function1<*, *>
                    p10.endReplaceableGroup()
                    // The full-width modifier and the padding built above are the only layout
                    // values passed. The remembered lambda is the content argument.
                    PullRefreshContent(fillMaxWidth, null, contentPadding, false, null, null, null, false, create, p10, 390, 250)
                }
                return Unit
            }
            1 -> {
                var isNotEmpty = true
                val p11 = p1 as Composer
                if ((p2 as Int).and(3) == 2 && p11.skipping) {
                    p11.skipToGroupEnd()
                } else {
                    // The flag starts true and turns false when first holds any non-null String or
                    // the record has no attachments. It stays true only when first is null and
                    // attachments is non-empty.
                    if ((first as String?) != null || (second as InterviewRecord).attachments.isEmpty()) {
                        isNotEmpty = false
                    }
                    p11.startReplaceableGroup(-1134039257)
                    val obj = fourth as ConfigHolder
                    val changed = p11.changedInstance(obj)
                    // Only fourth keys the remembered callback. Replacing the MutableState objects
                    // in third, fifth or sixth won't rebuild it, though their current values are
                    // still reachable through the same objects.
                    var rememberedValue = p11.rememberedValue()
                    if (changed || rememberedValue == Composer.Empty) {
                        val mutableState = sixth as MutableState<*>
                        val mutableState2 = third as MutableState<*>
                        val mutableState3 = fifth as MutableState<*>
                        // ValueProvider takes the holder first and then third, fifth and sixth, in
                        // that order, plus the fixed selector 5.
                        rememberedValue = ValueProvider(obj, mutableState2, mutableState3, mutableState, 5)
                        p11.updateRememberedValue(rememberedValue)
                    }
                    val onClick = rememberedValue as Function0<*>
                    p11.endReplaceableGroup()
                    // isNotEmpty is passed as the third argument, while the button content comes
                    // from RecordScreenLambdas.
                    w0.D2_2.m(onClick, null, isNotEmpty, null, null, null, null, null, null, RecordScreenLambdas.buttonContent, p11, 805306368, 506)
                }
                return Unit
            }
            2 -> {
                val p12 = p1 as Composer
                if ((p2 as Int).and(3) == 2 && p12.skipping) {
                    p12.skipToGroupEnd()
                } else {
                    p12.startReplaceableGroup(-858834935)
                    val date = first as LocalDate
                    // The date, the value in second, the zone and the selection are compared by
                    // instance, and the MutableState by changed. sixth is not part of the key, so
                    // swapping that state object keeps the old callback.
                    val changed2 = p12.changedInstance(date)
                    val format = p12.changedInstance(second as w0.t6_2)
                    val systemDefault = p12.changedInstance(fourth as ZoneId)
                    val changed3 = changed2 or format or systemDefault
                    val dateSelection = fifth as DateSelection
                    val changed4 = changed3 or p12.changedInstance(dateSelection)
                    val mutableState = third as MutableState<*>
                    val changed5 = changed4 or p12.changed(mutableState)
                    var rememberedValue2 = p12.rememberedValue()
                    if (changed5 || rememberedValue2 == Composer.Empty) {
                        val mutableState2 = sixth as MutableState<*>
                        val zoneId = fourth as ZoneId
                        val pickerState = second as w0.t6_2
                        // ActionLambda is given selector 4. The date, picker value, zone,
                        // selection and both states are captured in that order.
                        rememberedValue2 = ActionLambda(date, pickerState, zoneId, dateSelection, mutableState, mutableState2, 4)
                        p12.updateRememberedValue(rememberedValue2)
                    }
                    val onClick = rememberedValue2 as Function0<*>
                    p12.endReplaceableGroup()
                    w0.D2_2.m(onClick, null, false, null, null, null, null, null, null, DateScreenLambdas.buttonContent, p12, 805306368, 510)
                }
                return Unit
            }
            3 -> {
                val p13 = p1 as Composer
                if ((p2 as Int).and(3) == 2 && p13.skipping) {
                    p13.skipToGroupEnd()
                } else {
                    val screenPadding = Dimens.contentPadding
                    // The padding value in first is combined with Dimens.contentPadding through
                    // PaddingHelper. Item spacing comes from Dimens.itemSpacing, so both screens
                    // that use this path share those dimensions.
                    val addInsets = PaddingHelper.addInsets(first as e0.m0_2, screenPadding, p13)
                    val spacing = e0.m_2.g(Dimens.itemSpacing)
                    p13.startReplaceableGroup(1785242785)
                    val mutableState = third as MutableState<*>
                    val changed6 = p13.changed(mutableState)
                    val hapticHelper = fourth as HapticHelper
                    // The key covers all five values the list lambda captures, so any of them
                    // changing rebuilds it.
                    val changed7 = changed6 or p13.changed(hapticHelper) or p13.changedInstance(second as List<*>)
                    val actions = fifth as ProofScreenActions
                    val changed8 = changed7 or p13.changedInstance(actions) or p13.changed(sixth as MutableState<*>)
                    var rememberedValue3 = p13.rememberedValue()
                    if (changed8 || rememberedValue3 == Composer.Empty) {
                        val vals = second as List<*>
                        val mutableState2 = sixth as MutableState<*>
                        // ListContentLambda here takes the list first and the haptic helper
                        // second. Branch 8 calls another constructor of it with a different order.
                        rememberedValue3 = ListContentLambda(vals, hapticHelper, mutableState, actions, mutableState2)
                        p13.updateRememberedValue(rememberedValue3)
                    }
                    val content = rememberedValue3 as Function1<*, *>
                    p13.endReplaceableGroup()
                    PullRefreshContent(null, null, addInsets, false, spacing, null, null, false, content, p13, 24576, 235)
                }
                return Unit
            }
            4 -> {
                val p14 = p1 as Composer
                if ((p2 as Int).and(3) == 2 && p14.skipping) {
                    p14.skipToGroupEnd()
                } else {
                    p14.startReplaceableGroup(-1909478022)
                    val storageViewModel = first as StorageViewModel
                    val changed11 = p14.changedInstance(storageViewModel)
                    val obj2 = second as StoragePack
                    // third is read into the callback but is not part of the key, so only a change
                    // to the view model, pack, scope, snackbar host or navigator rebuilds it.
                    val changed12 = changed11 or p14.changed(obj2)
                    val coroutineScope = fourth as p9.c_2
                    val changed13 = changed12 or p14.changedInstance(coroutineScope) or p14.changed(sixth as w0.e5_2) or p14.changedInstance(fifth as Navigator)
                    var rememberedValue4 = p14.rememberedValue()
                    if (changed13 || rememberedValue4 == Composer.Empty) {
                        val mutableState = third as MutableState<*>
                        val snackbarHost = sixth as w0.e5_2
                        val navigator = fifth as Navigator
                        // Selector 12 picks the storage action. The pack is captured both here and
                        // in the ScreenContentLambda10 built for the content slot below.
                        rememberedValue4 = ActionLambda(storageViewModel, obj2, mutableState, coroutineScope, snackbarHost, navigator, 12)
                        p14.updateRememberedValue(rememberedValue4)
                    }
                    val onClick = rememberedValue4 as Function0<*>
                    p14.endReplaceableGroup()
                    // The content is built from a ScreenContentLambda10 with index 24 that
                    // captures the same pack, so changing the pack changes both the callback and
                    // the content.
                    w0.D2_2.m(onClick, androidx.compose.foundation.layout.c_2.f(Modifier, 48), false, null, null, null, null, null, null, I0.e_2.c(467155095, ScreenContentLambda10(24, obj2), p14), p14, 805306416, 508)
                }
                return Unit
            }
            5 -> {
                val p15 = p1 as Composer
                if ((p2 as Int).and(3) == 2 && p15.skipping) {
                    p15.skipToGroupEnd()
                } else {
                    // The insets are read from InsetsHelper in this composition and applied as
                    // padding to the column's modifier.
                    val inside = InsetsHelper.insets(p15)
                    val modifier = InsetsHelper.padding(Modifier, inside)
                    val column = e0.z.a(e0.m_2.g(8), M0.b_2.X, p15, 6)
                    // Column layout node: created or reused, then given its measure policy, locals, key hash and modifier
                    val invoke3 = p15.compositeKeyHash
                    // The key hash and the local map are captured before startReusableNode, so
                    // they describe this call site.
                    val currentCompositionLocalMap = p15.currentCompositionLocalMap
                    val materialize = M0.a_2.d(p15, modifier)
                    val factory = l1.j.b
                    p15.startReusableNode()
                    // On first insertion a new node is made from the factory. Otherwise the
                    // existing node is reused, and the following setters only update it.
                    if (p15.inserting) {
                        p15.createNode(factory)
                    } else {
                        p15.useNode()
                    }
                    A0.e_2.a0(p15, l1.j.f, column)
                    A0.e_2.a0(p15, l1.j.e, currentCompositionLocalMap)
                    val updater = l1.j.g
                    // The key hash is stored and applied only when inserting or when it differs
                    // from the stored value, which avoids reapplying an unchanged hash on every
                    // recomposition.
                    if (p15.inserting || p15.rememberedValue() != invoke3) {
                        p15.updateRememberedValue(invoke3)
                        p15.apply(invoke3, updater)
                    }
                    A0.e_2.a0(p15, l1.j.d, materialize)
                    // The chip options are a one-element list that wraps WeekLabels.formats as a
                    // whole.
                    val options = listOf(WeekLabels.formats)
                    val state = third as MutableState<*>
                    // The selection shown is the current value of third, which may be null.
                    val state2 = state.value as String?
                    p15.startReplaceableGroup(2047315677)
                    var rememberedValue5 = p15.rememberedValue()
                    // Each ValueSetter here is created once per slot, with no key, and then
                    // reused. It stays bound to the MutableState it was first given. The numbers
                    // 23 to 27 select which setter behaviour runs.
                    if (rememberedValue5 == Composer.Empty) {
                        rememberedValue5 = ValueSetter(state, 23)
                        p15.updateRememberedValue(rememberedValue5)
                    }
                    val onSelect = rememberedValue5 as Function1<*, *>
                    p15.endReplaceableGroup()
                    FeedComposables.chipList(options, state2, onSelect, null, p15, 384)
                    val state3 = second as MutableState<*>
                    // The float is truncated, not rounded. A difficulty of 3.7 reads as
                    // "Difficulty: 3/5".
                    val invoke4 = "Difficulty: " + (state3.value as Number).toFloat().toInt() + "/5"
                    val typographyLocal = w0.B6_2.a
                    w0.T5_2.b(invoke4, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (p15.consume(typographyLocal) as w0.A6_2).m, p15, 0, 0, 65534)
                    val value = (state3.value as Number).toFloat()
                    p15.startReplaceableGroup(2047320736)
                    var rememberedValue6 = p15.rememberedValue()
                    if (rememberedValue6 == Composer.Empty) {
                        rememberedValue6 = ValueSetter(state3, 24)
                        p15.updateRememberedValue(rememberedValue6)
                    }
                    val onDifficultyChange = rememberedValue6 as Function1<*, *>
                    p15.endReplaceableGroup()
                    // The value is passed with the range 1.0f..5.0f and the 3 that follows. The
                    // feeling value below takes the same arguments.
                    w0.T4_2.b(value, onDifficultyChange, null, false, 1.0f..5.0f, 3, null, null, null, p15, 196656, 460)
                    // Five entries, indexed by feeling minus one.
                    val listOf2 = listOf("\ud83d\ude23", "\ud83d\ude15", "\ud83d\ude10", "\ud83d\ude42", "\ud83e\udd29")
                    val state4 = fourth as MutableState<*>
                    // The feeling is truncated and then decreased by one. A value of 1.0 picks
                    // entry 0 and 5.9 picks entry 4. Any value below 1 or at 6 and above gives an
                    // index outside the five entries and throws.
                    w0.T5_2.b("How you felt: " + listOf2.get((state4.value as Number).toFloat().toInt().minus(1)), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (p15.consume(typographyLocal) as w0.A6_2).m, p15, 0, 0, 65534)
                    val value2 = (state4.value as Number).toFloat()
                    p15.startReplaceableGroup(2047328061)
                    var rememberedValue7 = p15.rememberedValue()
                    if (rememberedValue7 == Composer.Empty) {
                        rememberedValue7 = ValueSetter(state4, 25)
                        p15.updateRememberedValue(rememberedValue7)
                    }
                    val onFeelingChange = rememberedValue7 as Function1<*, *>
                    p15.endReplaceableGroup()
                    w0.T4_2.b(value2, onFeelingChange, null, false, 1.0f..5.0f, 3, null, null, null, p15, 196656, 460)
                    val state5 = fifth as MutableState<*>
                    // The text value may be null and is passed through as is. Changes come back
                    // through the remembered setter.
                    val state6 = state5.value as String?
                    val fillMaxWidth = androidx.compose.foundation.layout.c_2.d(Modifier, 1.0f)
                    p15.startReplaceableGroup(2047331114)
                    var rememberedValue8 = p15.rememberedValue()
                    if (rememberedValue8 == Composer.Empty) {
                        rememberedValue8 = ValueSetter(state5, 26)
                        p15.updateRememberedValue(rememberedValue8)
                    }
                    val onTextChange = rememberedValue8 as Function1<*, *>
                    p15.endReplaceableGroup()
                    w0.F3_2.b(state6, onTextChange, fillMaxWidth, false, false, null, ScreenBlocks.formSlot29, null, null, null, null, null, null, false, null, null, null, false, 0, 3, null, null, null, p15, 1573296, 805306368, 0, 7864248)
                    // first is concatenated as a String?, so a null bank name appears as the text
                    // null in the hint.
                    FeedComposables.hintText("Questions are checked by AI and added to the " + (first as String?) + " bank without your name.", null, p15, 0, 2)
                    val state7 = sixth as MutableState<*>
                    val state8 = state7.value as String?
                    val fillMaxWidth2 = androidx.compose.foundation.layout.c_2.d(Modifier, 1.0f)
                    p15.startReplaceableGroup(2047340168)
                    var rememberedValue9 = p15.rememberedValue()
                    if (rememberedValue9 == Composer.Empty) {
                        rememberedValue9 = ValueSetter(state7, 27)
                        p15.updateRememberedValue(rememberedValue9)
                    }
                    val onText2Change = rememberedValue9 as Function1<*, *>
                    p15.endReplaceableGroup()
                    w0.F3_2.b(state8, onText2Change, fillMaxWidth2, false, false, null, ScreenBlocks.formSlot38, null, null, null, null, null, null, false, null, null, null, false, 0, 0, null, null, null, p15, 1573296, 0, 0, 8388536)
                    // Closes the node opened by startReusableNode, after all its children have
                    // been emitted.
                    p15.endNode()
                }
                return Unit
            }
            6 -> {
                // This branch isn't a composable: the first argument is a String and the second a
                // ChatAction.
                val p16 = p1 as String
                val action = p2 as ChatAction
                // Only the exact type value open takes the link path. Every other type, including
                // an empty one, goes to the chat action path.
                val isOpen = action.type == "open"
                val scope = second as p9.c_2
                if (isOpen) {
                    // The scope, sheet state and dismiss callback go to launchAsk before openLink
                    // is called with the action's href.
                    ChatCallbacks.launchAsk(scope, third as w0.C4_2, fourth as Function0<*>)
                    (fifth as Navigator).openLink(action.href)
                } else {
                    val snackbarHost = sixth as w0.e5_2
                    // The handler wraps the scope and snackbar host with selector 0. It is passed
                    // to PerformChatAction together with the view model, the action and the String
                    // argument.
                    val onResult = ChatMessageHandler(scope, snackbarHost, 0)
                    val chatViewModel = first as ChatViewModel
                    // PerformChatAction goes to k9.C_2.C together with a value obtained from the
                    // view model through androidx.lifecycle.Z_2.j.
                    k9.C_2.C(androidx.lifecycle.Z_2.j(chatViewModel), null, null, PerformChatAction(chatViewModel, action, onResult, p16, null), 3)
                }
                return Unit
            }
            7 -> {
                val p17 = p1 as Composer
                if ((p2 as Int).and(3) == 2 && p17.skipping) {
                    p17.skipToGroupEnd()
                } else {
                    p17.startReplaceableGroup(1793253918)
                    val json = first as kotlinx.serialization.json.c_2
                    // The key leaves out third and sixth, so replacing the state in third or the
                    // value in sixth keeps the callback built first.
                    val changed16 = p17.changedInstance(json)
                    val coroutineScope2 = second as p9.c_2
                    val changed17 = changed16 or p17.changedInstance(coroutineScope2) or p17.changedInstance(fourth as InviteNudgeState) or p17.changed(fifth as w0.e5_2)
                    var rememberedValue10 = p17.rememberedValue()
                    if (changed17 || rememberedValue10 == Composer.Empty) {
                        val mutableState = third as MutableState<*>
                        val inviteNudgeState = fourth as InviteNudgeState
                        val snackbarHost2 = fifth as w0.e5_2
                        val counter = sixth as A0.n0_2
                        // The sixth slot is cast to A0.n0_2 here. Selector 17 picks the action
                        // behaviour.
                        rememberedValue10 = ActionLambda(json, coroutineScope2, mutableState, inviteNudgeState, snackbarHost2, counter, 17)
                        p17.updateRememberedValue(rememberedValue10)
                    }
                    val onClick = rememberedValue10 as Function0<*>
                    p17.endReplaceableGroup()
                    w0.D2_2.m(onClick, null, false, null, null, null, null, null, null, ProfileContent.buttonContent, p17, 805306368, 510)
                }
                return Unit
            }
            8 -> {
                val p18 = p1 as Composer
                if ((p2 as Int).and(3) == 2 && p18.skipping) {
                    p18.skipToGroupEnd()
                } else {
                    val screenPadding2 = Dimens.contentPadding
                    // This branch has the same padding and spacing setup as branch 3, but it reads
                    // the haptic helper from second.
                    val addInsets2 = PaddingHelper.addInsets(first as e0.m0_2, screenPadding2, p18)
                    val spacing2 = e0.m_2.g(Dimens.itemSpacing)
                    p18.startReplaceableGroup(-792842550)
                    val changed20 = p18.changed(third as MutableState<*>)
                    val hapticHelper2 = second as HapticHelper
                    val changed21 = changed20 or p18.changed(hapticHelper2)
                    val growActions = fourth as GrowScreenActions
                    // All five captured values are in the key, and the navigator is compared by
                    // instance.
                    val changed22 = changed21 or p18.changedInstance(growActions) or p18.changed(sixth as MutableState<*>) or p18.changedInstance(fifth as Navigator)
                    var rememberedValue11 = p18.rememberedValue()
                    if (changed22 || rememberedValue11 == Composer.Empty) {
                        val mutableState = third as MutableState<*>
                        val mutableState2 = sixth as MutableState<*>
                        val navigator = fifth as Navigator
                        // ListContentLambda takes both states first, then the haptic helper, the
                        // navigator and the actions.
                        rememberedValue11 = ListContentLambda(mutableState, mutableState2, hapticHelper2, navigator, growActions)
                        p18.updateRememberedValue(rememberedValue11)
                    }
                    val content2 = rememberedValue11 as Function1<*, *>
                    p18.endReplaceableGroup()
                    PullRefreshContent(null, null, addInsets2, false, spacing2, null, null, false, content2, p18, 24576, 235)
                }
                return Unit
            }
            9 -> {
                val p19 = p1 as Composer
                if ((p2 as Int).and(3) == 2 && p19.skipping) {
                    p19.skipToGroupEnd()
                } else {
                    val outer = androidx.compose.foundation.layout.c_2.d(Modifier, 1.0f)
                    // The full-width modifier gets an extra step from e0.f_2.j before padding with
                    // 16 and 10.
                    val padding = androidx.compose.foundation.layout.a_2.l(e0.f_2.j(outer), 16, 10)
                    val column2 = e0.z.a(e0.m_2.c, M0.b_2.X, p19, 0)
                    // Column layout node: created or reused, then given its measure policy, locals, key hash and modifier
                    val invoke6 = p19.compositeKeyHash
                    val currentCompositionLocalMap2 = p19.currentCompositionLocalMap
                    val materialize2 = M0.a_2.d(p19, padding)
                    val factory2 = l1.j.b
                    p19.startReusableNode()
                    if (p19.inserting) {
                        p19.createNode(factory2)
                    } else {
                        p19.useNode()
                    }
                    A0.e_2.a0(p19, l1.j.f, column2)
                    A0.e_2.a0(p19, l1.j.e, currentCompositionLocalMap2)
                    val updater2 = l1.j.g
                    if (p19.inserting || p19.rememberedValue() != invoke6) {
                        p19.updateRememberedValue(invoke6)
                        p19.apply(invoke6, updater2)
                    }
                    A0.e_2.a0(p19, l1.j.d, materialize2)
                    val meetUiState = first as MeetUiState
                    val error2 = meetUiState.error
                    val message = error2?.message
                    p19.startReplaceableGroup(16057610)
                    // The message text is emitted only when the error and its message are both
                    // non-null. The group is still opened and closed either way, so the slot
                    // layout stays stable.
                    if (message != null) {
                        val color = (p19.consume(w0.P0_2.a) as w0.N0_2).w
                        val style = (p19.consume(w0.B6_2.a) as w0.A6_2).l
                        w0.T5_2.b(message, androidx.compose.foundation.layout.a_2.o(Modifier, 0.0f, 0.0f, 0.0f, 6, 7), color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, p19, 48, 0, 65528)
                    }
                    p19.endReplaceableGroup()
                    // The label depends only on frontCamera: true gives "Join call", and false
                    // gives "Join now".
                    val invoke8 = if (meetUiState.frontCamera) "Join call" else "Join now"
                    // enabled is true while busy is set or the state is JOINING. It is passed to
                    // joinButton under that name as it stands.
                    val enabled = meetUiState.busy || meetUiState.state == LoadStatus.JOINING
                    val quality = meetUiState.net?.quality
                    // A null network value or a null quality counts as online. Only an explicit
                    // OFFLINE makes this false.
                    val online = quality != ConnectionQuality.OFFLINE
                    p19.startReplaceableGroup(16068792)
                    val clickFeedback = second as ClickFeedback
                    val changed25 = p19.changed(clickFeedback)
                    val meetViewModel = fourth as MeetViewModel
                    val changed26 = changed25 or p19.changedInstance(meetViewModel)
                    val mutableState3 = third as MutableState<*>
                    val changed27 = changed26 or p19.changed(mutableState3)
                    val session = fifth as MeetSession
                    val changed28 = changed27 or p19.changedInstance(session)
                    val mutableState4 = sixth as MutableState<*>
                    val changed29 = changed28 or p19.changed(mutableState4)
                    var rememberedValue13 = p19.rememberedValue()
                    if (changed29 || rememberedValue13 == Composer.Empty) {
                        // MeetLambda takes selector 23, then the two states, the click feedback,
                        // the view model and the session. The UI state in first is not part of the
                        // key.
                        rememberedValue13 = MeetLambda(23, mutableState3, mutableState4, clickFeedback, meetViewModel, session)
                        p19.updateRememberedValue(rememberedValue13)
                    }
                    val onJoin = rememberedValue13 as Function0<*>
                    p19.endReplaceableGroup()
                    // joinButton gets the remembered callback, the label and both flags computed
                    // above.
                    ButtonBar.joinButton(0, 2, p19, null, onJoin, invoke8, enabled, online)
                    // Closes the column opened for the error text and join button.
                    p19.endNode()
                }
                return Unit
            }
            else -> {
                // Handles every index with no branch of its own, so such instances must hold the
                // offer values in the slots cast below.
                val p110 = p1 as Composer
                if ((p2 as Int).and(3) == 2 && p110.skipping) {
                    p110.skipToGroupEnd()
                } else {
                    p110.startReplaceableGroup(886770388)
                    val handler = first as OfferDecisionHandler
                    // The key leaves out third and sixth, so replacing either MutableState object
                    // keeps the existing callback.
                    val changed30 = p110.changedInstance(handler).or(p110.changedInstance(second as OfferDto)).or(p110.changed(fourth as Function1<*, *>)).or(p110.changedInstance(fifth as OfferPage))
                    var rememberedValue14 = p110.rememberedValue()
                    if (changed30 || rememberedValue14 == Composer.Empty) {
                        val mutableState = third as MutableState<*>
                        val onResult = fourth as Function1<*, *>
                        val offerPage = fifth as OfferPage
                        val dto = second as OfferDto
                        val mutableState2 = sixth as MutableState<*>
                        // Selector 22 picks the offer action. The handler, DTO, result callback,
                        // page and both states are captured in that order.
                        rememberedValue14 = ActionLambda(handler, dto, onResult, offerPage, mutableState, mutableState2, 22)
                        p110.updateRememberedValue(rememberedValue14)
                    }
                    val onClick = rememberedValue14 as Function0<*>
                    p110.endReplaceableGroup()
                    // The button content comes from OfferFormFieldSet, while the click goes to the
                    // remembered offer callback.
                    w0.D2_2.m(onClick, null, false, null, null, null, null, null, null, OfferFormFieldSet.buttonContent, p110, 805306368, 510)
                }
                return Unit
            }
        }
    }
}
