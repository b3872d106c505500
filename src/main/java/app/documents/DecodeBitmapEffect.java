/*
 * Coroutine body that turns a byte array into a BitmapHolder. create builds a fresh instance
 * around the captured bytes, and invoke builds one and runs it at once. invokeSuspend decodes with
 * BitmapFactory and never suspends.
 */
package app.documents;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.campaigns.CoroutineResults;
import app.ui.graphics.BitmapHolder;
import app.util.coroutine.CoroutineScope;
import app.util.coroutine.Unit;
import app.util.coroutine.internal.Continuation;
import app.util.coroutine.internal.CoroutineSingletons;

public final class DecodeBitmapEffect extends app.util.coroutine.internal.SuspendLambda implements app.util.function.Function2 {
    public final byte[] bytes;

    public DecodeBitmapEffect(byte[] arg0, Continuation continuation) {
        super(2, continuation);
        this.bytes = arg0;
    }

    @Override
    public Continuation create(Object scope, Continuation continuation) {
        return new DecodeBitmapEffect(this.bytes, continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((DecodeBitmapEffect) this.create(((CoroutineScope) scope), ((Continuation) continuation))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object input) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineResults.throwOnFailure(input);
        byte[] bytes = this.bytes;
        // decodeByteArray returns null when the bytes do not form a decodable image, and in that
        // case the effect yields null instead of a holder.
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap != null) {
            return new BitmapHolder(bitmap);
        }
        return null;
    }
}
