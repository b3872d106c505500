/*
 * Packs many small click handlers into one no-argument callback class. kind chooses a branch, and
 * that branch casts callback and payload to the types it expects. Most branches open a route or
 * link through Navigator, a few write into a MutableState or call a view model, and kinds 10, 14,
 * 15 and 16 return a computed value instead of Unit. A mismatched kind and argument pair fails
 * with ClassCastException only when invoked, not when built. The roles of callback and payload are
 * swapped in kinds 3, 6, 22 and the fallback branch.
 */
package app.reviews

import alumni.ui2.ExploreRoutesKt
import androidx.compose.runtime.MutableState
import app.applications.MyApp
import app.dashboard2.JobMatch
import app.dashboard2.TaskItem
import app.feature.Navigator
import app.feature.VisibleEntry
import app.help.ui.HelpArticle
import app.evrevan.BoardJob
import app.evrevan.MyHiringApp
import app.journey.ui.JourneyViewModel
import app.journey.ui.ValueCallback
import app.mentors.BookingAction
import app.savedjobs.SavedJob
import app.ui2.Finding
import app.ui2.UpNext
import com.fenlelix.onecareer.core.model.TodayItem
import com.fenlelix.onecareer.feature.applications.ApplicationRoute
import com.fenlelix.onecareer.feature.grow.DigestItem
import com.fenlelix.onecareer.feature.grow.GrowViewModel
import com.fenlelix.onecareer.feature.grow.NewsItem
import com.fenlelix.onecareer.feature.help.HelpArticleRoute
import com.fenlelix.onecareer.feature.evrevan.JobPostingRoute
import com.fenlelix.onecareer.feature.journey.JourneyRow
import com.fenlelix.onecareer.feature.journey.LifeItem
import com.fenlelix.onecareer.feature.mentors.Mentor

// kind selects which of the bundled actions this instance performs
class NavigationActions(val callback: Any?, val kind: Int, val payload: Any?) : () -> Any? {

    /**
     * Builds a task item handler: the navigator becomes the callback and the item becomes the
     * payload, matching branch 13.
     */
    constructor(item: TaskItem, navigator: Navigator) : this(navigator, 13, item)

    /**
     * Builds a kind 19 instance, with owner as the callback and ref as the payload.
     */
    constructor(owner: s8.z, javaElement: l8.t_2, ref: kotlin.jvm.internal.x_2) : this(owner, 19, ref)

