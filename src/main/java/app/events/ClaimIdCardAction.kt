/*
 * Renders one "Claim my ID card" button whose click hands the screen's coroutine scope, screen
 * state, profile, snackbar host, claiming flag and claim counter to IdCardViewModel.claim.
 */
package app.events

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.data.ProfileRepository
import app.idcard.IdCardViewModel
import app.ui.components.OcButton
import app.ui.layout.ScreenState
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun ClaimIdCardAction(
    enabled: Boolean,
    scope: CoroutineScope,
    viewModel: IdCardViewModel,
    screenState: ScreenState,
    profile: ProfileRepository,
    snackbarHostState: SnackbarHostState,
    claiming: MutableState<Boolean>,
    claimCount: MutableIntState,
) {
    // Reading claiming.value during composition subscribes this button to the flag, so its loading
    // look follows whatever claim or any other holder writes to that same state.
    val loading = claiming.value
    OcButton(
        text = "Claim my ID card",
        onClick = { viewModel.claim(scope, claiming, screenState, profile, claimCount, snackbarHostState) },
        loading = loading,
        enabled = enabled,
    )
}
