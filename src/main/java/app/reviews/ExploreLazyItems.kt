/*
 * Draws one of three directory list sections, picked by kind: 0 a toggle row, 1 an error panel
 * with retry, any other value a header with a load-more action. Each branch reads the shared
 * MutableState<UiState> at draw time and wires its click callback to viewModel. It keeps the
 * callback returned by composer.L() unless composer.i or composer.g reports true or the value is
 * the A0.n_2.a marker; in those cases it builds a new one and passes it to composer.g0. Every
 * branch returns Unit.
 */
package app.reviews

import androidx.compose.runtime.MutableState
import app.actions.ExploreActions
import app.ui3.ErrorPanel
import app.ui3.SectionHeader

class ExploreLazyItems(
    val viewModel: DirectoryViewModel,
    val state: MutableState<UiState>,
    val kind: Int,
) : (Any?, A0.s_2, Int) -> Any? {

    override fun invoke(scope: Any?, composer: A0.s_2, changed: Int): Any? {
        when (kind) {
            0 -> {
                // The branch calls composer.P() and draws nothing only when changed masked by 0x11
                // equals 16 and composer.C() is true. For example, 0x12 masks to 0x10 and may
                // skip, while 0x11 masks to 0x11 and always draws.
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val toggled = state.value.toggled
                    composer.W(579320250)
                    // Both the view model and the state object are checked, because the
                    // ExploreActions callback is built from both of them.
                    val invalid = composer.i(viewModel) or composer.g(state)
                    var onToggle = composer.L()
                    if (invalid || onToggle === A0.n_2.a) {
                        onToggle = ExploreActions(viewModel, 8, state)
                        composer.g0(onToggle)
                    }
                    val onToggleAction = onToggle as () -> Any?
                    composer.q(false)
                    w0.D0_2.c(
                        toggled, onToggleAction, ExploreComposables.toggleLabel,
                        androidx.compose.foundation.layout.c_2.f(M0.n_2.b, 48f), false, null,
                        null, null, null, null, null, null, composer, 3456, 0, 4080
                    )
                }
                return Unit
            }
            1 -> {
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // Kind 1 is only valid while an error is recorded; the !! throws
                    // NullPointerException when state.value.error is null.
                    val error = state.value.error!!
                    composer.W(579335371)
                    val invalid = composer.i(viewModel)
                    var onRetry = composer.L()
                    if (invalid || onRetry === A0.n_2.a) {
                        onRetry = viewModel::refresh
                        composer.g0(onRetry)
                    }
                    val retryAction = onRetry as () -> Any?
                    composer.q(false)
                    ErrorPanel.show(0, 2, composer, error, null, retryAction)
                }
                return Unit
            }
            else -> {
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val loading = state.value.loading
                    // hasMore is read as stored in state, whereas the industry list computes it
                    // from item counts.
                    val hasMore = state.value.hasMore
                    composer.W(579350312)
                    val invalid = composer.i(viewModel)
                    var onMore = composer.L()
                    if (invalid || onMore === A0.n_2.a) {
                        val moreReference = viewModel::more
                        composer.g0(moreReference)
                        onMore = moreReference
                    }
                    val moreAction = onMore as () -> Any?
                    composer.q(false)
                    SectionHeader.show(loading, hasMore, moreAction, composer, 0)
                }
                return Unit
            }
        }
    }
}
