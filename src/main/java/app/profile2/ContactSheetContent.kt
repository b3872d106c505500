/*
 * Wraps the profile screen in a pull-to-refresh container. A refresh only increments reloadKey,
 * and the refreshing flag drives the indicator. Every sheet flag, the account and the profile data
 * pass straight through to ProfileScreenContent, which owns all the layout.
 */
package app.profile2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.data.remote.AppContainer
import app.feature.Navigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject

@Composable
internal fun ContactSheetContent(
    pad: PaddingValues,
    refreshing: MutableState<Boolean>,
    reloadKey: MutableIntState,
    profile: JsonObject,
    repo: ProfileRepository,
    canEdit: Boolean,
    onDismiss: () -> Unit,
    scope: CoroutineScope,
    snack: SnackbarHostState,
    showEditSheet: MutableState<Boolean>,
    navigator: Navigator,
    enrichedJson: JsonObject,
    container: AppContainer,
    account: JsonObject,
    showPasskeySheet: MutableState<Boolean>,
    showCardSheet: MutableState<Boolean>,
    showEsignSheet: MutableState<Boolean>,
    showVerifyPhone: MutableState<Boolean>,
    showPrivacySheet: MutableState<Boolean>,
    showConnectedAppsSheet: MutableState<Boolean>,
    showPaymentHistorySheet: MutableState<Boolean>,
    signingOut: MutableState<Boolean>,
) {
    RefreshBox(
        refreshing = refreshing.value,
        onRefresh = remember { { reloadKey.intValue += 1 } },
    ) {
        // Arguments are positional, so their order must match ProfileScreenContent's parameters;
        // refreshing sits after account here, not where it appears in this signature.
        ProfileScreenContent(
            profile,
            pad,
            repo,
            canEdit,
            onDismiss,
            scope,
            snack,
            showEditSheet,
            navigator,
            enrichedJson,
            container,
            account,
            refreshing,
            showPasskeySheet,
            showCardSheet,
            showEsignSheet,
            showVerifyPhone,
            showPrivacySheet,
            showConnectedAppsSheet,
            showPaymentHistorySheet,
            signingOut,
        )
    }
}
