/*
 * Writes a byte array to a document Uri as a coroutine body run on a CoroutineScope. create copies
 * the captured Context, Uri and bytes into a fresh instance bound to the given continuation.
 * invoke builds one and runs it at once. invokeSuspend opens the stream through the
 * ContentResolver, writes all the bytes and closes the stream. The body has no suspension point,
 * so it either finishes in one call or throws.
 */
package app.account;

import android.content.Context;
import android.net.Uri;

import app.analytics.ResultKt;

import app.core.Unit;

import app.coroutine.result.CoroutineSingletons;

import app.coroutines.Continuation;

import app.coroutines.jvm.SuspendLambda;

import app.coroutines.scope.CoroutineScope;

import app.functional.Function2;

import app.ui3.StreamCloser;

import java.io.OutputStream;

public final class WriteBytesToUri extends SuspendLambda implements Function2 {
    public final byte[] bytes;
    public final Context context;
    public final Uri uri;

    public WriteBytesToUri(Context context, Uri uri, byte[] bytes, Continuation continuation) {
        // Arity 2 matches invoke's scope and continuation arguments.
        super(2, continuation);
        this.context = context;
        this.uri = uri;
        this.bytes = bytes;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        Uri uri = this.uri;
        byte[] bytes = this.bytes;
        return new WriteBytesToUri(this.context, uri, bytes, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((WriteBytesToUri) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            // A failed earlier result is rethrown before any stream is opened.
            ResultKt.throwIfFailure(obj);
            OutputStream outputStream = this.context.getContentResolver().openOutputStream(this.uri);
            // The resolver can return no stream. In that case nothing is written and the save
            // fails.
            if (outputStream == null) {
                throw new IllegalStateException("No output stream for the chosen document");
            }
            byte[] content = this.bytes;
            try {
                outputStream.write(content);
            } catch (Throwable e) {
                // On a write error the stream is closed with that error passed in, and the error
                // still propagates.
                try {
                    throw e;
                } finally {
                    StreamCloser.closeFinally(outputStream, e);
                }
            }
            StreamCloser.closeFinally(outputStream, null);
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Any Throwable, including a checked IOException from the resolver or the stream,
            // leaves unchanged through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
