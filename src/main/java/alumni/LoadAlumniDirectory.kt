/*
 * Fetches one 30-row directory page and writes it into the view model's state. Loading is cleared
 * on both success and failure, and a failure also records an error.
 */
package alumni

import app.data.ErrorState
import app.data.error
import com.fenlelix.onecareer.feature.campus.AlumniCampusViewModel
import kotlinx.coroutines.flow.update

/**
 * Loads a page of the alumni directory; when appending, the new rows follow the ones already
 * loaded.
 */
class LoadAlumniDirectory(
  private val viewModel: AlumniCampusViewModel,
  private val org: String,
  private val uiState: AlumniDirectoryState,
  private val append: Boolean,
) {
  suspend operator fun invoke() {
    runCatching {
      // The offset comes from the passed-in snapshot. With 30 rows loaded and append set, it is
      // 30; a fresh load always starts at 0.
      val offset = if (append) (uiState.directory?.rows?.size ?: 0) else 0
      viewModel.repository.fetchAlumniDirectory(
        org,
        query = uiState.query,
        offers = uiState.offers,
        offset = offset,
        limit = 30
      )
    }
      .onSuccess { page ->
        viewModel._uiState.update { state ->
          val existing = state.directory?.rows
          // The merge reads the rows in the state at update time, not in the snapshot.
          val merged =
            if (append && existing != null) page.copy(rows = existing + page.rows) else page
          state.copy(directory = merged, loading = false)
        }
      }
      .onFailure { error ->
        viewModel._uiState.update { it.copy(loading = false, error = ErrorState.error(error)) }
      }
  }
}
