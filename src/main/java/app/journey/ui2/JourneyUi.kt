/*
 * Holds every piece of journey screen state in one immutable value, so a change means copying it
 * with new field values.
 */
package app.journey.ui2

import app.data.ErrorState
import app.load.AssessOverview2
import com.fenlelix.onecareer.feature.journey.JourneyDetail
import com.fenlelix.onecareer.feature.journey.JourneyRow
import com.fenlelix.onecareer.feature.journey.LifeData

/** All screen state in one place. */
data class JourneyUi(
  val loading: Boolean,
  val refreshing: Boolean,
  val error: ErrorState?,
  val life: LifeData,
  val journeys: List<JourneyRow>,
  val selectedId: String?,
  val detail: JourneyDetail?,
  val detailLoading: Boolean,
  val tab: EntryDraft,
  val filter: String,
  val today: String,
  val sheet: LifeFilter?,
  val focusItem: String?,
  val chosen: Set<String>,
  val busy: String?,
  val message: String?,
  val yearFiles: List<String>?,
  val yearFilesError: ErrorState?,
  val savedAt: Long?,
  val lifeMap: AssessOverview2,
  val guided: AssessOverview2,
  val guideBusy: String?,
  val guideNote: GuideNote?,
  val guideHidden: Set<String>,
) {
  /**
   * Searches journeys on each call; gives null when selectedId is null or matches no row, and the
   * first match if ids repeat.
   */
  fun selectedRow(): JourneyRow? = journeys.find { it.id == selectedId }
}
