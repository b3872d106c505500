package app.journey.ui2

import app.ai.chat.ChatException
import app.data.load.LoadState
import app.journey.ui.JourneySelection
import com.fenlelix.onecareer.feature.journey.GuidedPath
import com.fenlelix.onecareer.feature.journey.JourneyDetail
import com.fenlelix.onecareer.feature.journey.JourneyRow
import com.fenlelix.onecareer.feature.journey.LifeData
import com.fenlelix.onecareer.feature.journey.LifeMap
import com.fenlelix.onecareer.feature.journey.VaultDoc

/** The journey screen's state, in the order the view model builds it. */
data class JourneyUiState(
    val loading: Boolean,
    val refreshing: Boolean,
    val error: ChatException?,
    val lifeData: LifeData,
    val journeys: List<JourneyRow>,
    val selectedId: String?,
    val detail: JourneyDetail?,
    val detailLoading: Boolean,
    val tab: JourneyTab,
    val filter: String,
    val today: String,
    val scope: LifeScope?,
    val focusItem: String?,
    val proposedIds: Set<String>,
    val busy: String?,
    val message: String?,
    val yearFiles: List<VaultDoc>?,
    val yearError: String?,
    val savedAt: Long?,
    val guidedPath: LoadState<GuidedPath?>,
    val lifeMap: LoadState<LifeMap?>,
    /** The guide action running, as "plan:", "done:" or "dismissed:" plus the step's key (GuideStepAction). */
    val pendingLink: String?,
    /** The guide's last note (set by setItemStatusCoroutine, addGuideStepCoroutine, runActionCoroutine). */
    val link: GuideNote?,
    /** Guide steps marked done or dismissed since the path last loaded. */
    val guideHidden: Set<String>,
    /** The month or timeline entry the detail sheet shows. */
    val selection: JourneySelection? = null,
    /** "moment" when the Ask AI sheet opens on a moment. */
    val chatMode: String? = null,
) {
    /** The selected journey, else the primary one. */
    fun activeRow(): JourneyRow? = journeys.firstOrNull { it.id == selectedId } ?: journeys.firstOrNull { it.isPrimary }
}
