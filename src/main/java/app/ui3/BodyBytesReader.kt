@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui3

import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.SavedHttpCall
import io.ktor.utils.io.InternalAPI
import io.ktor.utils.io.readRemaining
import kotlinx.io.readByteArray

/**
 * Reads the whole response body into memory and returns a call whose body can be read again.
 */
@OptIn(InternalAPI::class)
suspend fun readBodyBytes(call: HttpClientCall): HttpClientCall {
    val channel = call.response.rawContent
    // This drains the raw channel and consumes the original body, so read the body afterwards only
    // through the returned call.
    val repr = channel.readRemaining()
    val bytes = repr.readByteArray()
    return SavedHttpCall(call.client, call.request, call.response, bytes)
}
