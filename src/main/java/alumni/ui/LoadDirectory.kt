package alumni.ui

import com.fenlelix.onecareer.feature.campus.AlumniCampusViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import app.ai.chat.ChatException
import network.toAppException

/**
 * LoadDirectory — loads one page of the alumni directory, or with [append]
 * adds it after the rows already loaded.
 *
 * A failure is stored as the state's error.
 */
internal class LoadDirectory(
    private val model: AlumniCampusViewModel,
    private val filter: String,
    private val state: DirUi,
    private val append: Boolean,
) {
    suspend operator fun CoroutineScope.invoke() {
        // runCatching catches every exception; cancellation is rethrown, and loading is cleared on
        // the other paths.
        runCatching {
            val repository = model.repository
            // Offset equals rows already held: with 60 loaded, appending fetches from 60.
            val offset = if (append) state.dir?.rows?.size ?: 0 else 0
            // Page size is fixed at 30.
            repository.searchAlumniDirectory(filter, state.q, state.offers, offset, 30)
        }.onSuccess { page ->
            model.uiState.update {
                it.copy(
                    dir = if (append && it.dir != null) {
                        // Appends to the current state's rows; other page fields come from the new
                        // page.
                        page.copy(rows = it.dir.rows + page.rows)
                    } else {
                        page
                    },
                    loading = false,
                )
            }
        }
            .onFailure { e ->
                if (e is CancellationException) throw e
                model.uiState.update { it.copy(error = ChatException.toAppException(e), loading = false) }
            }
    }
}
