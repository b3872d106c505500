/*
 * Builds a time-budget panel. With kind 0 it draws a heading, a chip row for weeks, a chip row for
 * hours, and a row holding a "Free steps only" label and a switch bound to tips. Any other kind
 * draws an OcPanel whose content is a new instance of this class, built with kind 0 and the same
 * states. Chip and switch choices are written back into weeks, hours and tips through callbacks
 * kept in the composer, so each redraw reads the current values. weeks and hours must hold Strings
 * and tips a Boolean, because each is cast without a check.
 */
package app.career

import L0.b0_2

import L0.p_2

import app.dashboard.screens.StateUpdater

import components.OcPanel

import components.OptionChips

import kotlin.math.abs

/**
 * kind picks the branch in invoke. hoursPerWeek is used only to preselect an hours chip while
 * hours is still empty.
 */
class GrowPanelContent(
    private val weeks: b0_2<Any?>,
    private val hours: b0_2<Any?>,
    private val hoursPerWeek: Double,
    private val tips: b0_2<Any?>,
    private val kind: Int,
) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> {
                val composer = p2 as p_2
                // p3 is masked with 0x11. For p3 = 16 the result is 16, and if composer.C() is
                // also true the method calls composer.P() and returns without drawing anything. p3
                // = 17 gives 17, so the content is always drawn.
                if ((((p3 as Number).toInt() and 0x11) == 16) && composer.C()) {
                    composer.P()
                    return
                }
                H0.b7_2.b("How much time do you have?", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, (composer.l(H0.M7_2.a) as H0.L7_2).h, composer, 6, 0, 65534)
                val modifier = X0.n_2.b
                val gap = 8f
                p0.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, gap))
                val weeksOptions = listOf(Pair("4", "4 weeks"), Pair("8", "8 weeks"), Pair("12", "12 weeks"))
                val selectedWeeks = weeks.value as String
                composer.W(-1106462095)
                val weeksChanged = composer.g(weeks)
                var onWeeksSelect = composer.L()
                // The weeks callback is built again only when composer.g(weeks) is true or the
                // stored slot equals L0.l_2.a. Otherwise the instance returned by composer.L() is
                // reused, and composer.g0 stores any new one.
                if (weeksChanged || onWeeksSelect == L0.l_2.a) {
                    onWeeksSelect = StateUpdater(weeks, 28)
                    composer.g0(onWeeksSelect)
                }
                composer.q(false)
                OptionChips(weeksOptions, selectedWeeks, onWeeksSelect as (String) -> Unit, null, composer, 6, 8)
                p0.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, gap))
                val hoursOptions = listOf(Pair("2", "2 h/week"), Pair("5", "5 h/week"), Pair("10", "10 h/week"))
                // With no choice yet, preselect the option nearest to hoursPerWeek.
                val selectedHours = (hours.value as String).ifEmpty {
                    // minByOrNull keeps the first of equal distances. hoursPerWeek = 6.0 gives
                    // distances 4, 1 and 4, so it picks "5". A value of 3.5 gives 1.5, 1.5 and
                    // 6.5, so it picks "2". The list always has three entries, so the !! cannot
                    // fail.
                    hoursOptions.minByOrNull { abs(it.first.toDouble() - hoursPerWeek) }!!.first
                }
                composer.W(-1106451983)
                val hoursChanged = composer.g(hours)
                var onHoursSelect = composer.L()
                // The hours callback follows the same reuse rule as the weeks callback, keyed on
                // the hours state.
                if (hoursChanged || onHoursSelect == L0.l_2.a) {
                    onHoursSelect = StateUpdater(hours, 29)
                    composer.g0(onHoursSelect)
                }
                composer.q(false)
                OptionChips(hoursOptions, selectedHours, onHoursSelect as (String) -> Unit, null, composer, 6, 8)
                val rowModifier = androidx.compose.foundation.layout.a_2.p(
                    androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), 0.0f, gap, 0.0f, 0.0f, 13)
                val vertCenter = X0.b_2.Y
                val rowPolicy = p0.m0_2.b(p0.m_2.a, vertCenter, composer, 48)
                val compositeKeyHash = composer.P
                val scope = composer.n()
                val factory = X0.a_2.d(composer, rowModifier)
                val node = w1.j.b
                composer.a0()
                if (composer.O) {
                    composer.m(node)
                } else {
                    composer.j0()
                }
                L0.d_2.c0(w1.j.f, composer, rowPolicy)
                L0.d_2.c0(w1.j.e, composer, scope)
                val setter = w1.j.g
                if (composer.O || composer.L() != compositeKeyHash) {
                    androidx.datastore.preferences.protobuf.P_2.t(compositeKeyHash, composer, compositeKeyHash, setter)
                }
                L0.d_2.c0(w1.j.d, composer, factory)
                val outerTextModifier = p0.p0_2.a.b(modifier, 1.0f, true)
                H0.b7_2.b("Free steps only", outerTextModifier, 0L, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, (composer.l(H0.M7_2.a) as H0.L7_2).j, composer, 6, 0, 65532)
                val tipsOn = tips.value as Boolean
                composer.W(-154653421)
                val tipsChanged = composer.g(tips)
                var onTipsChange = composer.L()
                if (tipsChanged || onTipsChange == L0.l_2.a) {
                    // ValueSetter with kind 0 stores the switch's Boolean straight into tips.
                    onTipsChange = ValueSetter(tips, 0)
                    composer.g0(onTipsChange)
                }
                composer.q(false)
                androidx.compose.material3.a_2.a(tipsOn, onTipsChange as (Boolean) -> Unit, null, null, false, null, null,
                    composer, 0, 124)
                composer.q(true)
            }
            else -> {
                val composer = p2 as p_2
                if ((((p3 as Number).toInt() and 0x11) == 16) && composer.C()) {
                    composer.P()
                    return
                }
                // Every kind other than 0 wraps the kind-0 content in an OcPanel. The inner
                // instance gets the same state objects, so the panel and its content read and
                // write the same values.
                OcPanel(
                    null,
                    null,
                    0L,
                    0.0f,
                    T0.b_2.c(1150058512, GrowPanelContent(weeks, hours, hoursPerWeek, tips, 0), composer),
                    composer,
                    24576,
                    15,
                )
            }
        }
    }
}
