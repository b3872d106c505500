/*
 * Picks a default resume only when none is selected yet. The entry marked primary wins; otherwise
 * the id comes from r8.m_2.K over the list.
 */
package app.garvenex

import androidx.compose.runtime.MutableState
import com.fenlelix.onecareer.feature.resumes.ResumeRow
import data.RowEntry

private fun selectPrimaryResumeCoroutine(selectedState: MutableState<String?>, resumesState: MutableState<List<RowEntry<ResumeRow>>>) {
    if (selectedState.value == null) {
        val resumes = resumesState.value
        val primary = resumes.find { (it.row.isPrimary == true)
        }
        selectedState.value = primary?.id ?: (r8.m_2.K(resumes) as RowEntry<*>?)?.id
    }
}
