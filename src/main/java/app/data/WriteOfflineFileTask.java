/*
 * Encrypts a byte array into the offline directory under the given name and returns that name. A
 * stale file at the plain path is deleted first, and then DailySetRepository.encryptedFile
 * supplies the target file and the StreamWrapper that encrypts into it. Failures escape
 * invokeSuspend unwrapped through sneakyThrow.
 */
package app.data;

import android.content.Context;

import app.analytics.ResultKt;
import app.coroutine.result.CoroutineSingletons;
import app.functional.Function2;
import app.ui3.StreamCloser;
import base.Unit;
import continuation.Continuation;
import coroutines.SuspendLambda;
import primitive.StreamWrapper;
import scope.CoroutineScope;
import securefile.EncryptedOutputStream;
import tuple.Pair;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public final class WriteOfflineFileTask extends SuspendLambda implements Function2 {

    public final Context context;

    public final String name;

    public final byte[] bytes;

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            Object coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwIfFailure(obj);
            Context context = this.context;
            String name = this.name;
            File file = new File(DailySetRepository.offlineDir(context), name);
            // The result of delete is ignored; if the file survives and encryptedFile resolves to
            // the same path, the exists check below throws.
            if (file.exists()) {
                file.delete();
            }
            Pair pair = DailySetRepository.encryptedFile(context, file);
            File target = (File) pair.first;
            // Writing never overwrites: an existing target aborts with IOException before any
            // stream is opened.
            if (target.exists()) {
                throw new IOException("output file already exists, please use a new file: " + target.getName());
            }
            FileOutputStream fileOutputStream = new FileOutputStream(target);
            // The target's name as UTF-8 is the associated data, matching what ReadOfflineFileTask
            // supplies when decrypting.
            byte[] associatedData = target.getName().getBytes(StandardCharsets.UTF_8);
            OutputStream encryptingStream;
            EncryptedOutputStream output;
            try {
                encryptingStream = ((StreamWrapper) pair.second).encryptingStream(fileOutputStream, associatedData);
                output = new EncryptedOutputStream(fileOutputStream.getFD(), encryptingStream);
            } catch (Throwable th) {
                try {
                    fileOutputStream.close();
                } catch (IOException ignored) {
                }
                target.delete();
                throw th;
            }
            byte[] bytes = this.bytes;
            try {
                output.write(bytes);
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    // The throwable goes to closeFinally, so the encrypted stream is closed on the
                    // failure path before the throwable propagates.
                    StreamCloser.closeFinally(output, th);
                }
            }
            StreamCloser.closeFinally(output, null);
            // Returns the caller's name, not the resolved target's name.
            return name;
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
        String str = this.name;
        byte[] bArr = this.bytes;
        return new WriteOfflineFileTask(this.context, str, bArr, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((WriteOfflineFileTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public WriteOfflineFileTask(Context context, String str, byte[] bArr, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.name = str;
        this.bytes = bArr;
    }
}
