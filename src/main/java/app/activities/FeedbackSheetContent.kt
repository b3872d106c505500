/*
 * Draws one of four screens from a single invoke entry point: variant 0 wraps
 * ActivitiesPageContent in ScreenLayout.pullToRefresh, variant 1 is a four-field verification form
 * with an attachment button and a send button, variant 2 hands an ActivitiesListContent block to
 * T4_2.a with merged padding, and variant 3 is a feedback form with topic chips, a screenshot slot
 * and a rating bar. Each constructor fixes variant and packs its inputs into the same shared
 * fields, so firstExtra to fourthExtra and the numbered states mean different things per variant.
 * invoke casts those fields back according to variant. Every branch reuses callbacks returned by
 * composer.L and builds new ones only when the slot is empty or a change check fires.
 */
package app.activities

import A0.j0_2
import A0.j1_2
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.action.TopicChips
import app.action.UnitCallback
import app.actions.ScopedActions
import app.attachments.PickedFile
import app.buttons.ButtonContent
import com.fenlelix.onecareer.feature.activities.ActivityRepository
import app.ai.ui.HapticHelper
import app.design.ScreenDimens
import app.design.ScreenLayout
import app.events.FieldSetter
import app.credits.FormStepLambdas
import app.feedback2.SupportRepository
import app.filters.ActivityFilters
import app.rating.RatingComponents
import app.screens.ActivitiesPageContent
import app.state.StateClearer
import app.submit.SubmitActions
import app.verification.SemanticsBlocks
import app.credits.StateSetter
import app.verification.VerificationFormLambdas
import app.verification.VerificationRepository
import com.fenlelix.onecareer.feature.activities.ActivitiesViewModel
import e0.Q_2
import e0.m0_2
import e0.t0
import e0.w0_2
import app.ui3.t3_2
import app.ui3.v4_2
import alumni.ui2.T4_2
import w0.A6_2
import w0.B6_2
import w0.D0_2
import w0.D2_2
import w0.F3_2
import w0.N0_2
import w0.P0_2
import w0.T5_2
import w0.e5_2

/**
 * Composable content for the activities screen and its sheets; [variant] selects which one is drawn.
 */
class FeedbackSheetContent : Q7.o_2 {
    /**
     * Only the constructors set this, to 0, 1, 2 or 3, and invoke switches on it. Changing which
     * constructor sets which value breaks every cast in the matching branch.
     */
    @JvmField val variant: Int
    /**
     * The first text field's state in variants 1 and 3, the details text in variant 3, and a state
     * passed to the page and refresh helpers in variant 0.
     */
    @JvmField val firstState: j0_2
    /**
     * invoke always reads this as observedState. In variant 0 it is the refreshing flag and must
     * hold a Boolean. In variant 2 it is part of the change check for the list content.
     */
    @JvmField val secondState: j0_2
    @JvmField val thirdState: j0_2
    @JvmField val fourthState: j0_2
    @JvmField val fifthState: j0_2
    @JvmField val sixthState: j0_2
    /**
     * Passed into every send, refresh, chip and list helper. Variants 1 to 3 also include it in
     * the change checks that rebuild those helpers.
     */
    @JvmField val haptics: HapticHelper
    @JvmField val scope: p9.c_2
    /**
     * Holds a different type per variant: the ActivitiesViewModel in 0, the attach callback in 1,
     * the SupportRepository in 2 and the screenshot-pick callback in 3. invoke casts it to match,
     * so a mismatched constructor throws ClassCastException.
     */
    @JvmField val firstExtra: Any?
    @JvmField val hostState: e5_2
    @JvmField val seventhState: j0_2
    /**
     * Holds the list state j0_2 in variant 0, the repository in 1 and 3, and an extra state in 2.
     * The thirdExtra and fourthExtra fields below follow the same per-variant packing, as each
     * constructor shows.
     */
    @JvmField val secondExtra: Any?
    @JvmField val thirdExtra: Any?
    @JvmField val fourthExtra: Any?

