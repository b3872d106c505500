/*
 * Builds the scrolling body of the jobs screen from the current JobsUiState and the shared state
 * holders passed in by the caller. While loading, only a padded ChipGroup is drawn. Otherwise the
 * effective mode is taken from the plan, falling back to the selected mode, and a remembered item
 * list is ordered by status key and mode. A column of cards follows: a plan or no-plan card,
 * footer, card-state and contact cards, an extra card in LOST_JOB mode, a help banner and an
 * optional status message. The state holders and callbacks are only passed through; child
 * composables read and write them.
 */
package app.certify.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.ui.lists.AppCard
import app.journey.ui.ChipGroup
import app.menu.NavController
import app.screens.ApplicationsDataSource
import app.screens.ItemActions
import app.ui.lists.AppColors
import x1.f0_2

/**
 * Scaffold body: a loading indicator, or the scrollable column of cards with the
 * items ordered for [statusKey] and the current mode.
 */
internal class JobCardsScreen(
    val statusKey: String?,
    val uiState: MutableState<JobsUiState>,
    val modeState: MutableState<ProcessMode>,
    val compact: Boolean,
    val onItemAction: JobsViewModel,
    val itemState: MutableState<Boolean>,
    val itemActions: ItemActions,
    val questionState: MutableState<String>,
    val questionStore: ApplicationsDataSource,
    val onDismiss: NavController,
    val footerState: MutableState<String>,
    val footerActions: MutableState<String>,
    val onContinue: MutableState<String>,
    val cardState: MutableState<String>,
    val userName: String,
    val onOpen: MutableState<String>,
    val repository: f0_2,
    val appContext: Context,
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // The early return means nothing else, including the status message, is composed while
        // loading.
        if (uiState.value.isLoading) {
            ChipGroup(modifier = Modifier.padding(paddingValues))
            return
        }

        // The plan's mode wins; the selected mode is only used while there is no plan.
        val mode = uiState.value.plan?.mode ?: modeState.value

        // The list is recomputed only when statusKey or the effective mode changes; other uiState
        // updates reuse the cached result.
        val visible = remember(statusKey, mode) {
            val items = ModeItems.all
            // The key is matched in upper case, so "offered" and "OFFERED" find the same entry; a
            // key with no entry contributes no status items.
            val byStatus = ModeItems.byStatus[statusKey.orEmpty().uppercase()] ?: emptyList()
            // In AT_RISK mode, final_settlement is dropped and exit_letter gets new text, while
            // the other fields are kept by copy.
            val moded = if (mode == ProcessMode.AT_RISK) {
                items.filter { item ->
                    if (item.key == "final_settlement") false else true
                }.map { item ->
                    if (item.key == "exit_letter") {
                        item.copy(
                            title = "Save proof of your work now",
                            subtitle = "Appraisals, awards and results you are allowed to keep, while you still have access.",
                        )
                    } else {
                        item
                    }
                }
            } else {
                items
            }
            // Enabled status items first, then the general list, then the disabled status items;
            // the first item with a given key wins.
            val reordered = byStatus.filter { m -> m.enabled } + moded
            (reordered + byStatus.filter { m -> !m.enabled }).distinctBy { it.key }
        }

        // paddingValues is applied outside the scroll and 16.dp inside it, so the scaffold inset
        // stays fixed while the inner margin scrolls with the content.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            val plan = uiState.value.plan
            // Only the plan branch uses the ordered visible list; without a plan, the no-plan card
            // gets the mode and question state instead.
            if (plan == null) {
                AppCard(modifier = Modifier.fillMaxWidth()) {
                    NoPlanContent(
                        compact,
                        onItemAction,
                        modeState,
                        itemState,
                        itemActions,
                        questionState,
                        questionStore,
                        uiState,
                    )
                }
            } else {
                AppCard(modifier = Modifier.fillMaxWidth()) {
                    PlanContent(
                        plan,
                        visible,
                        statusKey,
                        questionStore,
                        onItemAction,
                        onDismiss,
                        itemActions,
                        uiState,
                    )
                }
            }
            AppCard(modifier = Modifier.fillMaxWidth()) {
                FooterContent(footerState, footerActions, onContinue)
            }
            AppCard(modifier = Modifier.fillMaxWidth()) {
                CardStateContent(cardState, uiState, compact, onItemAction)
            }
            AppCard(modifier = Modifier.fillMaxWidth()) {
                // The contact card gets the effective mode, so a plan's mode overrides the
                // selected one here too.
                ContactContent(onDismiss, uiState, userName, mode, onOpen, repository, appContext)
            }
            // This card depends on the same effective mode, so a plan whose mode is not LOST_JOB
            // hides it even if LOST_JOB was selected.
            if (mode == ProcessMode.LOST_JOB) {
                AppCard(modifier = Modifier.fillMaxWidth()) {
                    LostJobContent(statusKey, onDismiss)
                }
            }
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = MaterialTheme.shapes.large,
                color = AppColors.Accent.color.copy(alpha = 0.12f),
            ) {
                HelpBannerContent(statusKey, onDismiss)
            }
            val statusMessage = uiState.value.statusMessage
            // statusMessage pairs a success flag with its text.
            if (statusMessage != null) {
                val success = statusMessage.first
                val message = statusMessage.second
                if (success) {
                    // Only success text is marked as a polite live region, so accessibility
                    // services announce it when it appears; error text is just shown in the error
                    // color.
                    Text(
                        text = message,
                        modifier = Modifier.semantics { liveRegion = LiveRegionMode.Polite },
                        color = MaterialTheme.colorScheme.primary,
                    )
                } else {
                    Text(
                        text = message,
                        color = MaterialTheme.colorScheme.error,
                    )
                }
            }
        }
    }
}
