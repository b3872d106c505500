/*
 * Saves the username and visibility through the repository. Only on success does it clear the
 * saving flag, refresh through the callbacks and show a snackbar matching the new visibility.
 */
package app.portfolio

import actions2.ItemStyle
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.serialization.json.JsonObject

internal open class PublishToggleAction(
    private val repository: PortfolioRepository,
    private val settings: JsonObject?,
    private val callbacks: ItemStyle,
    private val snackbarHostState: SnackbarHostState?,
    private val isSaving: MutableState<Boolean>,
) {
    /**
     * On failure it returns the repository's message unchanged and leaves isSaving as it was. When
     * a host is present, showSnackbar suspends until the snackbar is dismissed.
     */
    open suspend operator fun invoke(pendingName: String, isPublicFlag: Boolean): String? {
        val error = repository.updateUsername(pendingName, settings, isPublicFlag)
        if (error != null) return error
        isSaving.value = false
        callbacks.refresh()
        snackbarHostState?.showSnackbar(if (isPublicFlag) "Your page is live" else "Your page is private now")
        return null
    }
}
