/*
 * Streams a channel's bytes into a file; the system filesystem writes through a truncated
 * RandomAccessFile channel, while other okio filesystems use a buffered sink.
 */
package app.assess.ui

import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.copyTo
import okio.FileSystem
import okio.Path
import okio.buffer
import java.io.RandomAccessFile

suspend fun copyChannelToFile(src: ByteReadChannel, mode: FileSystem, file: Path) {
        when (mode) {
            FileSystem.SYSTEM -> {
                val out = RandomAccessFile(file.toFile(), "rw")
                out.use { out ->
                    out.setLength(0)
                    // With Long.MAX_VALUE as the limit, copying runs until the source channel
                    // closes.
                    src.copyTo(out.channel, Long.MAX_VALUE)
                }
            }

            else -> {
                mode.sink(file, false).buffer().use { out ->
                    src.copyTo(out, Long.MAX_VALUE)
                }
            }
        }
    }