    override fun invoke(): Any? {
        when (this.kind) {
            0 -> {
                val target = this.payload as Accumulator
                // ExploreRoutesKt.routeFor derives the route from the section, slug and label of
                // the accumulator.
                val route = ExploreRoutesKt.routeFor(target.section, target.slug, target.label)
                (this.callback as Navigator).openRoute(route)
                return Unit
            }
            1 -> {
                val route = ApplicationRoute((this.payload as MyApp).id)
                (this.callback as Navigator).openRoute(route)
                return Unit
            }
            2 -> {
                val link = (this.payload as UpNext).link
                (this.callback as Navigator).openLink(link)
                return Unit
            }
            3 -> {
                (this.payload as MutableState<Any?>).value = this.callback as Finding
                return Unit
            }
            4 -> {
                (this.callback as GrowViewModel).trackAction(this.payload as Finding, "open", null)
                return Unit
            }
            5 -> {
                val link = (this.payload as DigestItem).link
                (this.callback as Navigator).openLink(link)
                return Unit
            }
            6 -> {
                // The callback carries the NewsItem, and only its id is stored in the state held
                // by the payload.
                val id = (this.callback as NewsItem).id
                (this.payload as MutableState<Any?>).value = id
                return Unit
            }
            7 -> {
                val route = HelpArticleRoute((this.payload as HelpArticle).id)
                (this.callback as Navigator).openRoute(route)
                return Unit
            }
            8 -> {
                // u.v_2.e builds the link from the hiring applications path and the application
                // id. Kind 12 does the same with the hiring path and a match id.
                val link = u.v_2.e("/dashboard/hiring/applications/", (this.payload as MyHiringApp).id)
                (this.callback as Navigator).openLink(link)
                return Unit
            }
            9 -> {
                val route = JobPostingRoute((this.payload as BoardJob).id)
                (this.callback as Navigator).openRoute(route)
                return Unit
            }
            10 -> {
                // Returns a value computed through the callback's M component, keyed by the
                // payload's a value, rather than Unit.
                return (((this.callback as k3.g_2).M as r8.a_2).o.O.j((this.payload as p8.b_2).a).k())
            }
            11 -> {
                val item = this.payload as TodayItem
                val sourceType = item.sourceType
                val sourceId = item.sourceId
                val href = item.href
                // An item with no href falls back to the activities dashboard path. sourceType and
                // sourceId are passed unchanged.
                val target = href ?: "/dashboard/activities"
                (this.callback as Navigator).openEntityOrLink(sourceType, sourceId, target)
                return Unit
            }
            12 -> {
                val link = u.v_2.e("/dashboard/hiring/", (this.payload as JobMatch).id)
                (this.callback as Navigator).openLink(link)
                return Unit
            }
            13 -> {
                val link = (this.payload as TaskItem).link
                // A task without a link opens nothing, and the branch still returns Unit.
                if (link != null) {
                    (this.callback as Navigator).openLink(link)
                }
                return Unit
            }
            14 -> {
                val annotations = (this.payload as f8.g_2).annotations
                val context = this.callback as k3.g_2
                val components = context.M as r8.a_2
                val value = (context.O as Lazy<*>).value as o8.u_2
                // Returns components.q.b applied to the lazily resolved O value and the payload's
                // annotations. Kind 15 does the same but uses the payload itself as the
                // annotations.
                return components.q.b(value, annotations)
            }
            15 -> {
                val context = this.callback as k3.g_2
                val annotations = this.payload as g8.h_2
                val components = context.M as r8.a_2
                val value = (context.O as Lazy<*>).value as o8.u_2
                return components.q.b(value, annotations)
            }
            // Returns a new s8.p_2 built from the callback's a value and the payload.
            16 -> return s8.p_2((this.callback as r8.d_2).a, this.payload as l8.x_2)
            17 -> {
                val route = JobPostingRoute((this.payload as SavedJob).id)
                (this.callback as Navigator).openRoute(route)
                return Unit
            }
            18 -> {
                val finder = ((this.callback as k3.g_2).M as r8.a_2).b
                val packageFqName = (this.payload as s8.u_2).o.P
                return null
            }
            19 -> {
                val components = (this.callback as s8.z).b.M as r8.a_2
                val descriptor = (this.payload as kotlin.jvm.internal.x_2).s as f8.M_2
                return null
            }
            20 -> {
                val id = (this.payload as JourneyRow).id
                (this.callback as JourneyViewModel).toggleExpanded(id)
                return Unit
            }
            21 -> {
                (this.callback as JourneyViewModel).openEntry(this.payload as String)
                return Unit
            }
            22 -> {
                // Here the callback holds the LifeItem and the payload holds the ValueCallback.
                // The callback fires only when d is non-null and the g9 helpers derive a non-null
                // Int from it; otherwise nothing happens.
                val date = (this.callback as LifeItem).d
                if (date != null) {
                    val year: Int? = g9.v_2.p(g9.o_2.a0(4, date))
                    if (year != null) {
                        (this.payload as ValueCallback).invoke(year)
                    }
                }
                return Unit
            }
            23 -> {
                // Opens the route of the entry wrapped by the visible entry.
                val route = (this.payload as VisibleEntry).entry.route
                (this.callback as Navigator).openRoute(route)
                return Unit
            }
            else -> {
                // Any kind not matched above, such as 24 or a negative value, lands here. The
                // callback must be a Mentor, and the payload must be the state that receives a new
                // BookingAction.
                val action = BookingAction(this.callback as Mentor)
                (this.payload as MutableState<Any?>).value = action
                return Unit
            }
        }
    }
}
