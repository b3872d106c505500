/*
 * Packs the inputs of one of many composable bodies into seven untyped slots plus an integer tag,
 * and draws three of those bodies: a call sheet, an offer decision card and a signed-documents
 * card. Each constructor assigns its arguments to the slots in its own order and fixes arity,
 * either to a literal or to a variant passed by the caller. A slot's name therefore says nothing
 * reliable about what it holds. Each renderer casts the slots back to the types it expects, so
 * those casts only succeed for an instance built by a constructor whose slot order matches. Change
 * a constructor's assignments and the matching renderer's casts together.
 */
package app.certify.ui

import H0.D4_2
import H0.L7_2
import H0.M7_2
import H0.b7_2
import H0.k6_2
import H0.u3_2
import H0.x0_2
import L0.b0_2
import android.content.Context
import app.actions.FeatureActions
import app.certify.CertifyQuestion
import app.certify.CertifyViewModel
import app.common.StateAction
import app.composeutil.GroupReads
import app.design.Buttons
import app.di.AppContainer
import app.docrequest.BuiltZip
import app.docrequest.DeferredCall
import app.docrequest.DocRequest
import app.docrequest.DocRequestViewModel
import app.feed.FeedViewModel
import app.idcard.IdentityCard
import app.idcard.IdentityData
import app.jobs.ui.ActionBar
import app.journey.BoundAction
import app.journey.JourneyProgress
import app.journey.JourneyStep
import app.journey.JourneyViewModel
import app.lists.ListFilter
import app.lists.ListSorter
import app.meet.CallActions
import app.meet.CallScreenKt
import app.meet.MeetRoom
import app.meet.MeetUi
import app.meet.TextSetter
import app.mentors.InviteAction
import app.money.DateFormat
import app.money.DateUtils
import app.nav.Navigator
import app.offers.OfferComposables
import app.offers.OfferDecision
import app.offers.OfferRepository
import app.offers.Readiness2
import app.offers.SignedFiles
import app.profile.ProfileActions
import app.proof.PowStarted
import app.proof.ProofState
import app.rounds.RoundsViewModel
import app.settings.SettingsStore
import com.fenlelix.onecareer.feature.applications.RoundRow
import com.fenlelix.onecareer.feature.certify.Attempt
import com.fenlelix.onecareer.feature.garvenex.CoverLetterViewModel
import com.fenlelix.onecareer.feature.garvenex.LetterRow
import com.fenlelix.onecareer.feature.grow.GrowScreenState
import com.fenlelix.onecareer.feature.grow.NewsActions
import com.fenlelix.onecareer.feature.grow.NewsItem
import com.fenlelix.onecareer.feature.jobs.common.JobSectionContent
import com.fenlelix.onecareer.feature.journey.GuidedPath
import com.fenlelix.onecareer.feature.meet.MeetState
import com.fenlelix.onecareer.feature.offers.OfferDto
import java.time.LocalDate
import java.util.ArrayList
import p0.m0_2
import p0.p0_2

