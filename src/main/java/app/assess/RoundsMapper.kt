package app.assess

import com.fenlelix.onecareer.feature.applications.RoundRow
import feature.applications.ui.AppDetail
import feature.applications.ui.AppDetailLoader
import feature.applications.ui.ApplicationComparator
import feature.applications.ui.RoundForm
import proctor.PasteDetector

/** Reports each edit to the paste detector, then forwards the text cut to [maxLength]. */
class LengthLimitedInput(
    private val pasteDetector: PasteDetector?,
    private val fieldKey: String,
    private val onChange: (String) -> Unit,
    private val maxLength: Int,
) : (String) -> Unit {
    /**
     * The detector gets the full untrimmed text, so a long paste is still recorded before it is
     * cut.
     */
    override fun invoke(next: String) {
        pasteDetector?.track(fieldKey, next)
        // take returns the whole string when it is shorter than maxLength; a negative maxLength
        // throws.
        onChange(next.take(maxLength))
    }
}

/** Adds the drafted round to an application's detail and keeps the rounds sorted. */
class RoundsMapper(
    private val roundId: String,
    private val loader: AppDetailLoader,
    private val position: Int,
    private val draft: RoundForm,
) : (AppDetail) -> AppDetail {
    /**
     * Blank title, location and note are stored as null. The new row is appended and the whole
     * list is re-sorted, so position alone does not fix its place.
     */
    override fun invoke(detail: AppDetail): AppDetail =
        detail.copy(
            rounds = (detail.rounds + RoundRow(
                roundId, loader.appId, position, draft.type,
                draft.title.ifBlank { null },
                draft.at?.toString(),
                draft.durationMin,
                draft.join, draft.location.ifBlank { null },
                draft.note.ifBlank { null },
            )).sortedWith(ApplicationComparator(0)),
        )
}
