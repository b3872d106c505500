/*
 * Builds a lazy list with one LazyRowItem per element, all sharing the same selected index and
 * four padding values.
 */
package app.journey.ui2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

internal class LazyRowContent(
    private val items: List<Any?>,
    private val selectedIndex: Int?,
    private val paddingStart: Long,
    private val paddingEnd: Long,
    private val paddingTop: Long,
    private val paddingBottom: Long,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Keys come from rowKey; Compose requires them to be unique, so duplicate keys throw at
        // runtime.
        scope.items(items, key = { rowKey(it) }) { item ->
            LazyRowItem(item, selectedIndex, paddingStart, paddingEnd, paddingTop, paddingBottom)
        }
    }
}
