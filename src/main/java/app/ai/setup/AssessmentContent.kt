/*
 * Builds the Compose content for two panels from one class, with all data held in five shared
 * fields. The view-model constructor stores a variant chosen by the caller. The exam constructor
 * always sets variant 2. invoke casts those shared fields differently depending on the variant.
 * Variant 0 lays out a row with a progress ring, a column of headings and a button. Variant 1
 * creates a fresh variant-0 instance from the same four fields and passes it to a card, so both
 * paths draw the same row. Every branch first checks the changed mask, and only builds content
 * when that check does not short-circuit.
 */
package app.ai.setup

import app.assess.QuestionViews
import app.ui.theme.Accent
import app.ui3.PanelComponents
import com.fenlelix.onecareer.feature.assess.ExamQuestion
import w0.A6_2
import w0.B6_2
import w0.D2_2
import w0.T5_2

/**
 * Composable content for the setup and assessment panels; [variant] selects which one:
 * 0 = account completion row, 1 = card wrapping variant 0, anything else = a graded exam question.
 */
class AssessmentContent : Q7.o_2 {
    /**
     * Selects the invoke branch. A caller of the view-model constructor passing 2 or any value
     * other than 0 or 1 reaches the exam branch, where casting subject to ExamQuestion fails.
     */
    @JvmField val variant: Int
    /**
     * Holds the completion percent for variants 0 and 1. In the exam branch it holds the
     * zero-based question index.
     */
    @JvmField val number: Int
    /**
     * Holds a ReviewViewModel for variants 0 and 1, or the ExamQuestion for the exam branch.
     * invoke casts it by variant without checking its type.
     */
    @JvmField val subject: Any
    /**
     * Holds the auto-import switch for variants 0 and 1. In the exam branch it says whether the
     * answer was right.
     */
    @JvmField val flag: Boolean
    /**
     * For variants 0 and 1 this is an A0.j0_2 whose value is an ImportState, read only when flag
     * is true. In the exam branch it is the answer passed to QuestionViews.answers.
     */
    @JvmField val payload: Any

    constructor(percent: Int, viewModel: ReviewViewModel, autoImport: Boolean, importState: A0.j0_2, variant: Int) {
        this.variant = variant
        number = percent
        subject = viewModel
        flag = autoImport
        payload = importState
    }

    /**
     * The argument order differs from the field order: index is stored in number and correct in
     * flag.
     */
    constructor(question: ExamQuestion, answer: kotlinx.serialization.json.b_2, index: Int, correct: Boolean) {
        variant = 2
        subject = question
        payload = answer
        number = index
        flag = correct
    }

