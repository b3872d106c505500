/*
 * Holds the whole journey screen state in one immutable value, which callers replace through copy.
 */
package app.journey.ui

import app.ai.chat.ChatException
import com.fenlelix.onecareer.feature.journey.JourneyDetail
import com.fenlelix.onecareer.feature.journey.JourneyRow
import com.fenlelix.onecareer.feature.journey.LifeData

data class JourneyUi(
    val loading: Boolean,
    val refreshing: Boolean,
    val error: ChatException?,
    val life: LifeData,
    val journeys: List<JourneyRow>,
    val selectedId: String?,
    val detail: JourneyDetail?,
    val detailLoading: Boolean,
    val tab: JourneyMode,
    val filter: String,
    val today: String,
    val sheet: JourneySheet?,
    val focusItem: String?,
    val chosen: Set<String>,
    val busy: String?,
    val message: String?,
    val yearFiles: List<StorageFileEntry>?,
    val yearFilesError: ChatException?,
    val savedAt: Long?,
) {
    /**
     * Looked up from journeys by selectedId on each read. It is null when nothing is selected or
     * the id is not in the list, and the first row wins if ids repeat.
     */
    val selectedRow: JourneyRow? get() = journeys.firstOrNull { it.id == selectedId }
}
