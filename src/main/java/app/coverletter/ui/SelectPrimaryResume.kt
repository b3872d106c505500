/*
 * Chooses a default resume once: an existing selection is kept, else the first primary record,
 * else the last record, else null when empty.
 */
package app.coverletter.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.data.LocalRecord
import com.fenlelix.onecareer.feature.resumes.ResumeRow

suspend fun selectPrimaryResume(
    selectedState: MutableState<String?>,
    resumesState: State<List<LocalRecord<ResumeRow>>>,
) {
    if (selectedState.value != null) return
    val resumes = resumesState.value
    selectedState.value =
        resumes.firstOrNull { it.value.isPrimary == true }?.rowId
            ?: resumes.lastOrNull()?.rowId
}
