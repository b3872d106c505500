/*
 * Lays out the exam result screen as a composable function object that takes the scaffold padding.
 * It combines that padding with the screen padding and spaces the items by the item gap. All rows
 * come from examResultItems, using the values held by this instance.
 */
package app.assess

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import app.feature.Navigator
import app.ui.theme.Spacing
import app.ui.theme.combine
import com.fenlelix.onecareer.feature.assess.CertExam
import com.fenlelix.onecareer.feature.assess.ExamSubmitResult

internal class ExamResultScaffold(
    private val scorePercent: Int,
    private val navigator: Navigator,
    private val exam: CertExam,
    private val result: ExamSubmitResult?,
    private val subtitle: String,
    private val title: String,
    private val sections: List<Any>,
    private val timedOut: Boolean,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(pad: PaddingValues) {
        LazyColumn(
            contentPadding = pad.combine(Spacing.screen),
            verticalArrangement = Arrangement.spacedBy(Spacing.itemGap),
        ) {
            // The scaffold only supplies the list container, and the shared item builder decides
            // which rows appear.
            examResultItems(scorePercent, navigator, exam, result, title, subtitle, sections, timedOut)
        }
    }
}
