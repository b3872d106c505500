/*
 * Calls the authenticated my_record_trust RPC through the profile repository and returns its
 * result.
 */
package app.idcard

import app.di.AppContainer

internal class TrustRecordCoroutine(
    private val store: AppContainer
) {
    suspend fun trust(): Any? {
        return store.getProfileRepository().invokeRpc("my_record_trust", authenticated = true)
    }

}
