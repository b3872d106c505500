/*
 * Maps RequestData onto a Ktor request builder (URL, method, headers), and maps a Ktor response
 * back into ResponseData with its status, timestamps, headers and live body channel.
 */
package app.assess.ui

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom

suspend fun buildRequest(request: RequestData): HttpRequestBuilder {
    return HttpRequestBuilder().apply {
        url.takeFrom(request.url)
        // Standard names reuse Ktor's instances with exact-case matching, so "PATCH" matches and
        // "patch" becomes a custom method.
        method = HttpMethod.DefaultMethods.firstOrNull { it.value == request.method }
            ?: HttpMethod(request.method)
        request.headers.data.entries.forEach { (name, values) ->
            headers.appendAll(name, values)
        }
    }
}

suspend fun mapResponse(response: HttpResponse): ResponseData {
    val status = response.status.value
    val requestTime = response.requestTime.timestamp
    val responseTime = response.responseTime.timestamp
    // Names are lowercased; if two names collapse to one key, associate keeps the later list.
    val headers = response.headers.entries().associate { (name, values) ->
        name.lowercase() to values.toList()
    }
    val responseHeaders = HeaderValues(headers.toMap())
    return ResponseData(
        status,
        requestTime,
        responseTime,
        responseHeaders,
        ChannelBody(response.bodyAsChannel()),
        response
    )
}
