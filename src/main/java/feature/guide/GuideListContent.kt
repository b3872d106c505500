/*
 * Fills a lazy list for the guide screen in a fixed top-to-bottom order: the tour panel, a
 * chapters header, one row per entry in items, then the quick answers header and two info cards.
 * The order of the calls is the display order, so moving a call moves its row.
 */
package feature.guide

import q0.LazyListScope
import L0.MutableState
import T0.TrackedLambda
import app.tour.TourController
import app.tour.TourStep
import app.feature.lists.ListItemContent
import app.garvenex.ListIndexLambda
import X2.ItemKeyHolder
import app.career.RouteMapper

class GuideListContent(
    val items: List<*>,
    val selectedIndex: Int,
    val enabled: Boolean,
    val step: TourStep,
    val onAction: TourController,
    val modifier: MutableState<*>,
) : Function1<LazyListScope, Unit> {
    override fun invoke(p1: LazyListScope) {
        // The tour panel gets the selected index, the items, the enabled flag, the current step,
        // the controller and the state holder, all as given.
        val tourContent = GuideTourContent(selectedIndex, items, enabled, step, onAction, modifier, 1)
        p1.item(content = TrackedLambda(tourContent, true, 419786832))
        p1.item(content = GuideListItems.chaptersHeader)
        // The row count follows items.size, and the key and contentType both read that same items
        // list.
        p1.items(
            count = items.size,
            key = ItemKeyHolder(RouteMapper(10), 19, items),
            contentType = ListIndexLambda(items, 18),
            itemContent = TrackedLambda(ListItemContent(items, onAction, 5), true, -632812321),
        )
        p1.item(content = GuideListItems.quickAnswersHeader)
        p1.item(content = GuideListItems.whereToPay)
        p1.item(content = GuideListItems.howToUnlock)
    }
}
