/*
 * Renders the failed state's error through ErrorState, with a retry action built from the
 * repository and the name refresh; the whole item is skipped when the change flags show its inputs
 * unchanged and the composer can skip.
 */
package app.velvidor

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.data.load.FailedState
import app.feedback.FocusNodeDispatcher
import app.ui3.UiComponentsKt

/** List item that shows the failed state's error, with a retry that calls [VelviDorRepository.refresh]. */
class RefreshItem(
    private val viewModel: FailedState,
    private val refresher: VelviDorRepository,
    private val kind: Int,
) : (LazyItemScope, Composer, Int) -> Unit {

    override fun invoke(item: LazyItemScope, composer: Composer, flags: Int) {
        if ((flags and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val error = viewModel.error
            // Kind 0 passes 16 as the last argument and any other kind passes 20.
            val onRetry = FocusNodeDispatcher(0, refresher, VelviDorRepository::class.java, "refresh", "refresh()V", 0, if (kind == 0) 16 else 20) as () -> Unit
            UiComponentsKt.ErrorState(0, 4, composer, error, null, onRetry)
        }
    }
}
