/*
 * Reads every byte from a content Uri on a coroutine and returns the array, with no type check,
 * size cap or decoding. It returns null when the resolver gives no stream or anything throws.
 * create binds a new instance to the continuation and stores its first argument in L$0, and
 * invokeSuspend runs without suspending.
 */
package app.offers;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class RawBytesLoader extends SuspendLambda implements Function2 {
    public final Context $context;
    public final Uri $uri;
    /**
     * Holds the argument given to create, which is the coroutine scope when reached through
     * invoke; the body does not read it.
     */
    public Object L$0;

    public RawBytesLoader(Context context, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.$uri = uri;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        RawBytesLoader rawBytesLoader = new RawBytesLoader(this.$context, this.$uri, continuation);
        rawBytesLoader.L$0 = obj;
        return rawBytesLoader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RawBytesLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        InputStream openInputStream;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        try {
            openInputStream = this.$context.getContentResolver().openInputStream(this.$uri);
            if (openInputStream != null) {
                byte[] bArrReadAll;
                try {
                    bArrReadAll = ByteStreamsKt.readBytes(openInputStream);
                } catch (Throwable th) {
                    // Closes the stream and attaches any close error to the read error, which then
                    // reaches the outer catch.
                    CloseableKt.closeFinally(openInputStream, th);
                    throw th;
                }
                CloseableKt.closeFinally(openInputStream, null);
                return bArrReadAll;
            }
            return null;
        } catch (Throwable th) {
            // A failure object is created and dropped, so every error ends as null.
            ResultKt.createFailure(th);
            return null;
        }
    }
}
