/*
 * Builds the resume question panel: kind 0 draws its content, and every other kind wraps a kind-0
 * copy of the same fields in Panels.panel. When answer is null, the content shows fixed fallback
 * text. Otherwise it shows the question prompt, an optional hint and an option row. Both cases are
 * followed by a text field bound to the String in uploadState, a row built from resumeState
 * documents, a Continue button and, only for a present question, a second full-width button.
 * Callbacks given to the field and buttons are cached through the composer's L()/g0() slot and
 * rebuilt only when their keys change.
 */
package app.assessment

import H0.L7_2
import H0.M7_2
import H0.W0_2
import H0.Y0_2
import H0.b7_2
import H0.u3_2
import L0.b0_2
import L0.p_2
import T0.b_2
import X0.n_2
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.lazy.LazyItemScope
import app.actions.StateAction
import app.activities.flow.FieldSetter
import app.certify.ui.CertifyScreenLambda2
import app.actions2.ActionHandler
import app.ui.lists.Panels
import app.ui.lists.TextInput
import p0.K_2
import p0.f_2
import p0.m_2
import p0.x_2

/**
 * The wrapper branch copies all seven other fields into a kind-0 instance, so any new field has to
 * be passed there too.
 */
class ResumeSectionLambda(
    @JvmField val answer: ResumeAnswer?,
    @JvmField val uploadState: b0_2,
    @JvmField val uploads: Boolean,
    @JvmField val callbacks: SetupViewModel,
    @JvmField val navigator: ActionHandler,
    @JvmField val onContinue: () -> Any?,
    @JvmField val resumeState: b0_2,
    @JvmField val kind: Int
) : (Any?, Any?, Any?) -> Any? {
  override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
    val unit = Unit
    when (kind) {
      0 -> {
          val `$this$OcPanel` = p1 as x_2
          val `$composer` = p2 as p_2
          val `$changed` = (p3 as Number).toInt()
          // Same skip rule as the other content lambdas: P() alone runs when (changed & 0x11) is
          // 16 and C() returns true.
          if ((`$changed` and 0x11) == 16 && `$composer`.C()) {
            `$composer`.P()
          } else {
            val viewModel = callbacks
            val modifier = n_2.b
            val enabled = uploads
            val q = answer
            // A null answer picks the two fallback messages, the longer text field label, and no
            // second button at the end.
            if (q == null) {
              `$composer`.W(1720841837)
              val typography = M7_2.a
              val emptyTypography = (`$composer`.l(typography) as L7_2).h
              b7_2.b("No more questions right now.", null, 0L, 0L, null, null, null, 0L, null, null, 0L,
                      0, false, 0, 0, null, emptyTypography, `$composer`, 6, 0, 65534)
              b7_2.b("Paste your resume or attach documents and AI will pick out the rest.", null, 0L, 0L,
                      null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                      (`$composer`.l(typography) as L7_2).l, `$composer`, 6, 0, 65534)
              `$composer`.q(false)
            } else {
              `$composer`.W(1721155464)
              val typography = M7_2.a
              val questionTypography = (`$composer`.l(typography) as L7_2).g
              b7_2.b(q.prompt, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                      questionTypography, `$composer`, 0, 0, 65534)
              `$composer`.W(-2022685062)
              val context = q.hint
              // A null hint draws nothing here; a present one uses colour s of W0_2 and typography
              // field l.
              if (context != null) {
                val hintTypography = (`$composer`.l(typography) as L7_2).l
                b7_2.b(context, null, (`$composer`.l(Y0_2.a) as W0_2).s, 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, hintTypography, `$composer`, 0, 0, 65530)
              }
              `$composer`.q(false)
              // The option row is drawn only for a non-empty options list, and its content gets
              // the question, navigator, view model and uploads flag through CertifyScreenLambda2.
              if (!q.options.isEmpty()) {
                val gap = 8f
                val spacing = m_2.g(gap)
                val rowModifier = a_2.p(modifier, 0.0f, gap, 0.0f, 0.0f, 13)
                val handler = navigator
                K_2.a(rowModifier, spacing, null, 0, 0, null,
                        b_2.c(-265885267, CertifyScreenLambda2(q, handler, viewModel, enabled), `$composer`),
                        `$composer`, 1572918, 60)
              }
              `$composer`.q(false)
            }
            val gap = 8f
            f_2.b(`$composer`, c_2.f(modifier, gap))
            val list = ObservableState.list
            val textState = uploadState
            // uploadState must hold a String or this cast throws; the same state is shown in the
            // field and written back through FieldSetter.
            val value = textState.getValue() as String
            `$composer`.W(-2022664988)
            val textChanged = `$composer`.g(textState)
            var setter: Any? = `$composer`.L()
            val empty = L0.l_2.a
            // The setter is rebuilt only when g(textState) returns true or no value is stored, so
            // typing reuses the same FieldSetter.
            if (textChanged || setter == empty) {
              setter = FieldSetter(textState, 7)
              `$composer`.g0(setter)
            }
            val onValueChange = setter as (Any?) -> Any?
            `$composer`.q(false)
            // E.g. answer null gives "Paste your resume or tell us about yourself", and any
            // question gives "Your answer".
            val label = if (q == null) "Paste your resume or tell us about yourself" else "Your answer"
            TextInput.textField(value, onValueChange, label, null, 4, 8000, false, null, null, uploads,
                    `$composer`, 221184, 456)
            val spacing = m_2.g(gap)
            val rowSpacing = m_2.g(6f)
            val documentsState = resumeState
            val action = onContinue
            // Kind 3 of CertifyScreenLambda2 builds this row from the uploads flag, onContinue,
            // the documents state and the view model.
            val content = b_2.c(-619203508, CertifyScreenLambda2(enabled, action, documentsState, viewModel, 3),
                    `$composer`)
            K_2.a(null, spacing, rowSpacing, 0, 0, null, content, `$composer`, 1573296, 57)
            f_2.b(`$composer`, c_2.f(modifier, gap))
            val buttonModifier = c_2.d(modifier, 1.0f)
            // Continue stays disabled while any attached document is still uploading.
            val anyPending = enabled &&
                    !(documentsState.getValue() as UiState).documents.any { it.state == "uploading" }
            `$composer`.W(-2022618960)
            // StateAction captures both the view model and the text state, so a change in either
            // rebuilds the Continue click.
            val continueChanged = `$composer`.g(textState) or `$composer`.i(viewModel)
            var onClick: Any? = `$composer`.L()
            if (continueChanged || onClick == empty) {
              onClick = StateAction(viewModel, 17, textState)
              `$composer`.g0(onClick)
            }
            val continueAction = onClick as () -> Any?
            `$composer`.q(false)
            TextInput.primaryButton(54, 4, continueAction, `$composer`, buttonModifier, "Continue", false, anyPending)
            // The extra button, driven by SetupAction(viewModel, 1), appears only while a question
            // is present.
            if (q != null) {
              `$composer`.W(-2022614025)
              val viewModelChanged = `$composer`.i(viewModel)
              var remembered: Any? = `$composer`.L()
              if (viewModelChanged || remembered == empty) {
                remembered = SetupAction(viewModel, 1)
                `$composer`.g0(remembered)
              }
              val questionAction = remembered as () -> Any?
              `$composer`.q(false)
              u3_2.o(questionAction, c_2.f(c_2.d(modifier, 1.0f), 48f), false, null, null, null, null, null,
                      null, ResumeComposables.questionActionContent, `$composer`, 805306416, 508)
            }
          }
      }
      else -> {
          val `$this$item` = p1 as LazyItemScope
          val `$composer` = p2 as p_2
          val `$changed` = (p3 as Number).toInt()
          if ((`$changed` and 0x11) == 16 && `$composer`.C()) {
            `$composer`.P()
          } else {
            // Any kind other than 0 lands here and shows the kind-0 content inside a panel with
            // default arguments.
            Panels.panel(null, null, 0L, 0.0f,
                    b_2.c(1850126673,
                            ResumeSectionLambda(answer, uploadState, uploads, callbacks, navigator, onContinue,
                                    resumeState, 0),
                            `$composer`),
                    `$composer`, 24576, 15)
          }
      }
    }
    return unit
  }
}
