package app.ui

import app.ai.chat.ChatException
import app.data.load.LoadState

/**
 * UI state of the campaign screen.
 */
internal data class CampaignUi(
    val name: String,
    val title: String?,
    val progress: LoadState,
    val filters: ResultFilters,
    val sort: String,
    val rows: List<SavedBusinessRow>,
    val total: Long?,
    val next: kotlinx.serialization.json.b_2?,
    val trust: Boolean,
    val loadingRows: Boolean,
    val rowsError: ChatException?,
    val selected: Set<String>,
    val busy: Boolean,
    val message: String?,
)
