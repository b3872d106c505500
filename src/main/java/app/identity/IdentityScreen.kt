/*
 * Renders the identity screen body from the loaded identity and the UI state. Until identity is
 * non-null it shows either an error whose retry raises refreshCounter or a loading indicator. Once
 * identity is loaded it hands all dependencies to IdListContent and lays the returned content out
 * in a full-size LazyColumn.
 */
package app.identity

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.account.status.UiState
import app.action.ShellActions
import app.design.Dimens
import app.ai.ui.HapticHelper
import app.design.contentPadding
import app.feature.Navigator
import app.ui.AppIcons
import app.ui.ErrorState
import app.ui.LoadingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject

/** ID screen body: an error or loading state until [identity] arrives, then the ID list. */
@Composable
fun IdentityScreen(
    identity: IdentityState?,
    state: UiState,
    padding: PaddingValues,
    navigator: Navigator,
    showAll: Boolean,
    scope: CoroutineScope,
    repository: IdentityRepository,
    haptics: HapticHelper,
    shell: ShellActions,
    snackbarHost: SnackbarHostState,
    context: Context,
    refreshCounter: MutableIntState,
    selection: MutableState<JsonObject?>,
    detail: MutableState<JsonObject?>,
) {
    // An error in state is shown only while identity is still null; once identity exists, this
    // branch never shows errors.
    if (identity == null) {
        val error = state.error
        if (error != null) {
            ErrorState(
                icon = AppIcons.idCard,
                title = "Couldn't load your ID",
                message = error.message,
                actionLabel = "Try again",
                onAction = remember { { refreshCounter.intValue += 1 } },
                modifier = Modifier.padding(padding),
            )
        } else {
            // Both fallback states apply the incoming padding directly, whereas the list below
            // passes it through contentPadding instead.
            LoadingState(modifier = Modifier.padding(padding))
        }
    } else {
        val modifier = Modifier.fillMaxSize()
        val listPadding = contentPadding(padding, Dimens.screenPadding)
        val arrangement = Arrangement.spacedBy(Dimens.itemSpacing)
        val card = identity.card
        // The list builder is rebuilt when any listed input changes. Selection, refreshCounter and
        // detail are left out of the keys because they are state holders read through the same
        // objects.
        val content = remember(
            state, identity, navigator, card, showAll, scope, repository, haptics, shell, snackbarHost, context,
        ) {
            IdListContent(
                state, card, identity, navigator, showAll, scope, repository, haptics, shell, snackbarHost,
                selection, refreshCounter, context, detail,
            )
        }
        // Items are spaced by Dimens.itemSpacing, and the list fills all available size.
        LazyColumn(
            modifier = modifier,
            contentPadding = listPadding,
            verticalArrangement = arrangement,
            content = content,
        )
    }
}