    /**
     * Copies every field into a local once, then dispatches on variant. Each branch casts
     * composerArg and changedArg itself and returns Unit.
     */
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val flag = flag
        val number = number
        val rowScope = e0.w0_2.a
        val modifier = M0.n_2.b
        val payload = payload
        val subject = subject
        when (variant) {
            0 -> {
                val composer = composerArg as A0.s_2
                val changed = (changedArg as Number).toInt()
                // With changed = 16, masking with 0x11 gives 16, so if composer.C() also returns
                // true, only composer.P() runs and nothing is emitted. With 17 or 0 the mask is
                // not 16, so the content is always built.
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // Row node: measure policy, locals, key hash and modifier
                    val verticalAlignment = M0.b_2.V
                    val rowPolicy = e0.t0.b(e0.m_2.a, verticalAlignment, composer, 48)
                    val rowHash = composer.P
                    val rowLocals = composer.n()
                    val rowModifier = M0.a_2.d(composer, modifier)
                    val constructor = l1.j.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.j0()
                    }
                    val setMeasurePolicy = l1.j.f
                    A0.e_2.a0(composer, setMeasurePolicy, rowPolicy)
                    val setLocals = l1.j.e
                    A0.e_2.a0(composer, setLocals, rowLocals)
                    val setHash = l1.j.g
                    // The hash setter runs only when composer.O is true or the value from
                    // composer.L() differs from rowHash. An unchanged hash is therefore not
                    // written again.
                    if (composer.O || composer.L() != rowHash) {
                        O2.d_2.s(rowHash, composer, rowHash, setHash)
                    }
                    val setModifier = l1.j.d
                    A0.e_2.a0(composer, setModifier, rowModifier)
                    // Progress is number / 100f, so 75 gives 0.75. The ring's label is built from
                    // number and "%".
                    PanelComponents.progressRing(number / 100.0f, null, 84, 0.0f, Z0.J.g(number, "%"), "complete", 0L, composer, 196992, 74)
                    e0.f_2.b(composer, androidx.compose.foundation.layout.c_2.r(modifier, 16))
                    // Column node taking the remaining width
                    val columnModifier = rowScope.a(modifier, 1.0f, true)
                    val columnPolicy = e0.z.a(e0.m_2.c, M0.b_2.X, composer, 0)
                    val columnHash = composer.P
                    val columnLocals = composer.n()
                    val columnNodeModifier = M0.a_2.d(composer, columnModifier)
                    composer.a0()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.j0()
                    }
                    A0.e_2.a0(composer, setMeasurePolicy, columnPolicy)
                    A0.e_2.a0(composer, setLocals, columnLocals)
                    if (composer.O || composer.L() != columnHash) {
                        O2.d_2.s(columnHash, composer, columnHash, setHash)
                    }
                    A0.e_2.a0(composer, setModifier, columnNodeModifier)
                    // The test is >= 100, so 100 or any larger value shows the completed heading,
                    // while 99 shows the prompt.
                    val head = if (number >= 100) "Your account is complete 🎉" else "Let's finish your account"
                    val typography = B6_2.a
                    T5_2.b(head, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.l(typography) as A6_2).h, composer, 0, 0, 65534)
                    T5_2.b("AI suggests; nothing is saved until you tick and confirm.", null, 0L, 0L, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.l(typography) as A6_2).l, composer, 6, 0, 65534)
                    composer.W(1140354201)
                    val viewModel = subject as ReviewViewModel
                    val viewModelChanged = composer.i(viewModel)
                    var remembered = composer.L()
                    // A new ReviewAction(viewModel, 0) is created and stored through composer.g0
                    // only when composer.i(viewModel) is true or the slot value is identical to
                    // A0.n_2.a. Otherwise the stored instance is reused as the click handler.
                    if (viewModelChanged || remembered === A0.n_2.a) {
                        remembered = ReviewAction(viewModel, 0)
                        composer.g0(remembered)
                    }
                    val onClick = remembered as Q7.a_2
                    composer.q(false)
                    val buttonModifier = androidx.compose.foundation.layout.c_2.f(modifier, 48)
                    // payload is cast and read only when flag is true. The result is true just
                    // when the ImportState mode is ImportMode.ASK. A false flag never touches
                    // payload.
                    val isBusy = if (flag) {
                        val items = SetupData.items
                        ((payload as A0.j0_2).value as ImportState).mode == ImportMode.ASK
                    } else {
                        false
                    }
                    D2_2.m(onClick, buttonModifier, isBusy, null, null, null, null, null, null, SetupComposables.buttonContent, composer, 805306416, 504)
                    composer.q(true)
                    composer.q(true)
                }
                return Unit
            }
            1 -> {
                val composer = composerArg as A0.s_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val viewModel = subject as ReviewViewModel
                    val importState = payload as A0.j0_2
                    // Wraps a new variant-0 instance built from the same number, view model, flag
                    // and import state. The card's content therefore matches what variant 0 draws
                    // on its own.
                    PanelComponents.planCard(null, null, 0L, 0.0f,
                        I0.e_2.c(188514458, AssessmentContent(this.number, viewModel, this.flag, importState, 0), composer),
                        composer, 24576, 15)
                }
                return Unit
            }
            else -> {
                // Catches variant 2 and any other value outside 0 and 1. It assumes fields set by
                // the exam constructor.
                val composer = composerArg as A0.s_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // Row node: measure policy, locals, key hash and modifier
                    val verticalAlignment = M0.b_2.U
                    val rowPolicy = e0.t0.b(e0.m_2.a, verticalAlignment, composer, 48)
                    val rowHash = composer.P
                    val rowLocals = composer.n()
                    val rowModifier = M0.a_2.d(composer, modifier)
                    val constructor = l1.j.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.j0()
                    }
                    A0.e_2.a0(composer, l1.j.f, rowPolicy)
                    A0.e_2.a0(composer, l1.j.e, rowLocals)
                    val setHash = l1.j.g
                    if (composer.O || composer.L() != rowHash) {
                        O2.d_2.s(rowHash, composer, rowHash, setHash)
                    }
                    A0.e_2.a0(composer, l1.j.d, rowModifier)
                    val question = subject as ExamQuestion
                    // number + 1 turns the zero-based index into a display number, so index 0
                    // produces "1. " followed by the question text.
                    val title = O2.d_2.n(number + 1, ". ", question.question)
                    val style = (composer.l(B6_2.a) as A6_2).i
                    T5_2.b(title, rowScope.a(modifier, 1.0f, true), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, style, composer, 0, 0, 65532)
                    // flag picks both the label and the color: true gives Right with
                    // Accent.success, false gives Wrong with Accent.danger.
                    PanelComponents.statusChip(if (flag) "Right" else "Wrong", if (flag) Accent.success else Accent.danger, null, composer, 0, 4)
                    // The code block and answers below come after this call, while the title and
                    // chip sit between a0() and it.
                    composer.q(true)
                    // A null, empty or whitespace-only code becomes null, so neither the code
                    // block nor its 6 spacer is drawn. The spacer before the answers is drawn
                    // either way.
                    val code = question.code?.takeIf { it.isNotBlank() }
                    composer.W(-1140524960)
                    if (code != null) {
                        e0.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, 6))
                        QuestionViews.codeBlock(code, composer, 0)
                    }
                    composer.q(false)
                    e0.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, 6))
                    // This cast of payload holds only for instances built by the exam constructor.
                    QuestionViews.answers(question, payload as kotlinx.serialization.json.b_2, composer, 0)
                }
                return Unit
            }
        }
    }
}
