/*
 * Builds the text of one T5_2.b call from a nullable string, and in some cases its style, color
 * and modifier as well, with caseIndex choosing which. invoke first tests the changed flags and
 * composer.C(): when that test passes it calls composer.P() and returns, and otherwise the when
 * makes exactly one T5_2.b call. Cases 5 and 23 create their semantics block only when
 * composer.L() returns A0.n_2.a, and cases 11 and 25 need a non-null state. Every path returns
 * B7.D_2.a.
 */
package com.fenlelix.onecareer.feature.jobs.common

import java.util.Locale
import app.ui3.w4_2
import w0.A6_2
import w0.B6_2
import w0.N0_2
import w0.P0_2
import w0.T5_2

/**
 * Text content lambdas; [caseIndex] selects which text is shown.
 */
class ComposableTextLambda(
  val state: String?,
  val caseIndex: Int,
) : Q7.n_2 {

  override fun invoke(composerValue: Any?, changed: Any?): Any? {
    val composer = composerValue as A0.s_2
    // Only the low two bits of changed count: 2 (binary 10) together with composer.C() true skips
    // the whole when, while 0, 1 or 3 always fall through to it.
    if (((changed as Number).toInt() and 3) == 2 && composer.C()) {
      composer.P()
      return B7.D_2.a
    }
    // Any caseIndex above 28 or below 0 lands in else, which passes state unchanged just as case 0
    // does.
    when (caseIndex) {
      0 -> T5_2.b(state, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
      1 -> {
        // Style comes from field k of the A6_2 looked up with composer.l(B6_2.a), and cases 5 and
        // 24 read the same field, while case 2 reads l, 18 reads m, 23 reads h and 25 reads j.
        val style = (composer.l(B6_2.a) as A6_2).k
        T5_2.b(state, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65534)
      }
      2 -> {
        val fontWeight = z1.o_2.N
        val style = (composer.l(B6_2.a) as A6_2).l
        T5_2.b(state, null, 0L, 0L, null, null, fontWeight, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65470)
      }
      3, 4 -> T5_2.b(state, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
      5 -> {
        val color = (composer.l(P0_2.a) as N0_2).z
        val style = (composer.l(B6_2.a) as A6_2).k
        val padded = androidx.compose.foundation.layout.a_2.k(M0.n_2.b, 12f)
        // Semantics block is kept across recompositions.
        composer.W(-1826597517)
        // The stored value is compared by identity with A0.n_2.a, and only on that match is
        // e6.c_2(8) built and passed to g0, so later calls reuse the stored object; W before and
        // q(false) after bracket this lookup.
        var semanticsBlock = composer.L()
        if (semanticsBlock === A0.n_2.a) {
          semanticsBlock = e6.c_2(8)
          composer.g0(semanticsBlock)
        }
        val semantics = semanticsBlock as Q7.k_2
        composer.q(false)
        val modifier = s1.m_2.b(padded, false, semantics)
        T5_2.b(state, modifier, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65528)
      }
      6 -> T5_2.b(state, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
      7 -> T5_2.b(state, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
      // Only whether state is null matters here and its text is never shown, so null gives the
      // optional-field label and any value, even an empty one, gives the keep-current label; case
      // 9 follows the same rule.
      8 -> T5_2.b(
        if (state == null) "Email (optional)" else "New email (leave empty to keep)",
        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070,
      )
      9 -> T5_2.b(
        if (state == null) "Phone with country code (optional)" else "New phone (leave empty to keep)",
        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070,
      )
      10 -> T5_2.b(state, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
      11 -> {
        // state!! throws on null, and Locale.ROOT keeps the lowercasing independent of the device
        // locale, so "Jobs" gives "Search jobs".
        val label = state!!.lowercase(Locale.ROOT)
        T5_2.b("Search " + label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
      }
      12 -> T5_2.b(state, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
      13, 14, 15 -> T5_2.b(state, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
      16 -> T5_2.b(state, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
      17 -> {
        o6.v_2.a
        // Last path segment of the route, without query, as a title.
        val trimmed = g9.o_2.g0(state, '/')
        val lastSegment = g9.o_2.W(g9.o_2.V('/', trimmed, trimmed), '?')
        val actionTarget: String
        // A segment for which D returns true, or one that is exactly "dashboard", becomes "Open
        // Home"; otherwise, if g9.v_2.l yields "saved jobs", replaceFirstChar turns it into "Open
        // Saved jobs".
        if (!g9.o_2.D(lastSegment) && lastSegment != "dashboard") {
          val label = g9.v_2.l(lastSegment, '-', ' ').replaceFirstChar { ch -> ch.uppercase() }
          actionTarget = "Open " + label
        } else {
          actionTarget = "Open Home"
        }

        T5_2.b(actionTarget, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
      }
      18 -> {
        val style = (composer.l(B6_2.a) as A6_2).m
        val color = (composer.l(P0_2.a) as N0_2).i
        val modifier = androidx.compose.foundation.layout.a_2.l(M0.n_2.b, 12f, 10f)
        T5_2.b(state, modifier, color, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, style, composer, 48, 3120, 55288)
      }
      19 -> T5_2.b(state, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
      // The string template inserts state as it is, so "USD" gives "Amount (USD, optional)".
      20 -> T5_2.b("Amount ($state, optional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
      21, 22 -> T5_2.b(state, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
      23 -> {
        val color = (composer.l(P0_2.a) as N0_2).v
        val style = (composer.l(B6_2.a) as A6_2).h
        val padded = androidx.compose.foundation.layout.a_2.l(M0.n_2.b, 14f, 4f)
        // Semantics block is kept across recompositions.
        composer.W(-1427777712)
        // Same lookup as case 5, with its own key -1427777712 and t6.m_2(22) as the stored block.
        var semanticsBlock = composer.L()
        if (semanticsBlock === A0.n_2.a) {
          semanticsBlock = t6.m_2(22)
          composer.g0(semanticsBlock)
        }
        val semantics = semanticsBlock as Q7.k_2
        composer.q(false)
        val modifier = s1.m_2.b(padded, false, semantics)
        T5_2.b(state, modifier, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65528)
      }
      24 -> {
        val modifier = androidx.compose.foundation.layout.a_2.k(w4_2.a(M0.n_2.b, w4_2.b(composer)), 14f)
        val fontWeight = z1.o_2.N
        val style = (composer.l(B6_2.a) as A6_2).k
        val color = (composer.l(P0_2.a) as N0_2).v
        T5_2.b(state, modifier, color, 0L, null, null, fontWeight, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65464)
      }
      25 -> {
        // state!! throws on null, and a value "Save drafts" is shown as "Tip: Save drafts".
        T5_2.b(
          "Tip: " + state!!,
          androidx.compose.foundation.layout.a_2.k(M0.n_2.b, 14f),
          0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
          (composer.l(B6_2.a) as A6_2).j,
          composer, 48, 0, 65532,
        )
      }
      26 -> T5_2.b(state, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
      // The result of g9.o_2.a0(60, state) sits between curly quotes, so a result "Resume" shows
      // as "Delete “Resume”?".
      27 -> T5_2.b("Delete “" + g9.o_2.a0(60, state) + "”?", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
      28 -> T5_2.b(state, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
      else -> T5_2.b(state, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
    }
    return B7.D_2.a
  }
}