    constructor(
        firstState: j0_2, secondState: j0_2, thirdState: j0_2, fourthState: j0_2, fifthState: j0_2,
        sixthState: j0_2, seventhState: j0_2, eighthState: j0_2, ninthState: j0_2, tenthState: j0_2,
        haptics: HapticHelper, supportRepository: SupportRepository, scope: p9.c_2, hostState: e5_2,
    ) {
        // Variant 2 keeps the SupportRepository in firstExtra and moves the eighth to tenth states
        // into the three remaining extra slots. invoke later casts all three extras back to j0_2.
        variant = 2
        this.firstState = firstState
        this.secondState = secondState
        this.thirdState = thirdState
        this.fourthState = fourthState
        this.fifthState = fifthState
        this.sixthState = sixthState
        this.haptics = haptics
        this.scope = scope
        // In this variant the repository sits in firstExtra, whereas variant 3 stores its
        // SupportRepository in secondExtra. Each branch of invoke casts according to that
        // difference.
        firstExtra = supportRepository
        this.hostState = hostState
        this.seventhState = seventhState
        // The eighth, ninth and tenth states go to the extras because only seven typed j0_2 fields
        // exist.
        secondExtra = eighthState
        thirdExtra = ninthState
        fourthExtra = tenthState
    }

    /**
     * Builds variant 3, the feedback form. The details, topic, screenshot, error and sending
     * states map to firstState, fourthState, fifthState, sixthState and seventhState. The
     * callbacks, repository and context fill the extras.
     */
    constructor(
        detailsState: j0_2, onPickScreenshot: Q7.a_2, secondFieldState: j0_2, ratingState: j0_2, scope: p9.c_2,
        supportRepository: SupportRepository, context: Context, topicState: j0_2, haptics: HapticHelper,
        onSent: Q7.a_2, hostState: e5_2, screenshotState: j0_2, errorState: j0_2, sendingState: j0_2,
    ) {
        variant = 3
        firstState = detailsState
        // The screenshot-pick callback; invoke wraps it in UnitCallback only while no screenshot
        // is held in fifthState.
        firstExtra = onPickScreenshot
        secondState = secondFieldState
        // The rating state must hold a Number, because invoke converts it with toInt before
        // passing it to the rating bar.
        thirdState = ratingState
        this.scope = scope
        secondExtra = supportRepository
        thirdExtra = context
        fourthState = topicState
        this.haptics = haptics
        fourthExtra = onSent
        this.hostState = hostState
        // Must hold a PickedFile or null. A null value shows the attach button; a non-null value
        // shows the preview row with a remove button.
        fifthState = screenshotState
        sixthState = errorState
        seventhState = sendingState
    }

    /**
     * Builds variant 1, the verification form. Its four text fields occupy firstState to
     * fourthState, the attachment state is fifthState, and the error and sending states match
     * variant 3's slots so both forms share the same error text and send-button code shape.
     */
    constructor(
        onAttach: Q7.a_2, scope: p9.c_2, repository: VerificationRepository, context: Context, haptics: HapticHelper,
        onSent: Q7.a_2, hostState: e5_2, firstFieldState: j0_2, secondFieldState: j0_2, thirdFieldState: j0_2,
        fourthFieldState: j0_2, attachmentState: j0_2, errorState: j0_2, sendingState: j0_2,
    ) {
        variant = 1
        // The attach callback; invoke wraps it in UnitCallback(6, ...) for the attach button's
        // click.
        firstExtra = onAttach
        this.scope = scope
        secondExtra = repository
        thirdExtra = context
        this.haptics = haptics
        fourthExtra = onSent
        this.hostState = hostState
        firstState = firstFieldState
        secondState = secondFieldState
        thirdState = thirdFieldState
        fourthState = fourthFieldState
        fifthState = attachmentState
        sixthState = errorState
        // Read as a Boolean and passed to the send button on every draw.
        seventhState = sendingState
    }

