package app.image

import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.writer
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import java.nio.file.Files
import java.nio.file.Path

fun openFileChannel(path: Path): ByteReadChannel {
    val context = Dispatchers.IO
    // Read before the writer starts, so a missing file throws here to the caller rather than
    // inside the coroutine.
    val size = Files.size(path)
    // The scope has no parent job; only the reader cancelling the channel or the copy finishing
    // ends it.
    return CoroutineScope(context).writer(CoroutineName("file-reader") + context) {
        // An end of -1 reads up to the end of the file.
        copyFileRange(path, 0L, -1L, size)
    }.channel
}
