/*
 * Finishes a profile save. It writes profile and preview through the store, confirms with a
 * haptic, clears the saving flag and then shows a snackbar. The snackbar wording depends on the
 * online value given when this object was built.
 */
package app.profile2

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.ai.ui.HapticHelper
import app.analytics.ProfileSections
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.c_2

public class ProfileSaveCompletion(
    private val store: ProfileStore,
    private val profile: c_2,
    private val preview: c_2,
    private val haptics: HapticHelper,
    private val online: Boolean,
    private val savingState: MutableState<Boolean>,
    private val snackbarScope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        store.updateProfile(profile, preview)

        haptics.confirm()
        savingState.value = false

        val message: String
        // online is fixed at construction, so a connection change during updateProfile does not
        // change the message.
        if (online) {
            message = "Saved"
        } else {
            message = "Saved on your phone — syncs when you're online"
        }

        // The snackbar is launched in snackbarScope rather than the scope passed to invoke.
        ProfileSections.launchProfileUpdate(snackbarScope, snackbarHostState, message)
    }
}
