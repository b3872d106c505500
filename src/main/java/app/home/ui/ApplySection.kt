/*
 * Builds the apply area of the job detail list and the list that hosts it. ApplySection adds one
 * item with one of three contents: the application summary when the job has an application, a
 * closed-job notice when the job is not open, or otherwise an Apply button. The button only sets
 * the shared applySheetVisible state to true. JobDetailList puts a padded LazyColumn with 12dp
 * spacing around jobDetailItems and passes all its arguments through unchanged.
 */
package app.home.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.menu.Navigator
import app.screens.ApplicationsDataSource
import app.ui.lists.AppButton
import app.ui.lists.OcCard
import app.ui.state.JobsUiState

fun LazyListScope.ApplySection(
    job: JobDetails,
    listener: Navigator,
    loaded: JobsUiState.Loaded,
    dataSource: ApplicationsDataSource,
    applySheetVisible: MutableState<Boolean>
) {
    item {
        // An existing application is checked before the open flag, so a closed job that was
        // applied to still shows its summary, not the closed notice.
        if (job.applicationId != null) {
            OcCard {
                ApplySummary(job, listener, loaded, dataSource)
            }
        } else if (!job.open) {
            // not applicable state
            OcCard {
                ClosedJobNotice()
            }
        } else {
            AppButton.Primary(
                "Apply",
                modifier = Modifier.fillMaxWidth(),
                onClick = { applySheetVisible.value = true }
            )
        }
    }
}

/** Scrollable job detail list shown inside the detail screen's pull-to-refresh box. */
@Composable
fun JobDetailList(
    job: JobDetails,
    listener: Navigator,
    loaded: JobsUiState.Loaded,
    dataSource: ApplicationsDataSource,
    applySheetVisible: MutableState<Boolean>
) {
    // Items are inset 16dp at the sides, 4dp at the top and 28dp at the bottom.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 28.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        jobDetailItems(job, listener, loaded, dataSource, applySheetVisible)
    }
}
