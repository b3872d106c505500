/*
 * Acts as a one-argument callback whose kind picks the action. Three kinds clear the shared
 * visible state and then navigate using the string they receive. Kind 1 instead reads a TodayUi
 * from that same state to fill a lazy list, so the state's content has to match the kind in use.
 */
package app.garvenex

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import app.home.TodayUi
import app.home.ui.ItemMapper
import app.lazylist.KeyAtIndexLambda
import app.meet.extractUuid
import app.menu.NavController
import app.screens.NavigableItemContent
import com.fenlelix.onecareer.feature.garvenex.CoverLetterRoute
import com.fenlelix.onecareer.feature.meet.MeetRoute
import com.fenlelix.onecareer.feature.resumes.ResumeRoute

class RouteHandler private constructor(
    val kind: Int,
    val visible: MutableState<Any?>,
    val navigator: NavController,
) : (Any?) -> Unit {

    /**
     * Fixes kind 1, the list mode; the other constructor takes the kind explicitly.
     */
    constructor(visible: MutableState<Any?>, navigator: NavController) : this(1, visible, navigator)
    constructor(navigator: NavController, visible: MutableState<Any?>, kind: Int) : this(kind, visible, navigator)

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val letterId = value as String
                // Each navigating branch clears the state before it navigates.
                visible.value = false
                navigator.navigate(CoverLetterRoute(letterId))
            }
            1 -> {
                val state = value as LazyListScope
                val items = (visible.value as TodayUi).matches
                state.items(
                    count = items.size,
                    key = KeyAtIndexLambda(ItemMapper(16), 27, items),
                    contentType = ListIndexLambda(items, 24),
                    itemContent = composableLambdaInstance(-632812321, true, NavigableItemContent(items, navigator, 12)),
                )
            }
            2 -> {
                val raw = value as String
                visible.value = false
                // When no id can be taken from the text, the trimmed text is shown as a message
                // instead of navigating.
                val id = extractUuid(raw)
                if (id != null) {
                    navigator.navigate(MeetRoute(id))
                } else {
                    navigator.showMessage(raw.trim())
                }
            }
            else -> {
                // Any kind other than 0, 1 or 2 opens the resume with the given id.
                val resumeId = value as String
                visible.value = false
                navigator.navigate(ResumeRoute(resumeId))
            }
        }
    }
}
