/*
 * Applies a theme through the repository, catching any failure, and resets loadingState to null on
 * both outcomes before branching.
 */
package app.portfolio

import app.actions2.ActionHandler
import app.runtime.StateHolder
import app.ui.lists.SnackbarController
import app.util.ErrorState
import kotlinx.serialization.json.JsonObject

suspend fun themeApplySuspend(
    repository: PortfolioRepository,
    data: JsonObject,
    themeId: String,
    loadingState: StateHolder,
    refresher: ActionHandler,
    snackbar: SnackbarController?,
    themeName: String,
) {
    val result = runCatching { repository.setActiveTheme(themeId, data) }
    loadingState.value = null
    // On success, refresher.refresh runs even when the snackbar is null. On failure, only a
    // message built from the exception is shown, and nothing is refreshed.
    if (result.isSuccess) {
        refresher.refresh()
        snackbar?.show("Theme “$themeName” applied")
    } else {
        result.exceptionOrNull()?.let {
            snackbar?.show(io.github.jan.supabase.realtime.a_2.m(ErrorState.Companion, it))
        }
    }
}
