/*
 * Stores a phone number and country code through setPhoneNumber and treats a null result as
 * success: only then are the saving flag cleared, the verification state set to 1 and an
 * SMS-verification prompt shown. The result is returned either way for the caller to show as an
 * error.
 */
package app.profile2

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.util.showMessage
import kotlinx.coroutines.CoroutineScope

class PhoneSaver(
    private val repository: LinkStore,
    private val isSaving: MutableState<Boolean>,
    private val verificationState: MutableIntState,
    private val scope: CoroutineScope,
    private val snackbarState: SnackbarHostState,
) {
    suspend operator fun invoke(phoneNumber: String?, countryCode: String?): String? {
        val error = repository.setPhoneNumber(phoneNumber, countryCode)

        if (error == null) {
            isSaving.value = false
            verificationState.intValue = 1
            showMessage(scope, snackbarState, "Number saved. Verify it by SMS.")
        }

        return error
    }
}
