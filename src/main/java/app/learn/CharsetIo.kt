/*
 * Converts between text and bytes over kotlinx-io streams. decodeString reads all remaining input,
 * using readString for UTF-8 and the decoder's charset otherwise. encodeTo writes a character
 * range to a sink in chunks produced by encodeChunk.
 */
package app.learn

import kotlinx.io.InternalIoApi
import kotlinx.io.Sink
import kotlinx.io.Source
import kotlinx.io.readByteArray
import kotlinx.io.readString
import java.nio.charset.CharsetDecoder
import java.nio.charset.CharsetEncoder
import kotlin.math.min

@OptIn(InternalIoApi::class)
fun decodeString(decoder: CharsetDecoder, input: Source, length: Int): String {
    // The length only sizes the builder, capped at the bytes already buffered; it does not limit
    // how much is read.
    val capacity = min(length.toLong(), input.buffer.size).toInt()
    val sb = StringBuilder(capacity)
    if (decoder.charset() == Charsets.UTF_8) {
        sb.append(input.readString())
    } else {
        prepareSource(input)
        sb.append(String(input.readByteArray(), decoder.charset()))
    }

    val result = sb.toString()
    return result
}

fun encodeTo(encoder: CharsetEncoder, output: Sink, input: CharSequence, startIndex: Int, endIndex: Int) {
    // An empty or reversed range writes nothing.
    if (startIndex >= endIndex) {
        return
    }

    var currentIndex = startIndex

    do {
        val bytes = encodeChunk(encoder, input, currentIndex, endIndex)

        output.write(bytes, 0, bytes.size)

        val count = bytes.size
        if (count < 0) {
            throw IllegalStateException("Check failed.")
        }

        currentIndex += count
    } while (currentIndex < endIndex)
}
