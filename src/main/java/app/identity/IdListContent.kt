/*
 * Builds the ID screen's lazy list as a plain function value. Each call appends items to the given
 * LazyListScope, based on whether the cached data is stale and on the card's status. Constructor
 * fields are only passed through to child composables. The mutable states belong to the caller, so
 * claim progress and visibility survive each rebuild of the list.
 */
package app.identity

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.account.ShieldSectionContent
import app.account.status.CachedState
import app.analytics.Tracker
import app.data.DataRepository
import app.feature.OfferStatuses
import app.help.ui.OpenItem
import app.evrevan.ScreenSlotContent
import app.records.ItemComposable
import app.ui.components.OcPanel
import app.ui.HiringContent
import com.fenlelix.onecareer.core.nav.AppNavigator
import kotlinx.coroutines.CoroutineScope

class IdListContent(
    private val data: CachedState,
    private val card: IdCard,
    private val viewModel: IdViewModel,
    private val nav: AppNavigator,
    private val enabled: Boolean,
    private val scope: CoroutineScope,
    private val api: IdCardApi,
    private val repository: DataRepository,
    private val tracker: Tracker,
    private val snackbar: SnackbarHostState,
    private val claimState: MutableState<Boolean>,
    private val claimStep: MutableIntState,
    private val ctx: Context,
    private val visibleState: MutableState<Boolean>,
) : (LazyListScope) -> Unit {
    /**
     * Items appear on screen in the order these calls append them.
     */
    public override operator fun invoke(list: LazyListScope) {
        // Notice shown while the dashboard data is stale.
        if (data.stale) list.item { ItemComposable(data) }
        // Added for every card status, right after the optional stale notice.
        list.item { ScreenSlotContent(viewModel, nav) }

        // Status is matched on exact lowercase strings. Any other value falls to the else branch
        // and shows only the check-another-ID panel.
        when (card.status) {
            "claim" -> list.item {
                // The claim flag and step come from the caller, so the section's progress is not
                // lost when this builder runs again.
                ShieldSectionContent(
                    enabled,
                    scope,
                    api,
                    repository,
                    tracker,
                    snackbar,
                    claimState,
                    claimStep,
                )
            }
            "active", "inactive" -> {
                list.item { HiringContent(card, api, enabled, viewModel) }
                // Toolkit links only for an active card.
                if (card.status == "active") {
                    // An inactive card gets the same sections as an active one, except these
                    // links.
                    list.item { ToolkitLinksContent(card, ctx, scope, nav, snackbar) }
                }
                list.item { AccountSection() }
                list.item { OfferStatuses(card) }
                list.item { OpenItem(nav, card, visibleState) }
            }
            else -> list.item {
                OcPanel { CheckOtherIdContent(ctx, nav, scope, snackbar) }
            }
        }
    }
}
