/*
 * Sets the loading flag around a refresh and clears it even when the refresh throws.
 */
package app.project

import androidx.compose.runtime.MutableState

internal suspend fun loadProjects(
    loadingState: MutableState<Boolean>,
    projectStore: UserRepository
) {
    loadingState.value = true
    runCatching {
        projectStore.refresh()
    }
    loadingState.value = false
}
