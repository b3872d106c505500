/*
 * Packs thirteen fixed pieces of UI content into one composable function type, and each instance
 * is chosen by an integer stored when it is built. The companion exposes every instance as a named
 * constant. invoke switches on the stored index to emit an offline message, actionButton calls
 * with enabled set to false, plain or styled texts, or empty states. Callers pass these constants
 * wherever a composable taking one argument is expected. That argument is used only as the
 * receiver for the chosen content.
 */
package app.reviews

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.data.load.Icons
import app.ui3.actionButton
import app.ui3.emptyState
import common.offlineMessage

// Content lambdas for list items and text buttons, picked by index.
@Suppress("ktlint:standard:property-naming")
private class ReviewComposables private constructor(
    private val index: Int,
) : @Composable (Any) -> Unit {
    /**
     * The private constructor makes these thirteen constants the only instances, and each index
     * from 0 through 12 is used exactly once.
     */
    companion object {
        val PlaceholderItem = ReviewComposables(0)
        val SpacerItemFour = ReviewComposables(1)
        val SpacerItemFive = ReviewComposables(2)
        val ClearFiltersButton = ReviewComposables(3)
        val OverviewTextItem = ReviewComposables(4)
        val SpacerItemSix = ReviewComposables(5)
        val NoGradesItem = ReviewComposables(6)
        val ReviewsInfoItem = ReviewComposables(7)
        val SpacerItemThree = ReviewComposables(8)
        val NoReviewsItem = ReviewComposables(9)
        /**
         * Index 10 renders exactly what index 5 renders, an actionButton with count 6 and enabled
         * false.
         */
        val SpacerItemSixRepeat = ReviewComposables(10)
        val YesLooksRightButton = ReviewComposables(11)
        val SuggestFixButton = ReviewComposables(12)
    }

    @Composable
    override fun invoke(scope: Any) {
        // Indices 0 to 11 are matched explicitly, so only SuggestFixButton, index 12, reaches the
        // else branch.
        when (index) {
            0 ->
                with(scope) {
                    offlineMessage()
                }
            // Indices 1, 2, 5, 8 and 10 all call actionButton disabled, differing only in count:
            // 4, 5, 6, 3 and 6.
            1 ->
                with(scope) {
                    actionButton(count = 4, enabled = false)
                }
            2 ->
                with(scope) {
                    actionButton(count = 5, enabled = false)
                }
            3 ->
                with(scope) {
                    Text(
                        "Clear all filters",
                    )
                }
            4 ->
                with(scope) {
                    // Both explanatory texts, here and at index 7, use the same bodyMedium style
                    // and onSurfaceVariant color.
                    Text(
                        "OC-Grade combines pay, reviews, interview experience and offers from members' records. " +
                            "Confidence grows with more people.",
                        style = MaterialTheme.typography
                            .bodyMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            5 ->
                with(scope) {
                    actionButton(count = 6, enabled = false)
                }
            6 ->
                with(scope) {
                    // Indices 6 and 9 both call emptyState with an icon from Icons followed by two
                    // strings.
                    emptyState(
                        Icons.Grade,
                        "No graded companies yet",
                        "Grades appear once enough members share their records."
                    )
                }
            7 ->
                with(scope) {
                    Text(
                        "Reviews are checked for personal details, then published without your name.",
                        style = MaterialTheme.typography
                            .bodyMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            8 ->
                with(scope) {
                    actionButton(count = 3, enabled = false)
                }
            9 ->
                with(scope) {
                    emptyState(
                        Icons.Reviews,
                        "No reviews yet",
                        "Share what it's really like where you work or study. It helps the next person.",
                    )
                }
            10 ->
                with(scope) {
                    actionButton(count = 6, enabled = false)
                }
            11 ->
                with(scope) {
                    // Indices 3, 11 and 12 emit bare Text with default styling, matching the
                    // button-named constants in the companion.
                    Text(
                        "Yes, looks right",
                    )
                }
            else ->
                with(scope) {
                    Text(
                        "Suggest a fix",
                    )
                }
        }
    }
}
