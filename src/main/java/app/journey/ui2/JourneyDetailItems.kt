/*
 * Draws one entry of a journey detail list, chosen by the index k. Index 0 shows a note counting
 * items before and after the 12-month window, 1 the progress summary and 2 the plan note on a
 * highlighted surface. Any other index shows the suggestions bar with the suggestion count.
 */
package app.journey.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.jobs.ui.ActionBar
import app.theme.AppColor
import com.fenlelix.onecareer.feature.journey.JourneyDetail

class JourneyDetailItems(
    private val detail: JourneyDetail,
    private val k: Int
){
    @Composable
    operator fun invoke(item: LazyItemScope){
        when(k){
            0-> {
                // Counts of zero or less are dropped, so earlier 3 and later 0 give "3 earlier";
                // if both are dropped the text starts with the dash.
                val earlier = listOfNotNull(
                    detail.earlier.takeIf { it > 0 }?.let { "$it earlier" },
                    detail.later.takeIf { it > 0 }?.let { "$it later" },
                ).joinToString(" · ")
                Text(
                    "$earlier — items outside these 12 months are on the full plan.",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            1->ProgressSummary(detail.progress)
            2->{
                Surface(
                    color = AppColor.Highlight.value,
                    shape = MaterialTheme.shapes.medium,
                ) {
                    JourneyPlanNote(detail)
                }
            }

            else-> ActionBar("Suggestions · ${detail.suggestions.size}")
        }
    }
}
