/*
 * Adapts three kinds of byte source to a blocking java.io.InputStream, with kind choosing the same
 * mapping in every override. Kind 0 forwards each call to another ChannelInputStream, kind 1 reads
 * from a BufferedSource whose buffer is refilled in 8192-byte chunks from its underlying source,
 * and any other kind reads from a ktor ByteReadChannel. The channel path can block the calling
 * thread through CoroutineLauncher.runBlocking.
 */
package app.http.plugins

import app.channels.AwaitBlock
import app.coroutines.CoroutineLauncher
import app.io.BufferUtils
import app.io.BufferedSource
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.F_2
import java.io.IOException
import java.io.InputStream

// kind 0 wraps another ChannelInputStream, 1 reads from a buffered source, anything else from a byte channel
internal class ChannelInputStream(
    private val kind: Int,
    private val source: Any,
) : InputStream() {

    /**
     * Returns one byte as 0..255, or -1 when no byte is left.
     */
    override fun read(): Int = when (kind) {
        0 -> (source as ChannelInputStream).read()
        1 -> {
            val source = source as BufferedSource
            // A closed BufferedSource throws instead of reporting end of stream.
            if (source.closed) {
                throw IOException("closed")
            }
            val buffer = source.buffer
            // Because && short-circuits, the underlying source is read only when the buffer is
            // empty, and then for up to 8192 bytes; a -1 from that read ends the stream.
            if (buffer.size == 0L && source.source.read(buffer, 8192L) == -1L) {
                -1
            } else {
                // Masking turns the signed byte into 0..255, so a 0xFF byte read as -1 becomes 255
                // and is not mistaken for end of stream.
                buffer.readByte().toInt() and 255
            }
        }
        else -> {
            val delegate = source as ByteReadChannel
            if (delegate.i()) {
                -1
            } else {
                if (delegate.e().v()) {
                    // Runs AwaitBlock for this channel under runBlocking, so the caller's thread
                    // waits here.
                    CoroutineLauncher.runBlocking(AwaitBlock(delegate, null))
                }
                // Repeats, after the wait, the check that returned -1 before it.
                if (delegate.i()) {
                    -1
                } else {
                    delegate.e().readByte().toInt() and 255
                }
            }
        }
    }

    override fun read(byteArray: ByteArray, offset: Int, length: Int): Int = when (kind) {
        0 -> (source as ChannelInputStream).read(byteArray, offset, length)
        1 -> {
            val source = source as BufferedSource
            if (source.closed) {
                throw IOException("closed")
            }
            // The closed check runs first, so a closed stream reports closed even when the range
            // is bad.
            BufferUtils.checkOffsetAndCount(byteArray.size.toLong(), offset.toLong(), length.toLong())
            val buffer = source.buffer
            // At most one refill happens per call, and only on an empty buffer.
            if (buffer.size == 0L && source.source.read(buffer, 8192L) == -1L) {
                -1
            } else {
                buffer.read(byteArray, offset, length)
            }
        }
        else -> {
            val delegate = source as ByteReadChannel
            if (delegate.i()) {
                -1
            } else {
                if (delegate.e().v()) {
                    CoroutineLauncher.runBlocking(AwaitBlock(delegate, null))
                }
                // Caps the copy at the smaller of length and F_2.i for the channel; with length
                // 4096 and 512 from F_2.i, the end index passed is offset + 512.
                val available = minOf(F_2.i(delegate), length)
                val bytesRead = delegate.e().z(byteArray, offset, offset + available)
                // A negative count becomes -1 only when the channel check holds, and otherwise 0.
                when {
                    bytesRead >= 0 -> bytesRead
                    delegate.i() -> -1
                    else -> 0
                }
            }
        }
    }

    override fun available(): Int = when (kind) {
        0 -> (source as ChannelInputStream).available()
        1 -> {
            val source = source as BufferedSource
            if (source.closed) {
                throw IOException("closed")
            }
            // Only bytes already buffered count, clamped because the size is a Long; the channel
            // kind uses InputStream's default of 0.
            minOf(source.buffer.size, Int.MAX_VALUE.toLong()).toInt()
        }
        else -> super.available()
    }

    override fun close() {
        when (kind) {
            0 -> {
                // Closes the wrapped stream too, so closing the wrapper releases the shared
                // source.
                super.close()
                (source as ChannelInputStream).close()
            }
            1 -> (source as BufferedSource).close()
            else -> F_2.b(source as ByteReadChannel)
        }
    }

    override fun toString(): String = when (kind) {
        // Only kind 1 has its own text, the source's text followed by ".inputStream()".
        1 -> "$source.inputStream()"
        else -> super.toString()
    }
}
