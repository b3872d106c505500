/*
 * Renders one of three job screen pieces, picked by kind, which is fixed at construction; the
 * two-argument constructor picks 1. Every branch casts p1 to the composer and p2 to an Int of
 * flags. It calls composer.P() instead of emitting content when the low two flag bits equal 2 and
 * composer.C() returns true. Kind 0 builds a padded column of support text plus one clickable item
 * per service for the code in viewModel. Kind 1 wraps a ScreenSection in a "Job" ActionBar
 * scaffold with a back action, and any other kind shows the resume document section.
 */
package app.certify.ui

import app.jobs.ui.ActionBar
import app.journey.ui.JourneyComposablesKt
import app.menu.NavController
import app.navigation.NavigationAction
import app.screens.ScreenSection
import java.util.Locale

internal class JobScreenContent(
    private val viewModel: String?,
    private val title: NavController,
    private val kind: Int
) : (Any?, Any?) -> Any? {

    constructor(viewModel: String?, title: NavController) : this(viewModel, title, 1)

    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            val composer = p1 as L0.p_2
            val flags = (p2 as Number).toInt()
            // Example: flags 6 gives 6 and 3 = 2, so the body is skipped whenever composer.C() is
            // true; flags 3 or 0 always render.
            if ((flags and 3) == 2 && composer.C()) {
                composer.P()
            } else {
                // Column layout with 16 padding, set up node by node.
                val modifier = androidx.compose.foundation.layout.a_2.l(X0.n_2.b, 16)
                val measurePolicy = p0.v_2.a(p0.m_2.c, X0.b_2.a0, composer, 0)
                val compoundKeyHash = composer.P
                val localMap = composer.n()
                val materialized = X0.a_2.d(composer, modifier)
                val factory = w1.j.b
                // These calls keep a fixed order: a0, then m(factory) when composer.O is true or
                // j0() otherwise, then c0 with the measure policy and local map, the hash check,
                // and finally c0 with the materialized modifier.
                composer.a0()
                if (composer.O) {
                    composer.m(factory)
                } else {
                    composer.j0()
                }
                L0.d_2.c0(w1.j.f, composer, measurePolicy)
                L0.d_2.c0(w1.j.e, composer, localMap)
                val setCompoundHash = w1.j.g
                // The compound hash is written only when composer.O is true or L() returns
                // something other than compoundKeyHash.
                if (composer.O || composer.L() != compoundKeyHash) {
                    androidx.datastore.preferences.protobuf.P_2.t(compoundKeyHash, composer, compoundKeyHash, setCompoundHash)
                }
                L0.d_2.c0(w1.j.d, composer, materialized)
                val typography = H0.M7_2.a
                H0.b7_2.b(
                    "Losing a job is hard. You don't have to handle it alone.", null, 0L, 0L, null, null,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.l(typography) as H0.L7_2).i,
                    composer, 6, 0, 65534
                )
                H0.b7_2.b(
                    "If you're feeling overwhelmed, talking to someone helps. These services are free and confidential:",
                    null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    (composer.l(typography) as H0.L7_2).k, composer, 6, 0, 65534
                )
                composer.W(-386610719)
                // A null viewModel is looked up as an empty string. Locale.ROOT keeps the
                // uppercasing independent of the device language, so "gb" and "GB" hit the same
                // entry. Country entries come first, then globalServices, and a missing entry
                // leaves only the global ones.
                val screenType = (DeleteAccountAction.servicesByCountry[(viewModel ?: "").uppercase(Locale.ROOT)] ?: emptyList()) +
                    DeleteAccountAction.globalServices
                val iterator = screenType.iterator()
                while (iterator.hasNext()) {
                    val next = iterator.next()
                    composer.W(-234349)
                    // The NavigationAction is rebuilt and stored with g0 only when
                    // composer.i(title) or composer.g(next) is true, or L() returns L0.l_2.a;
                    // otherwise the stored one is reused. The non-short-circuit or runs both
                    // checks.
                    val remembered = composer.i(title) or composer.g(next)
                    var navScreen = composer.L()
                    if (remembered || navScreen === L0.l_2.a) {
                        navScreen = NavigationAction(title, 7, next)
                        composer.g0(navScreen)
                    }
                    // Each per-item W(-234349) is matched by this q(false), and the outer
                    // W(-386610719) by the q(false) after the loop.
                    composer.q(false)
                    H0.u3_2.o(
                        navScreen as () -> Unit, null, false, null, null, null, null, null, null,
                        T0.b_2.c(1872445505, ItemContent(2, next), composer), composer, 805306368, 510
                    )
                }
                composer.q(false)
                composer.q(true)
            }
            Unit
        }
        1 -> {
            val composer = p1 as L0.p_2
            if (((p2 as Number).toInt() and 3) == 2 && composer.C()) {
                composer.P()
            } else {
                composer.W(672778859)
                val remembered = composer.i(title)
                var navScreen = composer.L()
                // The bound reference title::back is stored again only when composer.i(title) is
                // true or L() returns L0.l_2.a.
                if (remembered || navScreen === L0.l_2.a) {
                    navScreen = title::back
                    composer.g0(navScreen)
                }
                composer.q(false)
                ActionBar.scaffold(
                    "Job",
                    navScreen as () -> Unit,
                    null,
                    T0.b_2.c(1078502972, ScreenSection(title, viewModel, 12), composer),
                    composer,
                    3078,
                    4
                )
            }
            Unit
        }
        else -> {
            val composer = p1 as L0.p_2
            val flags = (p2 as Number).toInt()
            if ((flags and 3) == 2 && composer.C()) {
                composer.P()
            } else {
                JourneyComposablesKt.documentSection(
                    "resume",
                    viewModel,
                    title,
                    null,
                    "document",
                    null,
                    null,
                    composer,
                    24582,
                    104
                )
            }
            Unit
        }
    }
}
