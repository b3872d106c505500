/*
 * Draws one of two section headers chosen by kind. Kind 0 shows a titled header with a
 * completed-out-of-total count. Every other kind shows a list header whose action appears only for
 * longer lists. Both branches first apply the same changed/C() skip test and return B7.D_2.a
 * either way.
 */
package app.jobs.ui

import A0.j0_2
import app.ui.KeyStateContent
import app.ui.StateSetter
import app.ui3.ListSectionHeader
import app.ui3.SectionHeader

class ChecklistItemContent(
    val key: String,
    val items: ArrayList<KitItem>,
    val state: j0_2,
    val kind: Int
) : Q7.o_2 {
    override fun invoke(
        scopeArg: Any?,
        composerArg: Any?,
        changedArg: Any?
    ): Any? {
        val done = B7.D_2.a
        val noAction: String? = null
        // Only 0 selects the counted header. Every other value falls to the else branch.
        when (kind) {
            0 -> {
                val composer = composerArg as A0.s_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // A key missing from leavingTaskOptions is shown as the raw key.
                    val title = JobChecklistData.leavingTaskOptions[key] ?: key
                    // Items whose id is not among the active status keys
                    val count = items.count { !JobChecklistData.activeStatusKeys.contains(it.id) }
                    SectionHeader(
                        title + " (" + count + "/" + items.size + ")", null,
                        I0.e_2.c(-1976769488, KeyStateContent(key, state, 2), composer), composer, 384, 2
                    )
                }
                return done
            }
            else -> {
                val composer = composerArg as A0.s_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // The action label appears only above 3 items. With exactly 3 items it is
                    // null.
                    val actionText = if (items.size > 3) "See all" else noAction
                    composer.W(-2010494037)
                    // The non-short-circuit or makes both g(state) and g(key) run on every pass. A
                    // change in either one rebuilds the setter.
                    val inputsChanged = composer.g(state) or composer.g(key)
                    var cached = composer.L()
                    if (inputsChanged || cached === A0.n_2.a) {
                        // The setter built from key and state, with tag 25, is cached and handed
                        // to ListSectionHeader as its action.
                        cached = StateSetter(key, state, 25)
                        composer.g0(cached)
                    }
                    val onAction = cached as Q7.a_2
                    composer.q(false)
                    ListSectionHeader(key, null, actionText, onAction, composer, 0, 2)
                }
                return done
            }
        }
    }
}
