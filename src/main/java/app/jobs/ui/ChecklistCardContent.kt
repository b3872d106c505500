/*
 * Builds a checklist card as one row holding a single column with a heading, a subtitle, a
 * progress indicator, a refresh control and a closing note. Both the row node and the column node
 * go through the same steps in the same order: a0(), then m(nodeFactory) or j0() depending on O,
 * then the policy, the locals, the key hash when needed, and finally the modifier. The progress
 * provider and the bound refresh reference are each kept in the slot read by L() and stored with
 * g0(). They are built again only when their input reports a change. The refresh control is
 * enabled only while countryState holds null.
 */
package app.jobs.ui

import A0.j0_2
import A0.j1_2
import alumni.ui2.clickableText
import alumni.ui2.styledText
import app.functional.FloatValueProvider
import app.refs.BoundMethodReference
import app.ui3.ComposableLambdas
import e0.t0
import e0.w0_2
import w0.D2_2
import w0.U3_2

class ChecklistCardContent(
    val minHeight: Float,
    val kit: TransitionStore,
    val kitName: String,
    val profile: TransitionDetail,
    val countryState: j0_2
) : Q7.o_2 {
    override fun invoke(
        scopeArg: Any?,
        composerArg: Any?,
        changedArg: Any?
    ): Any? {
        val composer = composerArg as A0.s_2
        val changed = (changedArg as Number).toInt()
        // Skip test: for example, changed = 16 gives 16 and 0x11 = 16, and changed = 17 gives 17,
        // which never matches. So the body can be skipped only when bit 4 is set, bit 0 is clear
        // and composer.C() also returns true.
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            val alignment = M0.b_2.V
            val modifier = M0.n_2.b
            // The last argument, 48, is passed as a flag to t0.b together with the arrangement
            // e0.m_2.a and the vertical alignment taken from M0.b_2.V.
            val rowPolicy = t0.b(e0.m_2.a, alignment, composer, 48)
            val rowKeyHash = composer.P
            val rowLocals = composer.n()
            val rowModifier = M0.a_2.d(composer, modifier)
            val nodeFactory = l1.j.b
            // Row node
            composer.a0()
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.j0()
            }
            val setPolicy = l1.j.f
            A0.e_2.a0(composer, setPolicy, rowPolicy)
            val setLocals = l1.j.e
            A0.e_2.a0(composer, setLocals, rowLocals)
            val setKeyHash = l1.j.g
            // The key hash is written only when O is set or when the value read through L()
            // differs from rowKeyHash. An unchanged node therefore skips that write.
            if (composer.O || composer.L() != rowKeyHash) {
                O2.d_2.s(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            val setModifier = l1.j.d
            A0.e_2.a0(composer, setModifier, rowModifier)
            // Passes 1.0f and true with the base modifier, so the column is the row's only child
            // and receives that value.
            val columnModifier = w0_2.a.a(modifier, 1.0f, true)
            val columnPolicy = e0.z.a(e0.m_2.c, M0.b_2.X, composer, 0)
            val columnKeyHash = composer.P
            val columnLocals = composer.n()
            val columnMaterialized = M0.a_2.d(composer, columnModifier)
            // Weighted column node inside the row
            composer.a0()
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.j0()
            }
            A0.e_2.a0(composer, setPolicy, columnPolicy)
            A0.e_2.a0(composer, setLocals, columnLocals)
            if (composer.O || composer.L() != columnKeyHash) {
                O2.d_2.s(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            A0.e_2.a0(composer, setModifier, columnMaterialized)
            clickableText("Your checklist", null, composer, 6, 2)
            val detail = profile
            val country = detail.country
            // A null country falls back to the generic phrase. For example, kitName "Basics" with
            // country "Kenya" reads "Basics · personalised by … for Kenya".
            val countryLabel = country ?: "your country"
            styledText(u.v_2.i(StringBuilder(), kitName, " \u00b7 personalised by OC-Kit for ", countryLabel), null, composer, 0, 2)
            s0.a_2.p(composer, true, true, 697194987)
            val progress = minHeight
            val progressChanged = composer.d(progress)
            var cachedProgress = composer.L()
            val empty = A0.n_2.a
            // The provider is rebuilt when d(progress) reports a new minHeight, or when the slot
            // still holds the A0.n_2.a marker on first use. Otherwise the object stored earlier is
            // reused.
            if (progressChanged || cachedProgress === empty) {
                // The float given to the provider is minHeight itself, despite the name, so this
                // field is what drives the progress indicator's value.
                cachedProgress = FloatValueProvider(1, progress)
                composer.g0(cachedProgress)
            }
            val progressProvider = cachedProgress as Q7.a_2
            composer.q(false)
            U3_2.c(
                progressProvider,
                androidx.compose.foundation.layout.a_2.m(
                    androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), 0.0f, 6,
                    1
                ), 0L, 0L, 0, 0.0f, null, composer, 48, 124
            )
            val countryValue: j1_2 = countryState
            // The control is enabled only while countryState's value is null. Any non-null value
            // disables it.
            val enabled = countryValue.value == null
            composer.W(697199698)
            val store = kit
            val storeChanged = composer.i(store)
            var cachedRefresh = composer.L()
            // The bound reference is rebuilt only when i(store) reports a different
            // TransitionStore, or when the slot still holds the empty marker.
            if (storeChanged || cachedRefresh === empty) {
                // Binds refreshKit on the current store instance, with no arguments and no result
                // according to its signature, so invoking it refreshes that store.
                val refreshReference = BoundMethodReference(0, store, TransitionStore::class.java, "refreshKit", "refreshKit()V", 0, 22)
                composer.g0(refreshReference)
                cachedRefresh = refreshReference
            }
            val refreshKit = cachedRefresh as W7.g_2
            composer.q(false)
            // Besides refreshKit, only enabled and the content lambda are given. The content
            // lambda is built from the profile and the country state with tag 10.
            D2_2.m(
                refreshKit as Q7.a_2, null, enabled, null, null, null, null, null, null,
                I0.e_2.c(-971384066, ComposableLambdas(detail, 10, countryValue), composer), composer, 805306368, 506
            )
            styledText(
                "Adds any documents your country needs that are missing; removes nothing. Each item says why it's there and who would see it.",
                null, composer, 6, 2
            )
        }
        // Both the skip branch and the full-draw branch return the same B7.D_2.a value.
        return B7.D_2.a
    }
}
