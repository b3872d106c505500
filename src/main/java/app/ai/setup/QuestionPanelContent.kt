/*
 * Builds the setup question panel from captured state: variant 0 draws the body, and any other
 * variant draws an OcPanel whose content is a new variant-0 instance with the same fields. The
 * body reads answerState and attachmentsState and passes enabled to the answer field and the extra
 * inputs. It caches each change or click handler in the composer and rebuilds it only when
 * composer.g or composer.i reports a changed input or when nothing has been stored yet. Each
 * composer.W call is matched by a composer.q(false) before the next sibling group opens, and the
 * question branch nests one group inside another.
 */
package app.ai.setup

import A0.j0_2
import A0.s_2
import app.ui3.Inputs
import app.ui3.Panels
import callbacks.SetupCallback
import app.ui.HiringContent
import media.MediaPicker
import state.StateSetter
import w0.A6_2
import w0.B6_2
import w0.D2_2
import w0.N0_2
import w0.P0_2
import w0.T5_2

/**
 * QuestionPanel content. [variant] 0 renders the panel body; any other
 * value wraps a variant-0 instance in an `OcPanel` as a lazy list item.
 *
 * - non-null `question` → its text, optional hint and extra inputs.
 * - null `question` → a prompt to paste a resume or attach documents.
 *
 * Both states then show the answer field, the attachments row and
 * Continue; a second button is shown only while a question is present.
 */
