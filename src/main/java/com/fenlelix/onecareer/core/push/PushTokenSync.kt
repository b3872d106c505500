package com.fenlelix.onecareer.core.push

import androidx.datastore.preferences.core.edit
import app.ai.chat.PrefKeys
import app.ai.chat.SupabaseRestClient
import app.ai.chat.dataStore
import com.fenlelix.onecareer.OneCareerApp

/** Keeps the device's push token: stored locally, and registered for the signed-in user on the back end. */
object PushTokenSync {
    suspend fun register(app: OneCareerApp, token: String) {
        app.dataStore.edit { it[PrefKeys.pushTokenKey] = token }
        // Signed out, the token is only kept; the back end learns it at the next registration.
        if (app.container.auth.currentUserId() == null) return
        runCatching {
            app.container.restClient().callRpc(
                "register_push_token",
                SupabaseRestClient.jsonObjectOf("p_token" to token, "p_platform" to "android"),
                retry = true,
            )
        }
    }
}
