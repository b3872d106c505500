/*
 * Acts as a two-argument function whose behaviour is chosen by classId, with navigator as the only
 * shared state. Case 7 takes a String and a PartyType, builds an explore route and navigates to it
 * at once. Every other case takes a composer and a number, and then draws a button, an extendedFab
 * or a titled top bar. That includes the else branch, which catches any classId outside 0 to 12.
 * In each of those cases the click or back action comes from the same sequence: W with a fixed
 * key, i(navigator), L, g0 when a new action is needed, then q(false) before drawing.
 */
package app.ui

import app.identity.NavActionRunner
import app.cards.CardIcons
import app.contacts.ContactReferences
import alumni.ui2.ExploreRoutes
import app.feature.Navigator
import app.features.FeatureContents
import app.groups.GroupsContents
import app.account.status.MeActionDispatcher
import app.icons.ReviewIcons
import app.lists.ListContents
import app.preferences.SettingsReferences
import app.projects.ProjectActions
import app.offers.RankActionReference
import app.requests.RequestActions
import app.reviews.ReviewActions
import app.reviews.PartyType
import app.simulator.SimulatorReferences
import app.ui3.ButtonBar
import app.ui3.UiComponents
import kotlin.reflect.KFunction0

// Each classId selects one of the merged screen lambdas.
class HiringScreens(val navigator: Navigator, val classId: Int) : (Any?, Any?) -> Any? {
    /**
     * Each branch casts first and second to the types it expects, so a mismatched argument throws
     * ClassCastException. For example, classId 13 or -1 falls into the else branch and expects a
     * composer and a Number.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        when (classId) {
            0 -> {
                val composer = first as A0.s_2
                // Only the low two bits of second are tested. If second is 2 or 6 the result is 2,
                // and composer.C() then decides whether P() replaces all the drawing. If second is
                // 0, 1 or 3 the code never reaches C() and always draws. Every composer branch
                // opens with this same test.
                if (((second as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    composer.W(-1480350563)
                    val changed = composer.i(navigator)
                    var remembered = composer.L()
                    // The value from L() is kept unless i(navigator) returned true or L() returned
                    // the A0.n_2.a marker. Only in those two cases is a new HiringActions built
                    // and passed to g0, so a fresh action is not created on every call.
                    if (changed || remembered === A0.n_2.a) {
                        remembered = HiringActions(navigator, 13)
                        composer.g0(remembered)
                    }
                    // The cast checks only that the cached value is a function of no arguments; a
                    // value of any other type throws here.
                    val onClick = remembered as () -> Unit
                    // q(false) runs once after every W(...) in this class and before the widget
                    // call, so the action lookup always sits between that pair.
                    composer.q(false)
                    // The cached onClick and HiringContents.button are the only non-default
                    // arguments given to w0.D2_2.m. Case 9 repeats this call shape with different
                    // contents, and case 10 repeats it through w0.D2_2.k.
                    w0.D2_2.m(onClick, null, false, null, null, null, null, null, null, HiringContents.button, composer, 805306368, 510)
                }
            }
            1 -> {
                val composer = first as A0.s_2
                if (((second as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    // The icon is fetched before W(...), so it stays outside the W/q pair that
                    // wraps the action lookup.
                    val icon = CardIcons.iconAdd()
                    composer.W(-778491168)
                    val changed = composer.i(navigator)
                    var remembered = composer.L()
                    if (changed || remembered === A0.n_2.a) {
                        remembered = ProjectActions(navigator, 9)
                        composer.g0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.q(false)
                    // Cases 1, 6 and 12 each pass a label, an icon, false and the cached action to
                    // extendedFab.
                    ButtonBar.extendedFab("Add project", icon, false, onClick, composer, 6)
                }
            }
            2 -> {
                val composer = first as A0.s_2
                if (((second as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    composer.W(-1270434967)
                    val changed = composer.i(navigator)
                    var remembered = composer.L()
                    if (changed || remembered === A0.n_2.a) {
                        // The arguments name Navigator's back method with signature back()V. The
                        // result is then used as a KFunction0<Unit>, so topBar receives a
                        // no-argument function reference rather than a lambda.
                        remembered = SettingsReferences(0, navigator, Navigator::class.java, "back", "back()V", 0, 10)
                        composer.g0(remembered)
                    }
                    val back = remembered as KFunction0<Unit>
                    composer.q(false)
                    // Cases 2, 3, 5, 11 and the else branch differ only in title, W key and the
                    // reference class built for back.
                    UiComponents.topBar("Settings", back, null, null, composer, 6, 12)
                }
            }
            3 -> {
                val composer = first as A0.s_2
                if (((second as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    composer.W(423125481)
                    val changed = composer.i(navigator)
                    var remembered = composer.L()
                    if (changed || remembered === A0.n_2.a) {
                        remembered = ContactReferences(0, navigator, Navigator::class.java, "back", "back()V", 0, 14)
                        composer.g0(remembered)
                    }
                    val back = remembered as KFunction0<Unit>
                    composer.q(false)
                    UiComponents.topBar("Who has my number", back, null, null, composer, 6, 12)
                }
            }
            4 -> {
                val composer = first as A0.s_2
                if (((second as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    composer.W(-1453476759)
                    val changed = composer.i(navigator)
                    var remembered = composer.L()
                    if (changed || remembered === A0.n_2.a) {
                        remembered = ContactReferences(0, navigator, Navigator::class.java, "back", "back()V", 0, 18)
                        composer.g0(remembered)
                    }
                    val back = remembered as KFunction0<Unit>
                    composer.q(false)
                    // Unlike the other top bars, this one fills the fourth slot with
                    // RequestActions(navigator, 12) wrapped by I0.e_2.c, and it passes 3078 and 4
                    // instead of 6 and 12. That RequestActions is created on each run, outside the
                    // L/g0 lookup.
                    UiComponents.topBar(
                        "Contact requests", back, null,
                        I0.e_2.c(1985116090, RequestActions(navigator, 12), composer),
                        composer, 3078, 4
                    )
                }
            }
            5 -> {
                val composer = first as A0.s_2
                if (((second as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    composer.W(740687205)
                    val changed = composer.i(navigator)
                    var remembered = composer.L()
                    if (changed || remembered === A0.n_2.a) {
                        remembered = SimulatorReferences(0, navigator, Navigator::class.java, "back", "back()V", 0, 24)
                        composer.g0(remembered)
                    }
                    val back = remembered as KFunction0<Unit>
                    composer.q(false)
                    UiComponents.topBar("Negotiation simulator", back, null, null, composer, 6, 12)
                }
            }
            6 -> {
                val composer = first as A0.s_2
                if (((second as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    val reviewIcon = ReviewIcons.reviewIcon()
                    composer.W(-1327543836)
                    val changed = composer.i(navigator)
                    var remembered = composer.L()
                    if (changed || remembered === A0.n_2.a) {
                        remembered = ReviewActions(navigator, 2)
                        composer.g0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.q(false)
                    ButtonBar.extendedFab("Review a company", reviewIcon, false, onClick, composer, 6)
                }
            }
            7 -> {
                // Case 7 does no composer work and no W/q pairing. First must be a String and
                // second a PartyType, or the casts throw before navigate runs.
                val text = first as String
                val k = second as PartyType
                val route = ExploreRoutes.createExploreRoute(k, text, null)
                navigator.navigate(route)
            }
            8 -> {
                val composer = first as A0.s_2
                if (((second as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    composer.W(950346443)
                    val changed = composer.i(navigator)
                    var remembered = composer.L()
                    if (changed || remembered === A0.n_2.a) {
                        remembered = ReviewActions(navigator, 7)
                        composer.g0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.q(false)
                    // Only case 8 passes a modifier, built from M0.n_2.b with 48f. Its trailing
                    // ints, 805306416 and 508, also differ from those used by the m and k calls.
                    w0.D2_2.g(
                        onClick, androidx.compose.foundation.layout.c_2.h(M0.n_2.b, 48f, 0.0f, 2), false, null,
                        null, null, null, null, null, ListContents.button, composer, 805306416, 508
                    )
                }
            }
            9 -> {
                val composer = first as A0.s_2
                if (((second as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    composer.W(74465957)
                    val changed = composer.i(navigator)
                    var remembered = composer.L()
                    if (changed || remembered === A0.n_2.a) {
                        // Cases 9, 10 and 12 build NavActionRunner with different numbers, and
                        // each is cached under its own W key.
                        remembered = NavActionRunner(navigator, 7)
                        composer.g0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.q(false)
                    w0.D2_2.m(onClick, null, false, null, null, null, null, null, null, FeatureContents.button, composer, 805306368, 510)
                }
            }
            10 -> {
                val composer = first as A0.s_2
                if (((second as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    composer.W(-106359512)
                    val changed = composer.i(navigator)
                    var remembered = composer.L()
                    if (changed || remembered === A0.n_2.a) {
                        remembered = NavActionRunner(navigator, 18)
                        composer.g0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.q(false)
                    // Same argument pattern as cases 0 and 9, but the call goes through w0.D2_2.k.
                    w0.D2_2.k(onClick, null, false, null, null, null, null, null, null, GroupsContents.button, composer, 805306368, 510)
                }
            }
            11 -> {
                val composer = first as A0.s_2
                if (((second as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    composer.W(640320594)
                    val changed = composer.i(navigator)
                    var remembered = composer.L()
                    if (changed || remembered === A0.n_2.a) {
                        remembered = MeActionDispatcher(0, navigator, Navigator::class.java, "back", "back()V", 0, 28)
                        composer.g0(remembered)
                    }
                    val back = remembered as KFunction0<Unit>
                    composer.q(false)
                    UiComponents.topBar("Offer", back, null, null, composer, 6, 12)
                }
            }
            12 -> {
                val composer = first as A0.s_2
                if (((second as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    val icon = CardIcons.iconAdd()
                    composer.W(1659088509)
                    val changed = composer.i(navigator)
                    var remembered = composer.L()
                    if (changed || remembered === A0.n_2.a) {
                        remembered = NavActionRunner(navigator, 29)
                        composer.g0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.q(false)
                    ButtonBar.extendedFab("Add offer", icon, false, onClick, composer, 6)
                }
            }
            else -> {
                // The else branch handles every classId not listed above and draws the "Sign the
                // acceptance" top bar.
                val composer = first as A0.s_2
                if (((second as Number).toInt() and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    composer.W(-2037031979)
                    val changed = composer.i(navigator)
                    var remembered = composer.L()
                    if (changed || remembered === A0.n_2.a) {
                        remembered = RankActionReference(0, navigator, Navigator::class.java, "back", "back()V", 0, 5)
                        composer.g0(remembered)
                    }
                    val back = remembered as KFunction0<Unit>
                    composer.q(false)
                    UiComponents.topBar("Sign the acceptance", back, null, null, composer, 6, 12)
                }
            }
        }
        // Callers receive Unit from every branch, including case 7 after it navigates.
        return Unit
    }
}
