/*
 * Shows a tinted panel saying that paid certification exams need an active One-Career ID, with a
 * button that navigates to another screen. The heading's wording depends on whether the
 * requirement is already enforced.
 */
package app.assess

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.feature.Navigator
import app.action.NavigateAction
import app.ui3.OcPanel

@Composable
fun FeePanelKey(state: ExamIdStatus, navigator: Navigator) {
    OcPanel(
        containerColor = MaterialTheme.colorScheme.tertiaryContainer,
    ) {
        // When enforced is false, the heading warns that the rule is coming rather than stating it
        // as current.
        Text(
            text = if (state.enforced) {
                "Paid certification exams need an active One-Career ID."
            } else {
                "Soon, paid certification exams will need an active One-Career ID."
            },
            style = MaterialTheme.typography.titleSmall,
        )
        Text(
            text = "Verify once (about 3 minutes); a selfie at exam start is matched to your ID photo. " +
                "Practice and mocks stay open.",
            style = MaterialTheme.typography.bodyMedium,
        )
        // Keying remember on navigator keeps the same click action across recompositions and
        // builds a new one only when the navigator changes.
        TextButton(
            onClick = remember(navigator) { NavigateAction(navigator, 17) },
            content = ExamRuleSet.feePanelActionContent,
        )
    }
}
