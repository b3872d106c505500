/*
 * Draws one row of a lazy list by taking list[index] and rendering it according to classId, with
 * navigator and panelContext shared by every row. p first merges changedArg with the results of
 * composer.g(scope) and composer.e(index), and it may return early. Otherwise each case casts the
 * item to its expected type and renders a card or an entity view. Click actions that capture the
 * item are read through L and rebuilt via g0 when either key check returns true.
 */
package app.ui

import app.action.PanelContext
import app.board.EvreVanSupport
import app.image.JobBoardComposables
import app.feature.Navigator
import app.evrevan.MyHiringApp
import app.settings.PartyActions
import app.ui3.Cards

// Each classId selects one of the merged list item lambdas.
class LazyItemContent3(
    val list: List<*>,
    val navigator: Navigator,
    val panelContext: PanelContext,
    val classId: Int,
) : Q7.p_2 {

    /**
     * This constructor fixes classId to 4, which the when handles in its else branch, so list must
     * hold MyHiringApp items.
     */
    constructor(list: List<*>, panelContext: PanelContext, navigator: Navigator) :
        this(list, navigator, panelContext, 4)

    override fun p(scopeArg: Any?, indexArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val scope = scopeArg as androidx.compose.foundation.lazy.a_2
        val index = (indexArg as Number).toInt()
        val composer = composerArg as A0.s_2
        val changed = (changedArg as Number).toInt()
        val dirty = if ((changed and 6) == 0) {
            (if (composer.g(scope)) 4 else 2) or changed
        } else {
            changed
        }
        // Example: changed 0x80 with g and e both false gives dirty 0x82 and fullDirty 0x92. That
        // is 146 after masking, so C() decides the early return. With changed 0 the result is 18,
        // and the row is always drawn.
        val fullDirty = if ((changed and 0x30) == 0) dirty or (if (composer.e(index)) 32 else 16) else dirty
        // Skip when neither the scope nor the index changed.
        if ((fullDirty and 0x93) == 146 && composer.C()) {
            composer.P()
            return Unit
        }
        when (classId) {
            0 -> {
                // An index outside the list throws IndexOutOfBoundsException, and an item of
                // another type throws ClassCastException.
                val card = list[index] as StaffCard
                composer.W(-1823167916)
                // Case 0 passes null where the other itemCard cases pass a cached click action.
                Cards.itemCard(
                    androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.layout.c_2.d(M0.n_2.b, 1.0f), 16f, 5f),
                    null, 0L, 0.0f,
                    I0.e_2.c(-1539161255, StaffCardContent(card, navigator, panelContext, 0), composer),
                    composer, 24582, 14
                )
                composer.q(false)
            }
            1 -> {
                val posting = list[index] as Posting
                composer.W(1961535202)
                val modifier = androidx.compose.foundation.layout.a_2.l(
                    androidx.compose.foundation.layout.c_2.d(M0.n_2.b, 1.0f), 16f, 5f
                )
                composer.W(63277078)
                // The non-short-circuit or runs both i checks every time. With || the posting
                // check would be skipped whenever the navigator check returned true.
                val changedKeys = composer.i(navigator) or composer.i(posting)
                var remembered = composer.L()
                if (changedKeys || remembered === A0.n_2.a) {
                    // The action captures posting, so it is keyed on the item as well as on
                    // navigator.
                    remembered = NavigationActions(navigator, 6, posting)
                    composer.g0(remembered)
                }
                val onClick = remembered as () -> Unit
                composer.q(false)
                Cards.itemCard(
                    modifier, onClick, 0L, 0.0f,
                    I0.e_2.c(-36747491, CardContents(posting, 9, panelContext), composer),
                    composer, 24582, 12
                )
                composer.q(false)
            }
            2 -> {
                val checkin = list[index] as Checkin
                composer.W(-1534179486)
                val modifier = androidx.compose.foundation.layout.c_2.d(M0.n_2.b, 1.0f)
                composer.W(2028720377)
                val changedKeys = composer.i(navigator) or composer.i(checkin)
                var remembered = composer.L()
                if (changedKeys || remembered === A0.n_2.a) {
                    remembered = NavigationActions(navigator, 9, checkin)
                    composer.g0(remembered)
                }
                val onClick = remembered as () -> Unit
                composer.q(false)
                Cards.itemCard(
                    modifier, onClick, 0L, 0.0f,
                    I0.e_2.c(679801681, CardContents(checkin, 14, panelContext), composer),
                    composer, 24582, 12
                )
                composer.q(false)
            }
            3 -> {
                val drive = list[index] as CampusDrive
                composer.W(2014038286)
                val session = panelContext.session
                // Case 3 builds no click action here and hands navigator, the drive and the
                // session straight to openEntity.
                EvreVanSupport.openEntity(navigator, drive, session, false, composer, 3072)
                composer.q(false)
            }
            else -> {
                val application = list[index] as MyHiringApp
                composer.W(7721480)
                val session = panelContext.session
                composer.W(-969581284)
                // This item is checked with g rather than i, unlike the Posting and Checkin cases.
                val changedKeys = composer.i(navigator) or composer.g(application)
                var remembered = composer.L()
                if (changedKeys || remembered === A0.n_2.a) {
                    remembered = PartyActions(navigator, 8, application)
                    composer.g0(remembered)
                }
                val onClick = remembered as () -> Unit
                composer.q(false)
                JobBoardComposables.applicationCard(application, session, onClick, composer, 0)
                composer.q(false)
            }
        }
        return Unit
    }
}
