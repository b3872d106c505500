/*
 * Requests a phone OTP, clears the loading flag, then launches a profile update with the returned
 * JSON or, when none came back, stores the error.
 */
package app.profile2

import androidx.compose.runtime.MutableState
import app.analytics.ProfileSections
import kotlinx.coroutines.CoroutineScope

class LoadProfileTask(
    private val repository: ProfileRepository,
    private val loadingState: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val snackbarState: w0.e5_2,
    private val errorState: MutableState<String?>
) {
    suspend fun load() {
        val (error, json) = repository.requestPhoneOtp()
        // Cleared before branching so it resets on both outcomes.
        loadingState.value = false
        if (json != null) ProfileSections.launchProfileUpdate(scope, snackbarState, json)
        else errorState.value = error
    }
}
