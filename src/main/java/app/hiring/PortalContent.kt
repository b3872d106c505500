/*
 * Fills a Compose lazy list for two portal views chosen by `kind`, using the current `tab` value
 * to pick which rows to show. Kind 0 casts its data to a list of SessionSummary, adds a filter
 * header and a fixed actions item, then shows either the undone or the done sessions. Any other
 * kind casts its data to SeatStats, adds a header, and shows profiles or the other entries. Each
 * branch adds an empty-state item when its chosen list is empty, then adds all rows in one `items`
 * call that takes count, key, content-type and content arguments.
 */
package app.hiring

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.dashboard.screens.LazyItemContent
import app.career.ListItemsLambda
import app.lists.ItemBuilder
import app.menu.NavController
import app.notifications.NotificationFilterSection
import app.me.PanelContent
import app.screens.ApplicationsDataSource

internal class PortalContent(
    private val kind: Int,
    private val tab: MutableState<String>,
    private val navController: NavController,
    private val applications: ApplicationsDataSource,
) : (LazyListScope, Any) -> Unit {

    // Kind 0 lists open or done sessions depending on `tab`; kind 1 lists profiles or the other entries.
    override fun invoke(lazyScope: LazyListScope, mentorshipData: Any) {
        when (kind) {
            0 -> {
                var all = mentorshipData as List<SessionSummary>
                var mentorships = all.filter { m: SessionSummary -> !m.done }
                var filterSection = NotificationFilterSection(mentorships, all, tab, 2)
                lazyScope.item("f", content = T0.a_2(filterSection, true, -707007759))
                var d1 = CallActions
                lazyScope.item("fair", content = d1)
                var shown: List<SessionSummary> = if (tab.value != "todo") {
                    all.filter { m: SessionSummary -> m.done }
                } else {
                    mentorships
                }
                // The empty panel is added as well as the `items` call below, which then adds zero
                // rows.
                if (shown.isEmpty()) {
                    var phase = PanelContent(tab, 14)
                    lazyScope.item("empty", content = T0.a_2(phase, true, 51301388))
                }
                var repo = ItemFormatter(24)
                var s = ItemBuilder(repo, 27, shown)
                var wrap = ListItemsLambda(shown, 17)
                var element = ApplicationItemsContent(shown, applications, navController)
                // The count, key builder, content-type builder and content all read the same
                // `shown` list, so their indices match.
                lazyScope.items(shown.size, s, wrap, T0.a_2(element, true, -632812321))
            }
            else -> {
                var stats = mentorshipData as SeatStats
                var c = ComposableContent(stats, 21, tab)
                lazyScope.item("f", content = T0.a_2(c, true, 352220207))
                var result = stats.profiles
                var elements = stats.others
                // Only the exact value "profiles" selects profiles. Every other tab value shows
                // `others`.
                if (tab.value == "profiles") {
                    if (result.isEmpty()) {
                        lazyScope.item("e1", content = SettingDefaults.settingNinth)
                    }
                    var routeHandler = RouteHandlerC(25)
                    var s3 = ListTypeFactory(routeHandler, 15, result)
                    var f4 = ListItemsLambda(result, 25)
                    var shared = ApplicationItemsContent(result, navController, applications, 3)
                    // The same item content wrapper is applied here as in the session list. Only
                    // the list and the builder variants differ.
                    lazyScope.items(result.size, s3, f4, T0.a_2(shared, true, -632812321))
                } else {
                    if (elements.isEmpty()) {
                        lazyScope.item("e2", content = SettingDefaults.settingEleventh)
                    }
                    var s6 = RouteHandlerC(26)
                    var s7 = ListTypeFactory(s6, 16, elements)
                    var d1 = ListItemsLambda(elements, 26)
                    var wrap = LazyItemContent(elements, navController, 3)
                    lazyScope.items(elements.size, s7, d1, T0.a_2(wrap, true, -632812321))
                }
            }
        }
    }
}