    /**
     * Builds variant 0. refreshingState lands in secondState, which invoke reads as the
     * pull-to-refresh flag. The ActivityRepository goes to thirdExtra, the filters to fourthExtra
     * and eighthState to secondExtra.
     */
    constructor(
        scope: p9.c_2, viewModel: ActivitiesViewModel, firstState: j0_2, repository: ActivityRepository,
        refreshingState: j0_2, thirdState: j0_2, fourthState: j0_2, haptics: HapticHelper, hostState: e5_2,
        filters: ActivityFilters, fifthState: j0_2, sixthState: j0_2, seventhState: j0_2, eighthState: j0_2,
    ) {
        variant = 0
        this.scope = scope
        firstExtra = viewModel
        this.firstState = firstState
        thirdExtra = repository
        // The Boolean state that the refresh indicator follows. ScopedActions also receives it,
        // alongside thirdState, fourthState and firstState.
        secondState = refreshingState
        this.thirdState = thirdState
        this.fourthState = fourthState
        this.haptics = haptics
        this.hostState = hostState
        fourthExtra = filters
        this.fifthState = fifthState
        this.sixthState = sixthState
        this.seventhState = seventhState
        // Cast back to j0_2 in invoke and handed to ActivitiesPageContent as its last argument.
        secondExtra = eighthState
    }

