package feature.applications.ui

import com.fenlelix.onecareer.feature.applications.RoundRow

/** Records an action for the round and shows the returned message, if any. */
internal suspend fun AppDetailLoader.recordAction(
    row: RoundRow,
    outcome: String,
    note: String
) {
    // A null result means there is nothing to show, so no toast appears.
    val toast = repository.recordAction(row.id, outcome, note)
    if (toast != null) showToast(toast)
}