// Holds the values captured by several composable bodies; arity selects which body runs.
class ActionContent : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Tag set by every constructor. The fixed constructors use literals from 2 to 28, and the five
     * constructors with a trailing variant parameter copy whatever Int the caller passes, so
     * nothing here checks that the tag and the slot layout agree.
     */
    val arity: Int
    /**
     * Every constructor assigns all seven slots, and the same slot holds unrelated types across
     * constructors. For example, steps receives a Navigator, a DateFormat, a CertifyViewModel, a
     * callback or whatever the variant constructors are given.
     */
    val expandedState: Any?
    val actions: Any?
    val payload: Any?
    val viewModel: Any?
    val steps: Any?
    val input: Any?
    val context: Any?

    constructor(
        navigator: Navigator?,
        onDone: (() -> Unit)?,
        firstState: b0_2<*>?,
        secondState: b0_2<*>?,
        thirdState: b0_2<*>?,
        scope: ea.c_2?,
        settings: SettingsStore?,
    ) {
        // The settings store lands in viewModel and the Navigator in steps, so code reading this
        // layout must not assume viewModel holds a view model.
        arity = 9
        expandedState = firstState
        actions = scope
        viewModel = settings
        steps = navigator
        input = onDone
        payload = secondState
        context = thirdState
    }

    constructor(
        firstState: b0_2<*>?,
        feed: FeedViewModel?,
        dateFormat: DateFormat?,
        container: AppContainer?,
        secondState: b0_2<*>?,
        thirdState: b0_2<*>?,
        fourthState: b0_2<*>?,
    ) {
        // Here the AppContainer goes to actions and the FeedViewModel to viewModel, while the
        // three further states fill payload, input and context.
        arity = 3
        expandedState = firstState
        viewModel = feed
        steps = dateFormat
        actions = container
        payload = secondState
        input = thirdState
        context = fourthState
    }

    constructor(
        firstState: b0_2<*>?,
        secondState: b0_2<*>?,
        thirdState: b0_2<*>?,
        fourthState: b0_2<*>?,
        fifthState: b0_2<*>?,
        grow: GrowScreenState?,
        onDone: (() -> Unit)?,
    ) {
        // Five state holders fill five slots, leaving input for the GrowScreenState and context
        // for the callback.
        arity = 13
        expandedState = firstState
        payload = secondState
        actions = thirdState
        viewModel = fourthState
        steps = fifthState
        input = grow
        context = onDone
    }

    constructor(
        firstState: b0_2<*>?,
        filter: ListFilter?,
        listState: q0.u_2?,
        sorter: ListSorter?,
        secondState: b0_2<*>?,
        onDone: (() -> Unit)?,
        navigator: Navigator?,
    ) {
        // The list state object goes to viewModel and the sorter to steps, with the Navigator in
        // context.
        arity = 6
        expandedState = firstState
        actions = filter
        viewModel = listState
        steps = sorter
        payload = secondState
        input = onDone
        context = navigator
    }

    constructor(
        certify: CertifyViewModel?,
        text: String?,
        question: CertifyQuestion?,
        attempt: Attempt?,
        container: AppContainer?,
        firstState: b0_2<*>?,
        secondState: b0_2<*>?,
    ) {
        // The question text is stored in viewModel and the Attempt in context, so both slot names
        // are unrelated to their content here.
        arity = 5
        steps = certify
        viewModel = text
        input = question
        context = attempt
        actions = container
        expandedState = firstState
        payload = secondState
    }

    constructor(
        request: DocRequest?,
        appContext: Context?,
        zip: BuiltZip?,
        launcher: d.h_2?,
        docViewModel: DocRequestViewModel?,
        firstState: b0_2<*>?,
        secondState: b0_2<*>?,
    ) {
        // Android Context is kept in context, the BuiltZip in viewModel and the launcher in steps.
        arity = 11
        actions = request
        context = appContext
        viewModel = zip
        steps = launcher
        input = docViewModel
        expandedState = firstState
        payload = secondState
    }

    constructor(
        appContext: Context?,
        text: String?,
        scope: ea.c_2?,
        identity: IdentityData?,
        container: AppContainer?,
        snackbar: k6_2?,
        state: b0_2<*>?,
    ) {
        // Only one state holder is stored, in expandedState, while payload receives the scope
        // object rather than a state.
        arity = 17
        context = appContext
        viewModel = text
        payload = scope
        steps = identity
        actions = container
        input = snackbar
        expandedState = state
    }

    constructor(
        row: RoundRow?,
        dateFormat: DateFormat?,
        rounds: RoundsViewModel?,
        container: AppContainer?,
        onChange: Function1<*, *>?,
        onDone: (() -> Unit)?,
        text: String?,
    ) {
        // expandedState holds a RoundRow rather than a state holder, and payload holds a
        // DateFormat, so casts to state types must not be applied to this layout.
        arity = 2
        expandedState = row
        payload = dateFormat
        steps = rounds
        actions = container
        input = onChange
        context = onDone
        viewModel = text
    }

    constructor(
        item: NewsItem?,
        dateFormat: DateFormat?,
        news: NewsActions?,
        appContext: Context?,
        firstState: b0_2<*>?,
        secondState: b0_2<*>?,
        container: AppContainer?,
    ) {
        // The NewsItem goes to viewModel and the NewsActions to input, with the two states in
        // expandedState and payload.
        arity = 15
        viewModel = item
        steps = dateFormat
        input = news
        context = appContext
        expandedState = firstState
        payload = secondState
        actions = container
    }

    constructor(
        path: GuidedPath?,
        journey: JourneyViewModel?,
        list: List<*>?,
        state: b0_2<*>?,
        progress: JourneyProgress?,
        text: String?,
        container: AppContainer?,
    ) {
        // payload holds the GuidedPath and context the JourneyProgress, while the single state
        // sits in expandedState.
        arity = 20
        payload = path
        steps = journey
        input = list
        expandedState = state
        context = progress
        viewModel = text
        actions = container
    }

    constructor(
        card: IdentityCard?,
        firstState: b0_2<*>?,
        container: AppContainer?,
        list: List<*>?,
        text: String?,
        secondState: b0_2<*>?,
        profile: ProfileActions?,
    ) {
        // The IdentityCard is stored in steps and the ProfileActions in context.
        arity = 18
        steps = card
        expandedState = firstState
        actions = container
        input = list
        viewModel = text
        payload = secondState
        context = profile
    }

    constructor(
        step: JourneyStep?,
        journey: JourneyViewModel?,
        progress: JourneyProgress?,
        onDone: (() -> Unit)?,
        list: List<*>?,
        dateFormat: DateFormat?,
        container: AppContainer?,
    ) {
        // expandedState holds a JourneyStep and steps holds the callback, showing that neither
        // slot name constrains its type.
        arity = 19
        expandedState = step
        payload = journey
        viewModel = progress
        steps = onDone
        input = list
        context = dateFormat
        actions = container
    }

    constructor(
        first: Any?,
        firstState: b0_2<*>?,
        secondState: b0_2<*>?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        variant: Int,
    ) {
        // The caller both chooses the tag and fills the slots in this order, with the first
        // untyped value going to viewModel and the states to expandedState and payload.
        arity = variant
        viewModel = first
        expandedState = firstState
        payload = secondState
        actions = second
        steps = third
        input = fourth
        context = fifth
    }

    constructor(
        first: Any?,
        firstState: b0_2<*>?,
        second: Any?,
        third: Any?,
        secondState: b0_2<*>?,
        fourth: Any?,
        fifth: Any?,
        variant: Int,
    ) {
        // This differs from the previous variant constructor only in where the values go: the
        // first value lands in actions and the second state in payload, after two untyped values.
        arity = variant
        actions = first
        expandedState = firstState
        viewModel = second
        steps = third
        payload = secondState
        input = fourth
        context = fifth
    }

    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        firstState: b0_2<*>?,
        secondState: b0_2<*>?,
        thirdState: b0_2<*>?,
        variant: Int,
    ) {
        // This slot order matches the casts in renderDecisionCard: first is read as Readiness2?,
        // second as the pending decision String?, third as OfferRepository and fourth as OfferDto,
        // while the three states are read as the terms checkbox, the confirmation text and the
        // decline action target.
        arity = variant
        actions = first
        viewModel = second
        steps = third
        input = fourth
        expandedState = firstState
        payload = secondState
        context = thirdState
    }

    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        sixth: Any?,
        seventh: Any?,
        variant: Int,
    ) {
        // All seven values are untyped and are written in parameter order, except that the third
        // and fourth go to expandedState and payload.
        arity = variant
        actions = first
        viewModel = second
        expandedState = third
        payload = fourth
        steps = fifth
        input = sixth
        context = seventh
    }

    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        container: AppContainer?,
        firstState: b0_2<*>?,
        secondState: b0_2<*>?,
        variant: Int,
    ) {
        // This slot order matches the casts in renderSignedCard: first is read as OfferDecision,
        // second as DateFormat, third as the scope for downloads and fourth as SignedFiles. The
        // first state is read as the download state and the second is handed to FeatureActions.
        arity = variant
        viewModel = first
        steps = second
        input = third
        context = fourth
        actions = container
        expandedState = firstState
        payload = secondState
    }

    constructor(
        list: List<*>?,
        invite: InviteAction?,
        onDone: (() -> Unit)?,
        firstState: b0_2<*>?,
        secondState: b0_2<*>?,
        thirdState: b0_2<*>?,
        fourthState: b0_2<*>?,
    ) {
        // The list goes to actions, the InviteAction to viewModel and the callback to steps, with
        // the four states in the remaining slots.
        arity = 27
        actions = list
        viewModel = invite
        steps = onDone
        expandedState = firstState
        payload = secondState
        input = thirdState
        context = fourthState
    }

    constructor(
        room: MeetRoom?,
        state: b0_2<*>?,
        entries: ArrayList<*>?,
        dateFormat: DateFormat?,
        container: AppContainer?,
        firstList: List<*>?,
        secondList: List<*>?,
    ) {
        // viewModel holds an ArrayList of entries and input/context hold two further lists, while
        // payload holds the MeetRoom.
        arity = 21
        payload = room
        expandedState = state
        viewModel = entries
        steps = dateFormat
        actions = container
        input = firstList
        context = secondList
    }

    constructor(
        container: AppContainer?,
        row: LetterRow?,
        scope: ea.c_2?,
        letters: CoverLetterViewModel?,
        snackbar: k6_2?,
        state: b0_2<*>?,
        focus: V0.s_2?,
    ) {
        // The scope object sits in viewModel and the focus object in context, with the single
        // state in expandedState.
        arity = 8
        actions = container
        payload = row
        viewModel = scope
        steps = letters
        input = snackbar
        expandedState = state
        context = focus
    }

    constructor(
        container: AppContainer?,
        meetUi: MeetUi?,
        callActions: CallActions?,
        state: MeetState?,
        onChange: Function1<*, *>?,
        onFirst: (() -> Unit)?,
        onSecond: (() -> Unit)?,
    ) {
        // This layout is the one renderSheet casts from: each parameter lands in the slot
        // renderSheet reads for that type, so the order here and the order of the cast arguments
        // there must stay in step.
        arity = 22
        actions = container
        expandedState = meetUi
        payload = callActions
        viewModel = state
        steps = onChange
        input = onFirst
        context = onSecond
    }

    constructor(
        proofState: ProofState?,
        textState: F1.K_2?,
        started: PowStarted?,
        proof: com.fenlelix.onecareer.feature.proof.ProofViewModel?,
        container: AppContainer?,
        text: String?,
        value: Long?,
    ) {
        // context holds a boxed Long and viewModel holds a String, so both are nullable values
        // rather than objects with behaviour.
        arity = 28
        expandedState = proofState
        payload = textState
        steps = started
        input = proof
        actions = container
        viewModel = text
        context = value
    }

    /** Sheet body of the call screen. */
    @Suppress("UNCHECKED_CAST")
    private fun renderSheet(
        scope: Any?,
        composer: Any?,
        changed: Any?,
    ): Any {
        val composerImpl = composer as L0.p_2
        val flags = (changed as Number).toInt()
        // The body is skipped only when the low flag bits equal 16 and composerImpl.C() is true.
        // For example, changed = 0x10 gives 0x10 and 0x11 = 16, so C() decides, while changed =
        // 0x11 gives 17 and always renders.
        if ((flags and 0x11) == 16 && composerImpl.C()) {
            composerImpl.P()
        } else {
            // Every slot is cast before or during the call, so an instance built with another
            // layout fails here with ClassCastException rather than drawing anything.
            val onSecond = context as () -> Unit
            CallScreenKt.callSheet(
                actions as AppContainer,
                expandedState as MeetUi,
                payload as CallActions,
                viewModel as MeetState,
                steps as Function1<Any?, Unit>,
                input as () -> Unit,
                onSecond,
                composerImpl,
                0,
            )
        }
        // Unit is returned on both paths so the method fits the Any result of the Function3
        // signature.
        return Unit
    }

    /** Decision card: confirm the terms, then accept or decline the offer. */
    @Suppress("UNCHECKED_CAST")
    private fun renderDecisionCard(
        scope: Any?,
        composer: Any?,
        changed: Any?,
    ): Any {
        val composerImpl = composer as L0.p_2
        val flags = (changed as Number).toInt()
        if ((flags and 0x11) == 16 && composerImpl.C()) {
            composerImpl.P()
        } else {
            // The title is emitted before the skip-independent content, so it appears above the
            // checkbox row on every render that is not skipped.
            ActionBar.sectionTitle("Decide", null, composerImpl, 6, 2)
            val centerVertically = X0.b_2.X
            val base = X0.n_2.b
            val checkboxRole = D1.h_2(1)
            // The toggle action is created once, when the stored value is the sentinel L0.l_2.a,
            // and reused afterwards. It never depends on the offer, only on the checkbox state.
            composerImpl.W(81309702)
            var toggle = composerImpl.L()
            val empty = L0.l_2.a
            val readState = expandedState as b0_2<*>
            if (toggle === empty) {
                toggle = StateAction(readState, 11)
                composerImpl.g0(toggle)
            }
            val onToggle = toggle as () -> Unit
            composerImpl.q(false)
            // Row holding the "read the terms" checkbox; tapping the row toggles it.
            val rowModifier = androidx.compose.foundation.a_2.e(base, false, null, checkboxRole, onToggle, 3)
            val rowPolicy = m0_2.b(p0.m_2.a, centerVertically, composerImpl, 48)
            val rowKeyHash = composerImpl.P
            val rowLocals = composerImpl.n()
            val rowMaterialized = X0.a_2.d(composerImpl, rowModifier)
            val nodeFactory = w1.j.b
            composerImpl.a0()
            if (composerImpl.O) {
                composerImpl.m(nodeFactory)
            } else {
                composerImpl.j0()
            }
            val setMeasurePolicy = w1.j.f
            L0.d_2.c0(setMeasurePolicy, composerImpl, rowPolicy)
            val setLocals = w1.j.e
            L0.d_2.c0(setLocals, composerImpl, rowLocals)
            val setKeyHash = w1.j.g
            // The key hash is written when composerImpl.O is true or when the stored value differs
            // from the current key hash, and skipped when it is unchanged.
            if (composerImpl.O || composerImpl.L() != rowKeyHash) {
                androidx.datastore.preferences.protobuf.P_2.t(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
            }
            val setModifier = w1.j.d
            L0.d_2.c0(setModifier, composerImpl, rowMaterialized)
            // The checkbox is shown from readState.value cast to Boolean and given no change
            // handler here, so the row's click action is the only way this code changes it.
            x0_2.a(readState.value as Boolean, null, null, false, null, null, composerImpl, 48, 60)
            p0.f_2.b(composerImpl, androidx.compose.foundation.layout.c_2.r(base, 4f))
            val offer = input as OfferDto
            b7_2.b(
                "I've read the terms of this version (v" +
                    offer.version +
                    (
                        if (offer.materialVersion > 1) {
                            io.github.jan.supabase.realtime.a_2.i(", revision ", offer.materialVersion)
                        } else {
                            ""
                        }
                        ) + ").",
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
                (composerImpl.l(M7_2.a) as L7_2).k,
                composerImpl,
                0,
                0,
                65534,
            )
            // Closes the checkbox row and reads whether the terms were ticked.
            val termsRead = GroupReads.endAndRead(composerImpl, true, 81320901, readState) as Boolean
            // These three casts assume the decision-card layout: steps holds the repository,
            // viewModel the pending decision string or null, and actions the readiness object or
            // null.
            val offerRepository = steps as OfferRepository
            val pendingDecision = viewModel as String?
            val readiness = actions as Readiness2?
            if (termsRead && (readiness == null || !readiness.termsConfirmed)) {
                // idle is true only while no decision is pending, so the confirm-read control gets
                // false while an accept or decline is in progress.
                val idle = pendingDecision == null
                composerImpl.W(81323373)
                // The BoundAction is rebuilt whenever either the repository or the offer reports a
                // change, so a new offer never reuses an action bound to the previous one.
                val confirmChanged = composerImpl.i(offerRepository) or composerImpl.i(offer)
                var confirmRead = composerImpl.L()
                if (confirmChanged || confirmRead === empty) {
                    confirmRead = BoundAction(offerRepository, 23, offer)
                    composerImpl.g0(confirmRead)
                }
                val onConfirmRead = confirmRead as () -> Unit
                composerImpl.q(false)
                u3_2.o(
                    onConfirmRead,
                    null,
                    idle,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    OfferComposables.confirmReadButton,
                    composerImpl,
                    805306368,
                    506,
                )
            }
            composerImpl.q(false)
            val confirmState = payload as b0_2<*>
            // The field text is read as a non-null String, so the state in payload must never hold
            // null for this card.
            val confirmText = confirmState.value as String
            val fullWidth = androidx.compose.foundation.layout.c_2.d(base, 1.0f)
            composerImpl.W(81326545)
            var setText = composerImpl.L()
            // The text setter is built once from confirmState and reused, because the state object
            // itself is the only thing it captures.
            if (setText === empty) {
                setText = TextSetter(confirmState, 21)
                composerImpl.g0(setText)
            }
            val onTextChange = setText as Function1<Any?, Unit>
            composerImpl.q(false)
            // The field spans the full width and writes each edit back into confirmState through
            // the setter built just above.
            D4_2.b(
                confirmText,
                onTextChange,
                fullWidth,
                false,
                false,
                null,
                OfferComposables.confirmFieldLabel,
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
                composerImpl,
                1573296,
                0,
                0,
                8388536,
            )
            composerImpl.W(81330235)
            // The hint appears only when readiness exists and forbids accepting. With readiness
            // null, Accept is not locked by readiness and no hint is shown.
            if (readiness != null && !readiness.canAccept) {
                ActionBar.secondaryText(
                    "Clear the blockers above first. Accept stays locked until then; Decline is always possible.",
                    null,
                    composerImpl,
                    6,
                    2,
                )
            }
            composerImpl.q(false)
            // The same 8f spacing is used for the gap above the buttons row and for the horizontal
            // gap between the two buttons.
            val spacing = 8f
            p0.f_2.b(composerImpl, androidx.compose.foundation.layout.c_2.f(base, spacing))
            // Row with the Accept and Decline buttons.
            val buttonsPolicy = m0_2.b(p0.m_2.g(spacing), centerVertically, composerImpl, 6)
            val buttonsKeyHash = composerImpl.P
            val buttonsLocals = composerImpl.n()
            val buttonsMaterialized = X0.a_2.d(composerImpl, base)
            composerImpl.a0()
            if (composerImpl.O) {
                composerImpl.m(nodeFactory)
            } else {
                composerImpl.j0()
            }
            L0.d_2.c0(setMeasurePolicy, composerImpl, buttonsPolicy)
            L0.d_2.c0(setLocals, composerImpl, buttonsLocals)
            if (composerImpl.O || composerImpl.L() != buttonsKeyHash) {
                androidx.datastore.preferences.protobuf.P_2.t(buttonsKeyHash, composerImpl, buttonsKeyHash, setKeyHash)
            }
            L0.d_2.c0(setModifier, composerImpl, buttonsMaterialized)
            // Accept is enabled only when no decision is pending and readiness allows it. With
            // pendingDecision null and readiness null it is enabled, while pendingDecision
            // "decline" disables it regardless of readiness.
            val canAccept = pendingDecision == null && (readiness == null || readiness.canAccept)
            // accepting is true only for the exact string "accept", so Accept shows its busy state
            // during an accept and not during a decline.
            val accepting = pendingDecision == "accept"
            composerImpl.W(-1548686279)
            val acceptChanged = composerImpl.i(offerRepository) or composerImpl.i(offer)
            var accept = composerImpl.L()
            if (acceptChanged || accept === empty) {
                // The accept action captures the repository, the offer and the confirmation text
                // state. It is rebuilt only when the repository or the offer changes.
                accept = DeferredCall(21, offerRepository, offer, confirmState)
                composerImpl.g0(accept)
            }
            val onAccept = accept as () -> Unit
            composerImpl.q(false)
            Buttons.primaryButton(6, 4, onAccept, composerImpl, null, "Accept", accepting, canAccept)
            // Decline depends only on there being no pending decision, never on readiness, which
            // is what the hint text above promises.
            val canDecline = pendingDecision == null
            composerImpl.W(-1548683056)
            var decline = composerImpl.L()
            // The decline action is built once, around the state held in context, with no
            // dependency on the offer or repository.
            if (decline === empty) {
                decline = StateAction(context as b0_2<*>, 12)
                composerImpl.g0(decline)
            }
            val onDecline = decline as () -> Unit
            composerImpl.q(false)
            u3_2.m(
                onDecline,
                null,
                canDecline,
                null,
                null,
                null,
                null,
                null,
                null,
                OfferComposables.declineButton,
                composerImpl,
                805306374,
                506,
            )
            // Closes the buttons row opened above, before the footer text is emitted below it.
            composerImpl.q(true)
            // The footer is shown on every non-skipped render, whatever the readiness or pending
            // decision.
            ActionBar.secondaryText(
                "Recording a decision here sends nothing to the employer.",
                null,
                composerImpl,
                6,
                2,
            )
        }
        return Unit
    }

    /** Signed card: one row per signed document, each with a download button when a file exists. */
    @Suppress("UNCHECKED_CAST")
    private fun renderSignedCard(
        scope: Any?,
        composer: Any?,
        changed: Any?,
    ): Any {
        val composerImpl = composer as L0.p_2
        val flags = (changed as Number).toInt()
        if ((flags and 0x11) == 16 && composerImpl.C()) {
            composerImpl.P()
        } else {
            ActionBar.sectionTitle("Signed", null, composerImpl, 6, 2)
            // One row is emitted per artifact in order; an empty artifacts list leaves only the
            // "Signed" title.
            for (artifact in (viewModel as OfferDecision).artifacts) {
                val base = X0.n_2.b
                val rowModifier = androidx.compose.foundation.layout.a_2.n(
                    androidx.compose.foundation.layout.c_2.d(base, 1.0f),
                    0.0f,
                    4f,
                    1,
                )
                // The row centres its children vertically and uses a full-width modifier with 4f
                // passed as its vertical value.
                val rowPolicy = m0_2.b(p0.m_2.a, X0.b_2.X, composerImpl, 0)
                val rowKeyHash = composerImpl.P
                val rowLocals = composerImpl.n()
                val rowMaterialized = X0.a_2.d(composerImpl, rowModifier)
                val nodeFactory = w1.j.b
                composerImpl.a0()
                if (composerImpl.O) {
                    composerImpl.m(nodeFactory)
                } else {
                    composerImpl.j0()
                }
                val setMeasurePolicy = w1.j.f
                L0.d_2.c0(setMeasurePolicy, composerImpl, rowPolicy)
                val setLocals = w1.j.e
                L0.d_2.c0(setLocals, composerImpl, rowLocals)
                val setKeyHash = w1.j.g
                if (composerImpl.O || composerImpl.L() != rowKeyHash) {
                    androidx.datastore.preferences.protobuf.P_2.t(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                }
                val setModifier = w1.j.d
                L0.d_2.c0(setModifier, composerImpl, rowMaterialized)
                // Weighted column with the document title and its subtitle line.
                val columnModifier = p0_2.a.b(base, 1.0f, true)
                val columnPolicy = p0.v_2.a(p0.m_2.c, X0.b_2.a0, composerImpl, 0)
                val columnKeyHash = composerImpl.P
                val columnLocals = composerImpl.n()
                val columnMaterialized = X0.a_2.d(composerImpl, columnModifier)
                composerImpl.a0()
                if (composerImpl.O) {
                    composerImpl.m(nodeFactory)
                } else {
                    composerImpl.j0()
                }
                L0.d_2.c0(setMeasurePolicy, composerImpl, columnPolicy)
                L0.d_2.c0(setLocals, composerImpl, columnLocals)
                if (composerImpl.O || composerImpl.L() != columnKeyHash) {
                    androidx.datastore.preferences.protobuf.P_2.t(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                }
                L0.d_2.c0(setModifier, composerImpl, columnMaterialized)
                // Only the exact kind "offer_pdf" gets "Offer letter (signed)". Every other kind,
                // including unknown ones, is labelled "Acceptance letter".
                b7_2.b(
                    if (artifact.kind == "offer_pdf") {
                        "Offer letter (signed)"
                    } else {
                        "Acceptance letter"
                    },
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
                    (composerImpl.l(M7_2.a) as L7_2).j,
                    composerImpl,
                    0,
                    0,
                    65534,
                )
                val signedAt = artifact.signedAt
                // A null signedAt skips parsing, so date becomes null and no date appears in the
                // subtitle. Otherwise the value from V9.q_2.b0 with 10 is handed to
                // DateUtils.parse.
                val date: LocalDate? = DateUtils.parse(if (signedAt != null) V9.q_2.b0(10, signedAt) else null)
                // The date is formatted with the DateFormat held in steps, and only when parsing
                // produced a date.
                val dateText = if (date != null) DateUtils.format(date, steps as DateFormat) else null
                // The signer and the formatted date are passed together to r8.m_2.P with " · " as
                // the separator to build the subtitle line.
                ActionBar.secondaryText(
                    r8.m_2.P(
                        r8.l_2.s(
                            arrayOf(
                                artifact.signedBy,
                                dateText,
                            ),
                        ),
                        " · ",
                        null,
                        null,
                        null,
                        62,
                    ),
                    null,
                    composerImpl,
                    0,
                    2,
                )
                // Closes the weighted column so the download button is placed beside it in the
                // row, not under the title.
                composerImpl.q(true)
                // This group wraps the optional button, so the q(false) after the if runs whether
                // or not a file key exists.
                composerImpl.W(-1358847788)
                val fileKey = artifact.fileKey
                if (fileKey != null) {
                    val downloadState = expandedState as b0_2<*>
                    // The button is given true only while the shared download state holds null.
                    // Because one state serves all rows, a download in progress affects every
                    // row's button.
                    val idle = (downloadState.value as String?) == null
                    composerImpl.W(394891679)
                    // The download action is rebuilt when the file key, the scope, the SignedFiles
                    // object or the container changes, so each row binds its own fileKey.
                    val keyChanged = composerImpl.g(fileKey)
                    val coroutineScope = input as ea.c_2
                    val scopeChanged = keyChanged or composerImpl.i(coroutineScope)
                    val signedFiles = context as SignedFiles
                    val filesChanged = scopeChanged or composerImpl.i(signedFiles)
                    val container = actions as AppContainer
                    val anyChanged = filesChanged or composerImpl.i(container)
                    var download = composerImpl.L()
                    if (anyChanged || download === L0.l_2.a) {
                        // FeatureActions captures the file key, the scope, the shared download
                        // state, the signed files source, the container and the state in payload.
                        download = FeatureActions(
                            fileKey,
                            coroutineScope,
                            downloadState,
                            signedFiles,
                            container,
                            payload as b0_2<*>,
                        )
                        composerImpl.g0(download)
                    }
                    val onDownload = download as () -> Unit
                    composerImpl.q(false)
                    // The button content comes from JobSectionContent with the same fileKey and
                    // downloadState, so its label can reflect which file is being fetched.
                    u3_2.o(
                        onDownload,
                        null,
                        idle,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        T0.b_2.c(
                            -1377192903,
                            JobSectionContent(fileKey, downloadState, 5),
                            composerImpl,
                        ),
                        composerImpl,
                        805306368,
                        506,
                    )
                }
                composerImpl.q(false)
                // Closes the artifact's row, keeping the open and close calls balanced for each
                // loop pass.
                composerImpl.q(true)
            }
        }
        return Unit
    }
}
