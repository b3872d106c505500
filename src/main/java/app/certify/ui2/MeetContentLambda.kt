/*
 * Supplies three composable bodies behind one Function3 class: an exam start confirmation, a
 * summary row for a list of moments, and a call screen. Each constructor stores its four arguments
 * in the shared amount, subject, detail and extra fields and fixes kind, and invoke switches on
 * kind to cast those fields back to their real types. In the first two bodies the second argument
 * is the composer and the third an integer of change flags, while the call screen body reads only
 * the composer. Click actions built inside the bodies are stored in the composer and rebuilt only
 * when their inputs change.
 */
package app.certify.ui2

import H0.L7_2
import H0.M7_2
import H0.b7_2
import H0.u3_2
import H0.x5_2
import H0.y5_2
import H0.z6_2
import app.certify.actions.ExamActionLambda
import app.exam.ExamDetails
import app.journey.ui2.DispatchLambda
import app.journey.ui2.FooterLambdas
import app.journey.ui2.JourneyScreenActions
import app.meet.CallScreen
import app.meet.MeetCallController
import app.ui.components.PrimaryButton
import com.fenlelix.onecareer.feature.meet.MeetState
import kotlin.jvm.functions.Function3
import kotlin.reflect.KFunction

class MeetContentLambda : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Chosen by the constructor that ran: 0 for the exam confirmation, 1 for the moments row, 2
     * for the call screen; invoke also sends any other value to the call screen branch.
     */
    val kind: Int
    /**
     * Credits to charge for kind 0, attachment count for kind 1, and a value passed straight to
     * CallScreen for kind 2.
     */
    val amount: Int
    /**
     * subject, detail and extra hold different types per kind and are cast back in invoke, so
     * reading a field under the wrong kind fails with ClassCastException.
     */
    val subject: Any
    val detail: Any
    val extra: Any

    /**
     * Kind 0: startState is read on every invocation, so its loading flag drives both the start
     * button and whether the close button is enabled.
     */
    constructor(amount: Int, viewModel: ExamStartViewModel, details: ExamDetails, startState: L0.b0_2<*>) {
        kind = 0
        this.amount = amount
        subject = viewModel
        detail = details
        extra = startState
    }

    /**
     * Kind 2: selection is not read until invoke calls j() on it.
     */
    constructor(state: MeetState, controller: MeetCallController, amount: Int, selection: t0.d_2) {
        kind = 2
        subject = state
        detail = controller
        this.amount = amount
        extra = selection
    }

    /**
     * Kind 1: label is both the chip text and the argument of the open action.
     */
    constructor(moments: List<*>, amount: Int, label: String, actions: JourneyScreenActions) {
        kind = 1
        subject = moments
        this.amount = amount
        detail = label
        extra = actions
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                // p1 is unused here; the composer and the change flags arrive as the second and
                // third arguments.
                val composer = p2 as L0.p_2
                val changed = (p3 as Number).toInt()
                // When the flags masked by 0x11 equal 16 and C() returns true, only P() runs and
                // none of the content below is emitted.
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val typographyLocal = M7_2.a
                    val bodyStyle = (composer.l(typographyLocal) as L7_2).j
                    b7_2.b(
                        "Your examination timer will begin once you confirm. Please ensure that your device and internet connection are ready. After starting, the examination rules will apply, and your attempt will be recorded.",
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 6, 0,
                        65534
                    )
                    composer.W(-372641785)
                    val modifier = X0.n_2.b
                    val credits = amount
                    // With an amount of 0 or less the charge line is skipped; with 5, the count
                    // and the suffix text go to a_2.f to build the line shown below the body text
                    // in the muted colour.
                    if (credits > 0) {
                        val chargeText = io.github.jan.supabase.realtime.a_2.f(credits, " credits will be charged now.")
                        val smallStyle = (composer.l(typographyLocal) as L7_2).k
                        val mutedColor = (composer.l(H0.Y0_2.a) as H0.W0_2).s
                        b7_2.b(
                            chargeText, androidx.compose.foundation.layout.a_2.p(modifier, 0.0f, 10.0f, 0.0f, 0.0f, 13), mutedColor, 0L,
                            null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, smallStyle, composer, 48, 0, 65528
                        )
                    }
                    composer.q(false)
                    p0.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, 16.0f))
                    val fullWidth = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    val startState = extra as L0.b0_2<*>
                    // Loading flag of the start request, passed to the primary button and read
                    // again below to disable the close button.
                    val starting = (startState.value as ExamStartState).loading
                    composer.W(-372631354)
                    val viewModel = subject as ExamStartViewModel
                    val viewModelChanged = composer.i(viewModel)
                    val details = detail as ExamDetails
                    val argsChanged = viewModelChanged or composer.g(details)
                    var startAction = composer.L()
                    val empty = L0.l_2.a
                    // The start action is rebuilt when viewModel or details report a change
                    // through i() or g(), or when L() returns the empty marker; otherwise the
                    // object returned by L() is reused and g0 is not called.
                    if (argsChanged || startAction === empty) {
                        startAction = ExamActionLambda(viewModel, 26, details)
                        composer.g0(startAction)
                    }
                    val onStart = startAction as Function0<*>
                    composer.q(false)
                    PrimaryButton(54, 8, onStart, composer, fullWidth, "Yes, start now", starting, false)
                    composer.W(-372629258)
                    val closeChanged = composer.i(viewModel)
                    var closeAction = composer.L()
                    // Only viewModel is checked here because the bound reference depends on
                    // nothing else.
                    if (closeChanged || closeAction === empty) {
                        closeAction = viewModel::closeConfirm
                        composer.g0(closeAction)
                    }
                    // The stored value is a bound reference to closeConfirm, cast to Function0
                    // when it is passed as the click handler.
                    val closeFunction = closeAction as KFunction<*>
                    composer.q(false)
                    // The close button is disabled while the exam is starting
                    val closeEnabled = !(startState.value as ExamStartState).loading
                    val closeModifier = androidx.compose.foundation.layout.c_2.f(
                        androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), 48.0f
                    )
                    u3_2.o(
                        closeFunction as Function0<*>, closeModifier, closeEnabled, null, null, null, null, null, null,
                        ExamSheetSingletons.closeButtonContent, composer, 805306416, 504
                    )
                }
            }
            1 -> {
                val composer = p2 as L0.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val modifier = X0.n_2.b
                    val rowModifier = androidx.compose.foundation.layout.a_2.p(
                        androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), 0.0f, 6.0f, 0.0f, 0.0f, 13
                    )
                    val alignment = X0.b_2.Y
                    val measurePolicy = p0.m0_2.b(p0.m_2.a, alignment, composer, 48)
                    // Row layout: emits the node and applies measure policy, locals and modifier
                    val keyHash = composer.P
                    val locals = composer.n()
                    val materialized = X0.a_2.d(composer, rowModifier)
                    val nodeFactory = w1.j.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    L0.d_2.c0(w1.j.f, composer, measurePolicy)
                    L0.d_2.c0(w1.j.e, composer, locals)
                    val setKeyHash = w1.j.g
                    if (composer.O || composer.L() != keyHash) {
                        androidx.datastore.preferences.protobuf.P_2.t(keyHash, composer, keyHash, setKeyHash)
                    }
                    L0.d_2.c0(w1.j.d, composer, materialized)
                    val rowScope = p0.p0_2.a
                    val colorsLocal = H0.Y0_2.a
                    // The chip shows the label through LabelLambda, with colour u from the colour
                    // local and value e read from y5_2.a.
                    val chipColor = (composer.l(colorsLocal) as H0.W0_2).u
                    val label = detail as String
                    z6_2.a(
                        null, (composer.l(y5_2.a) as x5_2).e, chipColor, 0L, 0.0f, 0.0f, null,
                        T0.b_2.c(-2036964569, LabelLambda(label, 24), composer), composer, 12582912, 121
                    )
                    p0.f_2.b(composer, androidx.compose.foundation.layout.c_2.r(modifier, 8.0f))
                    val moments = subject as List<*>
                    val size = moments.size
                    // One moment gives "1 moment" and three moments with amount 0 give "3
                    // moments"; a positive amount appends the result of a_2.i built from the
                    // separator text and the count.
                    val plural = if (moments.size == 1) "" else "s"
                    val attachments = amount
                    val summary = "$size moment$plural" +
                        (if (attachments > 0) io.github.jan.supabase.realtime.a_2.i(" \u00b7 \ud83d\udcce ", attachments) else "")
                    val summaryStyle = (composer.l(M7_2.a) as L7_2).l
                    val mutedColor = (composer.l(colorsLocal) as H0.W0_2).s
                    b7_2.b(
                        summary, rowScope.b(modifier, 1.0f, true), mutedColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, summaryStyle, composer, 0, 0, 65528
                    )
                    composer.W(1735650819)
                    // The open button needs both a positive amount and a label made only of
                    // digits: the loop reaches the button only after passing the last character.
                    // An empty label passes at once, while "12a" stops at 'a' and shows no button.
                    if (attachments > 0) {
                        // The open action is only offered when the label is made of digits
                        var index = 0
                        while (true) {
                            if (index >= label.length) {
                                composer.W(1735652705)
                                val actions = extra as JourneyScreenActions
                                // The open action is rebuilt when actions or label report a
                                // change, or when nothing is stored yet.
                                val argsChanged = composer.g(actions) or composer.g(label)
                                var openAction = composer.L()
                                if (argsChanged || openAction === L0.l_2.a) {
                                    openAction = DispatchLambda(actions, 1, label)
                                    composer.g0(openAction)
                                }
                                val onOpen = openAction as Function0<*>
                                composer.q(false)
                                // The remembered DispatchLambda with code 1 is the click handler;
                                // the button content comes from FooterLambdas.openButtonContent.
                                u3_2.o(
                                    onOpen, null, false, null, null, null, null, null, null, FooterLambdas.openButtonContent, composer,
                                    805306368, 510
                                )
                                break
                            }
                            if (!Character.isDigit(label[index])) {
                                break
                            }
                            index++
                        }
                    }
                    // Closes the group opened before the attachment check; the following q(true)
                    // closes the row started by a0(), so these calls must stay in this order.
                    composer.q(false)
                    composer.q(true)
                }
            }
            else -> {
                val composer = p2 as L0.p_2
                // This branch has no skip test: j() is called on every invocation and CallScreen
                // always gets 0 as its last argument.
                val selected = (extra as t0.d_2).j()
                CallScreen(subject as MeetState, detail as MeetCallController, amount, selected, composer, 0)
            }
        }
        return Unit
    }
}
