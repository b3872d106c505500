/*
 * Coroutine body that writes the zip bytes of a BuiltPack to a content Uri and completes with a
 * Boolean. It gives TRUE when the bytes were written and the stream closed, and FALSE when no
 * stream was opened or any step threw. create binds a copy to the given scope, and invoke runs
 * that copy with Unit.
 */
package app.jobs.ui;

import android.content.Context;
import android.net.Uri;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.io.OutputStream;

public final class WriteUriBytesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final Context context;
    public final BuiltPack payload;
    public final Uri uri;

    public WriteUriBytesCoroutine(Context context, Uri uri, BuiltPack builtPack, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.uri = uri;
        this.payload = builtPack;
    }

    @Override
    public final Continuation create(Object scope, Continuation completion) {
        WriteUriBytesCoroutine coroutine = new WriteUriBytesCoroutine(this.context, this.uri, this.payload, completion);
        // The scope is stored on the copy and read back in invokeSuspend.
        coroutine.scope = scope;
        return coroutine;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((WriteUriBytesCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object outcome;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value rethrows its exception before any stream is opened; invoke always
        // passes Unit, so that path does not fire from there.
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // Any failure while opening or writing yields false.
        try {
            OutputStream output = this.context.getContentResolver().openOutputStream(this.uri);
            Unit written = null;
            // openOutputStream can return null; then written stays null and outcome becomes false
            // without throwing.
            if (output != null) {
                try {
                    output.write(this.payload.getZip());
                } catch (Throwable error) {
                    // The stream is closed with the write error as cause, so that error is the one
                    // rethrown to the outer catch.
                    CloseableKt.closeFinally(output, error);
                    throw error;
                }
                CloseableKt.closeFinally(output, null);
                written = Unit.INSTANCE;
            }
            // Autoboxes to a Boolean that is true only once the bytes were written and the stream
            // closed.
            outcome = written != null;
        } catch (Throwable error) {
            outcome = ResultKt.createFailure(error);
        }
        // After a caught error, outcome is createFailure's return value. A Result.Failure becomes FALSE,
        // and anything else is returned unchanged.
        if (outcome instanceof Result.Failure) {
            return Boolean.FALSE;
        }
        return outcome;
    }
}