    /**
     * Takes three arguments: o is the padding value (m0_2) used only by variants 0 and 2, o1 is
     * the composer and o2 is an Int bit mask. Every branch returns B7.D_2.a. The else branch is
     * reached only for variant 3, since no constructor sets any other value.
     */
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        // Typed as j1_2 so variants 0 and 2 can read value and pass it to change checks without a
        // cast.
        val observedState: j1_2 = secondState
        val modifier = M0.n_2.b
        val unit = B7.D_2.a
        val fourth = fourthExtra
        val second = secondExtra
        // The marker compared by identity with composer.L results. When they match, nothing has
        // been stored in that slot yet, so the branch builds the callback and passes it to g0.
        val empty = A0.n_2.a
        val third = thirdExtra
        val first = firstExtra
        return when (variant) {
            0 -> {
                val pad = o as m0_2
                val composer = o1 as A0.s_2
                val changed = (o2 as Number).toInt()
                // When bits 6 of changed are zero, 4 or 2 is ORed in depending on composer.g(pad).
                // For example, changed 0 with g false becomes 2, and 2 and 0x13 is 2, so content
                // is drawn. changed 18 keeps its value, and 18 and 0x13 is 18, so only P is called
                // when C() is true.
                if (((if ((changed and 6) == 0) changed or (if (composer.g(pad)) 4 else 2) else changed) and 0x13) == 18 && composer.C()) {
                    composer.P()
                } else {
                    val refreshing = observedState.value as Boolean
                    composer.W(342522445)
                    val coroutineScope = scope
                    // ScopedActions is rebuilt when the scope, view model, firstState or
                    // repository check is true. The other states passed to it are not part of this
                    // check.
                    val scopeChanged = composer.i(coroutineScope) or composer.i(first as ActivitiesViewModel)
                    val invalid = scopeChanged or composer.g(firstState) or composer.i(third as ActivityRepository)
                    var refresh = composer.L()
                    if (invalid || refresh === empty) {
                        // The resulting object is cast to Q7.a_2 and used as the refresh callback.
                        // Its last argument, 11, is passed through unchanged.
                        refresh = ScopedActions(coroutineScope, first as ActivitiesViewModel, secondState, thirdState, fourthState, firstState, third as ActivityRepository, 11)
                        composer.g0(refresh)
                    }
                    val onRefresh = refresh as Q7.a_2
                    composer.q(false)
                    val filters = fourth as ActivityFilters
                    val listState = second as j0_2
                    val viewModel = first as ActivitiesViewModel
                    // The page body is wrapped by I0.e_2.c with the composer, and
                    // ActivitiesPageContent receives the padding, scope, view model, haptics, host
                    // state, filters, list state and the remaining states.
                    ScreenLayout.pullToRefresh(refreshing, onRefresh, null,
                            I0.e_2.c(1406360109,
                            ActivitiesPageContent(pad, coroutineScope, viewModel, haptics, hostState, filters, firstState, fifthState, thirdState, fourthState, sixthState, seventhState, listState), composer), composer,
                            3072, 4)
                }
                unit
            }
            1 -> {
                val composer = o1 as A0.s_2
                val changed = (o2 as Number).toInt()
                // Unlike variants 0 and 2, this ignores o. For example, changed 16 gives 16 and
                // only P runs when C() is true, while changed 17 gives 17 and the form is drawn.
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // The column arrangement uses 10 units of spacing. Everything below up to
                    // composer.q(true) is placed inside this column.
                    val columnPolicy = e0.z.a(e0.m_2.g(10f), M0.b_2.X, composer, 6)
                    val keyHash = composer.P
                    val locals = composer.n()
                    val materialized = M0.a_2.d(composer, modifier)
                    val nodeFactory = l1.j.b
                    composer.a0()
                    // When O is true a new node is created from l1.j.b; otherwise j0 is called.
                    // The policy, locals and materialized modifier are then passed to A0.e_2.a0
                    // with the l1.j setters.
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    A0.e_2.a0(composer, l1.j.f, columnPolicy)
                    A0.e_2.a0(composer, l1.j.e, locals)
                    val setKeyHash = l1.j.g
                    // The key hash is passed through O2.d_2.s only when O is true or the stored
                    // value differs from it.
                    if (composer.O || composer.L() != keyHash) {
                        O2.d_2.s(keyHash, composer, keyHash, setKeyHash)
                    }
                    A0.e_2.a0(composer, l1.j.d, materialized)
                    val firstText = firstState.value as String?
                    val firstModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    composer.W(1347381677)
                    // This setter is rebuilt only when the slot holds the empty marker, not when
                    // firstState changes. The same holds for the other three field setters.
                    var firstSetter = composer.L()
                    if (firstSetter === empty) {
                        firstSetter = FieldSetter(firstState, 27)
                        composer.g0(firstSetter)
                    }
                    val onFirstChange = firstSetter as Q7.k_2
                    composer.q(false)
                    // Each field gets full width (1.0f) and a label from VerificationFormLambdas.
                    // Only the third field also gets a placeholder, which is why its flag argument
                    // reads 14156208 instead of 1573296.
                    F3_2.b(firstText, onFirstChange, firstModifier, false, false, null, VerificationFormLambdas.firstLabel, null, null, null, null, null, null, false,
                            null, null, null, true, 0, 0, null, null, null, composer, 1573296, 12582912, 0, 8257464)
                    val secondText = secondState.value as String?
                    val secondModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    composer.W(1347386696)
                    var secondSetter = composer.L()
                    if (secondSetter === empty) {
                        secondSetter = FieldSetter(secondState, 28)
                        composer.g0(secondSetter)
                    }
                    val onSecondChange = secondSetter as Q7.k_2
                    composer.q(false)
                    F3_2.b(secondText, onSecondChange, secondModifier, false, false, null, VerificationFormLambdas.secondLabel, null, null, null, null, null, null,
                            false, null, null, null, true, 0, 0, null, null, null, composer, 1573296, 12582912, 0,
                            8257464)
                    val thirdText = thirdState.value as String?
                    val thirdModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    composer.W(1347391405)
                    var thirdSetter = composer.L()
                    if (thirdSetter === empty) {
                        thirdSetter = FieldSetter(thirdState, 29)
                        composer.g0(thirdSetter)
                    }
                    val onThirdChange = thirdSetter as Q7.k_2
                    composer.q(false)
                    F3_2.b(thirdText, onThirdChange, thirdModifier, false, false, null, VerificationFormLambdas.thirdLabel, VerificationFormLambdas.thirdPlaceholder, null, null, null, null, null,
                            false, null, null, null, true, 0, 0, null, null, null, composer, 14156208, 12582912, 0,
                            8257336)
                    val fourthText = fourthState.value as String?
                    val fourthModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    composer.W(1347399207)
                    var fourthSetter = composer.L()
                    if (fourthSetter === empty) {
                        // Uses StateSetter rather than FieldSetter, the helper the first three
                        // fields use.
                        fourthSetter = StateSetter(fourthState, 0)
                        composer.g0(fourthSetter)
                    }
                    val onFourthChange = fourthSetter as Q7.k_2
                    composer.q(false)
                    F3_2.b(fourthText, onFourthChange, fourthModifier, false, false, null, VerificationFormLambdas.fourthLabel, null, null, null, null, null, null,
                            false, null, null, null, true, 0, 0, null, null, null, composer, 1573296, 12582912, 0,
                            8257464)
                    val buttonHeight = androidx.compose.foundation.layout.c_2.f(modifier, 48f)
                    composer.W(1347410337)
                    var semantics = composer.L()
                    if (semantics === empty) {
                        semantics = SemanticsBlocks(5)
                        composer.g0(semantics)
                    }
                    val semanticsBlock = semantics as Q7.k_2
                    composer.q(false)
                    // Applies SemanticsBlocks(5), cached once, to the 48-unit-high button
                    // modifier.
                    val buttonModifier = s1.m_2.b(buttonHeight, false, semanticsBlock)
                    composer.W(1347403641)
                    val onAttach = first as Q7.a_2
                    // The click wrapper is rebuilt whenever the attach callback changes, so a new
                    // callback passed to this object is picked up.
                    val attachChanged = composer.g(onAttach)
                    var attachClick = composer.L()
                    if (attachChanged || attachClick === empty) {
                        attachClick = UnitCallback(6, onAttach)
                        composer.g0(attachClick)
                    }
                    val onAttachClick = attachClick as Q7.a_2
                    composer.q(false)
                    // The button content is ButtonContent bound to fifthState, the attachment
                    // state.
                    D0_2.a(onAttachClick, I0.e_2.c(922556847, ButtonContent(fifthState, 26), composer), buttonModifier, false, VerificationFormLambdas.attachButtonIcon, null, null,
                            null, null, null, null, composer, 24624, 0, 2024)
                    val labelStyle = (composer.l(B6_2.a) as A6_2).l
                    val colorSchemeLocal = P0_2.a
                    // Helper text drawn in the typography's l style and colour s of the colour
                    // scheme local.
                    T5_2.b("Needed unless you give a college email. Only Northwind staff see it; it isn't read by AI.",
                            null, (composer.l(colorSchemeLocal) as N0_2).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, labelStyle, composer, 6, 0, 65530)
                    val errorText = sixthState.value as String?
                    composer.W(1347419688)
                    // Error text is drawn only when sixthState is non-null, in colour w of the
                    // colour scheme. A null value leaves no gap.
                    if (errorText != null) {
                        T5_2.b(errorText, null, (composer.l(colorSchemeLocal) as N0_2).w, 0L, null, null, null, 0L, null, null, 0L, 0,
                                false, 0, 0, null, null, composer, 0, 0, 131066)
                    }
                    composer.q(false)
                    val sendModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    val sending = seventhState.value as Boolean
                    composer.W(1347424584)
                    val coroutineScope = scope
                    val scopeChanged = composer.i(coroutineScope)
                    val repository = second as VerificationRepository
                    val repositoryChanged = scopeChanged or composer.i(repository)
                    val context = third as Context
                    val contextChanged = repositoryChanged or composer.i(context)
                    val hapticsChanged = contextChanged or composer.g(haptics)
                    val onSent = fourth as Q7.a_2
                    val sentChanged = hapticsChanged or composer.g(onSent)
                    // Any true check among scope, repository, context, haptics, onSent or
                    // hostState rebuilds SubmitActions, so the send action always captures the
                    // current ones.
                    val invalid = sentChanged or composer.g(hostState)
                    var send = composer.L()
                    if (invalid || send === empty) {
                        // The submit action receives the sending and error states first, then the
                        // four field states in order and the attachment state. The last argument,
                        // 2, is passed through unchanged.
                        send = SubmitActions(coroutineScope, seventhState, sixthState, repository, context, firstState, secondState, thirdState, fourthState, fifthState, haptics, onSent, hostState, 2)
                        composer.g0(send)
                    }
                    val onSend = send as Q7.a_2
                    composer.q(false)
                    // The sending flag and a constant false are the last two arguments here,
                    // whereas variant 3 passes its hasDetails result in that last slot.
                    t3_2.e(54, 8, composer, sendModifier, onSend, "Send request", sending, false)
                    // Ends the column block opened by the a0 call above.
                    composer.q(true)
                }
                unit
            }
            2 -> {
                val pad = o as m0_2
                val composer = o1 as A0.s_2
                val changed = (o2 as Number).toInt()
                if (((if ((changed and 6) == 0) changed or (if (composer.g(pad)) 4 else 2) else changed) and 0x13) == 18 && composer.C()) {
                    composer.P()
                } else {
                    // Combines the incoming padding with ScreenDimens.contentPadding, and the
                    // result is handed to T4_2.a as its content padding.
                    val contentPadding = ScreenLayout.mergePadding(pad, ScreenDimens.contentPadding, composer)
                    val defaultArrangement = e0.m_2.a
                    val spacing = e0.m_2.g(ScreenDimens.itemSpacing)
                    composer.W(439051881)
                    val firstChanged = composer.g(firstState)
                    // observedState here is secondState, and it is part of this check together
                    // with firstState, thirdState to sixthState and haptics.
                    val statesChanged = composer.g(observedState) or firstChanged or composer.g(thirdState) or composer.g(fourthState) or composer.g(fifthState) or composer.g(sixthState) or composer.g(haptics)
                    val coroutineScope = scope
                    val scopeChanged = statesChanged or composer.i(coroutineScope)
                    val supportRepository = first as SupportRepository
                    // secondExtra, thirdExtra and fourthExtra are passed to ActivitiesListContent
                    // but are not part of this check.
                    val invalid = scopeChanged or composer.i(supportRepository) or composer.g(hostState) or composer.g(seventhState)
                    var content = composer.L()
                    if (invalid || content === empty) {
                        // Note the argument order: sixthState is passed before fifthState, and the
                        // three extras are cast to j0_2 here.
                        content = ActivitiesListContent(firstState, secondState, thirdState, fourthState, sixthState, fifthState, second as j0_2, third as j0_2, seventhState, fourth as j0_2, haptics, supportRepository, coroutineScope,
                                hostState)
                        composer.g0(content)
                    }
                    val listContent = content as Q7.k_2
                    composer.q(false)
                    // The list block and the spacing are passed to T4_2.a together with the merged
                    // padding.
                    T4_2.a(null, null, contentPadding, false, spacing, null, null, false, listContent, composer, 24576, 235)
                }
                unit
            }
            else -> {
                val composer = o1 as A0.s_2
                val changed = (o2 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // Same column setup as variant 1, but the l1.j setters are kept in locals
                    // because the screenshot row below reuses them.
                    val columnPolicy = e0.z.a(e0.m_2.g(10f), M0.b_2.X, composer, 6)
                    val keyHash = composer.P
                    val locals = composer.n()
                    val materialized = M0.a_2.d(composer, modifier)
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
                    A0.e_2.a0(composer, setLocals, locals)
                    val setKeyHash = l1.j.g
                    if (composer.O || composer.L() != keyHash) {
                        O2.d_2.s(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = l1.j.d
                    A0.e_2.a0(composer, setModifier, materialized)
                    T5_2.b("What is it about?", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, (composer.l(B6_2.a) as A6_2).m, composer, 6, 0, 65534)
                    val chipSpacing = e0.m_2.g(8f)
                    // TopicChips binds fourthState, the topic state, with haptics. The chips are
                    // laid out by Q_2.a with 8 units of spacing.
                    Q_2.a(null, chipSpacing, null, 0, 0, null, I0.e_2.c(-151739586, TopicChips(haptics, fourthState, 2), composer), composer, 1572912,
                            61)
                    val details = firstState.value as String?
                    composer.W(-1238878749)
                    val detailsChanged = composer.g(firstState)
                    var detailsSetter = composer.L()
                    // Unlike variant 1's fields, this setter is rebuilt whenever firstState
                    // changes. The same holds for the second field and the rating below.
                    if (detailsChanged || detailsSetter === empty) {
                        detailsSetter = StateSetter(firstState, 22)
                        composer.g0(detailsSetter)
                    }
                    val onDetailsChange = detailsSetter as Q7.k_2
                    composer.q(false)
                    // The details text, its setter, the label "Tell us more" and the numbers 5 and
                    // 4000 are passed to t3_2.a.
                    t3_2.a(details, onDetailsChange, "Tell us more", null, 5, 4000, false, null, null, false, composer, 221568, 968)
                    val screenshot = fifthState.value as PickedFile?
                    if (screenshot == null) {
                        composer.W(249597003)
                        val buttonModifier = androidx.compose.foundation.layout.c_2.f(modifier, 48f)
                        composer.W(-1238874286)
                        val onPickScreenshot = first as Q7.a_2
                        val pickChanged = composer.g(onPickScreenshot)
                        var pickClick = composer.L()
                        if (pickChanged || pickClick === empty) {
                            pickClick = UnitCallback(7, onPickScreenshot)
                            composer.g0(pickClick)
                        }
                        val onPickClick = pickClick as Q7.a_2
                        composer.q(false)
                        D0_2.a(onPickClick, FormStepLambdas.attachButtonLabel, buttonModifier, false, FormStepLambdas.attachButtonIcon, null, null, null, null, null, null, composer, 25008,
                                0, 2024)
                        composer.q(false)
                    } else {
                        // Opens a row with vertical centring. It reuses nodeFactory and the
                        // setters from the column, so both blocks go through the same node steps.
                        composer.W(-1238867887)
                        val centerVertically = M0.b_2.V
                        val rowPolicy = t0.b(e0.m_2.a, centerVertically, composer, 48)
                        val rowKeyHash = composer.P
                        val rowLocals = composer.n()
                        val rowMaterialized = M0.a_2.d(composer, modifier)
                        composer.a0()
                        if (composer.O) {
                            composer.m(nodeFactory)
                        } else {
                            composer.j0()
                        }
                        A0.e_2.a0(composer, setPolicy, rowPolicy)
                        A0.e_2.a0(composer, setLocals, rowLocals)
                        if (composer.O || composer.L() != rowKeyHash) {
                            O2.d_2.s(rowKeyHash, composer, rowKeyHash, setKeyHash)
                        }
                        A0.e_2.a0(composer, setModifier, rowMaterialized)
                        val rowScope = w0_2.a
                        composer.W(-858046836)
                        // The decoded preview is cached per screenshot. Decoding runs again only
                        // when the picked file changes, not on every draw.
                        val screenshotChanged = composer.g(screenshot)
                        var preview = composer.L()
                        if (screenshotChanged || preview === empty) {
                            // Decoding failures fall back to showing the file name.
                            preview = runCatching {
                                val bytes = screenshot.bytes
                                val bitmap: Bitmap? = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                                if (bitmap != null) {
                                    T0.g_2(bitmap)
                                } else {
                                    null
                                }
                            }.getOrNull()
                            composer.g0(preview)
                        }
                        val image = preview as T0.g_2?
                        composer.q(false)
                        if (image != null) {
                            composer.W(-858041484)
                            // The image takes a weight of 1.0f in the row and is limited by a
                            // 120-unit height modifier.
                            v4_2.b(image, "Screenshot preview",
                                    rowScope.a(androidx.compose.foundation.layout.c_2.h(modifier, 0.0f, 120f, 1), 1.0f, true),
                                    j1.i_2.b, composer, 24624, 232)
                            composer.q(false)
                        } else {
                            composer.W(-858036365)
                            // The name also takes the row's full remaining weight, so the remove
                            // button stays at the row's end.
                            val nameModifier = rowScope.a(modifier, 1.0f, true)
                            T5_2.b(screenshot.name, nameModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                    null, null, composer, 0, 0, 131068)
                            composer.q(false)
                        }
                        composer.W(-858034090)
                        var clear = composer.L()
                        if (clear === empty) {
                            // StateClearer is bound to fifthState and cached once. Clearing the
                            // screenshot brings back the attach button on the next draw.
                            clear = StateClearer(fifthState, 16)
                            composer.g0(clear)
                        }
                        val onClear = clear as Q7.a_2
                        composer.q(false)
                        D2_2.i(onClear, null, false, null, null, FormStepLambdas.removeAttachmentIcon, composer, 196614, 30)
                        // q(true) and q(false) close the row block and the W(-1238867887) group,
                        // in reverse order of how they were opened.
                        composer.q(true)
                        composer.q(false)
                    }
                    val secondText = secondState.value as String?
                    val secondModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    composer.W(-1238848479)
                    val secondChanged = composer.g(secondState)
                    var secondSetter = composer.L()
                    if (secondChanged || secondSetter === empty) {
                        secondSetter = StateSetter(secondState, 23)
                        composer.g0(secondSetter)
                    }
                    val onSecondChange = secondSetter as Q7.k_2
                    composer.q(false)
                    F3_2.b(secondText, onSecondChange, secondModifier, false, false, null, FormStepLambdas.fieldLabel, FormStepLambdas.fieldPlaceholder, null, null, null, null, null,
                            false, null, null, null, true, 0, 0, null, null, null, composer, 14156160, 12582912, 0,
                            8257336)
                    val typographyLocal = B6_2.a
                    T5_2.b("How do you like Northwind so far? (optional)", null, 0L, 0L, null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, (composer.l(typographyLocal) as A6_2).m, composer, 6, 0, 65534)
                    // The rating state is read as a Number and converted to Int for the rating
                    // bar.
                    val rating = (thirdState.value as Number).toInt()
                    composer.W(-1238838217)
                    val ratingChanged = composer.g(thirdState)
                    var ratingSetter = composer.L()
                    if (ratingChanged || ratingSetter === empty) {
                        ratingSetter = StateSetter(thirdState, 24)
                        composer.g0(ratingSetter)
                    }
                    val onRatingChange = ratingSetter as Q7.k_2
                    composer.q(false)
                    RatingComponents.ratingBar(rating, onRatingChange, "Rating", null, composer, 384)
                    val errorText = sixthState.value as String?
                    composer.W(-1238836767)
                    if (errorText != null) {
                        T5_2.b(errorText, null, (composer.l(P0_2.a) as N0_2).w, 0L, null, null, null, 0L, null, null, 0L, 0,
                                false, 0, 0, null, null, composer, 0, 0, 131066)
                    }
                    composer.q(false)
                    val sendModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    val sending = seventhState.value as Boolean
                    // Sending needs at least three characters of details.
                    val hasDetails = A0.o_2.c(firstState.value as String?) >= 3
                    composer.W(-1238830578)
                    val coroutineScope = scope
                    val scopeChanged = composer.i(coroutineScope)
                    val supportRepository = second as SupportRepository
                    val repositoryChanged = scopeChanged or composer.i(supportRepository)
                    val context = third as Context
                    // fifthState, the screenshot, is not part of this check, although
                    // SubmitActions receives it.
                    val inputsChanged = repositoryChanged or composer.i(context) or composer.g(fourthState) or composer.g(firstState) or composer.g(secondState) or composer.g(thirdState) or composer.g(haptics)
                    val onSent = fourth as Q7.a_2
                    val sentChanged = inputsChanged or composer.g(onSent)
                    val invalid = sentChanged or composer.g(hostState)
                    var send = composer.L()
                    if (invalid || send === empty) {
                        // The argument order differs from variant 1: the topic state comes first,
                        // then details, the second field, the rating and the screenshot. The last
                        // argument, 3, is passed through unchanged.
                        send = SubmitActions(coroutineScope, seventhState, sixthState, supportRepository, context, fourthState, firstState, secondState, thirdState, fifthState, haptics, onSent, hostState, 3)
                        composer.g0(send)
                    }
                    val onSend = send as Q7.a_2
                    composer.q(false)
                    // hasDetails is the last argument. For example, when A0.o_2.c returns 2 for
                    // the details text, false is passed here.
                    t3_2.e(54, 0, composer, sendModifier, onSend, "Send to the team", sending, hasDetails)
                    val labelStyle = (composer.l(typographyLocal) as A6_2).l
                    T5_2.b("Saved on your phone first \u2014 it's sent as soon as you're online.", null,
                            (composer.l(P0_2.a) as N0_2).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            labelStyle, composer, 6, 0, 65530)
                    // Ends the column opened at the start of this branch. The footer text above is
                    // its last child.
                    composer.q(true)
                }
                unit
            }
        }
    }
}
