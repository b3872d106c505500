/*
 * Renders one home-screen widget under the Glance theme. Each kind hands LinksScreen a title, the
 * snapshot's items, an empty-state text and a path to open.
 */
package app.attachments

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.glance.GlanceTheme
import com.fenlelix.onecareer.core.platform.LinksScreen
import com.fenlelix.onecareer.core.platform.WidgetSnapshot

/** A home-screen widget's content: 0 next interview, 2 job matches, 3 next offer, else today's plan. */
@Composable
fun GradeResult(context: Context, snapshot: WidgetSnapshot, kind: Int) {
    GlanceTheme {
        // Kind 1, like any other unlisted value, falls through to today's plan.
        when (kind) {
            // The single optional item becomes a list of zero or one. With no interview, the
            // widget opens the calendar path instead of the item's link.
            0 -> LinksScreen(context, "Next interview", listOfNotNull(snapshot.interview), "No interviews coming up.", snapshot.interview?.link ?: "/dashboard/calendar")
            2 -> LinksScreen(context, "Job matches", snapshot.jobs, "No job matches yet.", "/dashboard/hiring")
            3 -> LinksScreen(context, "Offer deadline", listOfNotNull(snapshot.offer), "No offer deadlines.", snapshot.offer?.link ?: "/dashboard/offers")
            else -> LinksScreen(context, "Today", snapshot.plan, "Nothing open today.", "/dashboard")
        }
    }
}
