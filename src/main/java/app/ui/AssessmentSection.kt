/*
 * Shows an organisation's assessments, reloading them when the member's role changes, and shows
 * interviewers a notice while everyone else gets a tab row switching between the overview and the
 * review.
 */
package app.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.assessments.AssessmentOverview
import app.assessments.AssessmentReview
import app.feature.Navigator

/**
 * Assessments of an organisation: interviewers only get a notice, everyone else a tab row
 * switching between the overview (tab 0) and the review.
 */
@Composable
fun AssessmentSection(
    org: OrgMembership,
    assessments: MutableState<*>,
    tab: MutableState<Int>,
    selection: MutableState<AssessmentSelection>,
    store: AssessmentStore,
    navigator: Navigator,
    userId: String,
    editable: Boolean,
) {
    // Keyed on org.role, so the refresh runs on first composition and again only when the role
    // changes, not on every recomposition.
    LaunchedEffect(org.role) { refreshAssessments(org, assessments) }
    if (org.role == "interviewer") {
        Text("Assessments are managed by recruiters and hiring managers.", Modifier.padding(16.dp))
    } else {
        TabRow(selectedTabIndex = tab.value) { AssessmentTabs(tab, selection) }
        // Any index other than 0, such as 1 or 2, shows the review.
        if (tab.value == 0) {
            AssessmentOverview(selection.value, store, editable)
        } else {
            AssessmentReview(navigator, userId, selection.value, store, editable)
        }
    }
}
