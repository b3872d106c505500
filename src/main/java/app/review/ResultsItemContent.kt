/*
 * A composable callable whose fixed content is picked by an integer kind: kinds 0 to 10 render a
 * marker, action buttons with set counts, informational text, or empty states for grades and
 * reviews, and any other kind renders a Suggest a fix label. The companion object keeps one
 * instance for each kind from 0 to 11, named after what it shows.
 */
package app.review

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class ResultsItemContent(
    private val kind: Int,
) : @Composable (Any?) -> Unit {
    @Composable
    override operator fun invoke(state: Any?) {
        // Kind is fixed at construction, so each instance renders the same content every time; the
        // ActionButton kinds differ only in count (4, 5, 6 or 3), all non-compact.
        when (kind) {
            0 -> EmptyMarker()
            1 -> ActionButton(count = 4, compact = false)
            2 -> ActionButton(count = 5, compact = false)
            3 -> Text(text = "Clear all filters")
            4 -> Text(
                text = "OC-Grade combines pay, reviews, interview experience and offers from members' records. Confidence grows with more people.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
            5 -> ActionButton(count = 6, compact = false)
            6 -> EmptyState(
                title = "No graded companies yet",
                message = "Grades appear once enough members share their records.",
                icon = AppIcons.Grades,
            )
            7 -> Text(
                "Reviews are checked for personal details, then published without your name.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
            8 -> ActionButton(count = 3, compact = false)
            9 -> EmptyState(
                title = "No reviews yet",
                message = "Share what it's really like where you work or study. It helps the next person.",
                icon = AppIcons.Reviews,
            )
            // Renders exactly what kind 5 renders, a non-compact ActionButton with count 6.
            10 -> ActionButton(count = 6, compact = false)
            else -> Text(text = "Suggest a fix")
        }
    }

    companion object {
        val markerItem = ResultsItemContent(0)

        val actionItemFour = ResultsItemContent(1)

        val actionItemFive = ResultsItemContent(2)

        val clearFiltersLabel = ResultsItemContent(3)

        val gradeInfoItem = ResultsItemContent(4)

        val gradesActionItem = ResultsItemContent(5)

        val noGradesItem = ResultsItemContent(6)

        val reviewPrivacyItem = ResultsItemContent(7)

        val reviewsActionItem = ResultsItemContent(8)

        val noReviewsItem = ResultsItemContent(9)

        val trailingActionItem = ResultsItemContent(10)

        /**
         * Kind 11 has no branch of its own and falls to else; any other unlisted number would
         * render the same label.
         */
        val suggestFixLabel = ResultsItemContent(11)
    }
}
