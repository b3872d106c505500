/*
 * Coroutine body that decodes a captured byte array into a Bitmap and returns it wrapped in a
 * BitmapWrapper, or null when BitmapFactory cannot decode the data. It finishes in a single step
 * with no suspension point.
 */
package app.attachments2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import graphics.BitmapWrapper;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import util.ResultChecks;

public final class DecodeBitmapLambda extends SuspendLambda implements Function2 {

    public final byte[] bytes;

    public DecodeBitmapLambda(byte[] bArr, Continuation continuation) {
        super(2, continuation);
        this.bytes = bArr;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return new DecodeBitmapLambda(this.bytes, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh copy bound to the given continuation and runs it, handing the decode
        // result straight back to the caller.
        return ((DecodeBitmapLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultChecks.throwIfFailure(obj);
        byte[] bArr = this.bytes;
        // Decodes the whole array from offset 0; a null result, which BitmapFactory gives for data
        // it cannot decode, is passed on as null rather than wrapped.
        Bitmap bitmapDecodeByteArray = BitmapFactory.decodeByteArray(bArr, 0, bArr.length);
        if (bitmapDecodeByteArray != null) {
            return new BitmapWrapper(bitmapDecodeByteArray);
        }
        return null;
    }
}
