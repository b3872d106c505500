/*
 * Draws the job switch screen in two layers from one function class, chosen by kind. Kind 1 reads
 * the screen state to decide whether a refresh is running and remembers the view model's refresh
 * callback. It passes both, with the incoming padding, to a call whose content is a new kind 0
 * instance built from its own fields. Kind 0 remembers a ListContents built from the same six
 * inputs and lays it out in a LazyColumn.
 */
package app.jobs.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.common.ListContents
import app.data.load.ReadyState
import app.data.load.ScreenState
import app.display.AppStrings
import app.feature.Navigator

/**
 * Content of the job switch screen: [kind] 1 is the scaffold body with pull to refresh,
 * [kind] 0 the list shown inside it.
 */
class PullRefreshContent private constructor(
    val kind: Int,
    val screenState: State<*>,
    val expandedState: State<*>,
    val viewModel: JobSwitchViewModel,
    val selectedState: State<*>,
    val onItemClick: Navigator,
    val strings: AppStrings,
) : (Any, Composer, Int) -> Unit {

    constructor(
        screenState: State<*>,
        expandedState: State<*>,
        viewModel: JobSwitchViewModel,
        selectedState: State<*>,
        onItemClick: Navigator,
        strings: AppStrings,
    ) : this(0, screenState, expandedState, viewModel, selectedState, onItemClick, strings)

    /**
     * Selects kind 1. It differs from the other secondary constructor only in taking the view
     * model first, and that is how a caller picks the body over the list.
     */
    constructor(
        viewModel: JobSwitchViewModel,
        screenState: State<*>,
        expandedState: State<*>,
        selectedState: State<*>,
        onItemClick: Navigator,
        strings: AppStrings,
    ) : this(1, screenState, expandedState, viewModel, selectedState, onItemClick, strings)

    override fun invoke(receiver: Any, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // Skips only when bit 16 is set, bit 1 is clear and the composer is skipping. With
                // changed 16 the mask gives 16, so the pass jumps to the group end without
                // rebuilding the list.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val modifier = androidx.compose.foundation.layout.c_2.c(Modifier, 1.0f)
                val horizontal = 16.dp
                // Start and end get 16 dp, top 4 dp and bottom 28 dp, and items are spaced 12 dp
                // apart.
                val contentPadding = PaddingValues(horizontal, 4.dp, horizontal, 28.dp)
                val arrangement = Arrangement.spacedBy(12.dp)
                composer.startReplaceGroup(1450984083)
                // The list content is rebuilt when any of the six inputs changed or nothing is
                // remembered yet. An unchanged pass reuses the same content instance.
                val invalid = composer.changed(screenState) or composer.changed(expandedState) or
                    composer.changedInstance(viewModel) or composer.changed(selectedState) or
                    composer.changedInstance(onItemClick) or composer.changed(strings)
                var content = composer.rememberedValue()
                if (invalid || content === Composer.Empty) {
                    content = ListContents(screenState, expandedState, viewModel, selectedState, onItemClick, strings)
                    composer.updateRememberedValue(content)
                }
                composer.endReplaceGroup()
                // The remembered value is cast to a LazyListScope extension function, so
                // ListContents must be one or the cast throws.
                LazyColumn(
                    modifier, null, contentPadding, false, arrangement, null, null, false,
                    content as LazyListScope.() -> Unit, composer, 24966, 234,
                )
            }
            else -> {
                val pad = receiver as PaddingValues
                var dirty = changed
                // Folds the padding into the flags only when the caller left those bits empty: 4
                // if it changed, 2 if not. With changed 16 and unchanged padding, dirty becomes
                // 18, which the next check skips.
                if ((changed and 6) == 0) {
                    dirty = changed or (if (composer.changed(pad)) 4 else 2)
                }
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val value = screenState.value as ScreenState<*>
                val ready = value as? ReadyState<*>
                // True only for a ReadyState whose refreshing flag is set. Any other ScreenState
                // gives false.
                val refreshing = ready != null && ready.refreshing
                composer.startReplaceGroup(215623883)
                val invalid = composer.changedInstance(viewModel)
                var refresh = composer.rememberedValue()
                if (invalid || refresh === Composer.Empty) {
                    // A bound reference is a new object each time it is evaluated, so it is
                    // remembered and replaced only when the view model instance changes.
                    refresh = viewModel::refresh
                    composer.updateRememberedValue(refresh)
                }
                composer.endReplaceGroup()
                val onRefresh = refresh as () -> Unit
                val modifier = androidx.compose.foundation.layout.c_2.c(Modifier, 1.0f).padding(pad)
                y0.g_2.a(
                    refreshing,
                    onRefresh,
                    modifier,
                    null,
                    null,
                    null,
                    I0.e_2.c(
                        615716314,
                        PullRefreshContent(expandedState, screenState, viewModel, selectedState, onItemClick, strings),
                        composer,
                    ),
                    composer,
                    1572864,
                )
            }
        }
    }
}
