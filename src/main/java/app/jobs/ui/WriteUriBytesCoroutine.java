package app.jobs.ui;

import android.content.Context;
import android.net.Uri;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.io.OutputStream;

/**
 * Writes all of payload.zip to uri in one call and completes with the outcome below.
 */
public final class WriteUriBytesCoroutine extends SuspendLambda implements Q7.n_2 {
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
        coroutine.scope = scope;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((WriteUriBytesCoroutine) create((k9.A_2) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object outcome;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        app.analytics.D_2.b(obj);
        k9.A_2 coroutineScope = (k9.A_2) this.scope;
        // Any failure while opening or writing yields false.
        try {
            OutputStream output = this.context.getContentResolver().openOutputStream(this.uri);
            Unit written = null;
            // openOutputStream may return null. written then stays null, and the outcome is false
            // without any exception.
            if (output != null) {
                try {
                    output.write(this.payload.zip);
                } catch (Throwable th) {
                    p4.o_2.a(output, th);
                    throw th;
                }
                p4.o_2.a(output, null);
                written = Unit.INSTANCE;
            }
            outcome = written != null;
        } catch (Throwable th) {
            outcome = app.analytics.D_2.a(th);
        }
        // After a caught error, outcome is D_2.a's return value. A Result.Failure becomes FALSE,
        // and anything else is returned unchanged.
        if (outcome instanceof Result.Failure) {
            return Boolean.FALSE;
        }
        return outcome;
    }
}
