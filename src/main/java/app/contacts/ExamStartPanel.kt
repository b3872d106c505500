/*
 * Lays out the exam start screen in a column inside pad. The column holds the rules card (ExamBody
 * kind 0), mode options and a host panel when mode is not OFF, a start/cancel pair when showTimer
 * is set, an optional message, and the start button. checked is shared by the rules checkbox and
 * the start action. notesState and reviewState are shared by the mode options and the start
 * action.
 */
package app.contacts

import A0.j0_2
import A0.s_2
import android.content.Context
import e0.m0_2
import app.ui3.q3_2
import app.ui3.t3_2
import app.ui3.w4_2
import panels.HostPanelContent
import screens.ActionPairContent
import screens.ModeOptionsContent
import w0.A6_2
import w0.B6_2
import w0.N0_2
import w0.P0_2
import w0.T5_2

class ExamStartPanel(
  val mode: ExamMode,
  val showTimer: Boolean,
  val message: String?,
  val canStart: Boolean,
  val enabled: Boolean,
  val onChanged: (String) -> Unit,
  val limit: Int,
  val checked: j0_2<Any?>,
  val flagged: Boolean,
  val label: Int?,
  val hintState: String?,
  val notesState: j0_2<Any?>,
  val reviewState: j0_2<Any?>,
  val onStart: () -> Unit,
  val onCancel: () -> Unit,
  val startState: j0_2<Any?>,
  val cancelState: j0_2<Any?>,
  val context: Context,
  val host: ActivityHost,
) : Function3<m0_2, s_2, Int, Unit> {
  override fun invoke(pad: m0_2, composer: s_2, changed: Int) {
    val c = composer
    var m = changed
    // Example: changed 0 with c.g(pad) false sets m to 2, and 2 and 0x13 = 2 is not 18, so content
    // is emitted. m 18 gives 18 and may skip.
    if ((changed and 6) == 0) {
      m = m or if (c.g(pad)) 4 else 2
    }
    if ((m and 0x13) == 18 && c.C()) {
      c.P()
      return
    }
    // A scrolling column, laid out inline.
    val modifier =
      androidx.compose.foundation.layout.a_2.k(
        w4_2.c(
          androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.layout.c_2.c(M0.n_2.b, 1f), pad),
          w4_2.b(c),
        ),
        16f,
      )
    val measurePolicy = e0.z.a(e0.m_2.g(12f), M0.b_2.X, c, 6)
    val keyHash = c.P
    val localMap = c.n()
    val materialized = M0.a_2.d(c, modifier)
    val factory = l1.j.b
    // The node is created through c.m(factory) when c.O is true, otherwise c.j0() is called,
    // matching the row pattern in ExamBody.
    c.a0()
    if (c.O) {
      c.m(factory)
    } else {
      c.j0()
    }
    A0.e_2.a0(c, l1.j.f, measurePolicy)
    A0.e_2.a0(c, l1.j.e, localMap)
    val setKeyHash = l1.j.g
    if (c.O || c.L() != keyHash) {
      O2.d_2.s(keyHash, c, keyHash, setKeyHash)
    }
    A0.e_2.a0(c, l1.j.d, materialized)
    // limit becomes ExamBody's creditLeft, so it appears as minutes in the rules text.
    q3_2.e(null, null, 0L, 0f, I0.e_2.c(-1905005252, ExamBody(limit, 0, checked), c), c, 24576, 15)
    c.W(-1359461041)
    // Mode options appear only for a mode other than OFF; ExamMode.OFF is also what ExamModeLookup
    // returns for unknown keys.
    if (mode != ExamMode.OFF) {
      q3_2.e(
        null, null, 0L, 0f,
        I0.e_2.c(
          -895010559,
          ModeOptionsContent(showTimer, mode, flagged, label, hintState, notesState, reviewState),
          c,
        ),
        c, 24576, 15,
      )
    }
    c.q(false)
    c.W(-1359415731)
    // The onStart/onCancel pair is shown only when showTimer is true.
    if (showTimer) {
      q3_2.e(
        null, null, 0L, 0f,
        I0.e_2.c(86904874, ActionPairContent(onStart, onCancel, startState, cancelState, 11), c),
        c, 24576, 15,
      )
    }
    c.q(false)
    c.W(-1359393154)
    if (mode != ExamMode.OFF) {
      q3_2.e(null, null, 0L, 0f, I0.e_2.c(800102793, HostPanelContent(context, 7, host), c), c, 24576, 15)
    }
    c.q(false)
    c.W(-1359366589)
    val msg = message
    // A null message adds nothing to the column.
    if (msg != null) {
      T5_2.b(
        msg, null, (c.l(P0_2.a) as N0_2).w, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
        (c.l(B6_2.a) as A6_2).k, c, 0, 0, 65530,
      )
    }
    c.q(false)
    // The label tells the user what is missing when canStart is false.
    val buttonText = if (canStart) "Start the test" else "Tick the boxes above to start"
    c.W(-1359359078)
    // The start action is rebuilt when onChanged, mode or showTimer are reported changed. The
    // three states it holds are not part of this check.
    val invalid = c.g(onChanged) or c.g(mode) or c.h(showTimer)
    var onClick = c.L()
    if (invalid || onClick === A0.n_2.a) {
      val action = StartTestAction(onChanged, mode, showTimer, checked, notesState, reviewState)
      c.g0(action)
      onClick = action
    }
    c.q(false)
    // Both enabled and canStart are passed, so either can affect the button.
    t3_2.e(0, 2, c, null, onClick as () -> Unit, buttonText, enabled, canStart)
    e0.f_2.b(c, androidx.compose.foundation.layout.c_2.f(M0.n_2.b, 24f))
    c.q(true)
  }
}
