/*
 * Lists target roles in one of two ways, chosen by `variant`: variant 0 gives items explicit keys
 * and content types and draws `targetRoleCard`, and any other value draws `RoleTargetingIndicator`
 * keyed only by position.
 */
package app.career

import androidx.compose.foundation.lazy.LazyListScope
import app.garvenex.ListIndexLambda
import app.feature.lists.ItemKeyHolder
import app.screens.ListScopeContent
import com.fenlelix.onecareer.feature.grow.TargetRole

fun LazyListScope.growLazyRowContent(
    items: List<TargetRole>,
    variant: Int,
    repository: ListScopeContent
) {
    when (variant) {
        0 -> {
            // `RouteMapper(1)` maps each `TargetRole` to its `roleTermId`, or to its name when
            // that is null.
            items(
                count = items.size,
                key = ItemKeyHolder(RouteMapper(1), 11, items),
                contentType = ListIndexLambda(items, 12)
            ) { index ->
                targetRoleCard(index = index, items = items, repository = repository)
            }
        }

        else -> {
            // With no key supplied, items are identified by index, so reordering the list reuses
            // state by position.
            items(items.size) { index ->
                RoleTargetingIndicator(index = index, items = items, repository = repository)
            }
        }
    }
}
