/*
 * Reads one file from the offline directory and returns its decrypted bytes.
 * DailySetRepository.encryptedFile turns the plain path into a pair of the file to open and the
 * StreamWrapper that decrypts it; the stream is read to the end and then closed. Any failure,
 * FileNotFoundException included, escapes invokeSuspend unwrapped through sneakyThrow.
 */
package app.data;

import android.content.Context;

import app.analytics.ResultKt;
import app.coroutine.result.CoroutineSingletons;
import app.functional.Function2;
import app.ui3.StreamCloser;
import app.ui3.StreamUtilsKt;
import base.Unit;
import continuation.Continuation;
import coroutines.SuspendLambda;
import primitive.StreamWrapper;
import scope.CoroutineScope;
import securefile.EncryptedInputStream;
import tuple.Pair;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class ReadOfflineFileTask extends SuspendLambda implements Function2 {

    public final Context context;

    public final String name;

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            Object coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwIfFailure(obj);
            Context context = this.context;
            File directory = DailySetRepository.offlineDir(context);
            String name = this.name;
            Pair pair = DailySetRepository.encryptedFile(context, new File(directory, name));
            File file = (File) pair.first;
            // The existence check and its message both use the resolved file from pair.first.
            if (!file.exists()) {
                throw new FileNotFoundException("file doesn't exist: " + file.getName());
            }
            FileInputStream fileInputStream = new FileInputStream(file);
            // The resolved file's name, as UTF-8 bytes, is the associated data;
            // WriteOfflineFileTask passes the same bytes when encrypting, so both sides must
            // resolve the same target name.
            byte[] associatedData = file.getName().getBytes(StandardCharsets.UTF_8);
            InputStream decryptingStream = ((StreamWrapper) pair.second).decryptingStream(fileInputStream, associatedData);
            FileDescriptor fd = fileInputStream.getFD();
            // The wrapper pairs the decrypting stream with the raw stream's descriptor, and
            // closing it is the only close call on this path.
            EncryptedInputStream sourceLocked = new EncryptedInputStream(fd, decryptingStream);
            byte[] readBytes;
            try {
                // On failure closeFinally gets the throwable, so the stream is still closed before
                // the throwable propagates; on success it is closed with null before the bytes are
                // returned.
                readBytes = StreamUtilsKt.readBytes(sourceLocked);
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    StreamCloser.closeFinally(sourceLocked, th);
                }
            }
            StreamCloser.closeFinally(sourceLocked, null);
            return readBytes;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is ignored; the copy keeps only context and name.
        return new ReadOfflineFileTask(this.context, this.name, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReadOfflineFileTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public ReadOfflineFileTask(Context context, String str, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.name = str;
    }
}
