/*
 * Returns a result for one argument according to an integer selector, so one class covers many
 * small functions: route tests for the tabs, semantics setters, grid spans, item keys and route
 * builders from argument maps. The selector is fixed when the instance is built, and invoke
 * switches on it each time it is called. A caller must pair each selector with the argument type
 * its branch expects, because a wrong type fails the cast and throws.
 */
package app.screens

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hasRoute
import app.resources.ResourceGroup
import app.resources.ResourceRow
import app.timeline.TimelineRow
import app.topics.TopicItem
import com.fenlelix.onecareer.core.nav.GrowTab
import com.fenlelix.onecareer.core.nav.HomeRoute
import com.fenlelix.onecareer.core.nav.JobsTab
import com.fenlelix.onecareer.core.nav.JourneyTab
import com.fenlelix.onecareer.core.nav.MeTab
import com.fenlelix.onecareer.feature.shield.ShieldRoute
import com.fenlelix.onecareer.feature.skills.SkillsRoute
import kotlinx.serialization.json.b_2
import kotlinx.serialization.json.c_2

// Selector-indexed callbacks shared by navigation, semantics and list keys.
class NavRouteMapper(val selector: Int) : (Any?) -> Any? {

    /**
     * Each branch casts o first, so the selector decides the argument type. Any selector above 28
     * reaches the else branch, which expects a String.
     */
    override fun invoke(o: Any?): Any? {
        return when (selector) {
            // Selectors 0 to 4 return a Boolean saying whether the destination's route is that
            // tab's route class. For example, selector 2 gives true for a destination registered
            // for JobsTab.
            0 -> (o as NavDestination).hasRoute(HomeRoute::class)
            1 -> (o as NavDestination).hasRoute(JourneyTab::class)
            2 -> (o as NavDestination).hasRoute(JobsTab::class)
            3 -> (o as NavDestination).hasRoute(GrowTab::class)
            4 -> (o as NavDestination).hasRoute(MeTab::class)
            5 -> {
                val receiver = o as SemanticsPropertyReceiver
                receiver.contentDescription = "Add: scan, voice note, task, offer or ask AI"
                Unit
            }
            6 -> o as Int
            // Selectors 7 to 9 set the span to maxLineSpan, so the item fills the whole row
            // whatever the column count, such as all 3 cells of a 3-column grid.
            7 -> with(o as LazyGridItemSpanScope) { GridItemSpan(maxLineSpan) }
            8 -> with(o as LazyGridItemSpanScope) { GridItemSpan(maxLineSpan) }
            9 -> with(o as LazyGridItemSpanScope) { GridItemSpan(maxLineSpan) }
            10 -> {
                val row = o as TimelineRow
                // The key joins the section and the item's id with a separator, so section 2 with
                // id "123" gives "t2-123", and rows with identical text still get distinct keys.
                "t" + row.section + "-" + row.item.id
            }
            11 -> {
                val row = o as ResourceRow
                "r" + row.kind + row.id
            }
            12 -> {
                o as Boolean
                SettingsData.items
                Unit
            }
            13 -> (o as TopicItem).id
            14 -> (o as SettingsEntry).key
            15 -> {
                o as Map<*, *>
                // The map is cast only to check its type. The result is always the ShieldRoute
                // object, whatever entries the map holds.
                ShieldRoute
            }
            16 -> {
                (o as SemanticsPropertyReceiver).role = Role.Button
                Unit
            }
            17 -> {
                (o as SemanticsPropertyReceiver).heading()
                Unit
            }
            18 -> {
                (o as SemanticsPropertyReceiver).heading()
                Unit
            }
            19 -> {
                (o as SemanticsPropertyReceiver).heading()
                Unit
            }
            20 -> {
                (o as SemanticsPropertyReceiver).role = Role.Button
                Unit
            }
            21 -> {
                (o as SemanticsPropertyReceiver).heading()
                Unit
            }
            22 -> {
                (o as SemanticsPropertyReceiver).heading()
                Unit
            }
            23 -> {
                (o as SemanticsPropertyReceiver).heading()
                Unit
            }
            24 -> {
                o as u1.S_2
                Unit
            }
            25 -> o as B3.j
            26 -> {
                // Each value is cast to String? before the next key is tried, so an absent or null
                // entry falls through, but a present non-String value throws. With none of the
                // three keys, SkillsRoute gets null.
                val args = o as Map<*, *>
                // Prefer "focus", then "term", then "id".
                val focus = args["focus"] as String?
                    ?: args["term"] as String?
                    ?: args["id"] as String?
                SkillsRoute(focus)
            }
            27 -> (o as b_2) as? c_2
            // Selector 28 returns the group's title. The else branch below upper-cases a String's
            // first character, so "offers" gives "O", and an empty string makes first() throw.
            28 -> (o as ResourceGroup).title
            else -> (o as String).first().uppercase()
        }
    }
}
