/*
 * Draws a screen body in one of two modes picked by kind, from one shared set of inputs:
 * repository, load state, navigator, instant, pending state and action callback. Kind 1 reads the
 * scaffold padding passed in as scope and derives the refreshing flag from the load state. It then
 * hosts a PullToRefreshBox whose content is a new kind-0 instance built from the same inputs. Kind
 * 0 lays out a full-size vertical list whose items come from RevealListContent.
 */
package app.velvidor

import alumni.ui2.VerticalListKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.content.RevealListContent
import app.data.load.LoadState
import app.data.load.ReadyState
import app.feature.Navigator
import app.feedback.FocusNodeDispatcher
import app.display.ActionCallback
import java.time.Instant

/** Screen body inside the scaffold padding: a pull-to-refresh box ([kind] 1) holding the list ([kind] 0). */
class PullRefreshContent private constructor(
    private val kind: Int,
    private val viewModel: VelviDorRepository,
    private val state: State<LoadState>,
    private val sheet: Navigator,
    private val since: Instant,
    private val pendingState: State<*>,
    private val onAction: ActionCallback,
) : (Any, Composer, Int) -> Unit {

    /**
     * Putting state before the repository selects kind 0, the list; the next constructor differs
     * only in that argument order.
     */
    constructor(
        state: State<LoadState>,
        viewModel: VelviDorRepository,
        sheet: Navigator,
        since: Instant,
        pendingState: State<*>,
        onAction: ActionCallback,
    ) : this(0, viewModel, state, sheet, since, pendingState, onAction)

    /**
     * Putting the repository first selects kind 1, the pull-to-refresh wrapper, so swapping these
     * two arguments changes what is drawn.
     */
    constructor(
        viewModel: VelviDorRepository,
        state: State<LoadState>,
        sheet: Navigator,
        since: Instant,
        pendingState: State<*>,
        onAction: ActionCallback,
    ) : this(1, viewModel, state, sheet, since, pendingState, onAction)

    override fun invoke(scope: Any, composer: Composer, flags: Int) {
        when (kind) {
            0 -> {
                if ((flags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier.fillMaxSize()
                    val contentPadding = PaddingValues(16.dp, 4.dp, 16.dp, 28.dp)
                    val spacing = Arrangement.spacedBy(12.dp)
                    val content = RevealListContent(state, viewModel, sheet, since, pendingState, onAction)
                    VerticalListKt.VerticalList(modifier, null, contentPadding, false, spacing, null, null, false, content, composer, 24966, 234)
                }
            }
            else -> {
                val pad = scope as PaddingValues
                var dirty = flags
                // When the caller set no change bits for the padding, compare it here: 4 marks it
                // changed, 2 unchanged. With flags 16 and the same padding, dirty becomes 18 and
                // the test below skips; with a new padding it becomes 20, which recomposes.
                if ((flags and 6) == 0) {
                    dirty = flags or (if (composer.changed(pad)) 4 else 2)
                }
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val value = state.value
                    val ready = value as? ReadyState
                    // Only a ready state with refreshing set shows the indicator; any other load
                    // state gives false.
                    val refreshing = ready != null && ready.refreshing
                    val refresh = FocusNodeDispatcher(0, viewModel, VelviDorRepository::class.java, "refresh", "refresh()V", 0, 15) as () -> Unit
                    val modifier = Modifier.fillMaxSize().padding(pad)
                    PullToRefreshBox(refreshing, refresh, modifier, null, null, null,
                        rememberComposableLambda(130466312, true, PullRefreshContent(state, viewModel, sheet, since, pendingState, onAction), composer),
                        composer, 1572864)
                }
            }
        }
    }
}
