/*
 * Supplies the composable content of an applications screen with pull-to-refresh, using one of two
 * bodies chosen by `mode`. Mode 1 reads the screen state to decide whether a refresh is running
 * and shows RefreshBox with a remembered `handler::refresh`. It nests a mode-0 instance as the
 * box's content. Mode 0 lays out a padded, spaced column whose items come from an
 * ApplicationListContent, remembered until any of the five captured inputs changes.
 */
package app.feature.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.applications.ApplicationCallbacks
import app.applications.ApplicationListContent
import app.composition.Lambdas
import app.navigation.NavigationHandle
import app.refresh.RefreshBox
import app.state.LoadedState
import app.state.ScreenState
import app.support.ListLayouts
import kotlin.reflect.KFunction

/**
 * Content of the pull-to-refresh screen; [mode] 0 draws the list inside the refresh box,
 * 1 draws the refresh box inside the padded screen area.
 */
class PullRefreshContent private constructor(
    @JvmField val mode: Int,
    @JvmField val stateA: MutableState<*>,
    @JvmField val stateB: MutableState<*>,
    @JvmField val handler: ApplicationsViewModel,
    @JvmField val navigator: NavigationHandle,
    @JvmField val actions: ApplicationCallbacks,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * The states-first parameter order selects mode 0. Only parameter order tells the two
     * constructors apart.
     */
    constructor(
        stateA: MutableState<*>,
        stateB: MutableState<*>,
        handler: ApplicationsViewModel,
        navigator: NavigationHandle,
        actions: ApplicationCallbacks,
    ) : this(0, stateA, stateB, handler, navigator, actions)

    /**
     * The handler-first parameter order selects mode 1.
     */
    constructor(
        handler: ApplicationsViewModel,
        stateA: MutableState<*>,
        stateB: MutableState<*>,
        navigator: NavigationHandle,
        actions: ApplicationCallbacks,
    ) : this(1, stateA, stateB, handler, navigator, actions)

    /**
     * `p2` is the Composer and `p3` is the change mask. Mode 0 ignores `p1`, while mode 1 reads it
     * as the PaddingValues.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (mode) {
            0 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Skips only when the composer is skipping and the mask matches. For example, 16
                // gives 16 and may skip, while 17 gives 17 and recomposes.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier.fillMaxWidth(1.0f)
                    val padding = PaddingValues(16.dp, 4.dp, 16.dp, 28.dp)
                    val spacing = Arrangement.spacedBy(14.dp)
                    composer.startReplaceGroup(-1069226365)
                    // The non-short-circuit `or` makes every `changed` call run on each pass.
                    val invalid = composer.changed(stateA) or composer.changed(stateB) or
                        composer.changedInstance(handler) or composer.changedInstance(navigator) or
                        composer.changedInstance(actions)
                    var content = composer.rememberedValue()
                    // Composer.Empty marks the first composition, so the list content is built at
                    // least once and then reused until an input changes.
                    if (invalid || content === Composer.Empty) {
                        content = ApplicationListContent(stateA, stateB, handler, navigator, actions)
                        composer.updateRememberedValue(content)
                    }
                    val listContent = content as Function1<*, *>
                    composer.endReplaceGroup()
                    ListLayouts.column(
                        modifier,
                        null,
                        padding,
                        false,
                        spacing,
                        null,
                        null,
                        false,
                        listContent,
                        composer,
                        24966,
                        234
                    )
                }
                return Unit
            }

            else -> {
                val pad = p1 as PaddingValues
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // When bits 1–2 carry no information, the code adds 4 if the padding changed and 2
                // if it did not.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(pad)) 4 else 2) else changed
                // For example, `changed` = 16 with unchanged padding gives `dirty` 18, which can
                // skip. If the padding changed, `dirty` is 20, which gives 16, so it recomposes.
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Refreshing is true only when the state is a LoadedState with `refreshing`
                    // set. A null or any other state counts as not refreshing.
                    val state = stateA.value as ScreenState?
                    val loaded: LoadedState? = if (state is LoadedState) state else null
                    val isRefreshing = loaded != null && loaded.refreshing
                    composer.startReplaceGroup(298450596)
                    val invalid = composer.changedInstance(handler)
                    var refresh = composer.rememberedValue()
                    if (invalid || refresh === Composer.Empty) {
                        // Remembered against the handler instance, so RefreshBox receives the same
                        // reference until the handler changes.
                        refresh = handler::refresh
                        composer.updateRememberedValue(refresh)
                    }
                    val refreshFunction = refresh as KFunction<*>
                    composer.endReplaceGroup()
                    @Suppress("UNCHECKED_CAST")
                    val onRefresh = refreshFunction as () -> Unit
                    val modifier = Modifier.fillMaxWidth(1.0f).padding(pad)
                    // The box's content is a remembered mode-0 instance built with the same
                    // handler, navigator and callbacks.
                    RefreshBox.show(
                        isRefreshing,
                        onRefresh,
                        modifier,
                        null,
                        null,
                        null,
                        Lambdas.remember(
                            1887125480,
                            PullRefreshContent(stateB, stateA, handler, navigator, actions),
                            composer
                        ),
                        composer,
                        1572864
                    )
                }
                return Unit
            }
        }
    }
}
