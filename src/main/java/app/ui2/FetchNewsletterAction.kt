/*
 * Wraps a call to the "my_newsletter" RPC and asks for a decoded result.
 */
package app.ui2

import app.data.remote.AppContainer

internal class FetchNewsletterAction(private val client: AppContainer) {
    suspend operator fun invoke() = client.practiceRepository.callRpc("my_newsletter", decode = true)
}