@Suppress("UNCHECKED_CAST")
class QuestionPanelContent(
    val question: NextQuestion?,
    val answerState: j0_2,
    val enabled: Boolean,
    val actions: ApiRepository,
    val picker: MediaPicker,
    val onAttach: () -> Unit,
    val attachmentsState: j0_2,
    val variant: Int,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * p2 must be the composer and p3 a Number; neither variant reads p1.
     */
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = p2 as s_2
                val changed = (p3 as Number).toInt()
                // When the masked bits equal 16 and composer.C() is true, the whole body is
                // bypassed for composer.P(), so none of the state below is read on that call.
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val actions = actions
                    val modifier = M0.n_2.b
                    val enabled = enabled
                    val q = question

                    if (q == null) {
                        // No current question — show the fallback copy.
                        composer.W(1720841837)
                        val typography = B6_2.a
                        val titleStyle = (composer.l(typography) as A6_2).h
                        T5_2.b(
                            "No more questions right now.", null, 0L, 0L, null, null, null, 0L, null, null, 0L,
                            0, false, 0, 0, null, titleStyle, composer, 6, 0, 65534
                        )
                        // Both fallback lines take their style from the same typography lookup, h
                        // for the title and l for the body copy; l is reused for the hint below.
                        T5_2.b(
                            "Paste your resume or attach documents and AI will pick out the rest.", null, 0L, 0L,
                            null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            (composer.l(typography) as A6_2).l, composer, 6, 0, 65534
                        )
                        composer.q(false)
                    } else {
                        composer.W(1721155464)
                        val typography = B6_2.a
                        val questionStyle = (composer.l(typography) as A6_2).g
                        T5_2.b(
                            q.text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            questionStyle, composer, 0, 0, 65534
                        )
                        composer.W(-2022685062)
                        val why = q.why
                        // The hint is drawn only when why is non-null, with color s from P0_2.a;
                        // an empty string still reaches T5_2.b.
                        if (why != null) {
                            val hintStyle = (composer.l(typography) as A6_2).l
                            T5_2.b(
                                why, null, (composer.l(P0_2.a) as N0_2).s, 0L, null, null, null, 0L, null, null,
                                0L, 0, false, 0, 0, null, hintStyle, composer, 0, 0, 65530
                            )
                        }
                        composer.q(false)
                        // Extra inputs for the question, only when it has any.
                        if (q.modalities.isNotEmpty()) {
                            val spacing = 8f
                            // The same 8f value serves as the gap between the extra inputs and as
                            // the second number given to the padding call.
                            val arrangement = e0.m_2.g(spacing)
                            val paddedModifier =
                                androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, spacing, 0.0f, 0.0f, 13)
                            val picker = picker
                            e0.Q_2.a(
                                paddedModifier, arrangement, null, 0, 0, null,
                                I0.e_2.c(-265885267, HiringContent(q, picker, actions, enabled), composer),
                                composer, 1572918, 60
                            )
                        }
                        // Closes the question branch's outer group, after the hint group was
                        // closed above.
                        composer.q(false)
                    }
                    val spacing = 8f
                    e0.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, spacing))
                    // Single text field: the answer, or pasted resume text when there is no question.
                    val answerState = answerState
                    // The cast assumes answerState holds a String; any other value throws
                    // ClassCastException each time this body runs.
                    val answer = answerState.value as String
                    composer.W(-2022664988)
                    val answerChanged = composer.g(answerState)
                    var onValueChange = composer.L()
                    val empty = A0.n_2.a
                    // The setter is rebuilt only when answerState changed or the slot from
                    // composer.L() still holds the value in empty; otherwise the cached instance
                    // is reused, so the callback passed to the field keeps the same identity.
                    if (answerChanged || onValueChange === empty) {
                        onValueChange = StateSetter(answerState, 12)
                        composer.g0(onValueChange)
                    }
                    val onAnswerChange = onValueChange as (String) -> Unit
                    composer.q(false)
                    val label = if (q == null) "Paste your resume or tell us about yourself" else "Your answer"
                    // One field and one state serve both branches, so text typed while no question
                    // is shown stays in answerState when a question later appears.
                    Inputs.EditTextField(
                        answer, onAnswerChange, label, null, 4, 8000, false, null, null, this.enabled,
                        composer, 221184, 456
                    )
                    val rowSpacing = e0.m_2.g(spacing)
                    val itemSpacing = e0.m_2.g(6f)
                    val attachmentsState = attachmentsState
                    val onAttach = onAttach
                    e0.Q_2.a(
                        null, rowSpacing, itemSpacing, 0, 0, null,
                        I0.e_2.c(-619203508, HiringContent(enabled, onAttach, attachmentsState, actions, 7), composer),
                        composer, 1573296, 57
                    )
                    e0.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, spacing))
                    val fullWidth = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    // Continue stays disabled while any attachment is still uploading.
                    val canContinue = enabled &&
                        (attachmentsState.value as AttachmentsState).attachments.none { it.status == "uploading" }
                    // For canContinue, with enabled true, statuses ["ready", "uploading"] give
                    // false and an empty list gives true, so Continue never requires an
                    // attachment.
                    composer.W(-2022618960)
                    // The or evaluates both calls; the handler depends on answerState and actions
                    // but not on canContinue, which the button receives separately.
                    val continueChanged = composer.g(answerState) or composer.i(actions)
                    var onContinue = composer.L()
                    if (continueChanged || onContinue === empty) {
                        onContinue = SetupCallback(actions, 20, answerState)
                        composer.g0(onContinue)
                    }
                    val onContinueClick = onContinue as () -> Unit
                    composer.q(false)
                    // Continue is the only control gated by attachment status; canContinue is
                    // passed last.
                    Inputs.ActionButton(54, 4, composer, fullWidth, onContinueClick, "Continue", false, canContinue)
                    // Secondary button, only while a question is shown.
                    if (q != null) {
                        composer.W(-2022614025)
                        val actionsChanged = composer.i(actions)
                        var onSkip = composer.L()
                        // Same caching rule as the other handlers, keyed only on actions because
                        // SetupAction(actions, 1) captures nothing else.
                        if (actionsChanged || onSkip === empty) {
                            onSkip = SetupAction(actions, 1)
                            composer.g0(onSkip)
                        }
                        val onSkipClick = onSkip as () -> Unit
                        composer.q(false)
                        // The secondary button's content comes from
                        // QuestionPanelSingletons.textButtonContent rather than from a label
                        // string.
                        D2_2.m(
                            onSkipClick,
                            androidx.compose.foundation.layout.c_2.f(
                                androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), 48f
                            ),
                            false, null, null, null, null, null, null,
                            QuestionPanelSingletons.textButtonContent, composer, 805306416, 508
                        )
                    }
                }
                return Unit
            }
            else -> {
                val composer = p2 as s_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // The inner instance shares every field with this one, so the panel shows the
                    // same question and states; a new inner instance is created on each pass that
                    // is not bypassed.
                    Panels.OcPanel(
                        null, null, 0L, 0.0f,
                        I0.e_2.c(
                            1850126673,
                            QuestionPanelContent(
                                question, answerState, enabled, actions, picker, onAttach, attachmentsState, 0
                            ),
                            composer
                        ),
                        composer, 24576, 15
                    )
                }
                return Unit
            }
        }
    }
}
