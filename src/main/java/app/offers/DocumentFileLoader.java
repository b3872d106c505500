/*
 * Loads an offer letter from a content Uri on a coroutine and returns a ScannedDocument of MIME
 * type, file name and bytes, or null. The whole stream is read into memory and closed, files over
 * the size cap are refused, and large images are re-encoded as JPEG through OfferLetterSupport;
 * other accepted files keep their original bytes.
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

public final class DocumentFileLoader extends SuspendLambda implements Function2 {
    public final Context $context;
    public final Uri $uri;

    public DocumentFileLoader(Context context, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.$uri = uri;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new DocumentFileLoader(this.$context, this.$uri, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DocumentFileLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        InputStream openInputStream;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        try {
            String type = this.$context.getContentResolver().getType(this.$uri);
            if (type == null) {
                // A provider that reports no type makes the file count as a PDF.
                type = "application/pdf";
            }
            openInputStream = this.$context.getContentResolver().openInputStream(this.$uri);
            if (openInputStream != null) {
                byte[] bArrReadAll;
                try {
                    bArrReadAll = ByteStreamsKt.readBytes(openInputStream);
                } catch (Throwable th) {
                    // closeFinally closes the stream and adds any close error to the read error
                    // before it is rethrown.
                    CloseableKt.closeFinally(openInputStream, th);
                    throw th;
                }
                CloseableKt.closeFinally(openInputStream, null);
                // 15728640 is 15 × 1024 × 1024, so data over 15 MiB yields null before any
                // decoding.
                if (bArrReadAll.length > 15728640) {
                    return null;
                }
                // Decoding happens only when the type check against "image/" passes and the data
                // exceeds 4 MiB, so a 5 MiB image is scaled and re-encoded while a 3 MiB one is
                // kept as read.
                if (V9.x_2.o(type, "image/", false) && bArrReadAll.length > 4194304) {
                    Bitmap bitmapDecodeByteArray = BitmapFactory.decodeByteArray(bArrReadAll, 0, bArrReadAll.length);
                    // When decoding returns null, the code falls through and keeps the raw bytes
                    // with the reported type.
                    if (bitmapDecodeByteArray != null) {
                        return new ScannedDocument("image/jpeg", "offer-letter.jpg", OfferLetterSupport.toJpegBytes(OfferLetterSupport.scaleDownBitmap(bitmapDecodeByteArray)));
                    }
                }
                // The name ends in .pdf when the check of the type against "pdf" passes and in
                // .jpg otherwise.
                return new ScannedDocument(type, "offer-letter." + (V9.q_2.s(type, "pdf", false) ? "pdf" : "jpg"), bArrReadAll);
            }
            return null;
        } catch (Throwable th) {
            // Any throwable, including out-of-memory while reading, becomes null; the failure
            // object is built and dropped.
            ResultKt.createFailure(th);
            return null;
        }
    }
}
