/*
 * Handles practice selections by kind. Kind 0 takes a picked PracticePath, sets focus, refreshes
 * and returns to the today tab; other kinds take a tab key and store it.
 */
package app.interview

import com.fenlelix.onecareer.feature.practice.PracticePath
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class PracticeSelectionHandler(
    private val viewModel: PracticeViewModel,
    private val selectedTab: MutableState<String>,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(path: Any?) {
        when (kind) {
            0 -> {
                val p = path as PracticePath
                val isSkill = p.kind == "skill"
                // A skill path fills the first focus argument and any other kind fills the second,
                // leaving the other empty.
                if (isSkill) viewModel.setFocus(p.path, "")
                else viewModel.setFocus("", p.path)
                viewModel.refresh()
                selectedTab.value = "today"
            }
            else -> {
                val t = path as String
                selectedTab.value = t
                if (t == "paths") {
                    // Paths are reloaded on every switch to that tab, in viewModelScope.
                    viewModel.viewModelScope.launch { LoadPathsJob(viewModel).loadPaths() }
                }
            }
        }
    }
}
