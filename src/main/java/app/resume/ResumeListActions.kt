/*
 * Packs several list callbacks into one function object chosen by an integer kind, so one class
 * can serve as each click handler or row builder. The argument and the state's value type depend
 * on the kind: a string id or link with a Boolean state for the navigating kinds, and a
 * LazyListScope with a TodayUiState for kind 2. A wrong argument type throws ClassCastException at
 * its cast.
 */
package app.resume

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import app.dashboard2.TodayListItem
import app.dashboard2.TodayUiState
import app.feature.Navigator
import app.meet.MeetLinkParser
import com.fenlelix.onecareer.feature.garvenex.CoverLetterRoute
import com.fenlelix.onecareer.feature.meet.MeetRoute
import com.fenlelix.onecareer.feature.resumes.ResumeRoute

/**
 * Shared handlers: kind 0 opens a resume, 1 a cover letter, 2 fills a lazy row
 * with today's items, any other kind opens a meeting or, failing that, the link.
 * Every opening handler first hides the surface behind [state].
 */
internal class ResumeListActions(
    private val kind: Int,
    private val state: MutableState<*>,
    private val navigator: Navigator,
) : (Any?) -> Unit {

    /**
     * Builds kind 2 with a state typed as TodayUiState; the other kinds go through the primary
     * constructor.
     */
    constructor(state: MutableState<TodayUiState>, navigator: Navigator) : this(2, state, navigator)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val id = arg as String
                (state as MutableState<Boolean>).value = false
                navigator.openRoute(ResumeRoute(id))
            }
            1 -> {
                val id = arg as String
                (state as MutableState<Boolean>).value = false
                navigator.openRoute(CoverLetterRoute(id))
            }
            2 -> {
                val scope = arg as LazyListScope
                val items = (state.value as TodayUiState).items
                // Rows are keyed by item id, so ids must be unique within the list, because
                // duplicate keys make the lazy list throw.
                scope.items(items, key = { it.id }) { item ->
                    TodayListItem(item = item, navigator = navigator)
                }
            }
            else -> {
                val target = arg as String
                (state as MutableState<Boolean>).value = false
                // A null id means the text isn't a meeting link, so it opens as a URL with
                // surrounding whitespace trimmed.
                val meetId = MeetLinkParser.meetingId(target)
                if (meetId != null) {
                    navigator.openRoute(MeetRoute(meetId))
                } else {
                    navigator.openUrl(target.trim())
                }
            }
        }
    }
}
