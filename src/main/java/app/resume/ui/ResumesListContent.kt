/*
 * Returns a LazyListScope builder that lays out the resumes screen as a fixed sequence of items,
 * some added only when a condition holds. Flags for loading, verification, the notice and an
 * applied referral control the top items. Referrals follow as one row each, keyed by id, with a
 * placeholder when there are none. The redeem header and form appear only while no referral has
 * been applied.
 */
package app.resume.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import app.actions2.ActionHandler
import app.common.EventHandler
import app.screens.ItemActions
import app.state.UiState

// Builds the LazyColumn content item by item.
internal fun ResumesListContent(
    uiState: UiState,
    data: Data,
    showHeader: Boolean,
    actions: ActionHandler,
    loadingMoreKey: MutableState<Boolean>,
    code: String,
    context: Context,
    shareText: String,
    clipboard: x1.f0_2,
    scope: ea.c_2,
    snackbarHostState: H0.k6_2,
    repository: DeadlineTimer,
    enabled: Boolean,
    itemActions: ItemActions,
    inputState: L0.f0_2,
    eventHandler: EventHandler,
): Function1<LazyListScope, Unit> {
    // Each item call appends to the list in the order written, so the order here is the order on
    // screen.
    return { items, ->
        if (uiState.isLoading) {
            items.item {
                LoadingTransitionPlaceholder(uiState)
            }
        }

        if (!data.isVerified) {
            items.item {
                PersistenceEffect()
            }
        }

        if (data.showNotice) {
            items.item {
                PersistenceInitCommand()
            }
        }

        // Read once into a local so the null check smart-casts and the same value drives both the
        // chip and the redeem section below.
        val appliedReferral = data.appliedReferral
        if (appliedReferral != null) {
            items.item {
                LaunchClientCommand(appliedReferral)
            }
        }

        items.item {
            ResumeTemplatePlaceholderContent(data, showHeader)
        }

        items.item {
            CampusCreatedEventChip(actions = actions, state = loadingMoreKey)
        }

        items.item {
            CrossfadeItem(
                code = code,
                context = context,
                shareText = shareText,
                clipboard = clipboard,
                actions = actions,
                scope = scope,
                snackbarHostState = snackbarHostState,
            )
        }

        items.item {
            OnLoginFinishedEffect()
        }

        items.item {
            MyEntriesButton(data)
        }

        items.item {
            SectionDivider()
        }

        items.item {
            MyResumesListLoading(data)
        }

        items.item {
            ReferralsHeader()
        }

        val referrals = data.referrals
        // The placeholder is added on top of the items call below, which then adds no rows for an
        // empty list.
        if (referrals.isEmpty()) {
            items.item {
                EmptyReferrals()
            }
        }

        // Keys come from NavigationMapper(1), the referral id. Ids must be unique, because
        // LazyColumn rejects duplicate keys.
        items.items(referrals, key = NavigationMapper(1)) { referral ->
            ReferralRow(referral)
        }

        // Once a referral is applied, both redeem items are left out entirely.
        if (appliedReferral == null) {
            items.item {
                RedeemHeader()
            }

            items.item {
                RedeemCodeForm(
                    repository = repository,
                    enabled = enabled,
                    itemActions = itemActions,
                    inputState = inputState,
                )
            }
        }

        // Always added as the final item, whatever the conditions above produced.
        items.item {
            CurrentScreenSaveState(eventHandler)
        }
    }
}
