/*
 * Adds one list item holding a `LoadingButton` that shows the current error and re-runs a feature
 * action when clicked.
 */
package app.career

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.jobs.ui.LoadingButton
import app.ui.state.ErrorState
import com.fenlelix.onecareer.feature.grow.GrowViewModel

fun LazyListScope.growSectionItem(
    feature: GrowViewModel,
    uiState: State<CacheUiState<Any>>,
    variant: Int
) {
    item {
        // A null error falls back to a freshly constructed `ErrorState`, so the button always
        // receives a non-null value.
        val error = uiState.value.error ?: ErrorState()
        // Each call site binds its own feature action.
        val reopen = remember(feature) { FeatureActionCallback(feature, if (variant == 0) 2 else 4) }
        LoadingButton(onClick = reopen, error = error)
    }
}
