/*
 * Handles a received response body. It reads the Content-Type header and returns null when that
 * header is absent, then takes a charset and the request URL from the response. It passes these,
 * with the held filters and items, to NotificationRepository.convertResponse.
 */
package app.content

import io.ktor.utils.io.n_2
import alumni.ui2.i5_2
import alumni.ui2.r6_2
import java.nio.charset.Charset

internal class ReceiveBodyContinuation(private val filters: Set<Any?>, private val items: ArrayList<Any?>, private val converterRef: Z6.b_2) : suspend (Z6.i_2, g7.b_2, n_2, u7.a_2) -> Any? {
    override suspend fun invoke(scope: Z6.i_2, response: g7.b_2, body: n_2, bodyType: u7.a_2): Any? {
        val contentType = response.headers.get("Content-Type")?.let { j7.n_2.a(it) } ?: return null
        val charset: Charset = r6_2.b(i5_2.c(response).headers)
        val requestUrl = i5_2.c(response).C()
        return NotificationRepository.convertResponse(filters, items, requestUrl, bodyType, body, contentType, charset)
    }
}
