/*
 * Loads a picture from a content Uri on a coroutine and returns it as a JPEG ScannedDocument named
 * offer-letter.jpg, or null. Unlike DocumentFileLoader, it ignores the reported MIME type and has
 * no size cap: the bytes are always decoded, passed through OfferLetterSupport.scaleDownBitmap and
 * re-encoded with toJpegBytes.
 */
package app.offers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

public final class ImageFileLoader extends SuspendLambda implements Function2 {
    public final Context $context;
    public final Uri $uri;

    public ImageFileLoader(Context context, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.$uri = uri;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new ImageFileLoader(this.$context, this.$uri, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ImageFileLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        InputStream openInputStream;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        try {
            // A null stream from the resolver ends in null.
            openInputStream = this.$context.getContentResolver().openInputStream(this.$uri);
            if (openInputStream != null) {
                byte[] bArrReadAll;
                try {
                    bArrReadAll = ByteStreamsKt.readBytes(openInputStream);
                } catch (Throwable th) {
                    CloseableKt.closeFinally(openInputStream, th);
                    throw th;
                }
                // The stream is closed before decoding, so only the byte array stays open while
                // the bitmap is built.
                CloseableKt.closeFinally(openInputStream, null);
                Bitmap bitmapDecodeByteArray = BitmapFactory.decodeByteArray(bArrReadAll, 0, bArrReadAll.length);
                // BitmapFactory returns null for data it cannot decode, such as a PDF, so such
                // files yield null here.
                if (bitmapDecodeByteArray == null) {
                    return null;
                }
                return new ScannedDocument("image/jpeg", "offer-letter.jpg", OfferLetterSupport.toJpegBytes(OfferLetterSupport.scaleDownBitmap(bitmapDecodeByteArray)));
            }
            return null;
        } catch (Throwable th) {
            // Errors thrown while opening, reading or decoding also yield null, so callers cannot
            // tell them apart from an undecodable file.
            ResultKt.createFailure(th);
            return null;
        }
    }
}
