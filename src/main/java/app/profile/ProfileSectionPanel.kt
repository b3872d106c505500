/*
 * Puts the profile section content inside a pull-to-refresh container and passes every parameter
 * through unchanged to ProfileSectionContent. A pull only increments the shared refreshKey
 * counter. Reloading is left to whatever code reads that counter. The mutable publishing, featured
 * and public states are owned by the caller and shared with the content.
 */
package app.profile

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.feature.Navigator
import app.lifecycle2.GradeResult
import app.projects.ProjectRepository
import app.ai.ui.HapticHelper
import app.ui.PullToReferenceOnRefresh
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject

/**
 * pageState drives the refresh indicator here. The remaining arguments are passed through only, in
 * the order ProfileSectionContent expects.
 */
@Composable
fun ProfileSectionPanel(
    pad: PaddingValues,
    pageState: GradeResult<Any>,
    refreshKey: MutableIntState,
    showBadges: Boolean,
    pageTitle: String,
    navigator: Navigator,
    context: Context,
    showVisibility: Boolean,
    settings: JsonObject,
    pageId: Int,
    pageSlug: String,
    scope: CoroutineScope,
    snackbarHost: SnackbarHostState?,
    repository: PortfolioRepository,
    haptics: HapticHelper,
    publishingState: MutableState<Boolean>,
    projectRepository: ProjectRepository,
    featuredState: MutableState<Boolean>,
    publicState: MutableState<Boolean>,
) {
    // Only show the refresh indicator while reloading data that is already on screen.
    val loading = pageState.loading && pageState.value != null
    // If the first load is still running with no value, loading is false and no indicator shows.
    // If a value is present and loading is true, the spinner shows.
    PullToReferenceOnRefresh(
        refreshing = loading,
        onRefresh = remember { { refreshKey.intValue++ } },
        content = {
            ProfileSectionContent(
                pad,
                showBadges,
                pageTitle,
                navigator,
                context,
                showVisibility,
                settings,
                pageId,
                pageState,
                pageSlug,
                scope,
                snackbarHost,
                repository,
                haptics,
                publishingState,
                projectRepository,
                featuredState,
                publicState,
            )
        },
    )
}
