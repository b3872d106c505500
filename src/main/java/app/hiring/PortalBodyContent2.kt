/*
 * Fills a lazy list from portal data: two consent sections around a fair item, then one row per
 * session, then an optional overall section. The fixed items have stable keys, and the session
 * rows share the from/to states.
 */
package app.hiring

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

class PortalBodyContent2(
    val hasOverall: Boolean,
    val fromState: MutableState<*>,
    val toState: MutableState<*>,
) : Function2<LazyListScope, PortalData, Unit> {
    override fun invoke(p1: LazyListScope, p2: PortalData) {
        val t = p2
        p1.item(key = "head") { ConsentContent(t, 1)(this) }
        p1.item(key = "fair", content = CallActions.fairItem)
        p1.item(key = "track") { ConsentContent(t, 2)(this) }
        val sessions = t.sessions
        // The placeholder is only an extra item; items is still called with a size of 0, which
        // adds nothing.
        if (sessions.isEmpty()) {
            p1.item(key = "none", content = CallActions.emptyItem)
        }
        p1.items(
            sessions.size,
            ItemBuilder(AnswerMapper(25), 28, sessions),
            ListItemsLambda(
                items = sessions,
                kind = 18,
            ),
        ) { index -> SessionRowContent(sessions, hasOverall, fromState, toState)(this, index) }
        if (hasOverall) {
            p1.item(key = "overall") { TaskListContent(fromState, toState, 5)(this) }
        }
    }
}
