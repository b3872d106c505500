/*
 * Implements a zero-argument callback whose behaviour is picked by an integer kind and that acts
 * on the receiver held by its base class. Branches cast that receiver to the type the kind
 * expects. They then navigate home, reload a list from its first page, load the next page when
 * more remain, or make view-specific calls. A receiver of the wrong type for its kind fails the
 * cast.
 */
package app.credits

import android.os.Build
import android.view.View
import androidx.lifecycle.viewModelScope
import app.feature.Navigator
import app.reviews.DirectoryViewModel
import app.reviews.ExploreViewModel
import app.reviews.GradesViewModel
import kotlinx.coroutines.launch

/** Bound function references on several receivers, selected by [kind]. */
internal class ScreenAction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val kind: Int,
) : kotlin.jvm.internal.j(arity, flags, owner, receiver, name, signature), () -> Any? {

    /**
     * Most branches end at the shared return of Unit, while kinds 23 and 25 return their own
     * result instead.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> (receiver as Navigator).openHome()
            // The store is updated before refresh is launched, so the new state is already set
            // when the refresh coroutine starts; kind 2 repeats this exactly.
            1 -> (receiver as BillingViewModel).let {
                it.store.update(DeferredCourseLoader(it, 0))
                it.viewModelScope.launch { it.refresh() }
            }
            2 -> (receiver as BillingViewModel).let {
                it.store.update(DeferredCourseLoader(it, 0))
                it.viewModelScope.launch { it.refresh() }
            }
            3 -> (receiver as Navigator).openHome()
            4 -> (receiver as Navigator).openHome()
            5 -> (receiver as Navigator).openHome()
            6 -> (receiver as DirectoryViewModel).let {
                it.load(0, reset = true)
            }
            7 -> (receiver as Navigator).openHome()
            8 -> (receiver as DirectoryViewModel).let {
                it.load(0, reset = true)
            }
            9 -> (receiver as DirectoryViewModel).let {
                it.load(0, reset = true)
            }
            10 -> (receiver as DirectoryViewModel).let {
                val s = it.state.value
                if (!s.loading && s.hasMore) {
                    // The next page is one past the highest loaded page key, or 0 when nothing is
                    // loaded, so keys 0, 1 and 2 give page 3. Nothing happens while a load is
                    // running or when hasMore is false.
                    val next = (if (s.pages.isEmpty()) 0 else s.pages.keys.maxOrNull()!! + 1)
                    it.load(next, reset = false)
                }
            }
            11 -> (receiver as Navigator).openHome()
            12 -> (receiver as GradesViewModel).let {
                it.load(1, reset = true)
            }
            13 -> (receiver as GradesViewModel).let {
                it.load(1, reset = true)
            }
            14 -> (receiver as GradesViewModel).let {
                val s = it.state.value
                // Grades paging starts at 1. With 20 of 45 rows loaded and page at 1, this loads
                // page 2, and it stops once the row count reaches total.
                if (!s.loading && s.rows.size < s.total) it.load(s.page + 1, reset = false)
            }
            15 -> (receiver as Navigator).openHome()
            16 -> (receiver as Navigator).openHome()
            17 -> (receiver as ExploreViewModel).reloadTerm(1)
            18 -> (receiver as ExploreViewModel).reloadTerm(1)
            19 -> (receiver as ExploreViewModel).let {
                val s = it.state.value
                // A missing result counts as a total of 0, so no further page is requested until a
                // result exists.
                if (!s.loading && s.items.size < (s.result?.total ?: 0)) it.reloadTerm(s.page + 1)
            }
            20 -> (receiver as Navigator).openHome()
            21 -> (receiver as Navigator).openHome()
            22 -> (receiver as Navigator).openHome()
            23 -> (receiver as View).let {
                // This call runs only on API level 30 and above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    p1.g_2.a(
                        it,
                        1
                    )
                }
                // From API level 29, the branch returns the result of p1.d_2 when p1.f_2.a yields
                // a non-null value, and null otherwise; below 29 it returns null.
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    p1.f_2.a(it)?.let { session ->
                        p1.d_2(
                            session,
                            it
                        )
                    }
                } else {
                    null
                }
            }
            24 -> (receiver as m1.u_2).let {
                // Focus is cleared only when isFocused or hasFocus() reports true.
                if (it.isFocused || it.hasFocus()) {
                    it.clearFocus()
                }
            }
            25 -> return (receiver as m1.u_2).u()
            else -> (receiver as Navigator).openHome()
        }
        return Unit
    }
}
