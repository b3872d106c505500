/*
 * Renders one of five blocks chosen by kind: a rules list with an acknowledgement checkbox, a
 * mock-exam label, a two-option filter, a three-tab bar, or four level chips. creditLeft is read
 * as minutes, credits, missed count, request count or picked level, depending on the block.
 * selection holds the Boolean (kind 0) or String (kinds 1 to 3) that these controls read and
 * write. Each callback is taken from c.L and replaced through c.g0 only when it equals A0.n_2.a,
 * or when c.g reports selection changed (kinds 2 and up).
 */
package app.contacts

import A0.j0_2
import A0.s_2
import filters.GroupFilterOption
import app.ui3.t3_2
import screens.SelectValueAction
import screens.ValueLabel
import selectors.SelectionSetter
import toggles.CheckedStateSetter
import w0.A6_2
import w0.B6_2
import w0.D0_2
import w0.T5_2

/** Composable content for several exam and list screens; [kind] selects which one. */
class ExamBody(
  val creditLeft: Int,
  val kind: Int,
  val selection: j0_2<Any?>,
) : Function3<Any, s_2, Int, Unit> {
  override fun invoke(scope: Any, composer: s_2, changed: Int) {
    val c = composer
    val empty = A0.n_2.a
    // Example: changed 16 gives 16 and 0x11 = 16, so if c.C() is true, c.P() runs and nothing is
    // drawn; changed 17 gives 17 and falls through.
    if ((changed and 0x11) == 16 && c.C()) {
      c.P()
      return
    }
    when (kind) {
      0 -> {
        T5_2.b(
          "Before you start", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
          (c.l(B6_2.a) as A6_2).h, c, 6, 0, 65534,
        )
        e0.f_2.b(c, androidx.compose.foundation.layout.c_2.f(M0.n_2.b, 6f))
        c.W(1877043586)
        // creditLeft is shown as minutes, so 45 reads "You have 45 minutes."
        listOf(
          "You have $creditLeft minutes. The timer keeps running if you leave the app. Answers save automatically, even offline.",
          "Work on your own. Don't use other people, apps or tools unless a question says you may.",
          "When time is up your answers are submitted automatically.",
          "Scores are advisory: a person reviews results before any decision.",
        ).forEach {
          T5_2.b(
            "• $it", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            (c.l(B6_2.a) as A6_2).k, c, 0, 0, 65534,
          )
        }
        c.q(false)
        // A non-Boolean selection value throws ClassCastException here.
        val ack = selection.value as Boolean
        c.W(1877047594)
        var onAck = c.L()
        // Only the A0.n_2.a check decides a rebuild here; selection changes are not compared.
        if (onAck === empty) {
          onAck = CheckedStateSetter(selection, 13)
          c.g0(onAck)
        }
        c.q(false)
        p4.v_2.a("I've read the rules.", ack, onAck as (Boolean) -> Unit, c, 390)
      }
      1 -> {
        // Example: value "mock" gives "Preparing…"; creditLeft 3 gives "Mock exam · 3 credits"; 0
        // or less gives "free this week".
        val label = if (selection.value as String == "mock") "Preparing…"
        else "Mock exam · " + (if (creditLeft > 0) "$creditLeft credits" else "free this week")
        T5_2.b(
          label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 131070,
        )
      }
      2 -> {
        // Only "Missed" carries creditLeft as its count; "All" passes null.
        val filter =
          listOf(
            GroupFilterOption("all", "All", null),
            GroupFilterOption("missed", "Missed", creditLeft),
          )
        val active = selection.value as String
        c.W(1191685337)
        val stateChanged = c.g(selection)
        var onPick = c.L()
        if (stateChanged || onPick === empty) {
          onPick = SelectionSetter(selection, 18)
          c.g0(onPick)
        }
        c.q(false)
        t3_2.d(
          filter,
          active,
          onPick as (String) -> Unit,
          androidx.compose.foundation.layout.a_2.o(M0.n_2.b, 0f, 0f, 0f, 8f, 7),
          c,
          3072,
          0,
        )
      }
      3 -> {
        // Example: creditLeft 2 labels the second tab "Requests (2)"; 0 or less leaves it
        // "Requests".
        val tabs =
          listOf(
            "directory" to "Directory",
            "requests" to (if (creditLeft > 0) "Requests ($creditLeft)" else "Requests"),
            "news" to "News",
          )
        val active = selection.value as String
        c.W(-1703029689)
        val stateChanged = c.g(selection)
        var onPick = c.L()
        if (stateChanged || onPick === empty) {
          onPick = SelectionSetter(selection, 19)
          c.g0(onPick)
        }
        c.q(false)
        t3_2.f(tabs, active, onPick as (String) -> Unit, null, c, 0, 8)
      }
      else -> {
        // A row of level chips, laid out inline.
        val measurePolicy = e0.t0.b(e0.m_2.g(8f), M0.b_2.U, c, 6)
        val keyHash = c.P
        val localMap = c.n()
        val modifier = M0.a_2.d(c, M0.n_2.b)
        val factory = l1.j.b
        c.a0()
        // When c.O is true the node comes from c.m(factory), otherwise from c.j0(). The key hash
        // below is rewritten only when c.O holds or c.L differs from it.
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
        A0.e_2.a0(c, l1.j.d, modifier)
        c.W(-1089194684)
        (1..4).forEach { level ->
          val picked = creditLeft == level
          c.W(1341742963)
          // Each chip rebuilds its action when c.g(selection) or c.e(level) is true, so a chip's
          // level is part of its own check.
          val invalid = c.g(selection) or c.e(level)
          var onPick = c.L()
          if (invalid || onPick === empty) {
            onPick = SelectValueAction(level, 5, selection)
            c.g0(onPick)
          }
          c.q(false)
          // picked is creditLeft == level, so at most one of chips 1 to 4 is marked, and a
          // creditLeft outside 1..4 marks none.
          D0_2.c(
            picked,
            onPick as () -> Unit,
            I0.e_2.c(-354686024, ValueLabel(level, 14), c),
            androidx.compose.foundation.layout.c_2.h(M0.n_2.b, 48f, 0f, 2),
            false, null, null, null, null, null, null, null,
            c, 3456, 0, 4080,
          )
        }
        c.q(false)
        // Closes the row opened by c.a0() at the start of this branch, after the chip loop's
        // c.q(false).
        c.q(true)
      }
    }
  }
}
