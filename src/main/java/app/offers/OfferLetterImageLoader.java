/*
 * Loads an offer-letter image picked by uri and turns it into an upload. The suspend body opens
 * the uri through the context's content resolver, reads all bytes and decodes them to a Bitmap. It
 * passes the Bitmap through OfferLetterSupport.scaleDownBitmap and toJpegBytes and returns an
 * UploadFile with a fixed type and name. A missing stream, undecodable bytes or any throwable
 * along the way each give null instead of an error.
 */
package app.offers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;
import java.util.List;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class OfferLetterImageLoader extends SuspendLambda implements Function2 {
    public final Context context;

    public final Uri uri;

    public OfferLetterImageLoader(Context context, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.uri = uri;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new OfferLetterImageLoader(this.context, this.uri, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invoke builds a fresh instance through create with the same context and uri and
        // runs its body to the end at once, since the body has no suspension point.
        return ((OfferLetterImageLoader) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown here, before any reading starts.
        ResultKt.throwOnFailure(result);
        Context context = this.context;
        Uri uri = this.uri;
        List uploadSteps = OfferLetterSupport.INSTANCE.getUploadSteps();
        Object loaded;
        try {
            InputStream stream = context.getContentResolver().openInputStream(uri);
            if (stream == null) {
                return null;
            }
            byte[] bytes;
            try {
                bytes = ByteStreamsKt.readBytes(stream);
            } catch (Throwable readError) {
                // A read error closes the stream with the error attached and is rethrown, so the
                // outer catch turns it into null.
                CloseableKt.closeFinally(stream, readError);
                throw readError;
            }
            CloseableKt.closeFinally(stream, null);
            // decodeByteArray returns null for bytes it cannot decode, such as a file that is not
            // an image.
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap == null) {
                return null;
            }
            // The type and file name are the same whatever format the source image had.
            loaded = new UploadFile("image/jpeg", "offer-letter.jpg", OfferLetterSupport.INSTANCE.toJpegBytes(OfferLetterSupport.INSTANCE.scaleDownBitmap(bitmap)));
        } catch (Throwable error) {
            loaded = ResultKt.createFailure(error);
        }
        // any failure while reading or decoding yields null
        if (loaded instanceof Result.Failure) {
            loaded = null;
        }
        return (UploadFile) loaded;
    }
}
