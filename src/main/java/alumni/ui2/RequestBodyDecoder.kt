/*
 * Supports Ktor content negotiation. It picks a charset from the Accept-Charset header, and it
 * decodes a body channel by trying content converters one after another.
 */
package alumni.ui2

import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.content.NullBody
import io.ktor.http.parseHeaderValue
import io.ktor.serialization.ContentConvertException
import io.ktor.serialization.ContentConverter
import app.reflect.TypeInfo
import io.ktor.utils.io.ByteReadChannel
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import java.nio.charset.Charset

object RequestBodyDecoder {
    /**
     * Picks the first supported charset from the Accept-Charset header; UTF-8 otherwise.
     */
    fun negotiateCharset(headers: Headers): Charset {
        val fallbackCharset = Charsets.UTF_8
        val acceptedCharsets = headers[HttpHeaders.AcceptCharset]

        // Entries are ordered by quality, highest first, and the sort is stable, so ties keep
        // header order: "iso-8859-1;q=0.5, utf-16" tries utf-16 first.
        val parsedCharsets =
            parseHeaderValue(acceptedCharsets).sortedByDescending { it.quality }

        for (acceptedCharset in parsedCharsets) {
            val name = acceptedCharset.value
            when {
                // A wildcard ends the search with UTF-8, even if later entries name supported
                // charsets.
                name == "*" -> return fallbackCharset
                !Charset.isSupported(name) -> continue
                else -> return Charset.forName(name)
            }
        }

        return fallbackCharset
    }

    /**
     * Tries the converters in order and returns the first result. An open channel that no
     * converter took is returned as is.
     */
    suspend fun decodeBody(
        converters: List<ContentConverter>,
        body: ByteReadChannel,
        typeInfo: TypeInfo,
        charset: Charset,
    ): Any {
        // The flow is lazy, so converters run one at a time on the same channel, and firstOrNull
        // stops at the first non-null result or as soon as the channel is closed for reading.
        var readChannelFlow = converters.asFlow().map { converter -> converter.deserialize(charset, typeInfo, body) }
        var channelResult = readChannelFlow.firstOrNull { it != null || body.isClosedForRead }

        // No result with a closed channel yields NullBody for a nullable target type and otherwise
        // throws.
        if (channelResult == null) {
            if (body.isClosedForRead) {
                if (typeInfo.kotlinType?.isMarkedNullable == true) {
                    return NullBody
                } else {
                    throw ContentConvertException("No suitable converter found for $typeInfo")
                }
            }

            return body
        }

        return channelResult
    }
}
